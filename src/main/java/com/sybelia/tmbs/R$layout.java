/*
 * Maps each layout name to the integer resource ID Android uses to find that layout in the app's
 * packaged resource table; a caller passes a constant such as v3_login to setContentView or
 * LayoutInflater.inflate and gets the built view hierarchy back. Every value follows Android's
 * 0xPPTTEEEE scheme: package byte 0x7f, type byte 0x03 shared by all entries here, then a 16-bit
 * entry index. The 209 constants run in name order, and their indices rise by one per line from
 * 0x0000 to 0x00d0 with no gaps or repeats. The class holds no state and runs no code; it only
 * carries constants.
 */
package com.sybelia.tmbs;

/**
 * Because these are static final ints with constant initializers, Java inlines them into every
 * class that reads them at build time, so a value edited here does not reach callers already built
 * against the old number. Each number must also match the entry index in the resource table
 * shipped with the app, or a lookup fails with Resources.NotFoundException or loads a different
 * layout.
 */
public final class R$layout {
    /**
     * Entry index 0 of the layout type: 0x7f030000 splits into package 0x7f, type 0x03 and entry
     * 0x0000.
     */
    public static final int v3_about_us = 0x7f030000;
    public static final int v3_account_detail = 0x7f030001;
    public static final int v3_account_detail_item = 0x7f030002;
    public static final int v3_account_manager = 0x7f030003;
    public static final int v3_account_manager_item1 = 0x7f030004;
    public static final int v3_account_manager_item2 = 0x7f030005;
    public static final int v3_account_manager_item3 = 0x7f030006;
    public static final int v3_add_delete_listing = 0x7f030007;
    public static final int v3_add_delete_listing_list_item = 0x7f030008;
    public static final int v3_add_warning = 0x7f030009;
    /**
     * Hex entries continue past 9 with letters: 0x7f03000a is entry 10, the eleventh layout,
     * directly after 0x7f030009 on the line above.
     */
    public static final int v3_bank_menu = 0x7f03000a;
    public static final int v3_bank_money_query = 0x7f03000b;
    public static final int v3_bank_pop = 0x7f03000c;
    public static final int v3_buyback = 0x7f03000d;
    public static final int v3_buyback_hold = 0x7f03000e;
    public static final int v3_capital_detail = 0x7f03000f;
    public static final int v3_capital_detail_item = 0x7f030010;
    public static final int v3_capital_operite = 0x7f030011;
    public static final int v3_capital_pwd_reset = 0x7f030012;
    public static final int v3_capital_query_list = 0x7f030013;
    /**
     * Placed after v3_capital_query_list and before v3_captial_query because names compare
     * character by character and 'i' precedes 't' at the fourth letter of that word; its entry
     * 0x14 = 20 follows from that sorted position.
     */
    public static final int v3_captial_list_item = 0x7f030014;
    public static final int v3_captial_query = 0x7f030015;
    public static final int v3_change_loginpwd = 0x7f030016;
    public static final int v3_change_money_pwd = 0x7f030017;
    public static final int v3_change_pwd = 0x7f030018;
    public static final int v3_change_trade_list_item1 = 0x7f030019;
    public static final int v3_change_trade_list_item2 = 0x7f03001a;
    public static final int v3_change_trade_url = 0x7f03001b;
    public static final int v3_change_url = 0x7f03001c;
    public static final int v3_child_bcp_top = 0x7f03001d;
    public static final int v3_choice_hold_listing_with_goods = 0x7f03001e;
    public static final int v3_choice_hold_listing_with_goods_item = 0x7f03001f;
    public static final int v3_choice_hold_with_hold = 0x7f030020;
    public static final int v3_choice_hold_with_hold_item = 0x7f030021;
    public static final int v3_delist = 0x7f030022;
    public static final int v3_detail_list_item = 0x7f030023;
    public static final int v3_dialog_disclaimer = 0x7f030024;
    public static final int v3_discovery_list_item = 0x7f030025;
    public static final int v3_discovery_main = 0x7f030026;
    /**
     * v3_e_trust_bill_detail_list_item (0x27) and v3_e_trust_bill_query (0x28) come before
     * v3_exception (0x29) because the '_' after 'e' sorts before 'x'.
     */
    public static final int v3_e_trust_bill_detail_list_item = 0x7f030027;
    public static final int v3_e_trust_bill_query = 0x7f030028;
    public static final int v3_exception = 0x7f030029;
    /**
     * An underscore sorts before a lowercase letter in ASCII, so v3_good_info_item (entry 0x2a =
     * 42) precedes v3_goods_info (0x2b = 43); keeping the consecutive name-ordered pattern while
     * adding a name anywhere in the middle would move every later entry index up by one.
     */
    public static final int v3_good_info_item = 0x7f03002a;
    public static final int v3_goods_info = 0x7f03002b;
    public static final int v3_goods_info_detail = 0x7f03002c;
    public static final int v3_goods_info_popup = 0x7f03002d;
    public static final int v3_gridview_choice_item = 0x7f03002e;
    public static final int v3_gridview_item = 0x7f03002f;
    public static final int v3_hold_detail = 0x7f030030;
    public static final int v3_hold_detail_detail = 0x7f030031;
    public static final int v3_hold_detail_item = 0x7f030032;
    public static final int v3_hold_query = 0x7f030033;
    public static final int v3_hold_query_detail = 0x7f030034;
    public static final int v3_hold_query_item = 0x7f030035;
    /**
     * v3_in_out_money (0x36) comes first among the names starting with "in" because '_' sorts
     * before 'i', 'q', 's' and 'v'.
     */
    public static final int v3_in_out_money = 0x7f030036;
    public static final int v3_init_pwd = 0x7f030037;
    public static final int v3_inqure = 0x7f030038;
    public static final int v3_institutionstate_prompt = 0x7f030039;
    public static final int v3_investrisk_prompt = 0x7f03003a;
    public static final int v3_item_filter = 0x7f03003b;
    public static final int v3_item_filter_result_list = 0x7f03003c;
    public static final int v3_kl_land = 0x7f03003d;
    public static final int v3_kl_port = 0x7f03003e;
    public static final int v3_kpi_btn = 0x7f03003f;
    public static final int v3_layout_filter_result_list = 0x7f030040;
    public static final int v3_layout_listing_filter = 0x7f030041;
    public static final int v3_list_foot_view_button = 0x7f030042;
    public static final int v3_listing_info = 0x7f030043;
    public static final int v3_listing_list_item = 0x7f030044;
    /**
     * Six consecutive IDs, item0 at 0x7f030045 through item5 at 0x7f03004a; they are adjacent only
     * because their names sort together, not because the resource table groups them, so nothing
     * here keeps them adjacent if another name ever sorts between them.
     */
    public static final int v3_listing_list_item_viewpager_item0 = 0x7f030045;
    public static final int v3_listing_list_item_viewpager_item1 = 0x7f030046;
    public static final int v3_listing_list_item_viewpager_item2 = 0x7f030047;
    public static final int v3_listing_list_item_viewpager_item3 = 0x7f030048;
    public static final int v3_listing_list_item_viewpager_item4 = 0x7f030049;
    public static final int v3_listing_list_item_viewpager_item5 = 0x7f03004a;
    /**
     * Entry 0x4b = 75, so v3_login is the 76th layout counting from v3_about_us at entry 0.
     */
    public static final int v3_login = 0x7f03004b;
    public static final int v3_login_forget_pwd = 0x7f03004c;
    public static final int v3_logo = 0x7f03004d;
    public static final int v3_mainhome = 0x7f03004e;
    public static final int v3_market_capital_info = 0x7f03004f;
    public static final int v3_market_price_buyback = 0x7f030050;
    public static final int v3_market_price_delisting = 0x7f030051;
    public static final int v3_me_question_feedback = 0x7f030052;
    public static final int v3_me_question_item = 0x7f030053;
    public static final int v3_me_question_list_item = 0x7f030054;
    public static final int v3_me_question_more = 0x7f030055;
    public static final int v3_me_question_webview = 0x7f030056;
    public static final int v3_more = 0x7f030057;
    public static final int v3_navigation_page = 0x7f030058;
    public static final int v3_notice = 0x7f030059;
    public static final int v3_notice_detail_new = 0x7f03005a;
    public static final int v3_notice_detail_old = 0x7f03005b;
    /**
     * v3_notice_list (0x5c) precedes v3_notice_list_item (0x5d), and both follow
     * v3_notice_detail_new and v3_notice_detail_old because 'd' precedes 'l'.
     */
    public static final int v3_notice_list = 0x7f03005c;
    public static final int v3_notice_list_item = 0x7f03005d;
    public static final int v3_now_status = 0x7f03005e;
    public static final int v3_num_btn_popupwindow = 0x7f03005f;
    public static final int v3_num_btn_popupwindow_del = 0x7f030060;
    public static final int v3_olaccount_history = 0x7f030061;
    public static final int v3_olaccount_history_list_item = 0x7f030062;
    public static final int v3_olaccount_open_account = 0x7f030063;
    public static final int v3_online_service = 0x7f030064;
    public static final int v3_online_service_list_item = 0x7f030065;
    public static final int v3_online_service_phone_pop_list_item = 0x7f030066;
    public static final int v3_online_service_pop_window = 0x7f030067;
    public static final int v3_online_service_qq_pop_list_item = 0x7f030068;
    public static final int v3_online_web = 0x7f030069;
    public static final int v3_order_query = 0x7f03006a;
    public static final int v3_phone_mange = 0x7f03006b;
    public static final int v3_phone_pwd_reset = 0x7f03006c;
    /**
     * v3_progress_dialog_start (0x6e) directly follows v3_progress_dialog (0x6d) because a name
     * that is a prefix of another sorts first.
     */
    public static final int v3_progress_dialog = 0x7f03006d;
    public static final int v3_progress_dialog_start = 0x7f03006e;
    public static final int v3_quick_build = 0x7f03006f;
    public static final int v3_quick_close = 0x7f030070;
    /**
     * Sorts before v3_quotation because, after the shared seven letters, 'l' precedes 'o'; so its
     * entry 0x71 = 113 sits just ahead of 0x72.
     */
    public static final int v3_quotatil_deatil_horizal = 0x7f030071;
    public static final int v3_quotation = 0x7f030072;
    public static final int v3_quotation_deatil = 0x7f030073;
    public static final int v3_quotation_list_header = 0x7f030074;
    public static final int v3_real_time_quotation_indiv = 0x7f030075;
    public static final int v3_refer_price_buyback = 0x7f030076;
    public static final int v3_refer_price_delisting = 0x7f030077;
    /**
     * The v3_report_* block spans 0x78 = 120 to 0x85 = 133 in name order, so v3_report_query
     * (0x81) falls between the hold-detail lists and the turnover lists rather than at the start
     * of the block.
     */
    public static final int v3_report_funds_flow_query_list = 0x7f030078;
    public static final int v3_report_funds_flow_query_list_header = 0x7f030079;
    public static final int v3_report_funds_flow_query_list_item = 0x7f03007a;
    public static final int v3_report_funds_status_query_list = 0x7f03007b;
    public static final int v3_report_funds_status_query_list_header = 0x7f03007c;
    public static final int v3_report_funds_status_query_list_item = 0x7f03007d;
    public static final int v3_report_hold_detail_query_list = 0x7f03007e;
    public static final int v3_report_hold_detail_query_list_header = 0x7f03007f;
    public static final int v3_report_hold_detail_query_list_item = 0x7f030080;
    public static final int v3_report_query = 0x7f030081;
    public static final int v3_report_query_list_detail = 0x7f030082;
    public static final int v3_report_turnover_query_list = 0x7f030083;
    public static final int v3_report_turnover_query_list_header = 0x7f030084;
    public static final int v3_report_turnover_query_list_item = 0x7f030085;
    public static final int v3_select_popupwindow = 0x7f030086;
    public static final int v3_select_popupwindow_item = 0x7f030087;
    public static final int v3_server = 0x7f030088;
    public static final int v3_setting = 0x7f030089;
    public static final int v3_stuff_info_list_item = 0x7f03008a;
    public static final int v3_stuff_info_list_item2 = 0x7f03008b;
    public static final int v3_toast = 0x7f03008c;
    public static final int v3_trade = 0x7f03008d;
    public static final int v3_trade_hold_list_item = 0x7f03008e;
    public static final int v3_trade_list_header = 0x7f03008f;
    public static final int v3_trunover_detail = 0x7f030090;
    public static final int v3_trunover_list_item = 0x7f030091;
    public static final int v3_trunover_query = 0x7f030092;
    public static final int v3_trunover_query_list = 0x7f030093;
    public static final int v3_trust_list = 0x7f030094;
    public static final int v3_trust_list_item = 0x7f030095;
    public static final int v3_trust_query_detail = 0x7f030096;
    public static final int v3_ts_land = 0x7f030097;
    public static final int v3_ts_port = 0x7f030098;
    public static final int v3_ttaccount_avatar_change_pop = 0x7f030099;
    public static final int v3_ttaccount_binding_phone_change = 0x7f03009a;
    public static final int v3_ttaccount_binding_phone_remove = 0x7f03009b;
    public static final int v3_ttaccount_community_manage = 0x7f03009c;
    public static final int v3_ttaccount_custom_dialog_verify_code_no_title = 0x7f03009d;
    public static final int v3_ttaccount_dialog_bigimg = 0x7f03009e;
    public static final int v3_ttaccount_dialog_push_config = 0x7f03009f;
    public static final int v3_ttaccount_login = 0x7f0300a0;
    public static final int v3_ttaccount_main_login = 0x7f0300a1;
    public static final int v3_ttaccount_main_not_login = 0x7f0300a2;
    public static final int v3_ttaccount_manage = 0x7f0300a3;
    public static final int v3_ttaccount_msg_content = 0x7f0300a4;
    public static final int v3_ttaccount_msg_notification_common = 0x7f0300a5;
    public static final int v3_ttaccount_msg_push_setting_list_item = 0x7f0300a6;
    public static final int v3_ttaccount_msg_pushgroup = 0x7f0300a7;
    public static final int v3_ttaccount_msg_pushlist = 0x7f0300a8;
    public static final int v3_ttaccount_msg_pushsetting = 0x7f0300a9;
    /**
     * The v3_ttaccount_msglist_* entries at 0xaa and 0xab follow all v3_ttaccount_msg_* entries
     * because, after "msg", '_' precedes 'l'.
     */
    public static final int v3_ttaccount_msglist_pundit_list_item = 0x7f0300aa;
    public static final int v3_ttaccount_msglist_system_list_item = 0x7f0300ab;
    public static final int v3_ttaccount_nickname_editor = 0x7f0300ac;
    public static final int v3_ttaccount_pwd_change_by_bound_phone = 0x7f0300ad;
    public static final int v3_ttaccount_pwd_change_by_old_pwd = 0x7f0300ae;
    public static final int v3_ttaccount_pwd_change_by_unbind_phone = 0x7f0300af;
    public static final int v3_ttaccount_pwd_forget = 0x7f0300b0;
    public static final int v3_ttaccount_status_phone_binding = 0x7f0300b1;
    public static final int v3_ttaccount_status_phone_unbound = 0x7f0300b2;
    /**
     * The v3_utils_dialog group runs from 0xb3 = 179 to 0xbc = 188, ten entries;
     * v3_utils_dialogpundit_no_titlecenter comes last because the underscore after "dialog" in the
     * other nine sorts before 'p'.
     */
    public static final int v3_utils_dialog_auto_close_no_title = 0x7f0300b3;
    public static final int v3_utils_dialog_auto_close_progress = 0x7f0300b4;
    public static final int v3_utils_dialog_capital_custom = 0x7f0300b5;
    public static final int v3_utils_dialog_no_title = 0x7f0300b6;
    public static final int v3_utils_dialog_no_titlecenter = 0x7f0300b7;
    public static final int v3_utils_dialog_progress = 0x7f0300b8;
    public static final int v3_utils_dialog_single_no_title = 0x7f0300b9;
    public static final int v3_utils_dialog_single_with_title = 0x7f0300ba;
    public static final int v3_utils_dialog_with_title = 0x7f0300bb;
    public static final int v3_utils_dialogpundit_no_titlecenter = 0x7f0300bc;
    public static final int v3_view_pulldown = 0x7f0300bd;
    public static final int v3_view_pulldown_footer = 0x7f0300be;
    public static final int v3_view_pulldown_header = 0x7f0300bf;
    public static final int v3_view_refresh_footer = 0x7f0300c0;
    public static final int v3_view_refresh_header = 0x7f0300c1;
    public static final int v3_view_xlistview_footer = 0x7f0300c2;
    public static final int v3_view_xlistview_header = 0x7f0300c3;
    public static final int v3_warehouse = 0x7f0300c4;
    public static final int v3_warning = 0x7f0300c5;
    public static final int v3_warning_add = 0x7f0300c6;
    public static final int v3_warning_edit = 0x7f0300c7;
    public static final int v3_warning_item = 0x7f0300c8;
    public static final int v3_weibo = 0x7f0300c9;
    public static final int v3_weixin = 0x7f0300ca;
    /**
     * v3_welcome at 0xcb = 203 precedes v3_welcome1 through v3_welcome5 at 0xcc to 0xd0 because a
     * shorter name that is a prefix of a longer one sorts first.
     */
    public static final int v3_welcome = 0x7f0300cb;
    public static final int v3_welcome1 = 0x7f0300cc;
    public static final int v3_welcome2 = 0x7f0300cd;
    public static final int v3_welcome3 = 0x7f0300ce;
    public static final int v3_welcome4 = 0x7f0300cf;
    /**
     * Highest entry, 0xd0 = 208, so this type holds 209 layouts numbered 0 through 208; a layout
     * present in the shipped resources but missing here cannot be reached through this class.
     */
    public static final int v3_welcome5 = 0x7f0300d0;
}
