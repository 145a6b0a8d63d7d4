/*
 * Maps layout names to fixed Android resource ids, so code can pass these ints wherever a layout
 * resource id is expected, such as when inflating a view. Every value uses the packed 0xPPTTEEEE
 * form: package byte 0x7F, type byte 0x03 shared by all entries here, and a 16-bit entry index.
 * The 203 constants run without gaps from entry 0x0000 to 0x00CA. Each value is one higher than
 * the one before it, following the byte order of the names, where an underscore sorts before any
 * lowercase letter. The class holds no state and no methods, and the values only work while they
 * match the resource table packaged with the app.
 */
package com.midalin.mobile;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
	     
		/**
		 * Entry index 0. Splitting 0x7F030000 gives package 0x7F, type 0x03 and entry 0x0000, so
		 * this is the lowest layout id in the class.
		 */
		public static final int 	v3_about_us  =															0x7F030000;

		/**
		 * Each later constant adds one to the entry index, so 0x7F030001 is entry 1. If two names
		 * held the same value, both would resolve to the same layout.
		 */
		public static final int 	v3_account_detail  = 													0x7F030001;

		/**
		 * Each field is a static final int set from a literal, so javac inlines the value into
		 * every class that reads it. A changed value here does not reach callers that are already
		 * compiled until they are recompiled as well.
		 */
		public static final int 	v3_account_detail_item  = 												0x7F030002;

		public static final int 	v3_account_manager  = 													0x7F030003;

		public static final int 	v3_account_manager_item1  = 											0x7F030004;

		public static final int 	v3_account_manager_item2  = 											0x7F030005;

		public static final int 	v3_account_manager_item3  = 											0x7F030006;

		public static final int 	v3_add_delete_listing  = 												0x7F030007;

		public static final int 	v3_add_delete_listing_list_item  = 										0x7F030008;

		/**
		 * The index counts in hexadecimal, so entry 9 here is followed by 0x7F03000A for entry 10,
		 * not by a value ending in 10.
		 */
		public static final int 	v3_add_warning  = 														0x7F030009;

		/**
		 * A value with no matching entry in the packaged resource table makes Android resource
		 * lookups throw Resources.NotFoundException. A value that matches a different entry
		 * silently loads the wrong layout instead.
		 */
		public static final int 	v3_bank_menu  = 														0x7F03000A;

		public static final int 	v3_bank_money_query  = 													0x7F03000B;

		public static final int 	v3_bank_pop  = 															0x7F03000C;

		public static final int 	v3_buyback  = 															0x7F03000D;

		public static final int 	v3_buyback_hold  = 														0x7F03000E;

		public static final int 	v3_capital_detail  = 													0x7F03000F;

		/**
		 * 0x10 is entry 16. The detail and detail_item names sort as prefix then longer name, so
		 * they take adjacent entries 0x0F and 0x10.
		 */
		public static final int 	v3_capital_detail_item  = 												0x7F030010;

		public static final int 	v3_capital_operite  = 													0x7F030011;

		public static final int 	v3_capital_pwd_reset  = 												0x7F030012;

		public static final int 	v3_capital_query_list  = 												0x7F030013;

		/**
		 * This name sorts after v3_capital_query_list because "capi" precedes "capt". The name
		 * order and the value order match only with the spelling exactly as written.
		 */
		public static final int 	v3_captial_list_item  = 												0x7F030014;

		public static final int 	v3_captial_query  = 													0x7F030015;

		public static final int 	v3_change_loginpwd  = 													0x7F030016;

		public static final int 	v3_change_money_pwd  = 													0x7F030017;

		public static final int 	v3_change_pwd  = 														0x7F030018;

		public static final int 	v3_change_trade_list_item1  = 											0x7F030019;

		public static final int 	v3_change_trade_list_item2  = 											0x7F03001A;

		/**
		 * The longer "change_trade" names sort before "change_url", since 't' precedes 'u'. The
		 * three change_trade entries therefore sit at 0x19 through 0x1B, ahead of 0x1C.
		 */
		public static final int 	v3_change_trade_url  = 													0x7F03001B;

		public static final int 	v3_change_url  = 														0x7F03001C;

		public static final int 	v3_child_bcp_top  = 													0x7F03001D;

		public static final int 	v3_choice_hold_listing_with_goods  = 									0x7F03001E;

		public static final int 	v3_choice_hold_listing_with_goods_item  = 								0x7F03001F;

		public static final int 	v3_choice_hold_with_hold  = 											0x7F030020;

		public static final int 	v3_choice_hold_with_hold_item  = 										0x7F030021;

		public static final int 	v3_delist  = 															0x7F030022;

		public static final int 	v3_detail_list_item  = 													0x7F030023;

		public static final int 	v3_dialog_disclaimer  = 												0x7F030024;

		public static final int 	v3_discovery_list_item  = 												0x7F030025;

		public static final int 	v3_discovery_main  = 													0x7F030026;

		public static final int 	v3_e_trust_bill_detail_list_item  = 									0x7F030027;

		public static final int 	v3_e_trust_bill_query  = 												0x7F030028;

		public static final int 	v3_exception  = 														0x7F030029;

		/**
		 * This entry precedes v3_goods_info because '_' (0x5F) sorts before 's' (0x73). That gives
		 * it entry 0x2A, one below 0x2B.
		 */
		public static final int 	v3_good_info_item  = 													0x7F03002A;

		public static final int 	v3_goods_info  = 														0x7F03002B;

		public static final int 	v3_goods_info_detail  = 												0x7F03002C;

		public static final int 	v3_goods_info_popup  = 													0x7F03002D;

		public static final int 	v3_gridview_choice_item  = 												0x7F03002E;

		public static final int 	v3_gridview_item  = 													0x7F03002F;

		public static final int 	v3_hold_detail  = 														0x7F030030;

		public static final int 	v3_hold_detail_detail  = 												0x7F030031;

		public static final int 	v3_hold_detail_item  = 													0x7F030032;

		public static final int 	v3_hold_query  = 														0x7F030033;

		public static final int 	v3_hold_query_detail  = 												0x7F030034;

		public static final int 	v3_hold_query_item  = 													0x7F030035;

		/**
		 * These four names differ at their third letter: "in_" sorts before "ini", "inq" and
		 * "ins". They take entries 0x36 through 0x39 in that order.
		 */
		public static final int 	v3_in_out_money  = 														0x7F030036;

		public static final int 	v3_init_pwd  = 															0x7F030037;

		public static final int 	v3_inqure  = 															0x7F030038;

		public static final int 	v3_institutionstate_prompt  = 											0x7F030039;

		public static final int 	v3_investrisk_prompt  = 												0x7F03003A;

		public static final int 	v3_item_filter  = 														0x7F03003B;

		public static final int 	v3_item_filter_result_list  = 											0x7F03003C;

		/**
		 * The land/port pair takes adjacent entries 0x3D and 0x3E (61 and 62). v3_kpi_btn follows
		 * at 0x3F because "kl" sorts before "kp".
		 */
		public static final int 	v3_kl_land  = 															0x7F03003D;

		public static final int 	v3_kl_port  = 															0x7F03003E;

		public static final int 	v3_kpi_btn  = 															0x7F03003F;

		public static final int 	v3_layout_filter_result_list  = 										0x7F030040;

		public static final int 	v3_layout_listing_filter  = 											0x7F030041;

		public static final int 	v3_list_foot_view_button  = 											0x7F030042;

		public static final int 	v3_listing_info  = 														0x7F030043;

		public static final int 	v3_listing_list_item  = 												0x7F030044;

		/**
		 * The six viewpager_item names hold consecutive entries 0x45 through 0x4A (69 to 74). The
		 * index of itemN is 0x45 + N, so item3 is 0x48.
		 */
		public static final int 	v3_listing_list_item_viewpager_item0  = 								0x7F030045;

		public static final int 	v3_listing_list_item_viewpager_item1  = 								0x7F030046;

		public static final int 	v3_listing_list_item_viewpager_item2  = 								0x7F030047;

		public static final int 	v3_listing_list_item_viewpager_item3  = 								0x7F030048;

		public static final int 	v3_listing_list_item_viewpager_item4  = 								0x7F030049;

		public static final int 	v3_listing_list_item_viewpager_item5  = 								0x7F03004A;

		/**
		 * v3_login, v3_login_forget_pwd and v3_logo take 0x4B, 0x4C and 0x4D. A name that is a
		 * prefix of another sorts first, and "login_" precedes "logo" since 'i' precedes 'o'.
		 */
		public static final int 	v3_login  = 															0x7F03004B;

		public static final int 	v3_login_forget_pwd  = 													0x7F03004C;

		public static final int 	v3_logo  = 																0x7F03004D;

		public static final int 	v3_mainhome  = 															0x7F03004E;

		public static final int 	v3_market_capital_info  = 												0x7F03004F;

		public static final int 	v3_market_price_buyback  = 												0x7F030050;

		public static final int 	v3_market_price_delisting  = 											0x7F030051;

		public static final int 	v3_me_question_feedback  = 												0x7F030052;

		public static final int 	v3_me_question_item  = 													0x7F030053;

		public static final int 	v3_me_question_list_item  = 											0x7F030054;

		public static final int 	v3_me_question_more  = 													0x7F030055;

		public static final int 	v3_me_question_webview  = 												0x7F030056;

		public static final int 	v3_more  = 																0x7F030057;

		public static final int 	v3_navigation_page  = 													0x7F030058;

		public static final int 	v3_notice  = 															0x7F030059;

		public static final int 	v3_notice_detail_new  = 												0x7F03005A;

		public static final int 	v3_notice_detail_old  = 												0x7F03005B;

		public static final int 	v3_notice_list  = 														0x7F03005C;

		public static final int 	v3_notice_list_item  = 													0x7F03005D;

		public static final int 	v3_now_status  = 														0x7F03005E;

		public static final int 	v3_num_btn_popupwindow  = 												0x7F03005F;

		public static final int 	v3_num_btn_popupwindow_del  = 											0x7F030060;

		public static final int 	v3_olaccount_history  = 												0x7F030061;

		public static final int 	v3_olaccount_history_list_item  = 										0x7F030062;

		public static final int 	v3_olaccount_open_account  = 											0x7F030063;

		public static final int 	v3_online_service  = 													0x7F030064;

		public static final int 	v3_online_service_list_item  = 											0x7F030065;

		public static final int 	v3_online_service_phone_pop_list_item  = 								0x7F030066;

		public static final int 	v3_online_service_pop_window  = 										0x7F030067;

		public static final int 	v3_online_service_qq_pop_list_item  = 									0x7F030068;

		public static final int 	v3_online_web  = 														0x7F030069;

		public static final int 	v3_order_query  = 														0x7F03006A;

		public static final int 	v3_phone_mange  = 														0x7F03006B;

		public static final int 	v3_phone_pwd_reset  = 													0x7F03006C;

		public static final int 	v3_progress_dialog  = 													0x7F03006D;

		public static final int 	v3_progress_dialog_start  = 											0x7F03006E;

		public static final int 	v3_quick_build  = 														0x7F03006F;

		public static final int 	v3_quick_close  = 														0x7F030070;

		/**
		 * "quotatil" sorts before "quotation" because 'l' precedes 'o', so this entry, 0x71, comes
		 * before v3_quotation at 0x72.
		 */
		public static final int 	v3_quotatil_deatil_horizal  = 											0x7F030071;

		public static final int 	v3_quotation  = 														0x7F030072;

		public static final int 	v3_quotation_deatil  = 													0x7F030073;
		
		/**
		 * 0x74 is entry 116. "quotation_deatil" precedes "quotation_list_header" because 'd'
		 * precedes 'l'.
		 */
		public static final int 	v3_quotation_list_header  = 											0x7F030074;

		public static final int 	v3_real_time_quotation_indiv  = 										0x7F030075;

		public static final int 	v3_refer_price_buyback  = 												0x7F030076;

		public static final int 	v3_refer_price_delisting  = 											0x7F030077;

		/**
		 * Each report group takes three adjacent entries in the order list, list_header,
		 * list_item. For funds_flow that gives 0x78, 0x79 and 0x7A.
		 */
		public static final int 	v3_report_funds_flow_query_list  = 										0x7F030078;

		public static final int 	v3_report_funds_flow_query_list_header  = 								0x7F030079;

		public static final int 	v3_report_funds_flow_query_list_item  = 								0x7F03007A;

		public static final int 	v3_report_funds_status_query_list  = 									0x7F03007B;

		public static final int 	v3_report_funds_status_query_list_header  = 							0x7F03007C;

		public static final int 	v3_report_funds_status_query_list_item  = 								0x7F03007D;

		public static final int 	v3_report_hold_detail_query_list  = 									0x7F03007E;

		public static final int 	v3_report_hold_detail_query_list_header  = 								0x7F03007F;

		public static final int 	v3_report_hold_detail_query_list_item  = 								0x7F030080;

		public static final int 	v3_report_query  = 														0x7F030081;

		public static final int 	v3_report_query_list_detail  = 											0x7F030082;

		public static final int 	v3_report_turnover_query_list  = 										0x7F030083;

		public static final int 	v3_report_turnover_query_list_header  = 								0x7F030084;

		public static final int 	v3_report_turnover_query_list_item  = 									0x7F030085;

		public static final int 	v3_select_popupwindow  = 												0x7F030086;

		public static final int 	v3_select_popupwindow_item  = 											0x7F030087;

		public static final int 	v3_server  = 															0x7F030088;

		public static final int 	v3_setting  = 															0x7F030089;

		public static final int 	v3_stuff_info_list_item  = 												0x7F03008A;

		public static final int 	v3_stuff_info_list_item2  = 											0x7F03008B;

		public static final int 	v3_toast  = 															0x7F03008C;

		public static final int 	v3_trade  = 															0x7F03008D;

		public static final int 	v3_trade_hold_list_item  = 												0x7F03008E;

		public static final int 	v3_trade_list_header  = 												0x7F03008F;

		public static final int 	v3_trunover_detail  = 													0x7F030090;

		public static final int 	v3_trunover_list_item  = 												0x7F030091;

		public static final int 	v3_trunover_query  = 													0x7F030092;

		public static final int 	v3_trunover_query_list  = 												0x7F030093;

		public static final int 	v3_trust_list  = 														0x7F030094;

		public static final int 	v3_trust_list_item  = 													0x7F030095;

		public static final int 	v3_trust_query_detail  = 												0x7F030096;

		/**
		 * v3_ts_land follows the v3_trust names because "tr" sorts before "ts". The ts pair then
		 * holds 0x97 and 0x98, just ahead of the ttaccount block starting at 0x99.
		 */
		public static final int 	v3_ts_land  = 															0x7F030097;

		public static final int 	v3_ts_port  = 															0x7F030098;

		public static final int 	v3_ttaccount_avatar_change_pop  = 										0x7F030099;

		public static final int 	v3_ttaccount_binding_phone_change  = 									0x7F03009A;

		public static final int 	v3_ttaccount_binding_phone_remove  = 									0x7F03009B;

		public static final int 	v3_ttaccount_community_manage  = 										0x7F03009C;

		public static final int 	v3_ttaccount_custom_dialog_verify_code_no_title  = 						0x7F03009D;

		public static final int 	v3_ttaccount_dialog_bigimg  = 											0x7F03009E;

		public static final int 	v3_ttaccount_dialog_push_config  = 										0x7F03009F;

		public static final int 	v3_ttaccount_login  = 													0x7F0300A0;

		public static final int 	v3_ttaccount_main_login  = 												0x7F0300A1;

		public static final int 	v3_ttaccount_main_not_login  = 											0x7F0300A2;

		public static final int 	v3_ttaccount_manage  = 													0x7F0300A3;

		public static final int 	v3_ttaccount_msg_content  = 											0x7F0300A4;

		public static final int 	v3_ttaccount_msg_notification_common  = 								0x7F0300A5;

		public static final int 	v3_ttaccount_msg_push_setting_list_item  = 								0x7F0300A6;

		/**
		 * "msg_" sorts before "msglist" because '_' precedes 'l'. All the msg_ entries, 0xA5
		 * through 0xA9, come before the two msglist entries at 0xAA and 0xAB.
		 */
		public static final int 	v3_ttaccount_msg_pushgroup  = 											0x7F0300A7;

		public static final int 	v3_ttaccount_msg_pushlist  = 											0x7F0300A8;

		public static final int 	v3_ttaccount_msg_pushsetting  = 										0x7F0300A9;

		public static final int 	v3_ttaccount_msglist_pundit_list_item  = 								0x7F0300AA;

		public static final int 	v3_ttaccount_msglist_system_list_item  = 								0x7F0300AB;

		public static final int 	v3_ttaccount_nickname_editor  = 										0x7F0300AC;

		public static final int 	v3_ttaccount_pwd_change_by_bound_phone  = 								0x7F0300AD;

		public static final int 	v3_ttaccount_pwd_change_by_old_pwd  = 									0x7F0300AE;

		public static final int 	v3_ttaccount_pwd_change_by_unbind_phone  = 								0x7F0300AF;

		public static final int 	v3_ttaccount_pwd_forget  = 												0x7F0300B0;

		public static final int 	v3_ttaccount_status_phone_binding  = 									0x7F0300B1;

		public static final int 	v3_ttaccount_status_phone_unbound  = 									0x7F0300B2;

		/**
		 * The utils dialog names fill entries 0xB3 through 0xBC, ten consecutive values in name
		 * order.
		 */
		public static final int 	v3_utils_dialog_auto_close_no_title  = 									0x7F0300B3;

		public static final int 	v3_utils_dialog_auto_close_progress  = 									0x7F0300B4;

		public static final int 	v3_utils_dialog_capital_custom  = 										0x7F0300B5;

		public static final int 	v3_utils_dialog_no_title  = 											0x7F0300B6;

		public static final int 	v3_utils_dialog_no_titlecenter  = 										0x7F0300B7;

		public static final int 	v3_utils_dialog_progress  = 											0x7F0300B8;

		public static final int 	v3_utils_dialog_single_no_title  = 										0x7F0300B9;

		public static final int 	v3_utils_dialog_single_with_title  = 									0x7F0300BA;

		public static final int 	v3_utils_dialog_with_title  = 											0x7F0300BB;

		/**
		 * "dialogpundit" sorts after every "dialog_" name because '_' (0x5F) precedes 'p'. That
		 * places it at 0xBC, after v3_utils_dialog_with_title at 0xBB.
		 */
		public static final int 	v3_utils_dialogpundit_no_titlecenter  = 								0x7F0300BC;

		public static final int 	v3_view_pulldown  = 													0x7F0300BD;

		public static final int 	v3_view_pulldown_footer  = 												0x7F0300BE;

		public static final int 	v3_view_pulldown_header  = 												0x7F0300BF;

		public static final int 	v3_view_refresh_footer  = 												0x7F0300C0;

		public static final int 	v3_view_refresh_header  = 												0x7F0300C1;

		public static final int 	v3_view_xlistview_footer  = 											0x7F0300C2;

		public static final int 	v3_view_xlistview_header  = 											0x7F0300C3;

		public static final int 	v3_warehouse  = 														0x7F0300C4;

		public static final int 	v3_warning  = 															0x7F0300C5;

		public static final int 	v3_warning_add  = 														0x7F0300C6;

		public static final int 	v3_warning_edit  = 														0x7F0300C7;

		public static final int 	v3_warning_item  = 														0x7F0300C8;

		public static final int 	v3_weibo  = 															0x7F0300C9;

		/**
		 * Last entry. Index 0xCA is 202, so entries 0 through 202 account for all 203 constants.
		 * Only a name sorting after this one could take 0x7F0300CB while keeping the name order,
		 * without renumbering the others.
		 */
		public static final int 	v3_weixin  = 															0x7F0300CA;

}
