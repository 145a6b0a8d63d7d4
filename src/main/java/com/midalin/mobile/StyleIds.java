/*
 * Gives style resource ids in the same packed Android form, with package 0x7F and type byte 0x0A.
 * The 14 constants cover entries 0x0000 through 0x000D without gaps. They are listed by name
 * rather than by value.
 */
package com.midalin.mobile;

/**
 * Style resource ids.
 */


public final class StyleIds {
						
		/**
		 * Theme_UMDefault holds the highest entry, 0x000D (13), while v3_Transparent holds entry
		 * 0.
		 */
		public static final int		Theme_UMDefault         =        0x7F0A000D;
		public static final int		Theme_UMDialog          =        0x7F0A0008;
		public static final int		umeng_socialize_dialog_animations  =        0x7F0A000C;
		public static final int		umeng_socialize_divider =        0x7F0A000A;
		public static final int		umeng_socialize_popup_dialog  =        0x7F0A0009;
		public static final int		umeng_socialize_popup_dialog_anim  =        0x7F0A000B;
		public static final int		v3_Transparent          =        0x7F0A0000;
		public static final int		v3_checkBox             =        0x7F0A0006;
		public static final int		v3_environment_text     =        0x7F0A0004;
		public static final int		v3_myDialog             =        0x7F0A0007;
		public static final int		v3_price_diff_edit      =        0x7F0A0005;
		public static final int		v3_pwd_edittext         =        0x7F0A0003;
		public static final int		v3_title_left           =        0x7F0A0001;
		public static final int		v3_title_right          =        0x7F0A0002;

}
