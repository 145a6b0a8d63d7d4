/*
 * Maps drawable names to fixed 32-bit Android resource ids, each of the form 0x7f02EEEE, so other
 * code can name a drawable with a constant instead of a raw number. There is no method and no
 * mutable state. Every field is a static final int set from a literal, which makes it a
 * compile-time constant that javac copies into each class that reads it, so a class built against
 * one set of values keeps those values until it is recompiled. Apart from the first field, the
 * fields appear in rising id order, covering entry indices 0 to 330, with a few indices that have
 * no field.
 */
package com.midalin.mobile;

/**
 * Declared final, so no subclass can add or shadow ids. Because every value is a constant
 * expression, the fields can also serve as case labels in a switch, where two fields with the same
 * value would be rejected as duplicate labels.
 */
public final class DrawableIds {

	/**
	 * Entry 240 (0xf0), placed at the top although its index sits between v3_period_right (239)
	 * and v3_plus1 (241) further down; scanning the ordered run below for this value will not find
	 * it there.
	 */
	public static final int v3_plus = 0x7f0200f0;
	
	
	/**
	 * Values follow the Android resource id layout 0xPPTTEEEE. PP = 0x7f is the app's own package,
	 * TT = 0x02 is shared by every field in this class, and EEEE is the entry index. For example,
	 * 0x7f020000 is entry 0 and 0x7f0200f0 is entry 240. Entry indices rise with the names in
	 * sorted order: arrow_eq is 0, midalin 3, tpme_logo 4, and v3_add_user_bg 38. An id here is
	 * only valid for the resource table it was taken from, so after drawables are added, removed
	 * or renamed the values have to be taken from the table again.
	 */
	public static final int arrow_eq = 0x7f020000;
	/**
	 * Adjacent names differ by one entry: arrows_down is 1 because arrow_eq sorts first, the
	 * underscore (0x5F) being lower than 's' (0x73).
	 */
	public static final int arrows_down = 0x7f020001;
	public static final int arrows_up = 0x7f020002;
	public static final int midalin = 0x7f020003;
	public static final int tpme_logo = 0x7f020004;
	/**
	 * Entries 5 through 37 form a run of 33 ids sharing one prefix. All later names start with
	 * v3_, which sorts after that prefix, so under sorted numbering any name added to or dropped
	 * from this run moves every v3_ id below by the same count.
	 */
	public static final int umeng_socialize_at_button = 0x7f020005;
	public static final int umeng_socialize_at_normal = 0x7f020006;
	public static final int umeng_socialize_at_selected = 0x7f020007;
	public static final int umeng_socialize_follow_check = 0x7f020008;
	public static final int umeng_socialize_follow_off = 0x7f020009;
	public static final int umeng_socialize_follow_on = 0x7f02000a;
	public static final int umeng_socialize_location_off = 0x7f02000b;
	public static final int umeng_socialize_location_on = 0x7f02000c;
	/**
	 * A name sorts before any longer name it begins, so oauth_check (13) precedes oauth_check_off
	 * (14), and 'f' sorting before 'n' puts _off ahead of _on.
	 */
	public static final int umeng_socialize_oauth_check = 0x7f02000d;
	public static final int umeng_socialize_oauth_check_off = 0x7f02000e;
	public static final int umeng_socialize_oauth_check_on = 0x7f02000f;
	public static final int umeng_socialize_qzone_off = 0x7f020010;
	public static final int umeng_socialize_qzone_on = 0x7f020011;
	public static final int umeng_socialize_share_pic = 0x7f020012;
	public static final int umeng_socialize_sina_off = 0x7f020013;
	public static final int umeng_socialize_sina_on = 0x7f020014;
	public static final int umeng_socialize_title_back_bt = 0x7f020015;
	public static final int umeng_socialize_title_back_bt_normal = 0x7f020016;
	public static final int umeng_socialize_title_back_bt_selected = 0x7f020017;
	public static final int umeng_socialize_title_right_bt = 0x7f020018;
	public static final int umeng_socialize_title_right_bt_normal = 0x7f020019;
	public static final int umeng_socialize_title_right_bt_selected = 0x7f02001a;
	public static final int umeng_socialize_title_tab_button_left = 0x7f02001b;
	public static final int umeng_socialize_title_tab_button_right = 0x7f02001c;
	public static final int umeng_socialize_title_tab_left_normal = 0x7f02001d;
	public static final int umeng_socialize_title_tab_left_pressed = 0x7f02001e;
	public static final int umeng_socialize_title_tab_right_normal = 0x7f02001f;
	public static final int umeng_socialize_title_tab_right_pressed = 0x7f020020;
	/**
	 * wechat (33) and wechat_gray (34) come before wxcircle (35) because 'e' sorts below 'x'.
	 */
	public static final int umeng_socialize_wechat = 0x7f020021;
	public static final int umeng_socialize_wechat_gray = 0x7f020022;
	public static final int umeng_socialize_wxcircle = 0x7f020023;
	public static final int umeng_socialize_wxcircle_gray = 0x7f020024;
	/**
	 * Entry 37 (0x25) closes this run; the next value, 0x26, starts the v3_ names.
	 */
	public static final int umeng_socialize_x_button = 0x7f020025;
	
