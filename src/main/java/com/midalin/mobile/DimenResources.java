/*
 * Holds fifty-nine dimension identifiers as static final int constants, sorted by name, whose
 * values cover 2131230720 to 2131230778 with each number used once. Callers read them directly as
 * static fields, and nothing is computed or stored at run time. Being compile-time constants, the
 * values are inlined into the classes that use them, so renumbering one without rebuilding those
 * classes leaves them holding the old number.
 */
package com.midalin.mobile;

/**
 * Container class for all dimension related resources.<br>
 * 
 *
 */
public final class DimenResources {

	/**
	 * The two umeng_socialize entries hold the two highest values, 2131230777 and 2131230778,
	 * although they come first by name.
	 */
	public static final int umeng_socialize_pad_window_height = 2131230777;
	public static final int umeng_socialize_pad_window_width = 2131230778;
	public static final int v3_alphabet_size = 2131230776;
	public static final int v3_btn_height_common = 2131230724;
	public static final int v3_btn_height_secondary = 2131230726;
	public static final int v3_btn_height_third = 2131230727;
	public static final int v3_btn_text_size_common = 2131230725;
	public static final int v3_btn_text_size_secondary = 2131230728;
	public static final int v3_button_drawer_kpi_width = 2131230772;
	public static final int v3_button_drawer_period_width = 2131230771;
	public static final int v3_dialog_text_size_content = 2131230739;
	public static final int v3_dialog_text_size_title = 2131230738;
	/**
	 * v3_height_bottom_bar holds the lowest value of the block, 2131230720, and v3_height_title
	 * follows it at 2131230721.
	 */
	public static final int v3_height_bottom_bar = 2131230720;
	public static final int v3_height_header = 2131230736;
	public static final int v3_height_list_footer = 2131230731;
	public static final int v3_height_list_header = 2131230729;
	public static final int v3_height_list_header_s1 = 2131230730;
	public static final int v3_height_list_item = 2131230732;
	public static final int v3_height_list_item_a1 = 2131230734;
	public static final int v3_height_list_item_a2 = 2131230735;
	public static final int v3_height_list_item_s1 = 2131230733;
	public static final int v3_height_spinner = 2131230737;
	public static final int v3_height_title = 2131230721;
	public static final int v3_logo_img_margin_top = 2131230773;
	public static final int v3_point_text_size = 2131230769;
	public static final int v3_size_title_btn = 2131230722;
	/**
	 * Switcher values interleave by kind: the primary height, width and text size take 2131230740
	 * to 2131230742, and the secondary trio takes 2131230743 to 2131230745 in the same order.
	 */
	public static final int v3_switcher_height_primary = 2131230740;
	public static final int v3_switcher_height_secondary = 2131230743;
	public static final int v3_switcher_text_size_primary = 2131230742;
	public static final int v3_switcher_text_size_secondary = 2131230745;
	public static final int v3_switcher_width_primary = 2131230741;
	public static final int v3_switcher_width_secondary = 2131230744;
	public static final int v3_text_size = 2131230770;
	public static final int v3_text_size_large = 2131230763;
	public static final int v3_text_size_large_a1 = 2131230762;
	/**
	 * Within the large text sizes the numbers fall through the a suffixes and rise through the s
	 * suffixes: _a2 is 2131230761, _a1 is 2131230762, the plain entry is 2131230763, _s1 is
	 * 2131230764 and _s2 is 2131230765. The medium and small groups follow the same pattern.
	 */
	public static final int v3_text_size_large_a2 = 2131230761;
	public static final int v3_text_size_large_s1 = 2131230764;
	public static final int v3_text_size_large_s2 = 2131230765;
	public static final int v3_text_size_medium = 2131230752;
	public static final int v3_text_size_medium_a1 = 2131230751;
	public static final int v3_text_size_medium_a2 = 2131230750;
	public static final int v3_text_size_medium_a3 = 2131230749;
	public static final int v3_text_size_medium_s1 = 2131230753;
	public static final int v3_text_size_medium_s2 = 2131230754;
	public static final int v3_text_size_medium_s3 = 2131230755;
	public static final int v3_text_size_primary = 2131230746;
	public static final int v3_text_size_secondary = 2131230747;
	public static final int v3_text_size_small = 2131230758;
	public static final int v3_text_size_small_a1 = 2131230757;
	public static final int v3_text_size_small_a2 = 2131230756;
	public static final int v3_text_size_small_s1 = 2131230759;
	public static final int v3_text_size_small_s2 = 2131230760;
	public static final int v3_text_size_third = 2131230748;
	public static final int v3_text_size_title = 2131230723;
	public static final int v3_time1_text_size = 2131230767;
	public static final int v3_time2_text_size = 2131230768;
	public static final int v3_time_text_size = 2131230766;
	public static final int v3_welcome_button = 2131230774;
	/**
	 * v3_welcome_button_margin_bottom, at 2131230775, is followed in value only by
	 * v3_alphabet_size at 2131230776 and the two umeng_socialize entries.
	 */
	public static final int v3_welcome_button_margin_bottom = 2131230775;
}
