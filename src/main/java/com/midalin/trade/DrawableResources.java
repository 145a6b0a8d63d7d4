/*
 * Maps drawable names to int ids held in public static final fields; callers read them directly,
 * and there are no methods or instances. Values increase down the list from 2130837542 to
 * 2130837827 with gaps, e.g. no field holds 2130837547 or 2130837549. Twenty-four fields are blank
 * finals that the static block at the end fills in at class initialization. The rest are
 * compile-time constants copied into callers when they compile. Some names, such as v3_bg and
 * v3_quotation_bg, also appear in the color class with different values, so a caller has to say
 * which class it reads from.
 */
package com.midalin.trade;

/** Drawable resource ids. */
public final class DrawableResources {
	public static final int v3_add_user_bg = 2130837542;
	public static final int v3_appicon = 2130837543;
	public static final int v3_appicon_small = 2130837544;
	public static final int v3_arrow_blue_down = 2130837545;
	public static final int v3_arrows_red_up = 2130837546;
	public static final int v3_authcode = 2130837548;
	/**
	 * v3_back, v3_back_press and v3_back_up hold the consecutive values 2130837550 to 2130837552,
	 * and similar base, press and up groups recur below. The spacing is not uniform, though:
	 * v3_more_bg is 2130837728 but v3_more_press is 2130837731. Picking a variant therefore means
	 * naming its field, not adding an offset to a base value.
	 */
	public static final int v3_back = 2130837550;
	public static final int v3_back_press = 2130837551;
	public static final int v3_back_up = 2130837552;
	public static final int v3_bg = 2130837553;
	/**
	 * Blank final; its value 2130837554 falls between v3_bg's 2130837553 and v3_bg_blue_gray's
	 * 2130837555 but arrives only through the static block, so it cannot be a switch case label or
	 * an annotation value the way its neighbours can.
	 */
	public static final int v3_bg_black_gray_with_left_blue_wedge;
	public static final int v3_bg_blue_gray = 2130837555;
	public static final int v3_bg_rect_black = 2130837556;
	public static final int v3_bg_roundrect_lb_blue = 2130837557;
	public static final int v3_bg_roundrect_lb_white = 2130837558;
	public static final int v3_bg_roundrect_lrb_black = 2130837559;
	public static final int v3_bg_roundrect_lrb_blue = 2130837560;
	public static final int v3_bg_roundrect_lrb_white = 2130837561;
	public static final int v3_bg_roundrect_lrb_white_blue = 2130837562;
	public static final int v3_bg_roundrect_lrt_black = 2130837563;
	public static final int v3_bg_roundrect_lrt_white = 2130837564;
	public static final int v3_bg_roundrect_lrtb_black1 = 2130837565;
	public static final int v3_bg_roundrect_lrtb_blue1 = 2130837566;
	public static final int v3_bg_roundrect_lrtb_blue2 = 2130837567;
	public static final int v3_bg_roundrect_lrtb_gray4 = 2130837568;
	public static final int v3_bg_roundrect_lrtb_green1 = 2130837569;
	public static final int v3_bg_roundrect_lrtb_green2 = 2130837570;
	public static final int v3_bg_roundrect_lrtb_orange1 = 2130837571;
	public static final int v3_bg_roundrect_lrtb_orange2 = 2130837572;
	public static final int v3_bg_roundrect_lrtb_white = 2130837573;
	public static final int v3_bg_roundrect_rb_blue = 2130837574;
	public static final int v3_bg_roundrect_rb_white = 2130837575;
	public static final int v3_bg_sharp_corner_tr_white1 = 2130837576;
	public static final int v3_bg_sharp_corner_tr_white2 = 2130837577;
	public static final int v3_bg_tips = 2130837578;
	public static final int v3_bg_tips2 = 2130837579;
	public static final int v3_btn_crossed_blue_black = 2130837580;
	/**
	 * No field holds 2130837582, so v3_btn_lbroundrect (2130837581) and v3_btn_rbroundrect
	 * (2130837583) are two apart rather than adjacent.
	 */
	public static final int v3_btn_lbroundrect = 2130837581;
	public static final int v3_btn_rbroundrect = 2130837583;
	public static final int v3_btn_roundrect_blue = 2130837584;
	public static final int v3_btn_roundrect_green = 2130837585;
	public static final int v3_btn_roundrect_lb = 2130837586;
	public static final int v3_btn_roundrect_orange = 2130837587;
	public static final int v3_btn_roundrect_rb = 2130837588;
	/**
	 * These two blank finals take 2130837592 and 2130837593, and no field holds 2130837589 to
	 * 2130837591. The constant v3_button_small_orange (2130837594) is inlined into callers, who
	 * keep the old number until they are recompiled if it is changed. A caller reading these two
	 * blank finals gets whatever value the class holds at run time.
	 */
	public static final int v3_button_big_blue;
	public static final int v3_button_big_orange;
	public static final int v3_button_small_orange = 2130837594;
	public static final int v3_change_sys_bg = 2130837595;
	public static final int v3_check = 2130837596;
	public static final int v3_checked = 2130837597;
	public static final int v3_chkbox = 2130837598;
	/**
	 * v3_choice (2130837599) and v3_choice_press (2130837601) are blank finals on either side of
	 * the constant v3_choice_bg (2130837600), so constants and blank finals interleave within one
	 * value run.
	 */
	public static final int v3_choice;
	public static final int v3_choice_bg = 2130837600;
	public static final int v3_choice_press;
	public static final int v3_circle_checked = 2130837602;
	public static final int v3_circle_uncheck = 2130837603;
	/**
	 * No field holds 2130837604 or 2130837605, so v3_confirm starts two above v3_circle_uncheck's
	 * 2130837603.
	 */
	public static final int v3_confirm = 2130837606;
	public static final int v3_del = 2130837607;
	public static final int v3_devider = 2130837608;
	public static final int v3_drawer_left_btn_down = 2130837617;
	public static final int v3_drawer_left_btn_up = 2130837618;
	public static final int v3_drawer_right_btn_down = 2130837619;
	public static final int v3_drawer_right_btn_up = 2130837620;
	public static final int v3_duigou = 2130837621;
	public static final int v3_dustbin = 2130837622;
	public static final int v3_fail = 2130837623;
	/**
	 * v3_failcode receives 2130837624 in the static block; 2130837625 is held by no field, and
	 * v3_goto_choice_sys_button continues at 2130837626.
	 */
	public static final int v3_failcode;
	public static final int v3_goto_choice_sys_button = 2130837626;
	public static final int v3_group = 2130837627;
	public static final int v3_group_press = 2130837628;
	public static final int v3_groupbox = 2130837629;
	public static final int v3_home = 2130837633;
	public static final int v3_home_press = 2130837634;
	public static final int v3_home_up = 2130837635;
	public static final int v3_ic_circle_in_plus_blue = 2130837640;
	public static final int v3_ic_circle_in_sub_blue = 2130837641;
	public static final int v3_ic_close_angle = 2130837642;
	public static final int v3_ic_close_angle_blue = 2130837643;
	public static final int v3_ic_close_angle_gray = 2130837644;
	public static final int v3_ic_close_left_angle_blue = 2130837645;
	public static final int v3_ic_close_left_angle_gray = 2130837646;
	public static final int v3_ic_cross_black = 2130837647;
	public static final int v3_ic_cross_blue = 2130837648;
	public static final int v3_ic_down_angle_blue = 2130837651;
	public static final int v3_ic_jgs = 2130837659;
	public static final int v3_info_deatil = 2130837671;
	public static final int v3_info_deatil_press = 2130837672;
	public static final int v3_info_deatil_up = 2130837673;
	public static final int v3_item_point = 2130837674;
	public static final int v3_jianpan_back = 2130837675;
	public static final int v3_jianpan_bg = 2130837676;
	public static final int v3_layout_text = 2130837677;
	public static final int v3_left_button = 2130837678;
	public static final int v3_line_bg = 2130837679;
	public static final int v3_line_bg_wuxian = 2130837680;
	public static final int v3_list_item_bg = 2130837681;
	public static final int v3_list_item_press = 2130837682;
	/**
	 * Of v3_list_item_bg, v3_list_item_press and this field, only this one is a blank final
	 * (2130837683). A class using all three gets two values inlined and reads this one through the
	 * field.
	 */
	public static final int v3_list_item_up;
	public static final int v3_list_items = 2130837684;
	public static final int v3_list_items_press = 2130837685;
	public static final int v3_list_items_up = 2130837686;
	public static final int v3_logo = 2130837688;
	public static final int v3_logo_bg = 2130837689;
	public static final int v3_logo_content = 2130837690;
	public static final int v3_logo_logo = 2130837691;
	public static final int v3_logo_text_bg = 2130837693;
	public static final int v3_menu_account_bg = 2130837694;
	public static final int v3_menu_account_bg_press = 2130837695;
	public static final int v3_menu_account_bg_up = 2130837696;
	public static final int v3_menu_bg = 2130837697;
	public static final int v3_menu_buy_bg = 2130837698;
	public static final int v3_menu_buy_bg_press = 2130837699;
	public static final int v3_menu_buy_bg_up = 2130837700;
	public static final int v3_menu_goods_bg = 2130837701;
	public static final int v3_menu_goods_bg_press = 2130837702;
	public static final int v3_menu_goods_bg_up = 2130837703;
	/**
	 * The two base fields v3_menu_info_bg (2130837704) and v3_menu_info_bg_with_new (2130837707)
	 * are blank finals, while their press and up variants are constants; together the six fields
	 * cover 2130837704 to 2130837709 without gaps.
	 */
	public static final int v3_menu_info_bg;
	public static final int v3_menu_info_bg_press = 2130837705;
	public static final int v3_menu_info_bg_up = 2130837706;
	public static final int v3_menu_info_bg_with_new;
	public static final int v3_menu_info_bg_with_new_press = 2130837708;
	public static final int v3_menu_info_bg_with_new_up = 2130837709;
	public static final int v3_menu_inqure_bg = 2130837710;
	public static final int v3_menu_inqure_bg_press = 2130837711;
	public static final int v3_menu_inqure_bg_up = 2130837712;
	public static final int v3_menu_money_bg = 2130837713;
	public static final int v3_menu_money_bg_press = 2130837714;
	public static final int v3_menu_money_bg_up = 2130837715;
	public static final int v3_menu_more_bg = 2130837716;
	public static final int v3_menu_more_bg_press = 2130837717;
	public static final int v3_menu_more_bg_up = 2130837718;
	public static final int v3_menu_report_bg = 2130837719;
	public static final int v3_menu_report_bg_press = 2130837720;
	public static final int v3_menu_report_bg_up = 2130837721;
	public static final int v3_menu_sell_bg = 2130837722;
	public static final int v3_menu_sell_bg_press = 2130837723;
	public static final int v3_menu_sell_bg_up = 2130837724;
	public static final int v3_more_1 = 2130837725;
	public static final int v3_more_2 = 2130837726;
	public static final int v3_more_3 = 2130837727;
	/**
	 * v3_more_bg and v3_more_bg_with_new take 2130837728 and 2130837729 from the static block,
	 * just below the constant v3_more_left at 2130837730.
	 */
	public static final int v3_more_bg;
	public static final int v3_more_bg_with_new;
	public static final int v3_more_left = 2130837730;
	public static final int v3_more_press = 2130837731;
	public static final int v3_more_up = 2130837732;
	public static final int v3_more_with_new_press = 2130837733;
	public static final int v3_more_with_new_up = 2130837734;
	/**
	 * All four orange fields are blank finals holding 2130837736 to 2130837739. No field holds
	 * 2130837735, 2130837740 or 2130837741.
	 */
	public static final int v3_orange_left;
	public static final int v3_orange_left_press;
	public static final int v3_orange_right;
	public static final int v3_orange_right_press;
	public static final int v3_period_left = 2130837742;
	public static final int v3_period_right = 2130837743;
	public static final int v3_plus = 2130837744;
	public static final int v3_plus1 = 2130837745;
	public static final int v3_popupwindow_bg = 2130837746;
	public static final int v3_price = 2130837747;
	public static final int v3_price_detail_refresh = 2130837748;
	public static final int v3_price_detail_refresh_pressed = 2130837749;
	public static final int v3_price_detail_refresh_up = 2130837750;
	public static final int v3_progressbar_bg = 2130837751;
	public static final int v3_quick_buy = 2130837753;
	public static final int v3_quick_buy_pressed = 2130837754;
	public static final int v3_quick_buy_up = 2130837755;
	public static final int v3_quick_sale_pressed = 2130837756;
	public static final int v3_quick_sale_up = 2130837757;
	public static final int v3_quick_sell = 2130837758;
	/**
	 * This v3_quotation_bg (2130837759) shares its name with the color id 2131165184. A static
	 * import of both classes makes the simple name ambiguous, and the compiler rejects such a use.
	 */
	public static final int v3_quotation_bg;
	public static final int v3_quotation_down = 2130837760;
	public static final int v3_quotation_list_item_bg = 2130837761;
	public static final int v3_quotation_list_item_bg_press = 2130837762;
	public static final int v3_quotation_list_item_bg_up = 2130837763;
	public static final int v3_quotation_up = 2130837764;
	public static final int v3_radio_blue_gray = 2130837765;
	public static final int v3_radio_down_blue = 2130837766;
	public static final int v3_radio_up_gray = 2130837767;
	public static final int v3_refresh = 2130837768;
	public static final int v3_refresh_press_blue = 2130837769;
	public static final int v3_refresh_up_white = 2130837770;
	public static final int v3_refresh_with_font = 2130837771;
	public static final int v3_refresh_with_font_press_blue = 2130837772;
	public static final int v3_refresh_with_font_up_white = 2130837773;
	public static final int v3_right_button = 2130837774;
	public static final int v3_screen_rotation = 2130837775;
	public static final int v3_screen_rotation_port = 2130837776;
	public static final int v3_screen_rotation_pressed = 2130837777;
	public static final int v3_screen_rotation_up = 2130837778;
	public static final int v3_search_top = 2130837779;
	public static final int v3_search_top_press = 2130837780;
	public static final int v3_search_top_up = 2130837781;
	public static final int v3_selected = 2130837782;
	public static final int v3_selector_check_box = 2130837783;
	/**
	 * Values jump here from v3_selector_check_box's 2130837783 to 2130837789, and no field in this
	 * class holds 2130837784 to 2130837788.
	 */
	public static final int v3_selector_wraning_edit = 2130837789;
	public static final int v3_server_item_bg = 2130837790;
	public static final int v3_shap_for_progress = 2130837791;
	public static final int v3_sina_icon = 2130837796;
	public static final int v3_spinner_bg = 2130837798;
	public static final int v3_stop = 2130837799;
	public static final int v3_sub = 2130837800;
	public static final int v3_t_layout_bg = 2130837801;
	public static final int v3_tencent_icon = 2130837802;
	/**
	 * v3_tips_arc and v3_tips_bg get 2130837803 and 2130837804 in the static block, just before
	 * the constant v3_title_bg at 2130837805.
	 */
	public static final int v3_tips_arc;
	public static final int v3_tips_bg;
	public static final int v3_title_bg = 2130837805;
	/**
	 * These four title fields are blank finals holding the consecutive values 2130837806 to
	 * 2130837809, and they sit between the constants v3_title_bg and v3_tiyan.
	 */
	public static final int v3_title_choiced_blue_left_press;
	public static final int v3_title_choiced_blue_right_press;
	public static final int v3_title_unchoiced_blue_left;
	public static final int v3_title_unchoiced_blue_right;
	public static final int v3_tiyan = 2130837810;
	public static final int v3_tiyan_press = 2130837811;
	public static final int v3_trade_down = 2130837812;
	public static final int v3_trade_up = 2130837813;
	/**
	 * v3_unchoiced_bg (2130837814) and v3_url_choice_press (2130837815) are the last blank finals
	 * by value. No field holds 2130837816 to 2130837818 before v3_welcome's 2130837819.
	 */
	public static final int v3_unchoiced_bg;
	public static final int v3_url_choice_press;
	public static final int v3_welcome = 2130837819;
	/**
	 * At 2130837827 this is the largest value in the class, eight above v3_welcome, with nothing
	 * assigned in between.
	 */
	public static final int v3_xiala = 2130837827;

	static {
		v3_bg_black_gray_with_left_blue_wedge = 2130837554;
		v3_button_big_blue = 2130837592;
		v3_button_big_orange = 2130837593;
		v3_choice = 2130837599;
		v3_choice_press = 2130837601;
		v3_failcode = 2130837624;
		v3_list_item_up = 2130837683;
		v3_menu_info_bg = 2130837704;
		v3_menu_info_bg_with_new = 2130837707;
		v3_more_bg = 2130837728;
		v3_more_bg_with_new = 2130837729;
		v3_orange_left = 2130837736;
		v3_orange_left_press = 2130837737;
		v3_orange_right = 2130837738;
		v3_orange_right_press = 2130837739;
		v3_quotation_bg = 2130837759;
		v3_tips_arc = 2130837803;
		v3_tips_bg = 2130837804;
		v3_title_choiced_blue_left_press = 2130837806;
		v3_title_choiced_blue_right_press = 2130837807;
		v3_title_unchoiced_blue_left = 2130837808;
		v3_title_unchoiced_blue_right = 2130837809;
		v3_unchoiced_bg = 2130837814;
		v3_url_choice_press = 2130837815;
	}
}