	public static final int v3_add_user_bg = 0x7f020026;
	public static final int v3_appicon = 0x7f020027;
	public static final int v3_appicon_small = 0x7f020028;
	public static final int v3_arrow_blue_down = 0x7f020029;
	/**
	 * arrows_red_up is 42, one past v3_arrow_blue_down at 41, by the same underscore-before-letter
	 * rule that orders arrow_eq and arrows_down.
	 */
	public static final int v3_arrows_red_up = 0x7f02002a;
	public static final int v3_arrows_up_down_small_white = 0x7f02002b;
	public static final int v3_authcode = 0x7f02002c;
	public static final int v3_avatar_default = 0x7f02002d;
	public static final int v3_back = 0x7f02002e;
	public static final int v3_back_press = 0x7f02002f;
	public static final int v3_back_up = 0x7f020030;
	/**
	 * v3_bg is 49 (0x31) and precedes every v3_bg_ name, since the shortest name in a shared
	 * prefix sorts first.
	 */
	public static final int v3_bg = 0x7f020031;
	public static final int v3_bg_black_gray_with_left_blue_wedge = 0x7f020032;
	public static final int v3_bg_blue_gray = 0x7f020033;
	public static final int v3_bg_rect_black = 0x7f020034;
	public static final int v3_bg_roundrect_lb_blue = 0x7f020035;
	public static final int v3_bg_roundrect_lb_white = 0x7f020036;
	public static final int v3_bg_roundrect_lrb_black = 0x7f020037;
	public static final int v3_bg_roundrect_lrb_blue = 0x7f020038;
	public static final int v3_bg_roundrect_lrb_white = 0x7f020039;
	public static final int v3_bg_roundrect_lrb_white_blue = 0x7f02003a;
	public static final int v3_bg_roundrect_lrt_black = 0x7f02003b;
	public static final int v3_bg_roundrect_lrt_white = 0x7f02003c;
	public static final int v3_bg_roundrect_lrtb_black1 = 0x7f02003d;
	public static final int v3_bg_roundrect_lrtb_blue1 = 0x7f02003e;
	public static final int v3_bg_roundrect_lrtb_blue2 = 0x7f02003f;
	public static final int v3_bg_roundrect_lrtb_gray4 = 0x7f020040;
	public static final int v3_bg_roundrect_lrtb_green1 = 0x7f020041;
	public static final int v3_bg_roundrect_lrtb_green2 = 0x7f020042;
	public static final int v3_bg_roundrect_lrtb_orange1 = 0x7f020043;
	public static final int v3_bg_roundrect_lrtb_orange2 = 0x7f020044;
	public static final int v3_bg_roundrect_lrtb_white = 0x7f020045;
	/**
	 * rb_blue is 70 (0x46), after the lb, lrb, lrt and lrtb names at 53 through 69, because the
	 * 'r' of rb sorts after 'l'.
	 */
	public static final int v3_bg_roundrect_rb_blue = 0x7f020046;
	public static final int v3_bg_roundrect_rb_white = 0x7f020047;
	public static final int v3_bg_sharp_corner_tr_white1 = 0x7f020048;
	public static final int v3_bg_sharp_corner_tr_white2 = 0x7f020049;
	public static final int v3_bg_tips = 0x7f02004a;
	public static final int v3_bg_tips2 = 0x7f02004b;
	/**
	 * The v3_btn_ names begin at 76 (0x4c), right after v3_bg_tips2 at 75, since 'g' sorts before
	 * 't'.
	 */
	public static final int v3_btn_crossed_blue_black = 0x7f02004c;
	public static final int v3_btn_lbroundrect = 0x7f02004d;
	public static final int v3_btn_msg_push_settings = 0x7f02004e;
	public static final int v3_btn_rbroundrect = 0x7f02004f;
	public static final int v3_btn_roundrect_blue = 0x7f020050;
	public static final int v3_btn_roundrect_green = 0x7f020051;
	public static final int v3_btn_roundrect_lb = 0x7f020052;
	public static final int v3_btn_roundrect_orange = 0x7f020053;
	public static final int v3_btn_roundrect_rb = 0x7f020054;
	public static final int v3_btn_zxmore = 0x7f020055;
	public static final int v3_btn_zxqq = 0x7f020056;
	public static final int v3_btn_zxtel = 0x7f020057;
	/**
	 * v3_button_big_blue is 88 (0x58), after v3_btn_zxtel at 87, because 'btn' sorts before 'but'.
	 */
	public static final int v3_button_big_blue = 0x7f020058;
	public static final int v3_button_big_orange = 0x7f020059;
	public static final int v3_button_small_orange = 0x7f02005a;
	public static final int v3_change_sys_bg = 0x7f02005b;
	public static final int v3_check = 0x7f02005c;
	public static final int v3_checked = 0x7f02005d;
	/**
	 * v3_chkbox (94) falls between v3_checked (93) and v3_choice (95), because 'e' < 'k' < 'o'.
	 */
	public static final int v3_chkbox = 0x7f02005e;
	public static final int v3_choice = 0x7f02005f;
	public static final int v3_choice_bg = 0x7f020060;
	public static final int v3_choice_press = 0x7f020061;
	public static final int v3_circle_checked = 0x7f020062;
	public static final int v3_circle_uncheck = 0x7f020063;
	public static final int v3_click = 0x7f020064;
	
