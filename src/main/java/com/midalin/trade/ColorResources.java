/*
 * Holds color ids as public static final int fields that callers read directly; the class has no
 * methods and no instance state. Most fields are compile-time constants, which are copied into a
 * caller's class when the caller compiles and can serve as switch case labels. The eight blank
 * finals (v3_orange, v3_orange1, v3_red, v3_white, v3_black, v3_green1, v3_blue1, v3_blue2) get
 * their values from the static block when the class initializes. The values run from 2131165184 to
 * 2131165220 with each used once, but the declaration order does not follow value order.
 */
package com.midalin.trade;

/** Color resource ids. */
public final class ColorResources {
	public static final int v3_bg = 2131165193;
	
	public static final int v3_quotation_bg = 2131165184;
	
	public static final int v3_bg_blue_gray_up = 2131165185;
	public static final int v3_bg_blue_gray_press = 2131165186;
	
	public static final int v3_ts_price_bg = 2131165187;
	
	public static final int v3_server_bg = 2131165188;
	public static final int v3_server_bg_item_press = 2131165189;
	
	public static final int v3_trade_userid_bg = 2131165191;
	public static final int v3_trade_right_bg = 2131165192;
	
	public static final int v3_period_bg = 2131165190;
	public static final int v3_period_scrollview_bg = 2131165195;
	
	public static final int v3_spinner_item_bg = 2131165196;
	
	public static final int v3_setting_line = 2131165194;
	
	/**
	 * Blank final with no initializer, so it holds no value until the static block runs; a read
	 * from another class goes through the field at run time and first triggers class
	 * initialization.
	 */
	public static final int v3_orange;
	public static final int v3_orange1;
	
	public static final int v3_yellow = 2131165199;
	public static final int v3_yellow1 = 2131165200;
	public static final int v3_yellow2 = 2131165201;
	public static final int v3_red;
	public static final int v3_red2 = 2131165203;
	public static final int v3_white;
	public static final int v3_white1 = 2131165205;
	
	public static final int v3_black;
	public static final int v3_black1 = 2131165207;
	public static final int v3_green = 2131165208;
	public static final int v3_green1;
	public static final int v3_green2 = 2131165210;
	public static final int v3_blue = 2131165211;
	public static final int v3_blue1;
	public static final int v3_blue2;
	
	public static final int v3_gray = 2131165214;
	public static final int v3_gray1 = 2131165215;
	public static final int v3_dark_gray = 2131165216;
	public static final int v3_purple = 2131165217;
	public static final int v3_purple1 = 2131165218;
	public static final int v3_translucent_background = 2131165219;
	public static final int v3_tip_color = 2131165220;

	static {
		v3_orange = 2131165197;
		v3_orange1 = 2131165198;
		
		v3_red = 2131165202;
		v3_white = 2131165204;
		
		v3_black = 2131165206;
		v3_green1 = 2131165209;
		v3_blue1 = 2131165212;
		v3_blue2 = 2131165213;
	}
}
