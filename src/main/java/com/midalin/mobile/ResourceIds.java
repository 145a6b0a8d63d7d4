/*
 * Maps readable names to fixed int ids for string resources, one public static final int per
 * entry, with no methods and no other state. Callers use a name wherever a string id is needed
 * instead of writing the number out. Entries fall into name groups: an unprefixed group, a
 * umeng_socialize_ group, and v2_ and v3_ groups. The values do not follow declaration order, so
 * these groups interleave within one numeric range.
 */
package com.midalin.mobile;

/** String resource ids. */
public final class ResourceIds {
	/**
	 * Each field is a constant variable: a public static final int with a literal initializer.
	 * javac copies such values into every class that reads them, so a changed value reaches those
	 * classes only when they are recompiled. The constants can also serve as switch case labels;
	 * two names with the same value in one switch would not compile.
	 */
	public static final int period = 2131296547;
	/**
	 * The unprefixed ids run in steps of one from app_name at 2131296546 through closing at
	 * 2131296568. These 23 names cover 23 consecutive values, though not in the order written.
	 */
	public static final int KPI = 2131296548;
	public static final int MACD = 2131296549;
	public static final int KDJ = 2131296550;
	public static final int RSI = 2131296551;
	/**
	 * rsi1 to rsi3 take 2131296552 to 2131296554, directly after RSI at 2131296551; the digit
	 * suffix is part of the name only and is not derived from the value.
	 */
	public static final int rsi1 = 2131296552;
	public static final int rsi2 = 2131296553;
	public static final int rsi3 = 2131296554;
	/**
	 * diff and dea hold neighbouring values 2131296555 and 2131296556. Java names are
	 * case-sensitive, so each name here must be written exactly as declared, lower or upper case.
	 */
	public static final int diff = 2131296555;
	public static final int dea = 2131296556;
	/**
	 * ma1 through ma4 are four consecutive ids, 2131296557 to 2131296560; the next value,
	 * 2131296561, already belongs to time.
	 */
	public static final int ma1 = 2131296557;
	public static final int ma2 = 2131296558;
	public static final int ma3 = 2131296559;
	public static final int ma4 = 2131296560;
	/**
	 * time (2131296561) is a separate constant from v3_time (2131296380) further down; the names
	 * overlap but the ids differ.
	 */
	public static final int time = 2131296561;
	public static final int opening = 2131296562;
	/**
	 * highest jumps from opening's 2131296562 to 2131296564 because the value in between,
	 * 2131296563, is held by price_now, declared at the end of this group.
	 */
	public static final int highest = 2131296564;
	public static final int avg = 2131296565;
	public static final int lowest = 2131296566;
	public static final int fluctuate = 2131296567;
	public static final int closing = 2131296568;
	/**
	 * app_name takes 2131296546, one below period, which makes it the lowest value of this group
	 * even though it is declared near the end. v3_app_name below is a distinct id, 2131296257.
	 */
	public static final int app_name = 2131296546;
	public static final int price_now = 2131296563;

	/**
	 * The umeng_socialize_ ids form one consecutive run from umeng_socialize_network_break_alert
	 * at 2131296623 to umeng_socialize_share at 2131296677. Unlike most groups here, they are
	 * declared in the same order as their values, so each entry is one more than the one before.
	 */
	public static final int umeng_socialize_network_break_alert = 2131296623;
	public static final int umeng_socialize_comment = 2131296624;
	public static final int umeng_socialize_comment_detail = 2131296625;
	public static final int umeng_socialize_back = 2131296626;
	public static final int umeng_socialize_near_At = 2131296627;
	public static final int umeng_socialize_friends = 2131296628;
	public static final int umeng_socialize_send = 2131296629;
	public static final int umeng_socialize_tip_blacklist = 2131296630;
	public static final int umeng_socialize_tip_loginfailed = 2131296631;
	public static final int umeng_socialize_msg_sec = 2131296632;
	public static final int umeng_socialize_msg_min = 2131296633;
	public static final int umeng_socialize_msg_hor = 2131296634;
	public static final int umeng_socialize_ucenter_login_title_guide = 2131296635;
	public static final int umeng_socialize_ucenter_login_title_platform = 2131296636;
	public static final int umeng_socialize_share_content = 2131296637;
	public static final int umeng_socialize_login_qq = 2131296638;
	public static final int umeng_socialize_login = 2131296639;
	public static final int umeng_socialize_text_choose_account = 2131296640;
	public static final int umeng_socialize_text_authorize = 2131296641;
	public static final int umeng_socialize_text_unauthorize = 2131296642;
	public static final int umeng_socialize_text_ucenter = 2131296643;
	public static final int umeng_socialize_text_login_fail = 2131296644;
	public static final int umeng_socialize_text_comment_hint = 2131296645;
	public static final int umeng_socialize_text_friend_list = 2131296646;
	public static final int umeng_socialize_text_visitor = 2131296647;
	public static final int umeng_socialize_text_tencent_no_connection = 2131296648;
	public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131296649;
	public static final int umeng_socialize_text_tencent_version_no_match = 2131296650;
	public static final int umeng_socialize_text_tencent_no_install = 2131296651;
	/**
	 * The umeng_socialize_text_waitting_ names from here run 2131296652 to 2131296660, nine ids.
	 * umeng_socialize_text_waitting_share, declared further down, is apart from them at
	 * 2131296672.
	 */
	public static final int umeng_socialize_text_waitting = 2131296652;
	public static final int umeng_socialize_text_waitting_weixin = 2131296653;
	public static final int umeng_socialize_text_waitting_weixin_circle = 2131296654;
	public static final int umeng_socialize_text_waitting_yixin = 2131296655;
	public static final int umeng_socialize_text_waitting_yixin_circle = 2131296656;
	public static final int umeng_socialize_text_waitting_qq = 2131296657;
	public static final int umeng_socialize_text_waitting_qzone = 2131296658;
	public static final int umeng_socialize_text_waitting_redirect = 2131296659;
	public static final int umeng_socialize_text_waitting_message = 2131296660;
	public static final int umeng_socialize_text_loading_message = 2131296661;
	/**
	 * The umeng_socialize_text_*_key names hold 2131296662 to 2131296669. Despite the _key suffix,
	 * each field holds only an int id like the rest of this class; whatever text goes with it is
	 * not in this class.
	 */
	public static final int umeng_socialize_text_tencent_key = 2131296662;
	public static final int umeng_socialize_text_sina_key = 2131296663;
	public static final int umeng_socialize_text_qq_key = 2131296664;
	public static final int umeng_socialize_text_qq_zone_key = 2131296665;
	public static final int umeng_socialize_text_renren_key = 2131296666;
	public static final int umeng_socialize_text_douban_key = 2131296667;
	public static final int umeng_socialize_text_weixin_key = 2131296668;
	public static final int umeng_socialize_text_weixin_circle_key = 2131296669;
	public static final int umeng_socialize_text_add_custom_platform = 2131296670;
	/**
	 * umeng_example_home_btn_plus breaks the umeng_socialize_ naming but still takes the next
	 * value, 2131296671, in the same consecutive run.
	 */
	public static final int umeng_example_home_btn_plus = 2131296671;
	public static final int umeng_socialize_text_waitting_share = 2131296672;
	public static final int umeng_socialize_content_hint = 2131296673;
	public static final int umeng_socialize_cancel_btn_str = 2131296674;
	public static final int umeng_socialize_send_btn_str = 2131296675;
	public static final int umeng_socialize_img_des = 2131296676;
	public static final int umeng_socialize_share = 2131296677;