	/**
	 * v3_close_angle is 101 (0x65), right after v3_click at 100, as 'i' sorts below 'o'.
	 */
	public static final int v3_close_angle = 0x7f020065;
	public static final int v3_confirm = 0x7f020066;
	public static final int v3_del = 0x7f020067;
	public static final int v3_devider = 0x7f020068;
	public static final int v3_discovery_kaihu_press = 0x7f020069;
	public static final int v3_discovery_kaihu_up = 0x7f02006a;
	public static final int v3_discovery_kefu_press = 0x7f02006b;
	public static final int v3_discovery_kefu_up = 0x7f02006c;
	public static final int v3_discovery_me_press = 0x7f02006d;
	public static final int v3_discovery_me_up = 0x7f02006e;
	public static final int v3_discovery_pundit_press = 0x7f02006f;
	public static final int v3_discovery_pundit_up = 0x7f020070;
	public static final int v3_drawer_left_btn_down = 0x7f020071;
	public static final int v3_drawer_left_btn_up = 0x7f020072;
	public static final int v3_drawer_right_btn_down = 0x7f020073;
	public static final int v3_drawer_right_btn_up = 0x7f020074;
	public static final int v3_duigou = 0x7f020075;
	public static final int v3_dustbin = 0x7f020076;
	public static final int v3_fail = 0x7f020077;
	public static final int v3_failcode = 0x7f020078;
	
