/*
 * Holds nothing but int view IDs that callers pass straight to findViewById. They cover chart
 * indicator labels, keypads, login and registration forms, phone binding, third-party account
 * rows, warning settings and list headers and footers. The class has no methods or state. Related
 * views usually sit in short runs of nearby numbers, but unrelated IDs break up those runs. Derive
 * no constant from another by arithmetic; look each one up by its own name.
 */
package com.midalin.trade;

/**
 * Every constant is an Android view ID in the 0xPPTTEEEE resource layout. All of them share the
 * high half 0x7f0b. For example, title_layout = 2131427328 = 0x7f0b0000 is entry 0, and button =
 * 2131428242 = 0x7f0b0392 is entry 914. Because the top byte is 0x7f, each value is positive, fits
 * in an int, and can never equal View.NO_ID (-1). The fields are static final compile-time
 * constants, so Java copies their values into every class that reads them. If a number here
 * changes, any class not rebuilt keeps the old value. The numbers must match the resource table
 * packaged with the app. findViewById returns null when an ID does not belong to the inflated
 * layout. Neither declaration order nor numeric order carries any meaning.
 */
public final class IdRes
{
    /**
     * The chart-control IDs cluster between kl_drawer_layout (2131427573) and base_layout
     * (2131427614): period_btn 2131427574, scrollviewport 2131427575, period_radio 2131427576,
     * kpi_drawer 2131427577, scrollview 2131427578, KPI 2131427579, kpi_btn 2131427580 and
     * kpi_radio 2131427581. KPI and kpi_btn are separate views, and Java's case-sensitive names
     * keep KPI from resolving to any kpi_ ID.
     */
    public static final int KPI = 2131427579;
    public static final int Dtext = 2131427616;
    public static final int Jtext = 2131427617;
    /**
     * Ktext, Dtext and Jtext are numerically in K, D, J order (2131427615, 2131427616,
     * 2131427617), which is not their declaration order. k_data, d_data and j_data follow the same
     * K, D, J order (2131427598, 2131427599, 2131427600).
     */
    public static final int Ktext = 2131427615;
    public static final int about_us_layout = 2131427976;
    /**
     * account (2131427341), accountView (2131427342) and accountlist (2131427340) are adjacent but
     * separate IDs.
     */
    public static final int account = 2131427341;
    public static final int accountView = 2131427342;
    public static final int account_before = 2131428004;
    public static final int account_button = 2131427994;
    public static final int account_edit = 2131427641;
    public static final int account_environment = 2131427346;
    public static final int account_text = 2131427640;
    public static final int accountlist = 2131427340;
    public static final int accounttitle = 2131427744;
    public static final int add_account_btn = 2131427339;
    public static final int agreement_layout = 2131427975;
    /**
     * The run after heard_layout (2131428006) is trunover_id_text, tv_transaction_type,
     * tv_entrust_type, amount_text, trunover_time_text, entrust_id_text and trust_type_text
     * (2131428013). The tv_, trunover_, entrust_ and trust_ prefixes are mixed in one row, so a
     * prefix does not identify the group.
     */
    public static final int amount_text = 2131428010;
    public static final int as_goods_text = 2131427380;
    public static final int as_type_layout = 2131427379;
    public static final int as_type_name_text = 2131427386;
    public static final int as_type_text = 2131427381;
    public static final int auth_text = 2131427429;
    public static final int authcode_change = 2131428070;
    public static final int authcode_edit = 2131427644;
    /**
     * This form runs from en_layout 2131427638 with label-then-input pairs. account_text comes
     * before account_edit, and the three-part authcode group is text 2131427643, edit 2131427644
     * and img 2131427645, followed by bar and login_btn 2131427647. password_text (2131427642) has
     * no password edit beside it; password_edit is 2131427358 in a different run.
     */
    public static final int authcode_img = 2131427645;
    public static final int authcode_text = 2131427643;
    public static final int available_layout = 2131427409;
    public static final int available_money_text = 2131427390;
    public static final int ave_hold_price = 2131427534;
    public static final int ave_or_price = 2131427533;
    public static final int avg_text = 2131428017;
    public static final int back_btn = 2131427329;
    public static final int back_price = 2131427524;
    /**
     * bank_list (2131427423) directly precedes text3 and text4, which lead into pwd, new_pwd_edit,
     * confirm_pwd_edit and auth_text up to 2131427429. bankname (2131427363), bank_text
     * (2131427357) and listview_bank (2131427356) are other bank IDs in a separate run.
     */
    public static final int bank_list = 2131427423;
    public static final int bank_query_layout = 2131427544;
    public static final int bank_text = 2131427357;
    public static final int bankname = 2131427363;
    public static final int bar = 2131427646;
    public static final int base_layout = 2131427614;
    public static final int binding_phone_text = 2131427782;
    /**
     * This run spans binding_phone_text 2131427782 to change_user_text 2131427793:
     * unbinding_phone_text, textview_lb_phone, bindingtextvalue, phone_edit, getcode_btn, confrim,
     * newphonenumber_edit, rnewphonenumber_edit, getphone_btn 2131427791 and progressBar
     * 2131427792. getcode_btn (2131427787) and getphone_btn are two separate buttons four apart.
     */
    public static final int bindingtextvalue = 2131427785;
    public static final int blue_layout = 2131427420;
    public static final int boll_layout = 2131427605;
    public static final int bottom_layout = 2131427832;
    public static final int bottom_text = 2131427334;
    public static final int brand_text = 2131427463;
    /**
     * btn_ChangePwd and btn_Delete (2131427344, 2131427345) keep their capitals and follow
     * buttonView 2131427343. They are different IDs from btn_pwd_change (2131428163) and
     * delete_btn (2131427801).
     */
    public static final int btn_ChangePwd = 2131427344;
    public static final int btn_Delete = 2131427345;
    public static final int btn_back = 2131427749;
    public static final int btn_binding_remove = 2131428177;
    public static final int btn_bound_phone = 2131428181;
    public static final int btn_bound_phone_remove = 2131428037;
    public static final int btn_cancel = 2131427558;
    public static final int btn_common = 2131427565;
    public static final int btn_filt_listing = 2131427629;
    public static final int btn_gesture = 2131427724;
    /**
     * btn_gree is numbered right after llayout_btn_common (2131427554), not beside
     * llayout_btn_refuse_gree (2131427563). btn_refuse (2131427564) and btn_common (2131427565)
     * come after that container instead. Numeric neighbours therefore do not show which container
     * holds which button.
     */
    public static final int btn_gree = 2131427555;
    public static final int btn_left = 2131427481;
    public static final int btn_login = 2131428086;
    public static final int btn_more = 2131427756;
    public static final int btn_phone_change = 2131428034;
    public static final int btn_pwd_change = 2131428163;
    public static final int btn_refresh = 2131427703;
    public static final int btn_refuse = 2131427564;
    public static final int btn_register = 2131428097;
    public static final int btn_reset = 2131428162;
    public static final int btn_right = 2131427482;
    public static final int btn_set = 2131428129;
    public static final int btn_simulator = 2131427723;
    public static final int btn_single = 2131428187;
    public static final int btn_switch = 2131428143;
    /**
     * btn_switch_o is 2131428072 and btn_switch_c is 2131428073, so the o key comes before the c
     * key. Both follow authcode_change (2131428070) and imgbig (2131428071), right after
     * edit_verycode4. btn_switch (2131428143) is a third, separate ID far from this pair.
     */
    public static final int btn_switch_c = 2131428073;
    public static final int btn_switch_o = 2131428072;
    public static final int btn_verify_code_get = 2131427659;
    public static final int btn_zxqq = 2131427758;
    public static final int btn_zxtel = 2131427760;
    public static final int build_btn = 2131427834;
    public static final int build_btn_submit = 2131427811;
    public static final int business_logo_img = 2131427331;
    /**
     * button (2131428242) is the highest value in the class, with save (2131428241) just below it.
     * buttonView (2131427343) and button_layout (2131428000) are different views.
     */
    public static final int button = 2131428242;
    public static final int buttonView = 2131427343;
    public static final int button_layout = 2131428000;
    public static final int buy_back_button = 2131427990;
    public static final int buy_price_text = 2131427372;
    public static final int buyback_price = 2131427538;
    public static final int buyback_text = 2131427772;
    public static final int c_qty = 2131427470;
    public static final int cancel = 2131427999;
    public static final int cancel_btn = 2131428224;
    public static final int cancel_layout = 2131427840;
    public static final int canceled_text = 2131427779;
    public static final int capital_operite = 2131427542;
    public static final int capital_query = 2131427543;
    public static final int change_btn = 2131427836;
    /**
     * change_password_layout (2131427545) and change_pwd_layout (2131427717) are distinct IDs.
     */
    public static final int change_password_layout = 2131427545;
    public static final int change_pwd_layout = 2131427717;
    public static final int change_trade_url_layout = 2131427979;
    public static final int change_url_layout = 2131427978;
    public static final int change_user_text = 2131427793;
    public static final int checkbox = 2131428230;
    public static final int chkbox_confirm_before_order = 2131427417;
    public static final int choice_btn = 2131427833;
    public static final int close_btn = 2131427835;
    public static final int close_btn_submit = 2131427827;
    public static final int close_price_text = 2131427375;
    public static final int complete_btn = 2131427980;
    public static final int con_u_text = 2131427633;
    public static final int condition_btn = 2131428216;
    public static final int confirm = 2131427432;
    public static final int confirm_btn = 2131427360;
    public static final int confirm_pwd_edit = 2131427428;
    /**
     * confrim (2131427788) and confirm (2131427432) are distinct IDs. The same goes for
     * confirm_btn, so each name refers only to its own view.
     */
    public static final int confrim = 2131427788;
    public static final int content = 2131427610;
    public static final int context = 2131427987;
    /**
     * count_edit (2131427398) and count_edit2 (2131427812) are distinct IDs.
     */
    public static final int count_edit = 2131427398;
    public static final int count_edit2 = 2131427812;
    public static final int count_text = 2131427391;
    public static final int csl_btn = 2131427522;
    public static final int csp_btn = 2131427521;
    public static final int current_trigger_time = 2131428234;
    public static final int customerno = 2131427681;
    public static final int cut_price = 2131427523;
    public static final int d_data = 2131427599;
    public static final int dea_data = 2131427595;
    public static final int deal_query_layout = 2131427551;
    /**
     * deatil_btn (2131427837) and deatil_button (2131428003) are distinct IDs and name different
     * views.
     */
    public static final int deatil_btn = 2131427837;
    public static final int deatil_button = 2131428003;
    public static final int delete_btn = 2131427801;
    public static final int delete_btn2 = 2131427817;
    public static final int delete_img = 2131427515;
    public static final int delist_button = 2131427989;
    public static final int delist_text = 2131427771;
    /**
     * The readouts run consecutively after macd_layout (2131427593): diff_data 2131427594,
     * dea_data 2131427595, macd_data 2131427596. diff_data is unrelated to diff_layout, diff_text
     * and diff_edit near 2131427410.
     */
    public static final int diff_data = 2131427594;
    public static final int diff_edit = 2131427412;
    /**
     * The diff_ and fanshou_ rows both use layout, text, edit order: diff_layout 2131427410,
     * diff_text 2131427411, diff_edit 2131427412, then fanshou_layout 2131427413 to fanshou_edit
     * 2131427415. That makes each fanshou_X equal to diff_X + 3. available_layout (2131427409)
     * precedes them and relativeline (2131427416) follows. Unlike the stop_ rows, they have no
     * range_text.
     */
    public static final int diff_layout = 2131427410;
    public static final int diff_text = 2131427411;
    public static final int dircetion_text = 2131427510;
    public static final int direction = 2131427469;
    public static final int direction_all_text = 2131427626;
    public static final int direction_buy_text = 2131427624;
    public static final int direction_sell_text = 2131427625;
    public static final int direction_text = 2131427395;
    public static final int discoveryLayout = 2131427667;
    public static final int discovery_img = 2131427668;
    public static final int discovery_text = 2131427669;
    public static final int divider_line = 2131427695;
    public static final int drawer = 2131427838;
    /**
     * due_notice_button (2131427728) and vaild_notice_button (2131427727) are adjacent but
     * separate IDs.
     */
    public static final int due_notice_button = 2131427728;
    public static final int due_start_time_text = 2131427732;
    public static final int due_stop_time_text = 2131427733;
    public static final int e_trust_bill_price = 2131427500;
    public static final int e_trust_query_layout = 2131427550;
    /**
     * Four separate phone edits exist. edit_bind_phone 2131428180 follows rlayout_bind_phone, and
     * edit_bound_phone 2131428036 follows rlayout_phone. The other two are edit_will_bind_phone
     * 2131428030 and edit_original_bound_phone 2131428028, and edit_phone 2131428079 is a fifth on
     * the login form. btn_bound_phone (2131428181) and btn_bound_phone_remove (2131428037)
     * likewise sit next to different edits.
     */
    public static final int edit_bind_phone = 2131428180;
    public static final int edit_bound_phone = 2131428036;
    public static final int edit_nickname = 2131428153;
    public static final int edit_original_bound_phone = 2131428028;
    public static final int edit_phone = 2131428079;
    public static final int edit_pwd = 2131428083;
    public static final int edit_pwd_again = 2131428160;
    /**
     * There are two confirm-password edits. edit_pwd_again (2131428160) directly follows
     * rlayout_confirm_pwd (2131428159), and edit_pwd_confirm (2131428168) directly follows
     * rlayout_pwd_confirm (2131428167). The container names differ only in word order, and each
     * edit is one above its own container.
     */
    public static final int edit_pwd_confirm = 2131428168;
    public static final int edit_pwd_new = 2131428158;
    public static final int edit_pwd_old = 2131428165;
    public static final int edit_register_nickname = 2131428095;
    public static final int edit_register_phone = 2131428089;
    public static final int edit_register_pwd = 2131428091;
    public static final int edit_register_pwd_confirm = 2131428093;
    public static final int edit_verify_code = 2131428032;
    /**
     * edit_verycode1 to edit_verycode4 are consecutive (2131428066 to 2131428069). This is one of
     * the few numbered groups where adding an offset happens to match.
     */
    public static final int edit_verycode1 = 2131428066;
    public static final int edit_verycode2 = 2131428067;
    public static final int edit_verycode3 = 2131428068;
    public static final int edit_verycode4 = 2131428069;
    public static final int edit_will_bind_phone = 2131428030;
    public static final int eight_btn = 2131427807;
    public static final int eight_btn2 = 2131427823;
    public static final int empty_view = 2131428145;
    public static final int en_layout = 2131427638;
    public static final int en_text = 2131427639;
    public static final int entrust_id_text = 2131428012;
    public static final int entrust_market_price_text = 2131427774;
    public static final int entrust_refer_price_text = 2131427775;
    public static final int entrust_status_all_text = 2131427776;
    public static final int entrust_type_all_text = 2131427773;
    public static final int entrusted_text = 2131427777;
    public static final int environment_text = 2131427377;
    public static final int fanshou_edit = 2131427415;
    public static final int fanshou_layout = 2131427413;
    public static final int fanshou_text = 2131427414;
    public static final int firm_id_text = 2131427509;
    public static final int five_btn = 2131427803;
    public static final int five_btn2 = 2131427819;
    public static final int flash_trade_remind_btn = 2131427984;
    public static final int foot_button = 2131427419;
    public static final int foot_view_button = 2131427630;
    public static final int forget_pwd_text = 2131427648;
    public static final int forgot_pwd_layout = 2131427546;
    public static final int four_btn = 2131427802;
    public static final int four_btn2 = 2131427818;
    public static final int get_phone_btn = 2131427430;
    public static final int getcode_btn = 2131427787;
    public static final int getphone_btn = 2131427791;
    public static final int goodsName = 2131427511;
    public static final int goods_info_button = 2131427997;
    public static final int goods_list = 2131427508;
    public static final int goods_name_btn = 2131427768;
    public static final int goods_name_text = 2131427354;
    public static final int goods_text = 2131427387;
    public static final int goto_build_btn = 2131427826;
    public static final int goto_close_btn = 2131427810;
    public static final int gridview = 2131427842;
    public static final int handle = 2131427839;
    public static final int head_layout = 2131427697;
    public static final int header_layout = 2131427348;
    public static final int heard_layout = 2131428006;
    public static final int hold_listing_id_layout = 2131427382;
    public static final int hold_listing_id_text = 2131427383;
    /**
     * This row runs title_text 2131427461, order_id_text, brand_text, is_buy_back_text,
     * last_date_text, hold_no 2131427466, products, otherid, direction, c_qty, hold_price, profit,
     * or_t 2131427473, then the three now_price_ IDs. otherid (2131427468), other_id (2131427498)
     * and other_id_text (2131427392) are three separate views.
     */
    public static final int hold_no = 2131427466;
    public static final int hold_price = 2131427471;
    /**
     * These rows are consecutive from money_usrinfo 2131427541 through capital_operite,
     * capital_query, bank_query_layout, change_password_layout, forgot_pwd_layout and user_text.
     * They continue with hold_query_layout 2131427548, hold_total_layout, e_trust_query_layout and
     * deal_query_layout, ending at trust_query_layout 2131427552. e_trust_query_layout and
     * trust_query_layout are different IDs.
     */
    public static final int hold_query_layout = 2131427548;
    public static final int hold_total_layout = 2131427549;
    public static final int huigoulayout = 2131427537;
    public static final int identitycard_edit = 2131427653;
    public static final int imageview_img = 2131428182;
    public static final int img = 2131427364;
    public static final int img_arrow_right_good_listing = 2131427388;
    public static final int img_arrow_right_hold_listing = 2131427384;
    public static final int img_arrrow_right = 2131427651;
    public static final int img_close_angle = 2131427491;
    public static final int img_icon = 2131427489;
    public static final int img_point = 2131427495;
    /**
     * img_point1 to img_point5 are unevenly spaced: 2131427848, 2131427854, 2131427858, 2131427862
     * and 2131427921. Each llayout_contentN is exactly one higher, for example llayout_content5 =
     * 2131427922. Look each pair up by name rather than by stepping.
     */
    public static final int img_point1 = 2131427848;
    public static final int img_point2 = 2131427854;
    public static final int img_point3 = 2131427858;
    public static final int img_point4 = 2131427862;
    public static final int img_point5 = 2131427921;
    public static final int img_qq = 2131427761;
    public static final int img_right_arrow = 2131427694;
    public static final int img_three = 2131427352;
    public static final int imgbig = 2131428071;
    public static final int imgview_avatar = 2131428106;
    public static final int imgview_clear = 2131428154;
    public static final int imgview_close_angle = 2131428107;
    public static final int imgview_ownlogin = 2131428078;
    public static final int imgview_pundit_message = 2131428133;
    public static final int imgview_pwd = 2131428082;
    public static final int imgview_qq = 2131428041;
    public static final int imgview_rightarrow = 2131428117;
    public static final int imgview_rightarrow1 = 2131428122;
    public static final int imgview_sinaweibo = 2131428059;
    public static final int imgview_system_message = 2131428139;
    public static final int imgview_weixin = 2131428050;
    public static final int in = 2131427421;
    /**
     * moneytotal (2131427433) is numbered just below in_money_text 2131427434, out_money_text
     * 2131427435 and moneymid 2131427436. in (2131427421) and out (2131427422) are separate,
     * shorter names in another run.
     */
    public static final int in_money_text = 2131427434;
    public static final int in_out_money_button = 2131427992;
    public static final int info_button = 2131427996;
    public static final int inquire_button = 2131427734;
    /**
     * inqure_button (2131427991) and inquire_button (2131427734) are distinct IDs.
     */
    public static final int inqure_button = 2131427991;
    public static final int is_buy_back_text = 2131427464;
    public static final int is_valid_text = 2131428223;
    public static final int isvalid = 2131428235;
    public static final int item_layout = 2131427635;
    public static final int iv_welcome = 2131427590;
    public static final int j_data = 2131427600;
    public static final int k_data = 2131427598;
    /**
     * Each sub-chart container is exactly one below its first readout: macd_layout 2131427593
     * before diff_data, kdj_layout 2131427597 before k_data 2131427598, rsi_layout 2131427601
     * before rsi1_data 2131427602, and boll_layout 2131427605 before tv_boll_mb 2131427606. The
     * moving-average row breaks this, since period_text (2131427583) sits between ma_layout
     * (2131427582) and ma_five_text.
     */
    public static final int kdj_layout = 2131427597;
    public static final int key = 2131427337;
    /**
     * The kl_ views have three port IDs, kl_axis_port 2131427611, kl_port 2131427612 and
     * kl_cross_port 2131427613, but only two land IDs, kl_land 2131427588 and kl_cross_land
     * 2131427589. No kl_axis_land constant exists, unlike ts_axis_land in the ts_ group. The land
     * and port IDs are far apart, so no fixed offset turns one into the other.
     */
    public static final int kl_axis_port = 2131427611;
    public static final int kl_btn = 2131427828;
    public static final int kl_cross_land = 2131427589;
    public static final int kl_cross_port = 2131427613;
    public static final int kl_drawer_layout = 2131427573;
    public static final int kl_land = 2131427588;
    public static final int kl_port = 2131427612;
    public static final int kpi_btn = 2131427580;
    public static final int kpi_drawer = 2131427577;
    public static final int kpi_radio = 2131427581;
    public static final int l_line = 2131427385;
    public static final int label_threshold = 2131428217;
    public static final int last_date_text = 2131427465;
    public static final int lastest_apply_time_ = 2131427529;
    public static final int late_stdelivery_date_text = 2131427393;
    /**
     * layout_extend 2131427754, layout_more 2131427755 and btn_more 2131427756 are consecutive.
     * more_layout (2131428189), more_button (2131427998) and moretext (2131427714) are unrelated
     * IDs despite the shared word.
     */
    public static final int layout_extend = 2131427754;
    public static final int layout_head = 2131427765;
    public static final int layout_hide = 2131428144;
    public static final int layout_indiv_quotation = 2131427376;
    public static final int layout_more = 2131427755;
    public static final int layout_mquestion = 2131427709;
    public static final int layout_vip = 2131427750;
    public static final int layout_wbtitle = 2131427766;
    public static final int layout_webview = 2131427767;
    /**
     * Each layout_zx container precedes its button: layout_zxqq 2131427757 then btn_zxqq
     * 2131427758, and layout_zxtel 2131427759 then btn_zxtel 2131427760. img_qq (2131427761)
     * follows and is separate from imgview_qq (2131428041).
     */
    public static final int layout_zxqq = 2131427757;
    public static final int layout_zxtel = 2131427759;
    public static final int lianxi = 2131427680;
    public static final int limit_text = 2131428219;
    public static final int line_devider = 2131427480;
    public static final int line_view = 2131427712;
    /**
     * From linear1 to linear7 the IDs are consecutive (2131427864 to 2131427870). From linear8
     * (2131427873) to linear23 (2131427918) they step by 3. linear24 is 2131427947 and linear25 is
     * 2131427949, after which they step by 4 up to linear30 (2131427969). No single formula
     * produces this sequence from linear1.
     */
    public static final int linear1 = 2131427864;
    public static final int linear10 = 2131427879;
    public static final int linear11 = 2131427882;
    public static final int linear12 = 2131427885;
    public static final int linear13 = 2131427888;
    public static final int linear14 = 2131427891;
    public static final int linear15 = 2131427894;
    public static final int linear16 = 2131427897;
    public static final int linear17 = 2131427900;
    public static final int linear18 = 2131427903;
    public static final int linear19 = 2131427906;
    public static final int linear2 = 2131427865;
    public static final int linear20 = 2131427909;
    public static final int linear21 = 2131427912;
    public static final int linear22 = 2131427915;
    public static final int linear23 = 2131427918;
    public static final int linear24 = 2131427947;
    public static final int linear25 = 2131427949;
    public static final int linear26 = 2131427953;
    public static final int linear27 = 2131427957;
    public static final int linear28 = 2131427961;
    public static final int linear29 = 2131427965;
    public static final int linear3 = 2131427866;
    public static final int linear30 = 2131427969;
    public static final int linear4 = 2131427867;
    public static final int linear5 = 2131427868;
    public static final int linear6 = 2131427869;
    public static final int linear7 = 2131427870;
    public static final int linear8 = 2131427873;
    public static final int linear9 = 2131427876;
    /**
     * The four linearwarning IDs are numbered add 2131428225, stop 2131428226, start 2131428227,
     * delete 2131428228, so stop comes before start, unlike the alphabetical declaration order.
     * llayout_chkbox (2131428229) and checkbox (2131428230) follow immediately.
     */
    public static final int linearwarningadd = 2131428225;
    public static final int linearwarningdelete = 2131428228;
    public static final int linearwarningstart = 2131428227;
    public static final int linearwarningstop = 2131428226;
    /**
     * listView (2131427673), listview (2131427353) and list_view (2131427846) are three separate
     * IDs. Their names differ only in case or an underscore. Java names are case-sensitive, so
     * choosing the wrong one finds a different view, or null if it is not in the current layout.
     */
    public static final int listView = 2131427673;
    public static final int listView_hold_Detail = 2131427516;
    public static final int listView_hold_query = 2131427532;
    public static final int listView_trust_bill = 2131427505;
    public static final int listView_trust_bill_des = 2131427503;
    public static final int list_empty_view = 2131427506;
    public static final int list_view = 2131427846;
    public static final int listing_party = 2131427530;
    public static final int listview = 2131427353;
    public static final int listview_accountinfo = 2131427336;
    public static final int listview_bank = 2131427356;
    public static final int listview_empty = 2131427678;
    public static final int listview_pop = 2131427762;
    public static final int listview_question = 2131427677;
    public static final int llayout_btn = 2131427518;
    public static final int llayout_btn_common = 2131427554;
    public static final int llayout_btn_refuse_gree = 2131427563;
    public static final int llayout_buttons = 2131427553;
    public static final int llayout_cancel_change = 2131428033;
    public static final int llayout_cancel_login = 2131428169;
    public static final int llayout_chkbox = 2131428229;
    /**
     * img_point 2131427495 and llayout_content 2131427496 follow the same one-apart pairing as the
     * numbered img_pointN and llayout_contentN. They sit in a run that starts with img_icon
     * 2131427489 and includes lv_module 2131427493, and trust_no comes next.
     */
    public static final int llayout_content = 2131427496;
    public static final int llayout_content1 = 2131427849;
    public static final int llayout_content2 = 2131427855;
    public static final int llayout_content3 = 2131427859;
    public static final int llayout_content4 = 2131427863;
    public static final int llayout_content5 = 2131427922;
    public static final int llayout_footer = 2131427763;
    public static final int llayout_line3 = 2131428102;
    public static final int llayout_line4 = 2131428100;
    public static final int llayout_line5 = 2131428075;
    public static final int llayout_login = 2131428077;
    public static final int llayout_logo = 2131427492;
    public static final int llayout_manage = 2131428118;
    /**
     * The two message rows share one five-ID shape: llayout_, rlayout_, imgview_, then time before
     * content. pundit runs from llayout_pundit_message 2131428131 to
     * txtview_pundit_message_content 2131428135, and system from 2131428137 to 2131428141.
     * relative_line_show (2131428136) sits between them, so each system_X is pundit_X + 6.
     */
    public static final int llayout_message_group = 2131428130;
    public static final int llayout_need_phone = 2131428155;
    public static final int llayout_phone_change_remove = 2131428176;
    public static final int llayout_pundit_message = 2131428131;
    /**
     * The qq, weixin and sinaweibo rows each take nine consecutive IDs in one order: llayout_,
     * rlayout_, imgview_, txtview_, rlayout_X_text, txtview_Xnickname, txtview_Xnicknamevalue,
     * txtview_Xchange, txtview_Xremove. qq starts at 2131428039, weixin at 2131428048 and
     * sinaweibo at 2131428057, so weixin is qq + 9 and sinaweibo is qq + 18 throughout.
     */
    public static final int llayout_qq = 2131428039;
    public static final int llayout_query_result = 2131427361;
    public static final int llayout_question = 2131427675;
    public static final int llayout_register = 2131428087;
    public static final int llayout_reset_change = 2131428161;
    public static final int llayout_reset_register = 2131428096;
    public static final int llayout_sinaweibo = 2131428057;
    public static final int llayout_sns = 2131428038;
    public static final int llayout_system_message = 2131428137;
    public static final int llayout_thirdparty_account = 2131428098;
    public static final int llayout_user_phone_binding = 2131428170;
    public static final int llayout_weixin = 2131428048;
    public static final int login_btn = 2131427647;
    public static final int login_out_layout = 2131427721;
    public static final int login_pwd_text = 2131427449;
    public static final int login_type = 2131427637;
    public static final int logo_img = 2131427330;
    public static final int lost_layout = 2131427731;
    public static final int lv_module = 2131427493;
    /**
     * The moving-average labels ascend with the period: five 2131427584, ten 2131427585, twenty
     * 2131427586, thirty 2131427587. The declarations put thirty before twenty, so the order in
     * this file does not give the period order.
     */
    public static final int ma_five_text = 2131427584;
    public static final int ma_layout = 2131427582;
    public static final int ma_ten_text = 2131427585;
    public static final int ma_thirty_text = 2131427587;
    public static final int ma_twenty_text = 2131427586;
    public static final int macd_data = 2131427596;
    public static final int macd_layout = 2131427593;
    public static final int manger_phone_layout = 2131427718;
    public static final int mar = 2131427527;
    /**
     * In this row mar_rate (2131427526) comes before mar (2131427527). The row runs o_qty
     * 2131427525, mar_rate, mar, or_time, lastest_apply_time_, listing_party, qty,
     * listView_hold_query 2131427532, ave_or_price, ave_hold_price, memberid and zhai_price.
     * or_time is a different view from or_t, which is 2131427473.
     */
    public static final int mar_rate = 2131427526;
    public static final int market_price_buy_button = 2131428001;
    public static final int market_price_delist_text = 2131427365;
    /**
     * max_btn and max_btn2 name separate views, 2131427399 and 2131427813.
     */
    public static final int max_btn = 2131427399;
    public static final int max_btn2 = 2131427813;
    public static final int memberId = 2131427512;
    public static final int member_id_text = 2131427797;
    public static final int member_text = 2131427333;
    public static final int memberid = 2131427535;
    public static final int menu_btn = 2131427988;
    public static final int money_text = 2131427795;
    public static final int money_usrinfo = 2131427541;
    public static final int moneymid = 2131427436;
    public static final int moneytotal = 2131427433;
    public static final int more_button = 2131427998;
    public static final int more_layout = 2131428189;
    public static final int more_question = 2131427676;
    public static final int moretext = 2131427714;
    public static final int mr_btn = 2131427519;
    public static final int my_view_pager = 2131427841;
    public static final int name = 2131427741;
    public static final int new_pwd_edit = 2131427427;
    public static final int newpassword_edit = 2131427654;
    public static final int newphonenumber_edit = 2131427789;
    public static final int nine_btn = 2131427808;
    public static final int nine_btn2 = 2131427824;
    public static final int notice = 2131427995;
    public static final int notice_content_text = 2131427562;
    public static final int notice_title_edit = 2131427726;
    /**
     * The notification IDs run notification_large_icon 2131428123, rlayout 2131428124,
     * notification_title 2131428125, notification_time 2131428126, notification_text 2131428127.
     * The bare name rlayout belongs to this group and matches no rlayout_ prefixed ID.
     */
    public static final int notification_large_icon = 2131428123;
    public static final int notification_text = 2131428127;
    public static final int notification_time = 2131428126;
    public static final int notification_title = 2131428125;
    public static final int now_price_condition = 2131427476;
    public static final int now_price_layout = 2131427474;
    public static final int now_price_text = 2131427475;
    public static final int now_right_text = 2131427389;
    public static final int num_text = 2131427739;
    public static final int o_qty = 2131427525;
    public static final int old_pwd_edit = 2131427448;
    /**
     * The keypad IDs are not in digit order. three_btn is 2131427800, but four_btn is 2131427802,
     * because delete_btn (2131427801) sits between them. zero_btn is 2131427805, which falls
     * between six_btn (2131427804) and seven_btn (2131427806). Writing one_btn + (digit - 1)
     * therefore lands on the wrong key from four onward. Map each key to its ID explicitly.
     */
    public static final int one_btn = 2131427798;
    /**
     * Each key in the "2" set is exactly 16 above its counterpart. For example, one_btn2 is
     * 2131427814 = 2131427798 + 16, and zero_btn2, delete_btn2 and piont_btn2 keep the same
     * offset. The offset does not hold for max_btn2 (2131427813 against 2131427399) or for
     * count_edit2 (2131427812 against 2131427398), so it cannot be used as a general rule.
     */
    public static final int one_btn2 = 2131427814;
    public static final int open_price_text = 2131427374;
    public static final int open_voice_text = 2131428221;
    public static final int open_window_text = 2131428220;
    public static final int openhis = 2131427747;
    public static final int openhislist = 2131427740;
    /**
     * The row buttons are consecutive after llayout_btn 2131427518: mr_btn, opr_btn, csp_btn and
     * csl_btn, then cut_price 2131427523 and back_price 2131427524. csp_btn comes before csl_btn.
     */
    public static final int opr_btn = 2131427520;
    public static final int or_t = 2131427473;
    public static final int or_time = 2131427528;
    public static final int order_id_btn = 2131427769;
    public static final int order_id_text = 2131427462;
    public static final int other_id = 2131427498;
    public static final int other_id_text = 2131427392;
    public static final int otherid = 2131427468;
    public static final int otherquestion = 2131427690;
    public static final int otherquestion_layout = 2131427689;
    public static final int out = 2131427422;
    public static final int out_money_text = 2131427435;
    public static final int password_edit = 2131427358;
    public static final int password_text = 2131427642;
    public static final int passwordr_text = 2131427655;
    public static final int percent_text = 2131428218;
    public static final int period_btn = 2131427574;
    public static final int period_radio = 2131427576;
    public static final int period_text = 2131427583;
    public static final int phone_edit = 2131427786;
    public static final int phone_pwd_text = 2131427450;
    public static final int phone_verify_code = 2131427431;
    public static final int phonecode_edit = 2131427658;
    public static final int phonecode_text = 2131427657;
    public static final int piont_btn2 = 2131427825;
    /**
     * The first keypad's decimal key is point_btn, while the second keypad's is piont_btn2
     * (2131427825), so the two names differ by more than the 2 suffix. Code expecting point_btn2
     * finds no such constant.
     */
    public static final int point_btn = 2131427809;
    public static final int price = 2131427513;
    /**
     * The quote panel IDs are consecutive from price_layout 2131427368: price_text,
     * rose_price_text, rose_text, buy_price_text, sell_price_text, open_price_text and
     * close_price_text, ending at 2131427375, then layout_indiv_quotation 2131427376. buy comes
     * before sell and open before close. price (2131427513) is a separate view.
     */
    public static final int price_layout = 2131427368;
    public static final int price_second = 2131427396;
    public static final int price_second_text = 2131427397;
    public static final int price_text = 2131427369;
    public static final int products = 2131427467;
    public static final int profit = 2131427472;
    public static final int profit_text = 2131427796;
    /**
     * progressBar (2131427792) and progressbar (2131427591) are separate IDs despite differing
     * only in case.
     */
    public static final int progressBar = 2131427792;
    public static final int progressbar = 2131427591;
    public static final int publish_due_time_text = 2131427735;
    public static final int publish_start_time_text = 2131427729;
    public static final int publish_stop_time_text = 2131427730;
    /**
     * This run is rlayout_text_area 2131427556, rlayout_title_area 2131427557, btn_cancel
     * 2131427558, publish_text, publish_time_text, publish_title_text and notice_content_text
     * 2131427562. The publish_start, publish_stop and publish_due IDs near 2131427729 are a
     * separate group.
     */
    public static final int publish_text = 2131427559;
    public static final int publish_time_text = 2131427560;
    public static final int publish_title_text = 2131427561;
    public static final int pull_down_view = 2131427699;
    public static final int pull_to_load_image = 2131428198;
    public static final int pull_to_load_progress = 2131428197;
    public static final int pull_to_load_text = 2131428199;
    /**
     * The pull_to_ set runs 2131428196 to 2131428203. The refresh header comes first, then three
     * pull_to_load_ views (progress 2131428197, image 2131428198, text 2131428199), then
     * pull_to_refresh_progress, _image, _text and _updated_at (2131428200 to 2131428203). The load
     * and refresh children share the progress, image, text order, so each refresh ID is its load
     * counterpart + 3. pull_to_refresh_header has no load counterpart.
     */
    public static final int pull_to_refresh_header = 2131428196;
    public static final int pull_to_refresh_image = 2131428201;
    public static final int pull_to_refresh_progress = 2131428200;
    public static final int pull_to_refresh_text = 2131428202;
    /**
     * This group and the pulldown_ and xlistview_ groups are three separate header and footer ID
     * sets. An ID from one set is not found in a layout built from another.
     */
    public static final int pull_to_refresh_updated_at = 2131428203;
    /**
     * The pulldown_ set fills 2131428190 to 2131428195, footer first: pulldown_footer_text
     * 2131428190 and pulldown_footer_loading 2131428191, then header arrow, text, date and loading
     * at 2131428192 to 2131428195. The loading view follows the text view in the footer but comes
     * last in the header, so the two halves do not share an internal order.
     */
    public static final int pulldown_footer_loading = 2131428191;
    public static final int pulldown_footer_text = 2131428190;
    public static final int pulldown_header_arrow = 2131428192;
    public static final int pulldown_header_date = 2131428194;
    public static final int pulldown_header_loading = 2131428195;
    public static final int pulldown_header_text = 2131428193;
    public static final int pwd = 2131427426;
    public static final int q_content = 2131427693;
    public static final int q_icon = 2131427701;
    public static final int q_title = 2131427702;
    /**
     * qtitle (2131427698) and q_title (2131427702) are different views four apart. q_icon
     * (2131427701) and btn_refresh (2131427703) sit on either side of q_title, and head_layout
     * (2131427697) precedes qtitle.
     */
    public static final int qtitle = 2131427698;
    public static final int qty = 2131427531;
    public static final int quality_text = 2131427634;
    /**
     * These views run without a gap from goods_name_btn 2131427768 to reset_button 2131427781. In
     * order they are order_id_btn, trde_type_all_text, delist_text, buyback_text, the four
     * entrust_ texts, entrusted_text, trunovered_text and canceled_text, then query_button just
     * before reset_button. The trade type filter is trde_type_all_text, while the entrust filter
     * is entrust_type_all_text.
     */
    public static final int query_button = 2131427780;
    public static final int question = 2131427696;
    public static final int question_des = 2131427691;
    /**
     * The radio buttons follow questions_group in the order rdbtn_qutation 2131427683,
     * rdbtn_trade, rdbtn_server, rdbtn_tell, rdbtn_other and rdbtn_tmp 2131427688. After them come
     * otherquestion_layout, otherquestion, question_des and send_btn 2131427692. The first radio's
     * name is rdbtn_qutation, spelled that way.
     */
    public static final int questions_group = 2131427682;
    /**
     * Four groups use blocks of three IDs, container then _img then _text: quotation 2131427661 to
     * 2131427663, trade 2131427664 to 2131427666, discovery 2131427667 to 2131427669, server
     * 2131427670 to 2131427672. The containers are camel-case (quotationLayout, tradeLayout,
     * discoveryLayout, serverLayout) while their children use underscores, so quotation_layout is
     * not declared.
     */
    public static final int quotationLayout = 2131427661;
    public static final int quotation_img = 2131427662;
    public static final int quotation_text = 2131427663;
    public static final int radio = 2131427621;
    public static final int range_text = 2131427400;
    public static final int rate_text = 2131427394;
    public static final int rb_imd = 2131427628;
    /**
     * The two radio buttons are numbered rb_resc 2131427627 then rb_imd 2131427628. The direction
     * labels before them are buy 2131427624, sell 2131427625 and all 2131427626, so neither group
     * follows the alphabetical declaration order.
     */
    public static final int rb_resc = 2131427627;
    public static final int rdbtn_other = 2131427687;
    public static final int rdbtn_qutation = 2131427683;
    public static final int rdbtn_server = 2131427685;
    public static final int rdbtn_tell = 2131427686;
    public static final int rdbtn_tmp = 2131427688;
    public static final int rdbtn_trade = 2131427684;
    public static final int read_list = 2131427674;
    public static final int refer_price_buy_button = 2131428002;
    public static final int refer_price_delist_text = 2131427366;
    public static final int refresh_btn = 2131427504;
    public static final int refresh_hq_btn = 2131427981;
    /**
     * The relative1 to relative23 IDs run without a gap, from 2131427924 up to 2131427946.
     * relative24 then jumps to 2131427948. Computing relative1 + 23 gives 2131427947, which is
     * linear24, not relative24, so a loop that adds an index to relative1 goes wrong from the 24th
     * item on. Reference each one by name.
     */
    public static final int relative1 = 2131427924;
    public static final int relative10 = 2131427933;
    public static final int relative11 = 2131427934;
    public static final int relative12 = 2131427935;
    public static final int relative13 = 2131427936;
    public static final int relative14 = 2131427937;
    public static final int relative15 = 2131427938;
    public static final int relative16 = 2131427939;
    public static final int relative17 = 2131427940;
    public static final int relative18 = 2131427941;
    public static final int relative19 = 2131427942;
    public static final int relative2 = 2131427925;
    public static final int relative20 = 2131427943;
    public static final int relative21 = 2131427944;
    public static final int relative22 = 2131427945;
    public static final int relative23 = 2131427946;
    public static final int relative24 = 2131427948;
    /**
     * From 25 to 29 the IDs come in blocks of four, linearN, text(2N-3), text(2N-2), relativeN.
     * For example linear25 2131427949, text47 2131427950, text48 2131427951 and relative25
     * 2131427952 are followed by linear26 2131427953. That stride of 4 is the step in relative25
     * to relative29 and in linear26 to linear30. linear24 and relative24 (2131427947, 2131427948)
     * stand alone before this with no texts. linear30 (2131427969) is followed by text57 and
     * text58, and no relative30 is declared.
     */
    public static final int relative25 = 2131427952;
    public static final int relative26 = 2131427956;
    public static final int relative27 = 2131427960;
    public static final int relative28 = 2131427964;
    public static final int relative29 = 2131427968;
    public static final int relative3 = 2131427926;
    public static final int relative4 = 2131427927;
    public static final int relative5 = 2131427928;
    public static final int relative6 = 2131427929;
    public static final int relative7 = 2131427930;
    public static final int relative8 = 2131427931;
    public static final int relative9 = 2131427932;
    public static final int relative_line_show = 2131428136;
    public static final int relativeline = 2131427416;
    public static final int remind_btn = 2131427355;
    public static final int remind_text = 2131427418;
    public static final int report_button = 2131427993;
    public static final int report_type_btn = 2131427923;
    public static final int rescind_text = 2131427631;
    public static final int reset_button = 2131427781;
    public static final int reset_phone_pwd_layout = 2131427719;
    public static final int resetlogin_btn = 2131427660;
    public static final int right_text = 2131427794;
    public static final int risk_text = 2131428005;
    public static final int rl_problem_feedback = 2131427977;
    public static final int rlayout = 2131428124;
    public static final int rlayout_avatar = 2131428119;
    public static final int rlayout_bind_phone = 2131428179;
    public static final int rlayout_bound_phone = 2131428166;
    public static final int rlayout_buttons = 2131427479;
    public static final int rlayout_cancel = 2131428024;
    public static final int rlayout_community_account_manage = 2131428112;
    public static final int rlayout_confirm_pwd = 2131428159;
    public static final int rlayout_content_area = 2131427483;
    public static final int rlayout_current_user = 2131428171;
    public static final int rlayout_flash_setting = 2131427983;
    public static final int rlayout_header = 2131427679;
    public static final int rlayout_line1 = 2131427745;
    public static final int rlayout_login = 2131428085;
    public static final int rlayout_logon = 2131428105;
    public static final int rlayout_manage = 2131427722;
    public static final int rlayout_mquestion = 2131427488;
    public static final int rlayout_mymessage = 2131428115;
    public static final int rlayout_new_pwd = 2131428157;
    public static final int rlayout_nickname = 2131428152;
    public static final int rlayout_nickname_change = 2131428121;
    public static final int rlayout_old_pwd = 2131428164;
    public static final int rlayout_online_service = 2131427748;
    public static final int rlayout_original_phone = 2131428027;
    public static final int rlayout_password_modify = 2131428114;
    public static final int rlayout_phone = 2131428035;
    public static final int rlayout_phone_bound = 2131428113;
    public static final int rlayout_photo_from_gallery = 2131428022;
    public static final int rlayout_pull_down = 2131427753;
    public static final int rlayout_pundit_message = 2131428132;
    public static final int rlayout_pwd = 2131428081;
    public static final int rlayout_pwd_confirm = 2131428167;
    public static final int rlayout_qq = 2131428040;
    /**
     * The account section uses another order: llayout_thirdparty_account 2131428098,
     * rlayout_qq_account 2131428099, llayout_line4 2131428100, rlayout_sinaweibo_account
     * 2131428101, llayout_line3 2131428102, rlayout_weixin_account 2131428103. So sinaweibo comes
     * before weixin here. The line IDs also fall as their numbers rise: llayout_line3 is above
     * llayout_line4, and llayout_line5 is far lower at 2131428075.
     */
    public static final int rlayout_qq_account = 2131428099;
    public static final int rlayout_qq_text = 2131428043;
    public static final int rlayout_register_nickname = 2131428094;
    /**
     * Each registration field is a container followed directly by its edit: rlayout_register_phone
     * 2131428088 then edit_register_phone 2131428089, then the pwd, pwd_confirm and nickname pairs
     * up to edit_register_nickname 2131428095. llayout_register (2131428087) opens the run, and
     * llayout_reset_register and btn_register (2131428096, 2131428097) close it.
     */
    public static final int rlayout_register_phone = 2131428088;
    public static final int rlayout_register_pwd = 2131428090;
    public static final int rlayout_register_pwd_confirm = 2131428092;
    public static final int rlayout_scroll_content = 2131428076;
    public static final int rlayout_scroll_view = 2131428074;
    public static final int rlayout_sinaweibo = 2131428058;
    public static final int rlayout_sinaweibo_account = 2131428101;
    public static final int rlayout_sinaweibo_text = 2131428061;
    public static final int rlayout_staus_binding = 2131428174;
    public static final int rlayout_system_message = 2131428138;
    public static final int rlayout_take_photo = 2131428021;
    public static final int rlayout_text_area = 2131427556;
    public static final int rlayout_title = 2131427517;
    public static final int rlayout_title_area = 2131427557;
    public static final int rlayout_trade_account_login = 2131427649;
    public static final int rlayout_ttlogout = 2131428116;
    public static final int rlayout_verify_code = 2131428031;
    public static final int rlayout_weixin = 2131428049;
    public static final int rlayout_weixin_account = 2131428103;
    public static final int rlayout_weixin_text = 2131428052;
    public static final int rlayout_will_bind_phone = 2131428029;
    public static final int rnewpassword_edit = 2131427656;
    public static final int rnewphonenumber_edit = 2131427790;
    public static final int rose = 2131427514;
    public static final int rose_price_text = 2131427370;
    public static final int rose_text = 2131427371;
    /**
     * rsi1_data to rsi3_data are consecutive (2131427602 to 2131427604), and rsi1text to rsi3text
     * are consecutive too (2131427618 to 2131427620). Each label sits 16 above its data field, but
     * that offset is not guaranteed by anything here.
     */
    public static final int rsi1_data = 2131427602;
    public static final int rsi1text = 2131427618;
    public static final int rsi2_data = 2131427603;
    public static final int rsi2text = 2131427619;
    public static final int rsi3_data = 2131427604;
    public static final int rsi3text = 2131427620;
    public static final int rsi_layout = 2131427601;
    public static final int save = 2131428241;
    public static final int scrollview = 2131427578;
    public static final int scrollviewport = 2131427575;
    public static final int search_btn = 2131427831;
    public static final int sec_layout = 2131428237;
    public static final int sell_price_text = 2131427373;
    public static final int send_btn = 2131427692;
    public static final int send_time_text = 2131427737;
    public static final int serverLayout = 2131427670;
    public static final int server_img = 2131427671;
    public static final int server_text = 2131427672;
    public static final int setting_layout = 2131427715;
    public static final int seven_btn = 2131427806;
    public static final int seven_btn2 = 2131427822;
    public static final int sfz = 2131427743;
    public static final int shouce_layout = 2131427700;
    public static final int sina_weibo_layout = 2131428239;
    public static final int six_btn = 2131427804;
    public static final int six_btn2 = 2131427820;
    public static final int sl = 2131427845;
    public static final int start_time = 2131427592;
    public static final int start_time_text = 2131427446;
    public static final int starttime_endtime = 2131428236;
    /**
     * useridvalue 2131427850, user_name 2131427851, starttimevalue 2131427852 and stoptimevalue
     * 2131427853 sit between llayout_content1 and img_point2. They are unrelated to
     * start_time_text (2131427446) and start_time (2131427592).
     */
    public static final int starttimevalue = 2131427852;
    public static final int status = 2131427742;
    public static final int status_layout = 2131427720;
    public static final int status_text = 2131427738;
    public static final int stop_loss = 2131427502;
    public static final int stop_loss_edit = 2131427403;
    /**
     * The stop_loss_ and stop_profit_ rows share one shape, layout, text, edit, range_text:
     * stop_loss_ runs 2131427401 to 2131427404 and stop_profit_ 2131427405 to 2131427408, so each
     * stop_profit_X is stop_loss_X + 4. The bare stop_loss (2131427502) and stop_profit
     * (2131427501) are separate IDs in another run, with profit numbered below loss.
     */
    public static final int stop_loss_layout = 2131427401;
    public static final int stop_loss_range_text = 2131427404;
    public static final int stop_loss_text = 2131427402;
    public static final int stop_profit = 2131427501;
    public static final int stop_profit_edit = 2131427407;
    public static final int stop_profit_layout = 2131427405;
    public static final int stop_profit_range_text = 2131427408;
    public static final int stop_profit_text = 2131427406;
    public static final int stop_time = 2131427609;
    public static final int stop_time_text = 2131427447;
    public static final int stoptimevalue = 2131427853;
    public static final int surplus_count_text = 2131427632;
    public static final int sv_listing = 2131427622;
    public static final int sv_name = 2131427623;
    public static final int telecom_img = 2131427454;
    /**
     * The telecom group is telecom_layout 2131427452, test_btn 2131427453, telecom_img 2131427454,
     * telecon_text 2131427455 and telecon_speed 2131427456, so the text and speed names use
     * telecon_. The unicom group right after it (2131427457 to 2131427460) has no button inside.
     * Each unicom ID is therefore 5 above telecom's for the layout but 4 above for img, text and
     * speed.
     */
    public static final int telecom_layout = 2131427452;
    public static final int telecon_speed = 2131427456;
    public static final int telecon_text = 2131427455;
    public static final int tencent_weibo_layout = 2131428240;
    /**
     * These rows are consecutive from terrace_layout 2131427973 through update_layout,
     * agreement_layout, about_us_layout, rl_problem_feedback, change_url_layout and
     * change_trade_url_layout to complete_btn 2131427980. They go on with refresh_hq_btn,
     * trade_remind_btn, rlayout_flash_setting and flash_trade_remind_btn at 2131427984. The entry
     * just before them is weibo_layout 2131427972.
     */
    public static final int terrace_layout = 2131427973;
    public static final int test_btn = 2131427453;
    public static final int text = 2131427451;
    /**
     * The numbered text IDs do not follow their numbers. text1 is 2131427437, text2 is 2131427335,
     * text3 and text4 are 2131427424 and 2131427425, text5 to text12 run from 2131427438 to
     * 2131427445, and text13 starts again at 2131427871. The declaration order is by name as a
     * string, so text10 comes right after text1.
     */
    public static final int text1 = 2131427437;
    public static final int text10 = 2131427443;
    public static final int text11 = 2131427444;
    public static final int text12 = 2131427445;
    /**
     * From linear7 through linear23 each linearN is followed directly by text(2N-1) and text(2N).
     * For example linear7 2131427870 is followed by text13 2131427871 and text14 2131427872, then
     * linear8 2131427873 by text15 and text16, up to linear23 2131427918 with text45 2131427919
     * and text46 2131427920. Those two texts are why linear8 onward steps by 3; linear1 to linear6
     * have none between them.
     */
    public static final int text13 = 2131427871;
    public static final int text14 = 2131427872;
    public static final int text15 = 2131427874;
    public static final int text16 = 2131427875;
    public static final int text17 = 2131427877;
    public static final int text18 = 2131427878;
    public static final int text19 = 2131427880;
    public static final int text2 = 2131427335;
    public static final int text20 = 2131427881;
    public static final int text21 = 2131427883;
    public static final int text22 = 2131427884;
    public static final int text23 = 2131427886;
    public static final int text24 = 2131427887;
    public static final int text25 = 2131427889;
    public static final int text26 = 2131427890;
    public static final int text27 = 2131427892;
    public static final int text28 = 2131427893;
    public static final int text29 = 2131427895;
    public static final int text3 = 2131427424;
    public static final int text30 = 2131427896;
    public static final int text31 = 2131427898;
    public static final int text32 = 2131427899;
    public static final int text33 = 2131427901;
    public static final int text34 = 2131427902;
    public static final int text35 = 2131427904;
    public static final int text36 = 2131427905;
    public static final int text37 = 2131427907;
    public static final int text38 = 2131427908;
    public static final int text39 = 2131427910;
    public static final int text4 = 2131427425;
    public static final int text40 = 2131427911;
    public static final int text41 = 2131427913;
    public static final int text42 = 2131427914;
    public static final int text43 = 2131427916;
    public static final int text44 = 2131427917;
    public static final int text45 = 2131427919;
    public static final int text46 = 2131427920;
    public static final int text47 = 2131427950;
    public static final int text48 = 2131427951;
    public static final int text49 = 2131427954;
    public static final int text5 = 2131427438;
    public static final int text50 = 2131427955;
    public static final int text51 = 2131427958;
    public static final int text52 = 2131427959;
    public static final int text53 = 2131427962;
    public static final int text54 = 2131427963;
    public static final int text55 = 2131427966;
    public static final int text56 = 2131427967;
    public static final int text57 = 2131427970;
    public static final int text58 = 2131427971;
    public static final int text6 = 2131427439;
    public static final int text7 = 2131427440;
    public static final int text8 = 2131427441;
    public static final int text9 = 2131427442;
    public static final int text_four = 2131427636;
    public static final int text_inscribe = 2131427485;
    public static final int text_layout = 2131427713;
    /**
     * The declaration order is one, three, two, but the values are one 2131427349, two 2131427350,
     * three 2131427351.
     */
    public static final int text_one = 2131427349;
    public static final int text_three = 2131427351;
    public static final int text_two = 2131427350;
    public static final int textview_colortitle = 2131427705;
    public static final int textview_hint = 2131427711;
    public static final int textview_lb_phone = 2131427784;
    /**
     * The textview_ title IDs run colortitle 2131427705, questitle 2131427706 and wbtitle
     * 2131427707, after wbtitle_layout (2131427704). textview_wbtitle, layout_wbtitle (2131427766)
     * and wbtitle_layout are three different IDs.
     */
    public static final int textview_questitle = 2131427706;
    public static final int textview_title = 2131427566;
    public static final int textview_wbtitle = 2131427707;
    public static final int three_btn = 2131427800;
    public static final int three_btn2 = 2131427816;
    public static final int time_text = 2131427359;
    public static final int title = 2131427507;
    public static final int title_layout = 2131427328;
    public static final int title_text = 2131427461;
    public static final int tradeLayout = 2131427664;
    public static final int trade_environment = 2131427347;
    public static final int trade_img = 2131427665;
    public static final int trade_remind_btn = 2131427982;
    public static final int trade_text = 2131427666;
    public static final int trde_type_all_text = 2131427770;
    /**
     * The trunover_ and trunovered_ names are used exactly as spelled. Looking up a differently
     * spelled name finds nothing.
     */
    public static final int trunover_id_text = 2131428007;
    public static final int trunover_key_text = 2131427477;
    public static final int trunover_time_text = 2131428011;
    public static final int trunover_value_text = 2131427478;
    public static final int trunovered_text = 2131427778;
    /**
     * From trust_no to delete_img (2131427515) the IDs are consecutive. Inside that run
     * stop_profit 2131427501 precedes stop_loss 2131427502, and listView_trust_bill_des
     * (2131427503) precedes listView_trust_bill (2131427505) with refresh_btn between them.
     */
    public static final int trust_no = 2131427497;
    public static final int trust_query_layout = 2131427552;
    public static final int trust_type_text = 2131428013;
    /**
     * The ts_ IDs run from 2131428014 to 2131428020 with avg_text (2131428017) in the middle. The
     * land views ts_axis_land, ts_land and ts_cross_land come first, then avg_text, then
     * ts_axis_port, ts_port and ts_cross_port. So ts_axis_port minus ts_axis_land is 4, not 3, and
     * only a lookup by name is reliable.
     */
    public static final int ts_axis_land = 2131428014;
    public static final int ts_axis_port = 2131428018;
    public static final int ts_btn = 2131427829;
    public static final int ts_cross_land = 2131428016;
    public static final int ts_cross_port = 2131428020;
    public static final int ts_land = 2131428015;
    public static final int ts_port = 2131428019;
    /**
     * tv1 to tv4 are consecutive (2131428183 to 2131428186).
     */
    public static final int tv1 = 2131428183;
    public static final int tv2 = 2131428184;
    public static final int tv3 = 2131428185;
    public static final int tv4 = 2131428186;
    public static final int tvAttribute = 2131427985;
    public static final int tvContent = 2131427986;
    public static final int tv_amount = 2131427499;
    public static final int tv_boll_down = 2131427608;
    /**
     * The BOLL labels are numbered middle, upper, lower: tv_boll_mb 2131427606, tv_boll_up
     * 2131427607, tv_boll_down 2131427608. Walking them as upper, middle, lower by offsets from
     * tv_boll_up reaches the wrong views. Their prefix is tv_boll_, unlike the _data suffix of the
     * MACD, KDJ and RSI readouts.
     */
    public static final int tv_boll_mb = 2131427606;
    public static final int tv_boll_up = 2131427607;
    public static final int tv_buy_back_price = 2131427844;
    public static final int tv_change_amount = 2131427861;
    public static final int tv_content = 2131427490;
    public static final int tv_direction = 2131427570;
    public static final int tv_empty = 2131427494;
    public static final int tv_entrust_type = 2131428009;
    public static final int tv_goods_name = 2131427569;
    public static final int tv_help = 2131427367;
    public static final int tv_label_change_amount = 2131427860;
    public static final int tv_label_env = 2131427650;
    public static final int tv_label_tpme = 2131427652;
    public static final int tv_listing = 2131427568;
    public static final int tv_listing_price = 2131427572;
    public static final int tv_name = 2131428128;
    public static final int tv_real_time_price = 2131427843;
    public static final int tv_trade_type = 2131427571;
    public static final int tv_transaction_type = 2131428008;
    public static final int two_btn = 2131427799;
    public static final int two_btn2 = 2131427815;
    public static final int two_dimension_code_layout = 2131428238;
    /**
     * The five message-item text IDs are numbered itemcontent 2131428146, itemtime 2131428147,
     * itemsystemtitle 2131428148, systemtime 2131428149 and itemsystemcontent 2131428150. One of
     * them is txtmymessagesystemtime, without item, so a name built from the item pattern misses
     * it.
     */
    public static final int txtmymessageitemcontent = 2131428146;
    public static final int txtmymessageitemsystemcontent = 2131428150;
    public static final int txtmymessageitemsystemtitle = 2131428148;
    public static final int txtmymessageitemtime = 2131428147;
    public static final int txtmymessagesystemtime = 2131428149;
    public static final int txtview_alert = 2131428026;
    /**
     * The avatar IDs are split: imgview_avatar is 2131428106, just after txtview_header and
     * rlayout_logon, while rlayout_avatar (2131428119) and txtview_avatar_upload (2131428120) come
     * after llayout_manage. imgview_rightarrow (2131428117) and imgview_rightarrow1 (2131428122)
     * are likewise five apart rather than adjacent.
     */
    public static final int txtview_avatar_upload = 2131428120;
    public static final int txtview_cancel = 2131428025;
    public static final int txtview_content = 2131427487;
    public static final int txtview_finish = 2131428151;
    public static final int txtview_forget_pwd = 2131428084;
    public static final int txtview_header = 2131428104;
    public static final int txtview_label_nickname = 2131428108;
    public static final int txtview_label_status = 2131428175;
    public static final int txtview_label_ttnumber = 2131428110;
    public static final int txtview_label_ttuser = 2131428172;
    public static final int txtview_nickname = 2131428109;
    public static final int txtview_photo_from_gallery = 2131428023;
    public static final int txtview_pundit_message_content = 2131428135;
    public static final int txtview_pundit_message_time = 2131428134;
    public static final int txtview_qq = 2131428042;
    public static final int txtview_qqchange = 2131428046;
    public static final int txtview_qqnickname = 2131428044;
    public static final int txtview_qqnicknamevalue = 2131428045;
    public static final int txtview_qqremove = 2131428047;
    public static final int txtview_register = 2131428080;
    public static final int txtview_sinaweibo = 2131428060;
    public static final int txtview_sinaweibochange = 2131428064;
    public static final int txtview_sinaweibonickname = 2131428062;
    public static final int txtview_sinaweibonicknamevalue = 2131428063;
    public static final int txtview_sinaweiboremove = 2131428065;
    public static final int txtview_status = 2131428156;
    public static final int txtview_status_unbound = 2131428178;
    public static final int txtview_system_message_content = 2131428141;
    public static final int txtview_system_message_time = 2131428140;
    /**
     * txtview_take_photo sits between llayout_footer (2131427763) and layout_head (2131427765),
     * far from rlayout_take_photo at 2131428021. By contrast, txtview_photo_from_gallery
     * (2131428023) directly follows rlayout_photo_from_gallery (2131428022), so no single offset
     * handles both photo rows.
     */
    public static final int txtview_take_photo = 2131427764;
    public static final int txtview_title = 2131428188;
    public static final int txtview_title_primary = 2131427484;
    public static final int txtview_title_secondary = 2131427486;
    public static final int txtview_ttnumber = 2131428111;
    public static final int txtview_ttuser = 2131428173;
    public static final int txtview_vipname = 2131427752;
    public static final int txtview_weixin = 2131428051;
    public static final int txtview_weixinchange = 2131428055;
    public static final int txtview_weixinnickname = 2131428053;
    public static final int txtview_weixinnicknamevalue = 2131428054;
    public static final int txtview_weixinremove = 2131428056;
    public static final int txv_gesturetext = 2131427725;
    public static final int txv_query_result = 2131427362;
    public static final int txvemptyshow = 2131427847;
    public static final int txvsum = 2131427856;
    public static final int txvsumnumber = 2131427857;
    public static final int txvtitletext = 2131428142;
    /**
     * The warning screen IDs run from txvwarningedit 2131428212 through warnpage, the two warning_
     * buttons, condition_btn, label_threshold, percent_text and limit_text. They continue to
     * is_valid_text 2131428223 and cancel_btn 2131428224. warning_type_btn (2131428214) and
     * warning_type (2131428231) are two different views, as are warning_chose_btn and
     * warning_chose, so dropping the _btn suffix selects another widget.
     */
    public static final int txvwarningedit = 2131428212;
    public static final int unbinding_phone_text = 2131427783;
    public static final int unicom_img = 2131427458;
    public static final int unicom_layout = 2131427457;
    public static final int unicom_speed = 2131427460;
    public static final int unicom_text = 2131427459;
    public static final int update_layout = 2131427974;
    public static final int user_id_text = 2131427378;
    public static final int user_name = 2131427851;
    public static final int user_text = 2131427547;
    public static final int userid_text = 2131427540;
    /**
     * userid_text1 is one below userid_text (2131427540), not above it, and both follow
     * buyback_price 2131427538. user_id_text (2131427378) is a third, unrelated ID.
     */
    public static final int userid_text1 = 2131427539;
    public static final int useridvalue = 2131427850;
    public static final int v3_open_main = 2131427746;
    public static final int vaild_notice_button = 2131427727;
    public static final int value = 2131427338;
    public static final int version_text = 2131427332;
    public static final int vibrative_text = 2131428222;
    public static final int viewpager = 2131427830;
    public static final int warning_chose = 2131428232;
    public static final int warning_chose_btn = 2131428215;
    public static final int warning_condition = 2131428233;
    public static final int warning_layout = 2131427716;
    public static final int warning_type = 2131428231;
    public static final int warning_type_btn = 2131428214;
    public static final int warnpage = 2131428213;
    public static final int wbtitle_layout = 2131427704;
    public static final int wbview_viplogo = 2131427751;
    /**
     * webView (2131427710) and webview (2131427736) are separate IDs. The same is true of
     * webview_content and layout_webview, so each name refers only to its own view.
     */
    public static final int webView = 2131427710;
    public static final int webview = 2131427736;
    public static final int webview_content = 2131427567;
    public static final int webview_layout = 2131427708;
    public static final int weibo_layout = 2131427972;
    /**
     * The xlistview_ set occupies 2131428204 to 2131428211, directly after
     * pull_to_refresh_updated_at, so the three header and footer sets together fill 2131428190 to
     * 2131428211 with no gap. The orders inside differ. The footer is content, progressbar,
     * hint_textview, while the header is content, text, hint_textview, arrow, progressbar, which
     * puts the header progressbar (2131428211) last.
     */
    public static final int xlistview_footer_content = 2131428204;
    public static final int xlistview_footer_hint_textview = 2131428206;
    public static final int xlistview_footer_progressbar = 2131428205;
    public static final int xlistview_header_arrow = 2131428210;
    public static final int xlistview_header_content = 2131428207;
    public static final int xlistview_header_hint_textview = 2131428209;
    public static final int xlistview_header_progressbar = 2131428211;
    public static final int xlistview_header_text = 2131428208;
    public static final int zero_btn = 2131427805;
    public static final int zero_btn2 = 2131427821;
    public static final int zhai_price = 2131427536;
}
