package com.sybelia.tmbs;

/**
 * 尺寸类
 * 
 */
public final class R$dimen {
	/** v3_height_bottom_bar(2131230720) */
	public static final int v3_height_bottom_bar = 0x7f080000;
	/** v3_height_title(2131230721) */
	public static final int v3_height_title = 0x7f080001;
	/** v3_size_title_btn(2131230722) */
	public static final int v3_size_title_btn = 0x7f080002;
	/** v3_text_size_title(2131230723) */
	public static final int v3_text_size_title = 0x7f080003;
	/** v3_btn_height_common(2131230724) */
	public static final int v3_btn_height_common = 0x7f080004;
	/** v3_btn_text_size_common(2131230725) */
	public static final int v3_btn_text_size_common = 0x7f080005;
	/** v3_btn_height_secondary(2131230726) */
	public static final int v3_btn_height_secondary = 0x7f080006;
	/** v3_btn_height_third(2131230727) */
	public static final int v3_btn_height_third = 0x7f080007;
	/** v3_btn_text_size_secondary(2131230728) */
	public static final int v3_btn_text_size_secondary = 0x7f080008;
	/** v3_height_list_header(2131230729) */
	public static final int v3_height_list_header = 0x7f080009;
	/** v3_height_list_header_s1(2131230730) */
	public static final int v3_height_list_header_s1 = 0x7f08000a;
	/** v3_height_list_footer(2131230731) */
	public static final int v3_height_list_footer = 0x7f08000b;
	/** v3_height_list_item(2131230732) */
	public static final int v3_height_list_item = 0x7f08000c;
	/** v3_height_list_item_s1(2131230733) */
	public static final int v3_height_list_item_s1 = 0x7f08000d;
	/** v3_height_list_item_a1(2131230734) */
	public static final int v3_height_list_item_a1 = 0x7f08000e;
	/** v3_height_list_item_a2(2131230735) */
	public static final int v3_height_list_item_a2 = 0x7f08000f;
	/** v3_height_header(2131230736) */
	public static final int v3_height_header = 0x7f080010;
	/** v3_height_spinner(2131230737) */
	public static final int v3_height_spinner = 0x7f080011;
	/** v3_dialog_text_size_title(2131230738) */
	public static final int v3_dialog_text_size_title = 0x7f080012;
	/** v3_dialog_text_size_content(2131230739) */
	public static final int v3_dialog_text_size_content = 0x7f080013;
	/** v3_switcher_height_primary(2131230740) */
	public static final int v3_switcher_height_primary = 0x7f080014;
	/** v3_switcher_width_primary(2131230741) */
	public static final int v3_switcher_width_primary = 0x7f080015;
	/** v3_switcher_text_size_primary(2131230742) */
	public static final int v3_switcher_text_size_primary = 0x7f080016;
	/** v3_switcher_height_secondary(2131230743) */
	public static final int v3_switcher_height_secondary = 0x7f080017;
	/** v3_switcher_width_secondary(2131230744) */
	public static final int v3_switcher_width_secondary = 0x7f080018;
	/** v3_switcher_text_size_secondary(2131230745) */
	public static final int v3_switcher_text_size_secondary = 0x7f080019;
	/** v3_text_size_primary(2131230746) */
	public static final int v3_text_size_primary = 0x7f08001a;
	/** v3_text_size_secondary(2131230747) */
	public static final int v3_text_size_secondary = 0x7f08001b;
	/** v3_text_size_third(2131230748) */
	public static final int v3_text_size_third = 0x7f08001c;
	/** v3_text_size_medium_a3(2131230749) */
	public static final int v3_text_size_medium_a3 = 0x7f08001d;
	/** v3_text_size_medium_a2(2131230750) */
	public static final int v3_text_size_medium_a2 = 0x7f08001e;
	/** v3_text_size_medium_a1(2131230751) */
	public static final int v3_text_size_medium_a1 = 0x7f08001f;
	/** v3_text_size_medium(2131230752) */
	public static final int v3_text_size_medium = 0x7f080020;
	/** v3_text_size_medium_s1(2131230753) */
	public static final int v3_text_size_medium_s1 = 0x7f080021;
	/** v3_text_size_medium_s2(2131230754) */
	public static final int v3_text_size_medium_s2 = 0x7f080022;
	/** v3_text_size_medium_s3(2131230755) */
	public static final int v3_text_size_medium_s3 = 0x7f080023;
	/** v3_text_size_small_a2(2131230756) */
	public static final int v3_text_size_small_a2 = 0x7f080024;
	/** v3_text_size_small_a1(2131230757) */
	public static final int v3_text_size_small_a1 = 0x7f080025;
	/** v3_text_size_small(2131230758) */
	public static final int v3_text_size_small = 0x7f080026;
	/** v3_text_size_small_s1(2131230759) */
	public static final int v3_text_size_small_s1 = 0x7f080027;
	/** v3_text_size_small_s2(2131230760) */
	public static final int v3_text_size_small_s2 = 0x7f080028;
	/** v3_text_size_large_a2(2131230761) */
	public static final int v3_text_size_large_a2 = 0x7f080029;
	/** v3_text_size_large_a1(2131230762) */
	public static final int v3_text_size_large_a1 = 0x7f08002a;
	/** v3_text_size_large(2131230763) */
	public static final int v3_text_size_large = 0x7f08002b;
	/** v3_text_size_large_s1(2131230764) */
	public static final int v3_text_size_large_s1 = 0x7f08002c;
	/** v3_text_size_large_s2(2131230765) */
	public static final int v3_text_size_large_s2 = 0x7f08002d;
	/** v3_time_text_size(2131230766) */
	public static final int v3_time_text_size = 0x7f08002e;
	/** v3_time1_text_size(2131230767) */
	public static final int v3_time1_text_size = 0x7f08002f;
	/** v3_time2_text_size(2131230768) */
	public static final int v3_time2_text_size = 0x7f080030;
	/** v3_point_text_size(2131230769) */
	public static final int v3_point_text_size = 0x7f080031;
	/** v3_text_size(2131230770) */
	public static final int v3_text_size = 0x7f080032;
	/** v3_button_drawer_period_width(2131230771) */
	public static final int v3_button_drawer_period_width = 0x7f080033;
	/** v3_button_drawer_kpi_width(2131230772) */
	public static final int v3_button_drawer_kpi_width = 0x7f080034;
	/** v3_logo_img_margin_top(2131230773) */
	public static final int v3_logo_img_margin_top = 0x7f080035;
	/** v3_welcome_button(2131230774) */
	public static final int v3_welcome_button = 0x7f080036;
	/** v3_welcome_button_margin_bottom(2131230775) */
	public static final int v3_welcome_button_margin_bottom = 0x7f080037;
	/** v3_alphabet_size(2131230776) */
	public static final int v3_alphabet_size = 0x7f080038;
	/** umeng_socialize_pad_window_height(2131230777) */
	public static final int umeng_socialize_pad_window_height = 0x7f080039;
	/** umeng_socialize_pad_window_width(2131230778) */
	public static final int umeng_socialize_pad_window_width = 0x7f08003a;
}