	public static final int v3_font_selector_finish = 0x7f020079;
	public static final int v3_goto_choice_sys_button = 0x7f02007a;
	public static final int v3_group = 0x7f02007b;
	public static final int v3_group_press = 0x7f02007c;
	/**
	 * v3_groupbox is 125 (0x7d), after v3_group_press at 124, as '_' (0x5F) sorts below 'b'
	 * (0x62).
	 */
	public static final int v3_groupbox = 0x7f02007d;
	public static final int v3_history_list = 0x7f02007e;
	public static final int v3_history_list_press = 0x7f02007f;
	public static final int v3_history_list_up = 0x7f020080;
	public static final int v3_home = 0x7f020081;
	public static final int v3_home_press = 0x7f020082;
	public static final int v3_home_up = 0x7f020083;
	
	/**
	 * The v3_ic_ run spans 132 (0x84) to 165 (0xa5), 34 consecutive ids, and v3_img follows at 166
	 * because 'c' sorts before 'm'.
	 */
	public static final int v3_ic_camera_blue = 0x7f020084;
	public static final int v3_ic_cancel_1 = 0x7f020085;
	public static final int v3_ic_circle_cancel_blue = 0x7f020086;
	public static final int v3_ic_circle_finish_green = 0x7f020087;
	public static final int v3_ic_circle_in_plus_blue = 0x7f020088;
	public static final int v3_ic_circle_in_sub_blue = 0x7f020089;
	public static final int v3_ic_close_angle = 0x7f02008a;
	public static final int v3_ic_close_angle_blue = 0x7f02008b;
	public static final int v3_ic_close_angle_gray = 0x7f02008c;
	public static final int v3_ic_close_left_angle_blue = 0x7f02008d;
	public static final int v3_ic_close_left_angle_gray = 0x7f02008e;
	public static final int v3_ic_cross_black = 0x7f02008f;
	public static final int v3_ic_cross_blue = 0x7f020090;
	public static final int v3_ic_discovery_press = 0x7f020091;
	public static final int v3_ic_discovery_up = 0x7f020092;
	public static final int v3_ic_down_angle_blue = 0x7f020093;
	public static final int v3_ic_gallery_blue = 0x7f020094;
	public static final int v3_ic_gear_setting_press = 0x7f020095;
	public static final int v3_ic_gear_setting_up = 0x7f020096;
	public static final int v3_ic_gesture_white_click_1 = 0x7f020097;
	public static final int v3_ic_htlogin_qq = 0x7f020098;
	public static final int v3_ic_htlogin_sinaweibo = 0x7f020099;
	public static final int v3_ic_htlogin_weixin = 0x7f02009a;
	public static final int v3_ic_jgs = 0x7f02009b;
	public static final int v3_ic_message_pundit_orange_read = 0x7f02009c;
	public static final int v3_ic_message_pundit_orange_unread = 0x7f02009d;
	public static final int v3_ic_message_system_blue_read = 0x7f02009e;
	public static final int v3_ic_message_system_blue_unread = 0x7f02009f;
	public static final int v3_ic_phone_1 = 0x7f0200a0;
	public static final int v3_ic_qq_1 = 0x7f0200a1;
	public static final int v3_ic_server_down = 0x7f0200a2;
	public static final int v3_ic_server_up = 0x7f0200a3;
	public static final int v3_ic_switch_roundrect_blue_open = 0x7f0200a4;
	public static final int v3_ic_switch_roundrect_white_close = 0x7f0200a5;
	public static final int v3_img = 0x7f0200a6;
	public static final int v3_info_deatil = 0x7f0200a7;
	public static final int v3_info_deatil_press = 0x7f0200a8;
	public static final int v3_info_deatil_up = 0x7f0200a9;
	public static final int v3_item_point = 0x7f0200aa;
	public static final int v3_jianpan_back = 0x7f0200ab;
	public static final int v3_jianpan_bg = 0x7f0200ac;
	public static final int v3_layout_text = 0x7f0200ad;
	public static final int v3_left_button = 0x7f0200ae;
	public static final int v3_line_bg = 0x7f0200af;
	public static final int v3_line_bg_wuxian = 0x7f0200b0;
	public static final int v3_list_item_bg = 0x7f0200b1;
	public static final int v3_list_item_press = 0x7f0200b2;
	public static final int v3_list_item_up = 0x7f0200b3;
	/**
	 * v3_list_items is 180 (0xb4), after the three v3_list_item_ names at 177 to 179, again
	 * because '_' sorts below 's'.
	 */
	public static final int v3_list_items = 0x7f0200b4;
	public static final int v3_list_items_press = 0x7f0200b5;
	public static final int v3_list_items_up = 0x7f0200b6;
	public static final int v3_lock_gray_pwd = 0x7f0200b7;
	public static final int v3_logo = 0x7f0200b8;
	public static final int v3_logo_bg = 0x7f0200b9;
	public static final int v3_logo_content = 0x7f0200ba;
	public static final int v3_logo_logo = 0x7f0200bb;
	public static final int v3_logo_server = 0x7f0200bc;
	public static final int v3_logo_text_bg = 0x7f0200bd;
	public static final int v3_menu_account_bg = 0x7f0200be;
	public static final int v3_menu_account_bg_press = 0x7f0200bf;
	public static final int v3_menu_account_bg_up = 0x7f0200c0;
	public static final int v3_menu_bg = 0x7f0200c1;
	public static final int v3_menu_buy_bg = 0x7f0200c2;
	public static final int v3_menu_buy_bg_press = 0x7f0200c3;
	public static final int v3_menu_buy_bg_up = 0x7f0200c4;
	public static final int v3_menu_goods_bg = 0x7f0200c5;
	public static final int v3_menu_goods_bg_press = 0x7f0200c6;
	public static final int v3_menu_goods_bg_up = 0x7f0200c7;
	public static final int v3_menu_info_bg = 0x7f0200c8;
	public static final int v3_menu_info_bg_press = 0x7f0200c9;
	public static final int v3_menu_info_bg_up = 0x7f0200ca;
	/**
	 * with_new is 203 (0xcb), after v3_menu_info_bg_up at 202, since 'u' sorts before 'w'.
	 * v3_menu_inqure_bg then follows at 206 because 'f' sorts before 'q'.
	 */
	public static final int v3_menu_info_bg_with_new = 0x7f0200cb;
	public static final int v3_menu_info_bg_with_new_press = 0x7f0200cc;
	public static final int v3_menu_info_bg_with_new_up = 0x7f0200cd;
	public static final int v3_menu_inqure_bg = 0x7f0200ce;
	public static final int v3_menu_inqure_bg_press = 0x7f0200cf;
	public static final int v3_menu_inqure_bg_up = 0x7f0200d0;
	public static final int v3_menu_money_bg = 0x7f0200d1;
	public static final int v3_menu_money_bg_press = 0x7f0200d2;
	public static final int v3_menu_money_bg_up = 0x7f0200d3;
	public static final int v3_menu_more_bg = 0x7f0200d4;
	public static final int v3_menu_more_bg_press = 0x7f0200d5;
	public static final int v3_menu_more_bg_up = 0x7f0200d6;
	public static final int v3_menu_report_bg = 0x7f0200d7;
	public static final int v3_menu_report_bg_press = 0x7f0200d8;
	public static final int v3_menu_report_bg_up = 0x7f0200d9;
	public static final int v3_menu_sell_bg = 0x7f0200da;
	public static final int v3_menu_sell_bg_press = 0x7f0200db;
	public static final int v3_menu_sell_bg_up = 0x7f0200dc;
	/**
	 * Digits sort below letters, so v3_more_1 to v3_more_3 take 221 to 223 (0xdd to 0xdf), ahead
	 * of v3_more_bg at 224.
	 */
	public static final int v3_more_1 = 0x7f0200dd;
	public static final int v3_more_2 = 0x7f0200de;
	public static final int v3_more_3 = 0x7f0200df;
	public static final int v3_more_bg = 0x7f0200e0;
	public static final int v3_more_bg_with_new = 0x7f0200e1;
	public static final int v3_more_left = 0x7f0200e2;
	public static final int v3_more_press = 0x7f0200e3;
	public static final int v3_more_up = 0x7f0200e4;
	public static final int v3_more_with_new_press = 0x7f0200e5;
	public static final int v3_more_with_new_up = 0x7f0200e6;
	/**
	 * v3_move is 231 (0xe7), after all v3_more_ names, as 'r' sorts below 'v'.
	 */
	public static final int v3_move = 0x7f0200e7;
	public static final int v3_orange_left = 0x7f0200e8;
	public static final int v3_orange_left_press = 0x7f0200e9;
	public static final int v3_orange_right = 0x7f0200ea;
	public static final int v3_orange_right_press = 0x7f0200eb;
	public static final int v3_own_blue_login = 0x7f0200ec;
	public static final int v3_own_gray_login = 0x7f0200ed;
	public static final int v3_period_left = 0x7f0200ee;
	public static final int v3_period_right = 0x7f0200ef;
	/**
	 * v3_plus1 is 241 (0xf1); index 240 belongs to v3_plus, declared at the top of the class.
	 */
	public static final int v3_plus1 = 0x7f0200f1;
	public static final int v3_popupwindow_bg = 0x7f0200f2;
	public static final int v3_price = 0x7f0200f3;
	public static final int v3_price_detail_refresh = 0x7f0200f4;
	public static final int v3_price_detail_refresh_pressed = 0x7f0200f5;
	public static final int v3_price_detail_refresh_up = 0x7f0200f6;
	public static final int v3_progressbar_bg = 0x7f0200f7;
	public static final int v3_qq_blue = 0x7f0200f8;
	public static final int v3_quick_buy = 0x7f0200f9;
	public static final int v3_quick_buy_pressed = 0x7f0200fa;
	public static final int v3_quick_buy_up = 0x7f0200fb;
	
