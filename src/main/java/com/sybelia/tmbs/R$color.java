/*
 * Holds forty-eight int ids for color resources, each packed as package byte 0x7f, type byte 0x07
 * and a 16-bit entry index. Each value names a color resource rather than being an ARGB color
 * itself, so it has to be resolved through the platform's resources before anything is drawn with
 * it. The declaration order does not follow the ids. The four entries listed first take indexes
 * 0x2c to 0x2f, which come after the v3_ entries. The v3_ entries fill 0x00 through 0x2b without
 * gaps.
 */
package com.sybelia.tmbs;

/**
 * The id comes from each value, not from where the field sits in the source, so reordering these
 * fields changes nothing. Changing a value, however, makes the field name a different entry. Every
 * field is a compile-time constant, so a changed value reaches a reader only after that reader is
 * recompiled. As a worked example, v3_cross_color is 0x7f07002b, entry 43, so its decimal form is
 * 2131165184 + 43 = 2131165227, as its Javadoc shows. The first field listed is 0x7f07002c, entry
 * 44, one past it.
 */
public final class R$color {
	/** umeng_socialize_text_title(2131165228) */
	public static final int umeng_socialize_text_title = 0x7f07002c;
	/** umeng_socialize_divider(2131165229) */
	public static final int umeng_socialize_divider = 0x7f07002d;
	/** umeng_socialize_text_share_content(2131165230) */
	public static final int umeng_socialize_text_share_content = 0x7f07002e;
	/** umeng_socialize_list_item_bgcolor(2131165231) */
	public static final int umeng_socialize_list_item_bgcolor = 0x7f07002f;
	/** v3_quotation_bg(2131165184) */
	public static final int v3_quotation_bg = 0x7f070000;
	/** v3_bg_blue_gray_up(2131165185) */
	public static final int v3_bg_blue_gray_up = 0x7f070001;
	/** v3_bg_blue_gray_press(2131165186) */
	public static final int v3_bg_blue_gray_press = 0x7f070002;
	/** v3_ts_price_bg(2131165187) */
	public static final int v3_ts_price_bg = 0x7f070003;
	/** v3_server_bg(2131165188) */
	public static final int v3_server_bg = 0x7f070004;
	/** v3_server_bg_item_press(2131165189) */
	public static final int v3_server_bg_item_press = 0x7f070005;
	/** v3_period_bg(2131165190) */
	public static final int v3_period_bg = 0x7f070006;
	/** v3_trade_userid_bg(2131165191) */
	public static final int v3_trade_userid_bg = 0x7f070007;
	/** v3_trade_right_bg(2131165192) */
	public static final int v3_trade_right_bg = 0x7f070008;
	/** v3_bg(2131165193) */
	public static final int v3_bg = 0x7f070009;
	/** v3_setting_line(2131165194) */
	public static final int v3_setting_line = 0x7f07000a;
	/** v3_period_scrollview_bg(2131165195) */
	public static final int v3_period_scrollview_bg = 0x7f07000b;
	/** v3_spinner_item_bg(2131165196) */
	public static final int v3_spinner_item_bg = 0x7f07000c;
	/** v3_orange(2131165197) */
	public static final int v3_orange = 0x7f07000d;
	/** v3_orange1(2131165198) */
	public static final int v3_orange1 = 0x7f07000e;
	/** v3_yellow(2131165199) */
	public static final int v3_yellow = 0x7f07000f;
	/** v3_yellow1(2131165200) */
	public static final int v3_yellow1 = 0x7f070010;
	/** v3_yellow2(2131165201) */
	public static final int v3_yellow2 = 0x7f070011;
	/** v3_red(2131165202) */
	public static final int v3_red = 0x7f070012;
	/** v3_red2(2131165203) */
	public static final int v3_red2 = 0x7f070013;
	/** v3_white(2131165204) */
	public static final int v3_white = 0x7f070014;
	/** v3_white1(2131165205) */
	public static final int v3_white1 = 0x7f070015;
	/** v3_black(2131165206) */
	public static final int v3_black = 0x7f070016;
	/** v3_black1(2131165207) */
	public static final int v3_black1 = 0x7f070017;
	/** v3_green(2131165208) */
	public static final int v3_green = 0x7f070018;
	/** v3_green1(2131165209) */
	public static final int v3_green1 = 0x7f070019;
	/** v3_green2(2131165210) */
	public static final int v3_green2 = 0x7f07001a;
	/** v3_blue(2131165211) */
	public static final int v3_blue = 0x7f07001b;
	/** v3_blue1(2131165212) */
	public static final int v3_blue1 = 0x7f07001c;
	/** v3_blue2(2131165213) */
	public static final int v3_blue2 = 0x7f07001d;
	/** v3_gray(2131165214) */
	public static final int v3_gray = 0x7f07001e;
	/** v3_gray1(2131165215) */
	public static final int v3_gray1 = 0x7f07001f;
	/** v3_dark_gray(2131165216) */
	public static final int v3_dark_gray = 0x7f070020;
	/** v3_purple(2131165217) */
	public static final int v3_purple = 0x7f070021;
	/** v3_purple1(2131165218) */
	public static final int v3_purple1 = 0x7f070022;
	/** v3_translucent_background(2131165219) */
	public static final int v3_translucent_background = 0x7f070023;
	/** v3_tip_color(2131165220) */
	public static final int v3_tip_color = 0x7f070024;
	/** v3_k_red(2131165221) */
	public static final int v3_k_red = 0x7f070025;
	/** v3_k_green(2131165222) */
	public static final int v3_k_green = 0x7f070026;
	/** v3_kl_ma_bg(2131165223) */
	public static final int v3_kl_ma_bg = 0x7f070027;
	/** v3_ma_ten(2131165224) */
	public static final int v3_ma_ten = 0x7f070028;
	/** v3_ma_twenty(2131165225) */
	public static final int v3_ma_twenty = 0x7f070029;
	/** v3_ma_thirty(2131165226) */
	public static final int v3_ma_thirty = 0x7f07002a;
	/** v3_cross_color(2131165227) */
	public static final int v3_cross_color = 0x7f07002b;
}