	/**
	 * The v2_pull_to_refresh_ ids, 2131296619 to 2131296622, sit just below the umeng_socialize_
	 * run that starts at 2131296623, although they are declared after it.
	 */
	public static final int v2_pull_to_refresh_pull_label = 2131296619;
	public static final int v2_pull_to_refresh_release_label = 2131296620;
	public static final int v2_pull_to_refresh_refreshing_label = 2131296621;
	public static final int v2_pull_to_refresh_tap_label = 2131296622;
	/**
	 * v3_app_name is 2131296257; only v3_alert, 2131296256, is lower. The v3_ names are not in
	 * value order: v3_login is 2131296262, but v3_account, declared next, is 2131296266.
	 */
	public static final int v3_app_name = 2131296257;
	public static final int v3_login = 2131296262;
	public static final int v3_account = 2131296266;
	public static final int v3_pwd_lose = 2131296272;
	/**
	 * v3_resetlogin (2131296271) is declared after v3_pwd_lose (2131296272) though its value is
	 * one lower. The value 2131296267, between v3_account and v3_password, belongs to v3_account2,
	 * declared much further down.
	 */
	public static final int v3_resetlogin = 2131296271;

	/**
	 * v3_password 2131296268 and v3_quotation 2131296258 sit far apart in value; blank lines in
	 * this class separate groups of declarations, not ranges of ids.
	 */
	public static final int v3_password = 2131296268;
	public static final int v3_quotation = 2131296258;

	/**
	 * v3_newpassword and v3_rnewpassword are consecutive (2131296269, 2131296270), and the run
	 * continues through v3_phone_hint at 2131296279. Values 2131296280 and 2131296281 are taken by
	 * v3_get_bindinginfo_error and v3_unbindphone_error, declared near the end, before
	 * v3_bindingphone_success resumes at 2131296282.
	 */
	public static final int v3_newpassword = 2131296269;
	public static final int v3_rnewpassword = 2131296270;
	public static final int v3_authcode = 2131296273;
	public static final int v3_authcode1 = 2131296274;
	public static final int v3_bingding_phone = 2131296275;
	public static final int v3_unbinding_phone = 2131296276;
	public static final int v3_newphonepwd_hint = 2131296277;
	public static final int v3_confirm_pwd_hint = 2131296278;
	public static final int v3_phone_hint = 2131296279;
	public static final int v3_bindingphone_success = 2131296282;
	public static final int v3_bindingphone_fail = 2131296283;

	/**
	 * v3_trade, v3_server and v3_setting take the low values 2131296259 to 2131296261.
	 * v3_check_update through v3_tpme use the consecutive values 2131296319 to 2131296325.
	 * v3_trade_environment and v3_trade_terrace, at 2131296263 and 2131296264, fall back into the
	 * low range.
	 */
	public static final int v3_setting = 2131296261;
	public static final int v3_trade = 2131296259;
	public static final int v3_change_system = 2131296320;
	public static final int v3_server = 2131296260;
	public static final int v3_change_url = 2131296321;
	public static final int v3_change_trade_url = 2131296322;
	public static final int v3_agreement = 2131296323;
	public static final int v3_about_us = 2131296324;
	public static final int v3_trade_environment = 2131296263;
	public static final int v3_trade_terrace = 2131296264;
	public static final int v3_check_update = 2131296319;
	public static final int v3_tpme = 2131296325;

