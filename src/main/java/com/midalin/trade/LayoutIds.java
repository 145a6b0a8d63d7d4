/*
 * Defines named int IDs and no behaviour: every field is a compile-time constant, so reading one
 * runs nothing and changes no state. Each value is a 31-digit binary literal. Its upper 16 bits
 * are always 0x7F03 and its lower 16 bits hold a small index, so every constant equals 0x7F030000
 * plus its index. The indexes rise strictly in declaration order, and the declarations are also
 * sorted by name in character-code order. Several index ranges are skipped, so the values do not
 * form one contiguous run. A new constant keeps both orders only if its index falls between its
 * neighbours' indexes and is not already taken.
 */
package com.midalin.trade;

/**
 * The class is final and holds only static constants, so the IDs are read through the class name
 * without any instance.
 */
public final class LayoutIds {

	/**
	 * Split as 111111100000011 followed by 0000000000000001, this gives upper half 0x7F03 and
	 * index 1, i.e. 0x7F030001, or 2130903041 in decimal. Only 31 digits are written, so bit 31
	 * stays clear and this and every other literal here is a positive int.
	 */
	public static final int v3_account_detail  = 0b1111111000000110000000000000001;

	/**
	 * Index 2. From here the indexes climb by one per declaration up to 35, with no gap.
	 */
	public static final int v3_account_detail_item  = 0b1111111000000110000000000000010;

	public static final int v3_account_manager  = 0b1111111000000110000000000000011;

	public static final int v3_account_manager_item1  = 0b1111111000000110000000000000100;

	public static final int v3_account_manager_item2  = 0b1111111000000110000000000000101;

	public static final int v3_account_manager_item3  = 0b1111111000000110000000000000110;

	public static final int v3_add_delete_listing  = 0b1111111000000110000000000000111;

	public static final int v3_add_delete_listing_list_item  = 0b1111111000000110000000000001000;

	public static final int v3_add_warning  = 0b1111111000000110000000000001001;

	public static final int v3_bank_menu  = 0b1111111000000110000000000001010;

	public static final int v3_bank_money_query  = 0b1111111000000110000000000001011;

	public static final int v3_bank_pop  = 0b1111111000000110000000000001100;

	public static final int v3_buyback  = 0b1111111000000110000000000001101;

	public static final int v3_buyback_hold  = 0b1111111000000110000000000001110;

	public static final int v3_capital_detail  = 0b1111111000000110000000000001111;

	public static final int v3_capital_detail_item  = 0b1111111000000110000000000010000;

	public static final int v3_capital_operite  = 0b1111111000000110000000000010001;

	public static final int v3_capital_pwd_reset  = 0b1111111000000110000000000010010;

	public static final int v3_capital_query_list  = 0b1111111000000110000000000010011;

	/**
	 * Index 20, binary 10100, so the value is 0x7F030014. It is placed after the v3_capital_
	 * constants because capi sorts before capt.
	 */
	public static final int v3_captial_list_item  = 0b1111111000000110000000000010100;

	public static final int v3_captial_query  = 0b1111111000000110000000000010101;

	public static final int v3_change_loginpwd  = 0b1111111000000110000000000010110;

	public static final int v3_change_money_pwd  = 0b1111111000000110000000000010111;

	public static final int v3_change_pwd  = 0b1111111000000110000000000011000;

	public static final int v3_change_trade_list_item1  = 0b1111111000000110000000000011001;

	public static final int v3_change_trade_list_item2  = 0b1111111000000110000000000011010;

	public static final int v3_change_trade_url  = 0b1111111000000110000000000011011;

	public static final int v3_change_url  = 0b1111111000000110000000000011100;

	public static final int v3_child_bcp_top  = 0b1111111000000110000000000011101;

	public static final int v3_choice_hold_listing_with_goods  = 0b1111111000000110000000000011110;

	public static final int v3_choice_hold_listing_with_goods_item  = 0b1111111000000110000000000011111;

	public static final int v3_choice_hold_with_hold  = 0b1111111000000110000000000100000;

	public static final int v3_choice_hold_with_hold_item  = 0b1111111000000110000000000100001;

