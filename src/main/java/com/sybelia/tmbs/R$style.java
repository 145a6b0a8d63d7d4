/*
 * Holds IDs of style resources, which views, dialogs and themes receive by ID to apply that style.
 */
package com.sybelia.tmbs;

/**
 * Values do not follow line order: the fourteen IDs cover entries 0x00 to 0x0d of type 0x0a once
 * each, so v3_Transparent on the seventh line holds entry 0 and Theme_UMDefault on the first holds
 * entry 13.
 */
public final class R$style {
    public static final int Theme_UMDefault = 0x7f0a000d;
    public static final int Theme_UMDialog = 0x7f0a0008;
    public static final int umeng_socialize_dialog_animations = 0x7f0a000c;
    public static final int umeng_socialize_divider = 0x7f0a000a;
    public static final int umeng_socialize_popup_dialog = 0x7f0a0009;
    public static final int umeng_socialize_popup_dialog_anim = 0x7f0a000b;
    public static final int v3_Transparent = 0x7f0a0000;
    public static final int v3_checkBox = 0x7f0a0006;
    public static final int v3_environment_text = 0x7f0a0004;
    public static final int v3_myDialog = 0x7f0a0007;
    public static final int v3_price_diff_edit = 0x7f0a0005;
    public static final int v3_pwd_edittext = 0x7f0a0003;
    public static final int v3_title_left = 0x7f0a0001;
    public static final int v3_title_right = 0x7f0a0002;
}