	/**
	 * v3_trade_identitycard (2131296265) fills the gap between v3_trade_terrace and v3_account.
	 * v3_password_hint, declared next, jumps to 2131296288 and v3_phone_binding to 2131296716, so
	 * neighbouring declarations can be hundreds apart.
	 */
	public static final int v3_trade_identitycard = 2131296265;
	public static final int v3_password_hint = 2131296288;
	public static final int v3_phone_binding = 2131296716;
	public static final int v3_reset_capital_pwd_success = 2131296309;
	/**
	 * The image and storage names from v3_sdcard_not_found to v3_capture_img_fail_by_camera use
	 * the consecutive values 2131296743 to 2131296748. They appear here in a different order, with
	 * the highest first.
	 */
	public static final int v3_capture_img_fail_by_camera = 2131296748;
	public static final int v3_img_not_find = 2131296745;
	public static final int v3_get_img_fail_from_gallery = 2131296746;
	public static final int v3_save_img_not_equal_default_path = 2131296747;
	public static final int v3_sdcard_not_found = 2131296743;
	public static final int v3_sdcard_space_small = 2131296744;
	/**
	 * v3_bound_phone_alert1 is 2131296800; its neighbours in value, v3_abnormal_to_get_expires at
	 * 2131296799 and v3_session_fail_relogin at 2131296801, are declared elsewhere in this class.
	 */
	public static final int v3_bound_phone_alert1 = 2131296800;
	/**
	 * The three input_check_dialog_content names take 2131296769 for account, 2131296770 for
	 * verifycode and 2131296771 for pwd, so their declaration order here does not match their
	 * value order.
	 */
	public static final int v3_verifycode_input_check_dialog_content = 2131296770;
	public static final int v3_pwd_input_check_dialog_content = 2131296771;
	public static final int v3_account_input_check_dialog_content = 2131296769;
	public static final int v3_verify_code_get_again = 2131296761;
	public static final int v3_verify_code_not_null = 2131296759;
	/**
	 * The delist and buyback price pairs each put the market_price name one below the refer_price
	 * name: 2131296356 and 2131296357 for delist, 2131296358 and 2131296359 for buyback.
	 */
	public static final int v3_refer_price_delist = 2131296357;
	public static final int v3_market_price_delist = 2131296356;
	public static final int v3_refer_price_buyback = 2131296359;
	public static final int v3_market_price_buyback = 2131296358;
	/**
	 * v3_no (2131296469) is declared before v3_yes (2131296468) but is one higher; v3_refuse at
	 * 2131296470 and v3_close at 2131296471 follow them in value.
	 */
	public static final int v3_no = 2131296469;
	public static final int v3_yes = 2131296468;
	/**
	 * v3_load_fail_try_refresh (2131296601) lies in the run from v3_contact_not_null at 2131296573
	 * to v3_no_phone_to_tel at 2131296618. The declarations around here cover every value of that
	 * run, but out of order.
	 */
	public static final int v3_load_fail_try_refresh = 2131296601;
	public static final int v3_net_abnormal = 2131296581;
	public static final int v3_net_abnormal_and_try = 2131296582;
	public static final int v3_exception_get_data = 2131296580;
	public static final int v3_qestion_content_fail = 2131296604;
	public static final int v3_contact_not_null = 2131296573;
	public static final int v3_incorrect_contact = 2131296574;
	public static final int v3_input_correct_question_type = 2131296576;
	public static final int v3_input_correct_question_content = 2131296577;
	public static final int v3_select_question_type = 2131296575;
	public static final int v3_commit_successfully = 2131296584;
	public static final int v3_fail_to_commit = 2131296583;
	public static final int v3_not_resolve_find = 2131296585;
	public static final int v3_fail_to_get_question_list = 2131296578;
	public static final int v3_fail_to_get_question = 2131296579;
	/**
	 * v3_nav_quo_switch_hor through v3_communityed are declared in value order, 2131296589 to
	 * 2131296600, one apart each.
	 */
	public static final int v3_nav_quo_switch_hor = 2131296589;
	public static final int v3_tip_quation_main = 2131296590;
	public static final int v3_update_immediately = 2131296591;
	public static final int v3_update_after = 2131296592;
	public static final int v3_exit_system = 2131296593;
	public static final int v3_alert_update_slow = 2131296594;
	public static final int v3_alert_program_auto_updating = 2131296595;
	public static final int v3_download_manually = 2131296596;
	public static final int v3_tip_brand_info = 2131296597;
	public static final int v3_olservice = 2131296598;
	public static final int v3_communitymanage = 2131296599;
	public static final int v3_communityed = 2131296600;
	public static final int v3_discovery = 2131296608;
	public static final int v3_error_release_type = 2131296613;
	public static final int v3_not_pass_this_founction = 2131296612;
	public static final int v3_function_not_use = 2131296611;
	public static final int v3_discovery_main_declaration = 2131296605;
	public static final int v3_me = 2131296606;
	public static final int v3_ol_openAccount = 2131296607;
	public static final int v3_pundit_order = 2131296609;
	public static final int v3_click_again_exit = 2131296610;
	public static final int v3_q = 2131296602;
	public static final int v3_no_function_pass_for_member = 2131296603;
	public static final int v3_instructions = 2131296588;
	public static final int v3_faq = 2131296587;
	public static final int v3_more_question = 2131296586;
	/**
	 * v3_first_install_qq, v3_fail_install_weixin and v3_fail_install_sina_weibo are consecutive
	 * (2131296615 to 2131296617). v3_fail_to_get_function, declared last in this group, takes the
	 * lower value 2131296614.
	 */
	public static final int v3_first_install_qq = 2131296615;
	public static final int v3_fail_install_weixin = 2131296616;
	public static final int v3_fail_install_sina_weibo = 2131296617;
	public static final int v3_no_phone_to_tel = 2131296618;
	public static final int v3_fail_to_get_function = 2131296614;