	public static final int v3_delist  = 0b1111111000000110000000000100010;

	/**
	 * Index 35, binary 100011. The next constant jumps to 39, so 36 to 38 are unassigned in this
	 * class.
	 */
	public static final int v3_detail_list_item  = 0b1111111000000110000000000100011;

	/**
	 * Index 39, so the value is 0x7F030027, and the indexes resume climbing from here.
	 */
	public static final int v3_e_trust_bill_detail_list_item  = 0b1111111000000110000000000100111;

	public static final int v3_e_trust_bill_query  = 0b1111111000000110000000000101000;

	/**
	 * Index 42. The preceding constant has 40, so 41 is skipped.
	 */
	public static final int v3_good_info_item  = 0b1111111000000110000000000101010;

	public static final int v3_goods_info  = 0b1111111000000110000000000101011;

	public static final int v3_goods_info_detail  = 0b1111111000000110000000000101100;

	public static final int v3_goods_info_popup  = 0b1111111000000110000000000101101;

	public static final int v3_gridview_choice_item  = 0b1111111000000110000000000101110;

	public static final int v3_gridview_item  = 0b1111111000000110000000000101111;

	/**
	 * Indexes 48, 49 and 50 go to the hold_detail group, then 51 to 53 go to the hold_query group,
	 * matching their alphabetical order.
	 */
	public static final int v3_hold_detail  = 0b1111111000000110000000000110000;

	public static final int v3_hold_detail_detail  = 0b1111111000000110000000000110001;

	public static final int v3_hold_detail_item  = 0b1111111000000110000000000110010;

	public static final int v3_hold_query  = 0b1111111000000110000000000110011;

	public static final int v3_hold_query_detail  = 0b1111111000000110000000000110100;

	public static final int v3_hold_query_item  = 0b1111111000000110000000000110101;

	public static final int v3_in_out_money  = 0b1111111000000110000000000110110;

	public static final int v3_init_pwd  = 0b1111111000000110000000000110111;

	public static final int v3_inqure  = 0b1111111000000110000000000111000;

	public static final int v3_institutionstate_prompt  = 0b1111111000000110000000000111001;

	public static final int v3_investrisk_prompt  = 0b1111111000000110000000000111010;

	public static final int v3_item_filter  = 0b1111111000000110000000000111011;

	/**
	 * Index 60, binary 111100. The following constant is 64, so 61 to 63 are unused.
	 */
	public static final int v3_item_filter_result_list  = 0b1111111000000110000000000111100;

	/**
	 * Index 64 is binary 1000000, the first low half that needs a seventh bit, giving 0x7F030040.
	 */
	public static final int v3_layout_filter_result_list  = 0b1111111000000110000000001000000;

	public static final int v3_layout_listing_filter  = 0b1111111000000110000000001000001;

	public static final int v3_list_foot_view_button  = 0b1111111000000110000000001000010;

	public static final int v3_listing_info  = 0b1111111000000110000000001000011;

	public static final int v3_listing_list_item  = 0b1111111000000110000000001000100;

	/**
	 * The six consecutive indexes 69 to 74 back item0 to item5, so item n here equals
	 * v3_listing_list_item_viewpager_item0 plus n.
	 */
	public static final int v3_listing_list_item_viewpager_item0  = 0b1111111000000110000000001000101;

	public static final int v3_listing_list_item_viewpager_item1  = 0b1111111000000110000000001000110;

	public static final int v3_listing_list_item_viewpager_item2  = 0b1111111000000110000000001000111;

	public static final int v3_listing_list_item_viewpager_item3  = 0b1111111000000110000000001001000;

	public static final int v3_listing_list_item_viewpager_item4  = 0b1111111000000110000000001001001;

	public static final int v3_listing_list_item_viewpager_item5  = 0b1111111000000110000000001001010;

	/**
	 * Index 75 (0x4B), continuing directly after item5's 74.
	 */
	public static final int v3_login  = 0b1111111000000110000000001001011;

	public static final int v3_login_forget_pwd  = 0b1111111000000110000000001001100;