	public static final int v3_quick_sale_pressed = 0x7f0200fc;
	public static final int v3_quick_sale_up = 0x7f0200fd;
	public static final int v3_quick_sell = 0x7f0200fe;
	public static final int v3_quotation_bg = 0x7f0200ff;
	/**
	 * Index 256 (0x100) follows 255 (0xff) on the line above without touching the type byte. The
	 * entry field is the low 16 bits, so id & 0xFFFF gives 256 and (id >>> 16) & 0xFF still gives
	 * 0x02.
	 */
	public static final int v3_quotation_down = 0x7f020100;
	public static final int v3_quotation_list_item_bg = 0x7f020101;
	public static final int v3_quotation_list_item_bg_press = 0x7f020102;
	public static final int v3_quotation_list_item_bg_up = 0x7f020103;
	public static final int v3_quotation_up = 0x7f020104;
	public static final int v3_radio_blue_gray = 0x7f020105;
	public static final int v3_radio_down_blue = 0x7f020106;
	public static final int v3_radio_up_gray = 0x7f020107;
	public static final int v3_refresh = 0x7f020108;
	public static final int v3_refresh_press_blue = 0x7f020109;
	public static final int v3_refresh_up_white = 0x7f02010a;
	public static final int v3_refresh_with_font = 0x7f02010b;
	public static final int v3_refresh_with_font_press_blue = 0x7f02010c;
	public static final int v3_refresh_with_font_up_white = 0x7f02010d;
	public static final int v3_right_button = 0x7f02010e;
	public static final int v3_screen_rotation = 0x7f02010f;
	/**
	 * port (272) sorts before pressed (273) because 'o' is below 'r'.
	 */
	public static final int v3_screen_rotation_port = 0x7f020110;
	public static final int v3_screen_rotation_pressed = 0x7f020111;
	public static final int v3_screen_rotation_up = 0x7f020112;
	public static final int v3_search_top = 0x7f020113;
	public static final int v3_search_top_press = 0x7f020114;
	public static final int v3_search_top_up = 0x7f020115;
	public static final int v3_selected = 0x7f020116;
	public static final int v3_selector_check_box = 0x7f020117;
	public static final int v3_selector_discovery_kaihu = 0x7f020118;
	public static final int v3_selector_discovery_kefu = 0x7f020119;
	public static final int v3_selector_discovery_me = 0x7f02011a;
	public static final int v3_selector_discovery_pundit = 0x7f02011b;
	/**
	 * The index jumps here from 283 (0x11b) to 285 (0x11d). No field in this class holds 284, so
	 * an id cannot be derived by adding one to its neighbour's value.
	 */
	public static final int v3_selector_wraning_edit = 0x7f02011d;
	public static final int v3_server_item_bg = 0x7f02011e;
	public static final int v3_shap_for_progress = 0x7f02011f;
	public static final int v3_shape_rect_with_gray_frame_fill_white = 0x7f020120;
	public static final int v3_shouce = 0x7f020121;
	public static final int v3_shouce_press = 0x7f020122;
	public static final int v3_shouce_up = 0x7f020123;
	public static final int v3_sina_icon = 0x7f020124;
	public static final int v3_sina_weibo_blue = 0x7f020125;
	public static final int v3_spinner_bg = 0x7f020126;
	public static final int v3_stop = 0x7f020127;
	public static final int v3_sub = 0x7f020128;
	/**
	 * v3_t_layout_bg (297) precedes v3_tencent_icon (298) because '_' sorts below 'e'.
	 */
	public static final int v3_t_layout_bg = 0x7f020129;
	public static final int v3_tencent_icon = 0x7f02012a;
	public static final int v3_tips_arc = 0x7f02012b;
	public static final int v3_tips_bg = 0x7f02012c;
	public static final int v3_title_bg = 0x7f02012d;
	public static final int v3_title_choiced_blue_left_press = 0x7f02012e;
	public static final int v3_title_choiced_blue_right_press = 0x7f02012f;
	public static final int v3_title_unchoiced_blue_left = 0x7f020130;
	public static final int v3_title_unchoiced_blue_right = 0x7f020131;
	public static final int v3_tiyan = 0x7f020132;
	public static final int v3_tiyan_press = 0x7f020133;
	public static final int v3_trade_down = 0x7f020134;
	public static final int v3_trade_up = 0x7f020135;
	public static final int v3_unchoiced_bg = 0x7f020136;
	public static final int v3_url_choice_press = 0x7f020137;
	public static final int v3_weibo = 0x7f020138;
	public static final int v3_weixin = 0x7f020139;
	public static final int v3_weixin_blue = 0x7f02013a;
	public static final int v3_welcome = 0x7f02013b;
	/**
	 * v3_xiala is 323 (0x143), while v3_welcome just above is 315 (0x13b); indices 316 through 322
	 * have no field in this class.
	 */
	public static final int v3_xiala = 0x7f020143;
	public static final int v3_zoom = 0x7f020144;
	public static final int v3_zxmore_press = 0x7f020145;
	public static final int v3_zxmore_up = 0x7f020146;
	public static final int v3_zxqq_press = 0x7f020147;
	public static final int v3_zxqq_up = 0x7f020148;
	public static final int v3_zxtel_press = 0x7f020149;
	/**
	 * The highest value here, 0x7f02014a, decodes as id >>> 24 = 0x7f, (id >>> 16) & 0xFF = 0x02
	 * and id & 0xFFFF = 330.
	 */
	public static final int v3_zxtel_up = 0x7f02014a;
}