	/**
	 * v3_net_busy_to_try at 2131296542 starts a run that continues through v3_retry, v3_gree and
	 * v3_min_sheng_dialog (2131296543 to 2131296545) into app_name at 2131296546. The v3_ group
	 * and the unprefixed group therefore share one unbroken stretch of values.
	 */
	public static final int v3_net_busy_to_try = 2131296542;
	public static final int v3_filter_listing = 2131296508;
	public static final int v3_filted_result = 2131296509;
	public static final int v3_min_sheng_dialog = 2131296545;
	public static final int v3_gree = 2131296544;
	public static final int v3_buy_back_price = 2131296538;
	public static final int v3_listing_price = 2131296537;
	public static final int v3_read_agree = 2131296539;
	/**
	 * v3_confirm (2131296342), v3_confirm1 (2131296343), v3_reminder (2131296344) and v3_cancel
	 * (2131296345) are consecutive, even though v3_reminder is declared far below. v3_confirm and
	 * v3_confirm1 are separate ids with different values.
	 */
	public static final int v3_cancel = 2131296345;
	public static final int v3_confirm = 2131296342;
	public static final int v3_institution_cancel_alert = 2131296540;
	public static final int v3_tip_buybackalert_2 = 2131296534;
	public static final int v3_theme_text = 2131296535;
	public static final int v3_retry = 2131296543;
	public static final int v3_new_price = 2131296536;
	/**
	 * v3_delist_choice is 2131296347, next to v3_complete (2131296346) and v3_money_manger
	 * (2131296348), rather than next to v3_delist, which is 2131296326.
	 */
	public static final int v3_delist_choice = 2131296347;
	public static final int v3_delist = 2131296326;
	/**
	 * v3_delivery, v3_receive, v3_inqure and v3_in_out_money run 2131296329 to 2131296332.
	 * v3_buy_back at 2131296327 and v3_all at 2131296328 close the gap down to v3_delist.
	 */
	public static final int v3_delivery = 2131296329;
	public static final int v3_receive = 2131296330;
	public static final int v3_inqure = 2131296331;
	public static final int v3_in_out_money = 2131296332;
	public static final int v3_delisting_time = 2131296433;

	/**
	 * v3_notice (2131296339) and v3_no_query_bank_info (2131296337) sit among the v3_captial_ ids.
	 * v3_captial_operite is 2131296334, v3_captial_query 2131296335 and v3_captial_detail
	 * 2131296336, with v3_report at 2131296338.
	 */
	public static final int v3_notice = 2131296339;
	public static final int v3_fail_to_get_date_try = 2131296541;
	public static final int v3_select_hoding_no_alive_error = 2131296505;
	public static final int v3_no_query_bank_info = 2131296337;
	public static final int v3_fail_to_get_date = 2131296461;
	public static final int v3_tip_e_trust_bill_query = 2131296533;

	public static final int v3_tip_warning_add = 2131296532;
	public static final int v3_tip_report_query_list = 2131296531;
	public static final int v3_tip_report_query = 2131296530;
	public static final int v3_operate_type = 2131296430;
	public static final int v3_delivery_order = 2131296420;
	/**
	 * v3_listing_no through v3_operator lie in the consecutive run 2131296415 to 2131296436.
	 * v3_listing_type, at 2131296415, starts that run though it is declared much later.
	 */
	public static final int v3_listing_no = 2131296416;
	public static final int v3_listing_name = 2131296417;
	public static final int v3_direct = 2131296418;
	public static final int v3_desting_buyback = 2131296419;
	public static final int v3_bank = 2131296368;
	public static final int v3_order_query = 2131296315;
	public static final int v3_delivery_frozen_fund = 2131296446;
	public static final int v3_money_in = 2131296438;
	public static final int v3_customer_no = 2131296432;
	public static final int v3_market_money_info = 2131296333;
	public static final int v3_goods_info = 2131296340;
	/**
	 * The performance_bond and profit_and_loss names fill 2131296389 to 2131296405, for example
	 * v3_delisting_performance_bond 2131296389, v3_delisting_performance_bond_rate 2131296390,
	 * v3_use_performance_bond 2131296391, v3_hold_listing_performance_bond 2131296392 and
	 * v3_delivery_performance_bond 2131296393. Their declarations are spread over several places
	 * in this class.
	 */
	public static final int v3_delisting_performance_bond = 2131296389;
	public static final int v3_delisting_profit_and_loss = 2131296397;
	public static final int v3_hang_listing_profit_and_loss = 2131296403;
	public static final int v3_open_listing_profit_and_loss = 2131296402;
	public static final int v3_pay_delivery_fee = 2131296410;
	public static final int v3_pay_penalty = 2131296411;
	public static final int v3_early_rights_and_interests = 2131296444;
	public static final int v3_take_actual_payment = 2131296442;
	public static final int v3_pay_actual_payment = 2131296441;

	public static final int v3_take_penalty = 2131296412;
	public static final int v3_take_delivery_fee = 2131296408;
	public static final int v3_deal_order_type = 2131296422;
	public static final int v3_trade_amount = 2131296386;
	public static final int v3_trade_account = 2131296378;
	/**
	 * v3_floating_profit_and_loss (2131296474) and v3_risk_rate (2131296475) sit just below
	 * v3_warning_alert at 2131296476, where the run of v3_warning_ names begins.
	 */
	public static final int v3_floating_profit_and_loss = 2131296474;
	public static final int v3_risk_rate = 2131296475;
	public static final int v3_choice_hold_listing = 2131296365;
	public static final int v3_warning_condition = 2131296478;
	public static final int v3_type = 2131296379;
	public static final int v3_query = 2131296367;
	public static final int v3_goods_name = 2131296366;
	/**
	 * v3_start, v3_modify and v3_delete are 2131296464, 2131296465 and 2131296466. v3_add at
	 * 2131296462 and v3_stop at 2131296463 sit just below them, and v3_edit takes 2131296467.
	 */
	public static final int v3_start = 2131296464;
	public static final int v3_delete = 2131296466;
	public static final int v3_modify = 2131296465;
	public static final int v3_add = 2131296462;