	/**
	 * Index 79; 77 and 78 are skipped after v3_login_forget_pwd.
	 */
	public static final int v3_market_capital_info  = 0b1111111000000110000000001001111;

	public static final int v3_market_price_buyback  = 0b1111111000000110000000001010000;

	public static final int v3_market_price_delisting  = 0b1111111000000110000000001010001;

	/**
	 * Index 87 follows 81 on the previous constant, and v3_notice below takes 89, so 82 to 86 and
	 * 88 are unused.
	 */
	public static final int v3_more  = 0b1111111000000110000000001010111;

	public static final int v3_notice  = 0b1111111000000110000000001011001;

	/**
	 * Index 90, so the value is 0x7F03005A. new sorts before old, so it takes the lower index.
	 */
	public static final int v3_notice_detail_new  = 0b1111111000000110000000001011010;

	public static final int v3_notice_detail_old  = 0b1111111000000110000000001011011;

	public static final int v3_notice_list  = 0b1111111000000110000000001011100;

	public static final int v3_notice_list_item  = 0b1111111000000110000000001011101;

	public static final int v3_now_status  = 0b1111111000000110000000001011110;

	public static final int v3_num_btn_popupwindow  = 0b1111111000000110000000001011111;

	public static final int v3_num_btn_popupwindow_del  = 0b1111111000000110000000001100000;

	/**
	 * Index 106. The indexes 97 to 105 after v3_num_btn_popupwindow_del's 96 are unused.
	 */
	public static final int v3_order_query  = 0b1111111000000110000000001101010;

	public static final int v3_phone_mange  = 0b1111111000000110000000001101011;

	public static final int v3_phone_pwd_reset  = 0b1111111000000110000000001101100;

	/**
	 * Index 109, or 0x6D, giving 0x7F03006D.
	 */
	public static final int v3_progress_dialog  = 0b1111111000000110000000001101101;

	public static final int v3_progress_dialog_start  = 0b1111111000000110000000001101110;

	/**
	 * Index 117, leaving 111 to 116 unused after v3_progress_dialog_start.
	 */
	public static final int v3_real_time_quotation_indiv  = 0b1111111000000110000000001110101;

	public static final int v3_refer_price_buyback  = 0b1111111000000110000000001110110;

	public static final int v3_refer_price_delisting  = 0b1111111000000110000000001110111;

	/**
	 * Each report group's list, header and item constants take three consecutive indexes, here
	 * 120, 121 and 122.
	 */
	public static final int v3_report_funds_flow_query_list  = 0b1111111000000110000000001111000;

	public static final int v3_report_funds_flow_query_list_header  = 0b1111111000000110000000001111001;

	public static final int v3_report_funds_flow_query_list_item  = 0b1111111000000110000000001111010;

	public static final int v3_report_funds_status_query_list  = 0b1111111000000110000000001111011;

	public static final int v3_report_funds_status_query_list_header  = 0b1111111000000110000000001111100;

	public static final int v3_report_funds_status_query_list_item  = 0b1111111000000110000000001111101;

	public static final int v3_report_hold_detail_query_list  = 0b1111111000000110000000001111110;

	/**
	 * Index 127, binary 1111111, is the largest value that fits in seven low bits. The next
	 * constant's 128 carries into the eighth bit, giving 0x7F030080.
	 */
	public static final int v3_report_hold_detail_query_list_header  = 0b1111111000000110000000001111111;

	public static final int v3_report_hold_detail_query_list_item  = 0b1111111000000110000000010000000;

	public static final int v3_report_query  = 0b1111111000000110000000010000001;

	public static final int v3_report_query_list_detail  = 0b1111111000000110000000010000010;

	public static final int v3_report_turnover_query_list  = 0b1111111000000110000000010000011;

	public static final int v3_report_turnover_query_list_header  = 0b1111111000000110000000010000100;

	public static final int v3_report_turnover_query_list_item  = 0b1111111000000110000000010000101;

	public static final int v3_select_popupwindow  = 0b1111111000000110000000010000110;

	public static final int v3_select_popupwindow_item  = 0b1111111000000110000000010000111;