	/**
	 * v3_trade_price (2131296387) and v3_trade_time (2131296388) directly follow
	 * v3_related_list_no (2131296384), v3_turnover (2131296385) and v3_trade_amount (2131296386),
	 * though blank lines divide their declarations.
	 */
	public static final int v3_trade_price = 2131296387;
	public static final int v3_turnover = 2131296385;
	public static final int v3_time = 2131296380;
	public static final int v3_all = 2131296328;
	public static final int v3_load = 2131296364;

	public static final int v3_trade_time = 2131296388;
	public static final int v3_warning_set = 2131296493;
	public static final int v3_current_interest = 2131296473;
	public static final int v3_close = 2131296471;
	public static final int v3_percent = 2131296472;
	public static final int v3_taking_profit_and_loss = 2131296394;
	public static final int v3_now_status = 2131296350;
	public static final int v3_confirm1 = 2131296343;
	public static final int v3_complete = 2131296346;
	public static final int v3_report = 2131296338;
	public static final int v3_capitalmgralert_alert = 2131296522;
	public static final int v3_capitalopreatealert_alert = 2131296521;
	public static final int v3_capitalpwdresetalert_alert = 2131296523;
	/**
	 * v3_no_data (2131296702) lies among the account and message ids around 2131296680 to
	 * 2131296720, not near v3_order_no_data, which is 2131296374.
	 */
	public static final int v3_no_data = 2131296702;
	public static final int v3_trade_account1 = 2131296695;
	/**
	 * v3_startdate_no_greater_than_enddate 2131296371, v3_startdate_no_greater_than_today
	 * 2131296372 and v3_enddate_no_greater_than_today 2131296373 are consecutive. v3_order_no_data
	 * follows at 2131296374, then v3_startdate and v3_enddate at 2131296375 and 2131296376.
	 */
	public static final int v3_enddate_no_greater_than_today = 2131296373;
	public static final int v3_order_no_data = 2131296374;
	public static final int v3_startdate_no_greater_than_enddate = 2131296371;
	public static final int v3_startdate_no_greater_than_today = 2131296372;
	public static final int v3_order_no = 2131296423;
	/**
	 * v3_regain_after_seconds is 2131296370, just above v3_verify_code_get at 2131296369;
	 * v3_verify_code_get_again is a separate id, 2131296761.
	 */
	public static final int v3_regain_after_seconds = 2131296370;
	public static final int v3_licensed_no = 2131296424;
	public static final int v3_commodity = 2131296425;
	public static final int v3_listing_party = 2131296426;
	public static final int v3_refer_trade_price = 2131296427;
	public static final int v3_open_listing_price = 2131296428;
	public static final int v3_closing_price = 2131296435;
	public static final int v3_hold_listing_price = 2131296429;
	public static final int v3_operator = 2131296431;
	public static final int v3_customer_name = 2131296377;
	public static final int v3_enddate = 2131296376;
	/**
	 * v3_exceptions_msg, v3_exceptions_title and v3_exceptions_inscribe take 2131296570 to
	 * 2131296572, directly after v3_exceptions (2131296569). v3_exception, without the s, is a
	 * different id, 2131296349.
	 */
	public static final int v3_exceptions_msg = 2131296570;
	public static final int v3_exceptions_title = 2131296571;
	public static final int v3_exceptions_inscribe = 2131296572;
	public static final int v3_related_list_no = 2131296384;
	public static final int v3_money_out = 2131296437;
	public static final int v3_money_inout_sum = 2131296439;
	public static final int v3_delivery_spread_cost = 2131296440;
	public static final int v3_actual_payment = 2131296443;
	public static final int v3_final_rights_and_interests = 2131296445;
	public static final int v3_interest = 2131296447;
	public static final int v3_moeny_amount = 2131296448;
	public static final int v3_delivery_fee = 2131296409;
	public static final int v3_penalty = 2131296413;
	public static final int v3_closing_date = 2131296414;
	public static final int v3_hold_listing_amount = 2131296434;
	public static final int v3_latest_delivery_date = 2131296436;
	public static final int v3_customer_pay_the_fee = 2131296407;
	public static final int v3_listing_type = 2131296415;
	/**
	 * The login names use three ranges. v3_account_login is 2131296690; v3_qq_account_login,
	 * v3_sina_weibo_login and v3_sina_weixin_login take 2131296711 to 2131296713; and v3_login
	 * itself is 2131296262.
	 */
	public static final int v3_account_login = 2131296690;
	public static final int v3_qq_account_login = 2131296711;
	public static final int v3_sina_weibo_login = 2131296712;
	public static final int v3_sina_weixin_login = 2131296713;
	/**
	 * v3_account2 (2131296267) is one above v3_account (2131296266); the digit suffix selects a
	 * different id.
	 */
	public static final int v3_account2 = 2131296267;
	public static final int v3_input_phone_to_bind = 2131296715;
	public static final int v3_current_user = 2131296717;
	public static final int v3_input_again_pwd = 2131296714;
	public static final int v3_current_status = 2131296718;
	/**
	 * v3_phone_number1 is 2131296694 and v3_phone_number 2131296693, so the suffixed name is the
	 * higher of the two. Likewise v3_logout2 is 2131296692 and v3_logout 2131296691.
	 */
	public static final int v3_phone_number1 = 2131296694;
	public static final int v3_logout2 = 2131296692;
	public static final int v3_modify_password = 2131296696;
	public static final int v3_phone_number = 2131296693;
	public static final int v3_phone_unbound_alert1 = 2131296784;
	public static final int v3_phone_unbound_alert2 = 2131296785;
	public static final int v3_pwd_not_null = 2131296763;
	public static final int v3_phone_not_null = 2131296698;
	public static final int v3_phone_must_numeric = 2131296700;
	/**
	 * The phone checks are consecutive though declared in a different order: v3_phone_not_null
	 * 2131296698, v3_phone_format_error 2131296699, v3_phone_must_numeric 2131296700,
	 * v3_phone_must_11digits 2131296701.
	 */
	public static final int v3_phone_must_11digits = 2131296701;
	public static final int v3_reset = 2131296697;
	public static final int v3_phone_format_error = 2131296699;
	public static final int v3_phone_bind = 2131296688;
	public static final int v3_phonenum_bound = 2131296687;
	public static final int v3_community_account_manage = 2131296689;
	public static final int v3_account_manager = 2131296352;
	public static final int v3_nickname_modify = 2131296686;
	public static final int v3_register = 2131296683;
	public static final int v3_notlogin = 2131296679;
	public static final int v3_username = 2131296680;
	public static final int v3_ttaccount_manage = 2131296684;
	public static final int v3_ttnumber = 2131296681;
	public static final int v3_trade_account_fail_bind = 2131296792;
	/**
	 * The bound and bounded names pair up by platform with no fixed offset. v3_qq_account_bound
	 * 2131296735 pairs with 2131296737, v3_sinaweibo_account_bound 2131296736 with 2131296739, and
	 * v3_weixin_account_bound 2131296740 with 2131296738, so neither id of a pair can be derived
	 * from the other.
	 */
	public static final int v3_sinaweibo_account_bound = 2131296736;
	public static final int v3_weixin_account_bound = 2131296740;
	public static final int v3_weixin_account_bounded = 2131296738;
	public static final int v3_qq_account_bound = 2131296735;
	public static final int v3_sinaweibo_account_bounded = 2131296739;
	public static final int v3_qq_account_bounded = 2131296737;
	public static final int v3_account_unbound = 2131296682;
	public static final int v3_nickname = 2131296710;
	public static final int v3_input_nickname = 2131296728;
	public static final int v3_input_change_nickname = 2131296732;
	public static final int v3_phone_num_change = 2131296720;
	public static final int v3_binding_remove = 2131296721;
	public static final int v3_binding_change = 2131296722;
	public static final int v3_input_phone_to_bind1 = 2131296724;
	public static final int v3_input_original_bound_phone = 2131296723;
	/**
	 * v3_verify_code_get (2131296369) sits in the low range next to v3_regain_after_seconds, far
	 * from the other verify code names such as v3_verify_code_not_null at 2131296759.
	 */
	public static final int v3_verify_code_get = 2131296369;
	public static final int v3_no_phone_to_bind = 2131296725;
	public static final int v3_input_register_phone = 2131296726;
	public static final int v3_input_phone_number = 2131296730;
	public static final int v3_input_bound_phone = 2131296729;
	public static final int v3_cancel_bound_account = 2131296731;
	public static final int v3_change_bound_phone1 = 2131296734;
	public static final int v3_message_open_close_msg = 2131296727;
	public static final int v3_nickname_edit_fail = 2131296765;
	public static final int v3_nickname_not_null = 2131296766;
	public static final int v3_account_unbound_dialog_content = 2131296767;
	public static final int v3_account_unbound_dialog_success_content = 2131296768;
	public static final int v3_bind_phone_alert = 2131296762;
	public static final int v3_change_bound_phone = 2131296733;

	/**
	 * v3_phone_to_unbind (2131296786) lies between v3_phone_unbound_alert2 at 2131296785 and
	 * v3_success_to_register at 2131296787.
	 */
	public static final int v3_phone_to_unbind = 2131296786;
	public static final int v3_pwd_modify_fail = 2131296781;
	public static final int v3_pwd_changed_success = 2131296779;
	public static final int v3_p_bound = 2131296719;
	/**
	 * v3_phone_fail_bind is 2131296782 and v3_phone_success_bind 2131296783, one apart; the
	 * declaration order here is the reverse of their value order.
	 */
	public static final int v3_phone_success_bind = 2131296783;
	public static final int v3_phone_fail_bind = 2131296782;

	public static final int v3_old_pwd_not_equal_new_pwd = 2131296773;
	public static final int v3_ttaccount_find_by_phone_and_set_new_pwd = 2131296774;

	public static final int v3_success_unbind_phone = 2131296803;
	public static final int v3_success_change_phone = 2131296802;

	public static final int v3_send_verifycode_fail = 2131296778;

	public static final int v3_fail_unbound_phone = 2131296789;

	/**
	 * v3_fail_to_get_weixin_info 2131296808 and v3_new_push_message_to_receive 2131296809 are
	 * adjacent, and v3_msg_push_content_fail 2131296807 sits just below them.
	 */
	public static final int v3_new_push_message_to_receive = 2131296809;
	public static final int v3_fail_to_get_sinaweibo_info = 2131296804;
	public static final int v3_msg_push_content_fail = 2131296807;
	public static final int v3_fail_to_get_qq_info = 2131296797;
	public static final int v3_session_fail_relogin = 2131296801;

	public static final int v3_fail_to_get_weixin_info = 2131296808;

	public static final int v3_send_verifycode_alert = 2131296303;

	public static final int v3_phone_not_register_alert1 = 2131296776;

	public static final int v3_pwd_not_equal_confirm_pwd = 2131296772;

	public static final int v3_trunover_query = 2131296314;

	public static final int v3_warning_alert = 2131296476;
	public static final int v3_reminder = 2131296344;

	public static final int v3_pundit_setting_hint = 2131296709;
	public static final int v3_avatar_upload = 2131296685;

	public static final int v3_terrace = 2131296318;

	public static final int v3_loading = 2131296452;