	/**
	 * Index 137; 136 is skipped after v3_select_popupwindow_item's 135.
	 */
	public static final int v3_setting  = 0b1111111000000110000000010001001;

	public static final int v3_stuff_info_list_item  = 0b1111111000000110000000010001010;

	public static final int v3_stuff_info_list_item2  = 0b1111111000000110000000010001011;

	public static final int v3_toast  = 0b1111111000000110000000010001100;

	/**
	 * Index 141, or 0x8D. v3_trade precedes v3_trade_hold_list_item because a name that is a
	 * prefix of another sorts first.
	 */
	public static final int v3_trade  = 0b1111111000000110000000010001101;

	public static final int v3_trade_hold_list_item  = 0b1111111000000110000000010001110;

	public static final int v3_trade_list_header  = 0b1111111000000110000000010001111;

	public static final int v3_trunover_detail  = 0b1111111000000110000000010010000;

	public static final int v3_trunover_list_item  = 0b1111111000000110000000010010001;

	public static final int v3_trunover_query  = 0b1111111000000110000000010010010;

	public static final int v3_trunover_query_list  = 0b1111111000000110000000010010011;

	/**
	 * Index 148. The trunover names sort before trust at the fourth letter, n before s, so they
	 * take 144 to 147.
	 */
	public static final int v3_trust_list  = 0b1111111000000110000000010010100;

	public static final int v3_trust_list_item  = 0b1111111000000110000000010010101;

	public static final int v3_trust_query_detail  = 0b1111111000000110000000010010110;

	/**
	 * Index 179 follows v3_trust_query_detail's 150, so the 28 values from 151 to 178 are the
	 * widest unused run in this class.
	 */
	public static final int v3_utils_dialog_auto_close_no_title  = 0b1111111000000110000000010110011;

	/**
	 * Index 180. From 179 up to the last constant's 200, no index is skipped.
	 */
	public static final int v3_utils_dialog_auto_close_progress  = 0b1111111000000110000000010110100;

	public static final int v3_utils_dialog_capital_custom  = 0b1111111000000110000000010110101;

	public static final int v3_utils_dialog_no_title  = 0b1111111000000110000000010110110;

	public static final int v3_utils_dialog_no_titlecenter  = 0b1111111000000110000000010110111;

	public static final int v3_utils_dialog_progress  = 0b1111111000000110000000010111000;

	public static final int v3_utils_dialog_single_no_title  = 0b1111111000000110000000010111001;

	public static final int v3_utils_dialog_single_with_title  = 0b1111111000000110000000010111010;

	public static final int v3_utils_dialog_with_title  = 0b1111111000000110000000010111011;

	/**
	 * Index 188. dialogpundit sorts after dialog_with_title because underscore precedes lowercase
	 * letters in character code.
	 */
	public static final int v3_utils_dialogpundit_no_titlecenter  = 0b1111111000000110000000010111100;

	public static final int v3_view_pulldown  = 0b1111111000000110000000010111101;

	public static final int v3_view_pulldown_footer  = 0b1111111000000110000000010111110;

	public static final int v3_view_pulldown_header  = 0b1111111000000110000000010111111;

	public static final int v3_view_refresh_footer  = 0b1111111000000110000000011000000;

	public static final int v3_view_refresh_header  = 0b1111111000000110000000011000001;

	public static final int v3_view_xlistview_footer  = 0b1111111000000110000000011000010;

	public static final int v3_view_xlistview_header  = 0b1111111000000110000000011000011;

	public static final int v3_warehouse  = 0b1111111000000110000000011000100;

	public static final int v3_warning  = 0b1111111000000110000000011000101;

	public static final int v3_warning_add  = 0b1111111000000110000000011000110;

	public static final int v3_warning_edit  = 0b1111111000000110000000011000111;

	/**
	 * Index 200 is the highest here, giving 0x7F0300C8, or 2130903240. Every index stays far below
	 * 65536, so none spills into the 0x7F03 upper half.
	 */
	public static final int v3_warning_item  = 0b1111111000000110000000011001000;

}