	/**
	 * From here to the end, declarations are sorted by name in character-code order, so values
	 * jump around. For example, v3_abnormal_to_get_expires is 2131296799 and the next one,
	 * v3_account_hint, is 2131296287.
	 */
	public static final int v3_abnormal_to_get_expires = 2131296799;
	public static final int v3_account_hint = 2131296287;
	public static final int v3_account_input = 2131296293;
	public static final int v3_account_length_error = 2131296302;
	public static final int v3_actual_balance = 2131296395;
	public static final int v3_afer_change_amount = 2131296383;
	/**
	 * v3_alert holds 2131296256 and v3_default_push_content, further down, holds 2131296814; these
	 * are the lowest and highest values in this class.
	 */
	public static final int v3_alert = 2131296256;
	public static final int v3_alert_fail_to_register1 = 2131296788;
	public static final int v3_alert_nickname_edit1 = 2131296751;
	public static final int v3_alert_pwd_check_length = 2131296756;
	public static final int v3_auth_canceled = 2131296755;
	public static final int v3_auth_failed = 2131296754;
	public static final int v3_auth_success = 2131296753;
	public static final int v3_authcode_hint = 2131296292;
	public static final int v3_board_party = 2131296514;
	public static final int v3_board_rate = 2131296513;
	public static final int v3_buy_back = 2131296327;
	public static final int v3_buybackalert_alert = 2131296519;
	public static final int v3_buybackholdalert_alert = 2131296518;
	public static final int v3_captial_detail = 2131296336;
	public static final int v3_captial_operite = 2131296334;
	public static final int v3_captial_query = 2131296335;
	public static final int v3_change_amount = 2131296382;
	public static final int v3_clicked = 2131296752;
	public static final int v3_data_loading = 2131296453;
	public static final int v3_deal_order_no = 2131296421;
	/**
	 * v3_default_push_title, v3_default_push_time and v3_default_push_content take 2131296812,
	 * 2131296813 and 2131296814; sorting by name puts content first, the reverse of their value
	 * order.
	 */
	public static final int v3_default_push_content = 2131296814;
	public static final int v3_default_push_time = 2131296813;
	public static final int v3_default_push_title = 2131296812;
	public static final int v3_delisting_performance_bond_rate = 2131296390;
	public static final int v3_delivery_performance_bond = 2131296393;
	public static final int v3_delivery_profit_and_loss = 2131296404;
	public static final int v3_edit = 2131296467;
	public static final int v3_entrust_query = 2131296316;
	public static final int v3_exception = 2131296349;
	public static final int v3_exceptions = 2131296569;
	public static final int v3_fail_login = 2131296791;
	public static final int v3_fail_member_verify = 2131296790;
	/**
	 * v3_fail_to_Parse_json keeps its upper-case P; Java names are case-sensitive, so a reference
	 * spelled with a lower-case p would not compile.
	 */
	public static final int v3_fail_to_Parse_json = 2131296810;
	public static final int v3_fail_to_start_dial = 2131296794;
	public static final int v3_fail_to_start_web = 2131296796;
	public static final int v3_get_bindinginfo_error = 2131296280;
	public static final int v3_hang_hold_listing_profit_and_loss = 2131296400;
	public static final int v3_hang_profit_and_loss = 2131296396;
	public static final int v3_hold_all = 2131296361;
	public static final int v3_hold_detail = 2131296360;
	public static final int v3_hold_listing_performance_bond = 2131296392;
	public static final int v3_hold_listing_profit_and_loss = 2131296399;
	public static final int v3_identitycard_hint = 2131296291;
	public static final int v3_identitycard_input = 2131296298;
	public static final int v3_input_bound_phone_error = 2131296760;
	public static final int v3_input_new_capital_pwd = 2131296311;
	public static final int v3_input_new_capital_pwd_hint = 2131296312;
	public static final int v3_input_new_pwd = 2131296354;
	public static final int v3_input_old_pwd = 2131296353;
	public static final int v3_input_phone_not_bound_that = 2131296777;
	public static final int v3_login_pwd = 2131296362;
	public static final int v3_loginalert_alert = 2131296516;
	public static final int v3_logout = 2131296691;
	public static final int v3_money_manger = 2131296348;
	public static final int v3_more = 2131296341;
	public static final int v3_mymessage = 2131296703;
	public static final int v3_mymessagenew = 2131296706;
	public static final int v3_mymessagesetting = 2131296705;
	public static final int v3_mysystemmessage = 2131296704;
	public static final int v3_need_not_login_qq_again = 2131296798;
	public static final int v3_newpassword_hint = 2131296289;
	public static final int v3_newpassword_input = 2131296296;
	public static final int v3_nickname_edit_succeed = 2131296764;
	public static final int v3_no_same_both_input = 2131296301;
	public static final int v3_noapp_to_start_qq = 2131296793;
	public static final int v3_noapp_to_start_qq1 = 2131296795;
	public static final int v3_not_null_env_link = 2131296806;
	public static final int v3_not_null_trade_account = 2131296805;
	public static final int v3_open_hold_listing_profit_and_loss = 2131296401;
	public static final int v3_password_equal_oldpasword_error = 2131296300;
	public static final int v3_password_input = 2131296294;
	public static final int v3_password_length_six_to_sixteen_error = 2131296299;
	public static final int v3_pay_the_fee = 2131296406;
	public static final int v3_phone_pwd = 2131296363;
	public static final int v3_phonecode = 2131296286;
	public static final int v3_phonecode_error = 2131296306;
	public static final int v3_press_again_exit = 2131296775;
	public static final int v3_profit_and_loss_sum = 2131296398;
	public static final int v3_pwd_change_alert1 = 2131296757;
	public static final int v3_pwd_change_alert2 = 2131296758;
	public static final int v3_pwd_set_by_old = 2131296780;
	public static final int v3_query_result = 2131296317;
	public static final int v3_quoation_filted_list_notes = 2131296510;
	public static final int v3_quoation_main_list_title = 2131296511;
	public static final int v3_quoation_main_list_title_desc = 2131296512;
	public static final int v3_receive_c = 2131296708;
	public static final int v3_receive_o = 2131296707;
	public static final int v3_referpricebuybackalert_alert = 2131296520;
	public static final int v3_refuse = 2131296470;
	public static final int v3_repeat_new_pwd = 2131296355;
	public static final int v3_reset_capital_pwd_error = 2131296310;
	public static final int v3_resetlogin_error = 2131296308;
	public static final int v3_resetlogin_success = 2131296307;
	public static final int v3_resetphonepd_error = 2131296305;
	public static final int v3_resetphonepd_success = 2131296304;
	public static final int v3_rnewpassword_hint = 2131296290;
	public static final int v3_rnewpassword_input = 2131296297;
	public static final int v3_save_edit = 2131296750;
	public static final int v3_select_from_gallery = 2131296742;
	public static final int v3_serial_number = 2131296381;
	public static final int v3_startdate = 2131296375;
	public static final int v3_stop = 2131296463;
	public static final int v3_success_in_money_total = 2131296506;
	public static final int v3_success_out_money_total = 2131296507;
	public static final int v3_success_to_register = 2131296787;
	public static final int v3_system_message = 2131296811;
	public static final int v3_take_photo = 2131296741;
	public static final int v3_tip_delegation_query = 2131296529;
	public static final int v3_tip_filter = 2131296524;
	public static final int v3_tip_hold_detail = 2131296525;
	public static final int v3_tip_hold_query = 2131296527;
	public static final int v3_tip_hold_query_detail = 2131296528;
	public static final int v3_tip_market_price_delisting = 2131296526;
	public static final int v3_tip_trunover_query = 2131296515;
	public static final int v3_tradealert_alert = 2131296517;
	public static final int v3_tradenumber_added_error = 2131296504;
	public static final int v3_unbindingphone_fail = 2131296285;
	public static final int v3_unbindingphone_success = 2131296284;
	public static final int v3_unbindphone_error = 2131296281;
	public static final int v3_unbound = 2131296678;
	public static final int v3_unknown_exception = 2131296749;
	public static final int v3_update_to = 2131296460;
	public static final int v3_use_performance_bond = 2131296391;
	public static final int v3_verycode_input = 2131296295;
	public static final int v3_warning = 2131296351;
	/**
	 * Together with v3_warning_alert, v3_warning_condition and v3_warning_set declared earlier,
	 * the v3_warning_ names fill 2131296476 to 2131296503 with no gap. Each plural form sits one
	 * below its singular: stop at 2131296481 and 2131296482, delete at 2131296483 and 2131296484,
	 * start at 2131296485 and 2131296486.
	 */
	public static final int v3_warning_all_profit_and_loss = 2131296491;
	public static final int v3_warning_availablefund = 2131296490;
	public static final int v3_warning_choose_data_more_error = 2131296480;
	public static final int v3_warning_delete_warn = 2131296484;
	public static final int v3_warning_delete_warns = 2131296483;
	public static final int v3_warning_endtime = 2131296488;
	public static final int v3_warning_fail_to_get_data = 2131296503;
	public static final int v3_warning_fiskvalue = 2131296489;
	public static final int v3_warning_limit_no_negative = 2131296499;
	public static final int v3_warning_limit_not_empty = 2131296497;
	public static final int v3_warning_limit_only_digit = 2131296495;
	public static final int v3_warning_limit_only_digit_zero = 2131296496;
	public static final int v3_warning_limitvalue_only_digit = 2131296498;
	public static final int v3_warning_nochoose_data_error = 2131296479;
	public static final int v3_warning_quation_limit_value_only_integer = 2131296500;
	/**
	 * v3_warning_quation_limit_value_only_integer,
	 * v3_warning_quation_limit_value_only_two_decimals and
	 * v3_warning_quation_limitvalue_only_large_ten are consecutive, 2131296500 to 2131296502. The
	 * first two spell limit_value with an underscore and the third does not, so each must be
	 * written exactly.
	 */
	public static final int v3_warning_quation_limit_value_only_two_decimals = 2131296501;
	public static final int v3_warning_quation_limitvalue_only_large_ten = 2131296502;
	public static final int v3_warning_setmodify = 2131296492;
	public static final int v3_warning_start_warn = 2131296486;
	public static final int v3_warning_start_warns = 2131296485;
	public static final int v3_warning_starttime = 2131296487;
	public static final int v3_warning_starttime_before_endtime = 2131296494;
	public static final int v3_warning_stop_warn = 2131296482;
	public static final int v3_warning_stop_warns = 2131296481;
	public static final int v3_warning_type = 2131296477;
	public static final int v3_weibo = 2131296313;
	/**
	 * The xlistview header and footer names occupy 2131296449 to 2131296459. v3_loading
	 * (2131296452) and v3_data_loading (2131296453) sit inside that range, between
	 * v3_xlistview_header_hint_loading and v3_xlistview_header_hint_refresh.
	 */
	public static final int v3_xlistview_footer_hint_already = 2131296459;
	public static final int v3_xlistview_footer_hint_normal = 2131296457;
	public static final int v3_xlistview_footer_hint_ready = 2131296458;
	public static final int v3_xlistview_header_hint_clickloading = 2131296455;
	public static final int v3_xlistview_header_hint_loading = 2131296451;
	public static final int v3_xlistview_header_hint_normal = 2131296449;
	public static final int v3_xlistview_header_hint_ready = 2131296450;
	public static final int v3_xlistview_header_hint_refresh = 2131296454;
	public static final int v3_xlistview_header_last_time = 2131296456;
	/**
	 * v3profit_and_loss_sum (2131296405) lies between v3_delivery_profit_and_loss at 2131296404
	 * and v3_pay_the_fee at 2131296406. It has no underscore after v3, so it is a different id
	 * from v3_profit_and_loss_sum (2131296398). It sorts after every v3_ name because the letter p
	 * has a higher character code than the underscore.
	 */
	public static final int v3profit_and_loss_sum = 2131296405;
}
