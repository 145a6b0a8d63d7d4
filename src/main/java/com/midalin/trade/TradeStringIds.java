/*
 * Maps readable names to fixed int ids of string resources, so code can fetch display text by
 * name. Every field is a public static final int with a literal initializer. That makes each one a
 * compile-time constant that Java copies into every class reading it, so a changed value takes
 * effect only after those classes are recompiled too. The fields are grouped loosely by feature:
 * login and password entry, phone binding, list refresh states, warning settings, order and fund
 * queries, and profit and loss rows. A value is only meaningful while it equals the id the app's
 * resources give the same string.
 */
package com.midalin.trade;

/**
 * String resource ids.
 */
public final class TradeStringIds {
	public static final int v3_alert=2131296256;
	public static final int v3_app_name=2131296257;
	/**
	 * Declaration order does not follow id order: v3_trade is 2131296259 and v3_quotation on the
	 * next line is 2131296258. An id can therefore never be computed from a neighbouring field by
	 * adding an offset; always reference the field by name.
	 */
	public static final int v3_trade=2131296259;
	public static final int v3_quotation=2131296258;
	public static final int v3_login=2131296262;
	public static final int v3_setting=2131296261;
	public static final int v3_server=2131296260;
	/**
	 * v3_trade_account is 2131296378, far from the 2131296256 to 2131296265 run around it, so the
	 * fields of one group can have ids scattered over the whole range.
	 */
	public static final int v3_trade_account=2131296378;
	public static final int v3_trade_terrace=2131296264;
	public static final int v3_trade_environment=2131296263;
	public static final int  v3_trade_identitycard=2131296265;
    public static final int v3_trunover_query=2131296314;
    public static final int v3_order_query=2131296315;
    public static final int v3_entrust_query=2131296316;
    public static final int v3_query_result=2131296317;
    public static final int v3_terrace=2131296318;
    public static final int v3_change_system=2131296320;
    public static final int v3_change_trade_url=2131296322;
    public static final int v3_change_url=2131296321;
    public static final int v3_agreement=2131296323;
    public static final int v3_about_us=2131296324;
	public static final int v3_buy_back=2131296327;
	public static final int v3_delist=2131296326;
	public static final int v3_tpme=2131296325;
	public static final int v3_direct=2131296418;
    public static final int v3_delivery=2131296329;
    public static final int v3_all=2131296328;
	/**@see 资金管理 */
	public static final int v3_captial_operite=2131296334;
	public static final int v3_captial_query=2131296335;
	public static final int v3_captial_detail=2131296336;
	public static final int v3_market_money_info=2131296333;
	public static final int v3_in_out_money=2131296332;
	public static final int v3_inqure=2131296331;
	public static final int v3_receive=2131296330;
	public static final int v3_delivery_order=2131296420;
	public static final int v3_no_query_bank_info=2131296337;
	public static final int v3_goods_info=2131296340;
	public static final int v3_more=2131296341;
	public static final int v3_notice=2131296339;
	public static final int v3_report=2131296338;
	public static final int v3_reminder=2131296344;
	/**
	 * v3_confirm and v3_confirm1 are separate entries, 2131296342 and 2131296343. A numeric
	 * suffix, as also in v3_account2 and v3_authcode1, marks a distinct string rather than an
	 * alias, so swapping them changes the text shown.
	 */
	public static final int v3_confirm=2131296342;
	public static final int v3_confirm1=2131296343;
	public static final int v3_cancel=2131296345;
	public static final int v3_account=2131296266;
	public static final int v3_account2=2131296267;
	public static final int v3_password=2131296268;
	public static final int v3_newpassword=2131296269;
	public static final int v3_rnewpassword=2131296270;
	public static final int v3_pwd_lose=2131296272;
	public static final int v3_authcode=2131296273;
	public static final int v3_authcode1=2131296274;
	public static final int v3_bingding_phone=2131296275;
	public static final int v3_unbinding_phone=2131296276 ;
	public static final int v3_resetlogin=2131296271;
	/**
	 * The *_hint fields are separate from the *_input fields further down. For example,
	 * v3_account_hint is 2131296287 and v3_account_input is 2131296293, so pick the field whose
	 * name matches where the text appears.
	 */
	public static final int v3_account_hint=2131296287;
	public static final int v3_password_hint=2131296288;
	public static final int v3_newpassword_hint=2131296289;
	public static final int v3_rnewpassword_hint=2131296290;
	public static final int v3_identitycard_hint=2131296291;
	public static final int v3_confirm_pwd_hint=2131296278;
	public static final int v3_phone_hint=2131296279;
	public static final int v3_newphonepwd_hint=2131296277;

	/**@see alert dialog show msg*/
	public static final int v3_bindingphone_success=2131296282;
	public static final int v3_bindingphone_fail=2131296283;
	public static final int v3_unbindingphone_success=2131296284;
	public static final int v3_unbindingphone_fail=2131296285;
	public static final int v3_get_bindinginfo_error=2131296280;
	public static final int v3_unbindphone_error=2131296281;
	public static final int v3_phonecode_error=2131296306;
	public static final int v3_resetphonepd_success=2131296304;
	public static final int v3_resetphonepd_error=2131296305;
	public static final int v3_send_verifycode_alert=2131296303;
	/**@see input hint*/
	public static final int  v3_account_input=2131296293;
	public static final int v3_password_input=2131296294;
	public static final int v3_verycode_input=2131296295;
	public static final int  v3_newpassword_input=2131296296;
	public static final int   v3_rnewpassword_input=2131296297;
	public static final int  v3_account_length_error=2131296302;
	public static final int   v3_password_length_six_to_sixteen_error=2131296299;
	public static final int   v3_no_same_both_input=2131296301;
	public static final int  v3_password_equal_oldpasword_error=2131296300;
	public static final int  v3_authcode_hint=2131296292;

	/**
	 * Trailing comments like this one record the text shown for an id, but the text itself lives
	 * in the resources. Editing a comment changes nothing at runtime, and a stale comment can
	 * disagree with what users see.
	 */
	public static final int  v3_phonecode=2131296286;//短信验证码:
	public static final int  v3_identitycard_input=2131296298;
	/**@see reset*/
	public static final int  v3_resetlogin_success=2131296307;
	public static final int  v3_resetlogin_error=2131296308;
	public static final int  v3_reset_capital_pwd_success=2131296309;
	public static final int  v3_reset_capital_pwd_error=2131296310;
	/**@see input hint*/
	public static final int  v3_input_new_capital_pwd=2131296311;

	/**@see 微博 */
	public static final int  v3_weibo=2131296313;
	/**
	 * This block mixes ranges. v3_moeny_amount is 2131296448 and v3_customer_no is 2131296432,
	 * while the other labels here fall between 2131296366 and 2131296384.
	 */
	public static final int v3_moeny_amount=2131296448;//金额
	public static final int  v3_enddate=2131296376;//结束日期
	public static final int  v3_startdate=2131296375;//开始日期
	public static final int  v3_type=2131296379;//流水类型:
	public static final int  v3_serial_number=2131296381;//流水号：
	public static final int  v3_time=2131296380;//时间：
	public static final int  v3_afer_change_amount=2131296383;//变动后资金
	public static final int  v3_change_amount=2131296382;//变动金额
	public static final int  v3_related_list_no=2131296384;//关联订单号
	public static final int  v3_customer_name=2131296377;//客户名称：
	public static final int  v3_customer_no=2131296432;
	public static final int  v3_bank=2131296368;//银行
	public static final int  v3_goods_name=2131296366;//商品名称：
	
	/**@see busy info*/
	public static final int v3_loading=2131296452;
	public static final int v3_data_loading=2131296453;//数据加载中，请稍候...
	public static final int  v3_xlistview_header_hint_normal=2131296449;//下拉刷新...
	public static final int v3_xlistview_header_hint_ready=2131296450;//松开刷新...
	public static final int   v3_xlistview_header_hint_loading=2131296451;//加载中...
	public static final int v3_xlistview_header_hint_refresh=2131296454;
	public static final int v3_xlistview_header_hint_clickloading=2131296455;
	public static final int v3_xlistview_header_last_time=2131296456;
	public static final int  v3_xlistview_footer_hint_normal=2131296457;//查看更多
	public static final int   v3_xlistview_footer_hint_ready=2131296458;//松开加载更多
	public static final int   v3_xlistview_footer_hint_already=2131296459;//全部加载完毕
	public static final int   v3_fail_to_get_date=2131296461;//数据获取失败
	public static final int v3_add=2131296462;
	/**
	 * Some adjacent pairs are reversed against their declaration: v3_start is 2131296464 but
	 * v3_stop is 2131296463, and v3_delete is 2131296466 while v3_modify is 2131296465.
	 */
	public static final int v3_start=2131296464;//启
	public static final int  v3_stop=2131296463;//停
	public static final int   v3_delete=2131296466;//删除
	public static final int   v3_modify=2131296465;//修改
	public static final int   v3_update_to=2131296460;//升级

	/**
	 * These risk labels occupy 2131296472 to 2131296475, with v3_percent at the low end although
	 * it is declared third. The yes, no, refuse and close ids just above run consecutively from
	 * 2131296468 to 2131296471.
	 */
	public static final int  v3_current_interest=2131296473;//当前权益
	public static final int  v3_floating_profit_and_loss=2131296474;//浮动盈亏：
	public static final int  v3_percent=2131296472;//%
	public static final int  v3_risk_rate=2131296475;//风险率
	public static final int  v3_close=2131296471;
	public static final int  v3_no=2131296469;//否
	public static final int  v3_yes=2131296468;//是
	public static final int  v3_refuse=2131296470;//拒绝


	/**@see warning*/
	public static final int v3_warning_alert=2131296476;
    public static final int v3_warning_type=2131296477;
    public static final int v3_warning_condition=2131296478;//预警条件：
	public static final int v3_warning_nochoose_data_error=2131296479;
	public static final int v3_warning_choose_data_more_error=2131296480;
	public static final int v3_warning_stop_warns=2131296481;
	public static final int v3_warning_stop_warn=2131296482;
	public static final int v3_warning_delete_warns=2131296483;
	public static final int v3_warning_delete_warn=2131296484;
    public static final int v3_warning_start_warns=2131296485;
    public static final int v3_warning_start_warn=2131296486;
    public static final int v3_warning_starttime=2131296487;
    public static final int v3_warning_endtime=2131296488;
	public static final int v3_warning_fiskvalue=2131296489;//风险率：
	public static final int v3_warning_availablefund =2131296490;//可用资金 ：
    public static final int v3_warning_all_profit_and_loss=2131296491;//总盈亏：
    public static final int v3_warning_setmodify=2131296492;//修改设置
    public static final int v3_warning_set=2131296493;//预警设置
	public static final int v3_warning_starttime_before_endtime=2131296494;//开始时间不能大于结束时间
    /**
     * Each v3_warning_limit* field names the message for one failed input rule: non-digit, zero,
     * empty or negative. Ids 2131296498 and 2131296499 are declared in reverse, so the order of
     * these lines says nothing about their values.
     */
    public static final int v3_warning_limit_only_digit=2131296495;//"数据限制只能是数字 "
	public static final int v3_warning_limit_only_digit_zero=2131296496;//"数据限制不能输入0"
	public static final int v3_warning_limit_not_empty=2131296497;//"数据限制不能空"
	public static final int v3_warning_limit_no_negative=2131296499;//"数据限制不能输入负数"
    public static final int v3_warning_limitvalue_only_digit=2131296498;//"限制值只能是数字 "
	/**
	 * This message at 2131296502 is declared before the integer-only and two-decimal messages at
	 * 2131296500 and 2131296501.
	 */
	public static final int v3_warning_quation_limitvalue_only_large_ten=2131296502;

	public static final int v3_warning_quation_limit_value_only_integer=2131296500;
    public static final int v3_warning_quation_limit_value_only_two_decimals=2131296501;// 限制值只能输入2位小数位数
    public static final int v3_warning_fail_to_get_data=2131296503;// 数据获取失败， 点击重试

    /**@see order query */
    public static final int v3_tradenumber_added_error=2131296504;
	public static final int v3_select_hoding_no_alive_error=2131296505;
	public static final int v3_success_in_money_total=2131296506;
	public static final int v3_success_out_money_total=2131296507;

	/**@see 筛选*/
	public final static int v3_filter_listing=2131296508;//筛选列表
	public final static int v3_filted_result=2131296509;//筛选结果
	
	/**@see list title */
	public final static int v3_quoation_filted_list_notes=2131296510;
	public final static int v3_quoation_main_list_title=2131296511;
	public final static int v3_quoation_main_list_title_desc=2131296512;
	public final static int v3_theme_text=2131296535;
	public final static int v3_listing_price=2131296537;
	public final static int v3_new_price=2131296536 ;
	public final static int v3_buy_back_price=2131296538;
	/**@see board */
	public final static int v3_board_rate=2131296513 ;//上板%
	public final static int v3_board_party=2131296514 ;//上板点数
	
	public final static int v3_gree=2131296544 ;
	public final static int v3_read_agree=2131296539;
	public final static int v3_min_sheng_dialog=2131296545;
	/**@see alert dialog show msg*/
	public static final int v3_loginalert_alert=2131296516;//您确定要退出吗？
	public static final int v3_buybackholdalert_alert=2131296518;//您确定要回购该持仓合约？
	public static final int v3_buybackalert_alert=2131296519;//您确定要回购该委托合约？
	public static final int v3_referpricebuybackalert_alert=2131296520;//您确定要对该委托合约做参考价回购？
	public static final int v3_tradealert_alert=2131296517;//您确定要对该委托做市价交易？
	public static final int v3_capitalopreatealert_alert=2131296521;//您确定要进行资金操作？
	public static final int  v3_capitalmgralert_alert=2131296522;//您确定要进行资金管理 ？
	public static final int v3_capitalpwdresetalert_alert=2131296523;//您确定要进行资金密码修改？
	public static final int v3_tip_buybackalert_2=2131296534;
	/**
	 * v3_market_price_delist (2131296356) and v3_tip_market_price_delisting (2131296526) carry the
	 * same trailing text but are different ids. The same holds for v3_hold_detail and
	 * v3_tip_hold_detail, so choose by field name, not by the comment.
	 */
	public final static int v3_market_price_delist=2131296356;//市价挂牌
	public final static int v3_refer_price_delist=2131296357;//参考价挂牌
	public final static int v3_market_price_buyback=2131296358;//市价回购
	public final static int v3_refer_price_buyback=2131296359;//参考价回购
	public final static int v3_hold_all=2131296361;//全部持仓
	public final static int v3_hold_detail=2131296360;//持仓明细
	public final static int v3_choice_hold_listing=2131296365;

	public final static int v3_check_update=2131296319;//版本检测
	public final static int v3_load=2131296364;//载入
	public final static int v3_query=2131296367;//查询
	public final static int v3_complete=2131296346;//完成
	public final static int v3_delist_choice=2131296347;//挂牌选择
	public final static int v3_exception=2131296349;//异常
	public final static int v3_money_manger=2131296348;//资金管理
	public final static int v3_now_status=2131296350;//当前状态：
	public final static int v3_warning=2131296351;//预警
	public final static int v3_account_manager=2131296352;
	public final static int v3_operator=2131296431;//操作员：
	public final static int v3_operate_type=2131296430;//操作类型：
	public final static int v3_input_old_pwd=2131296353;//请输入旧密码
	public final static int v3_input_new_pwd=2131296354;//请输入新密码
	public final static int v3_repeat_new_pwd=2131296355;//再次输入新密码
	public final static int v3_phone_pwd=2131296363;//手机验证
	public final static int v3_login_pwd=2131296362;//登录密码
	/**
	 * These listing and order labels fall between 2131296414 and 2131296436 but not in declaration
	 * order; v3_trade_time at 2131296388 is the one outside that span.
	 */
	public final static int v3_hold_listing_price=2131296429;
	public final static int v3_open_listing_price=2131296428;
	public final static int v3_refer_trade_price=2131296427;
	public final static int v3_licensed_no=2131296424;
	public final static int v3_commodity=2131296425;
	public final static int v3_trade_time=2131296388;
	public final static int v3_listing_type=2131296415;
	public final static int v3_listing_no=2131296416;
	public final static int v3_closing_date=2131296414;
	public final static int v3_order_no=2131296423;
	public final static int v3_deal_order_no=2131296421;
	public final static int v3_delisting_time=2131296433;
	public final static int v3_closing_price=2131296435;
	public final static int v3_hold_listing_amount=2131296434;
	public final static int v3_latest_delivery_date=2131296436;
	/**@see 资金存入出入数据 */
	public final static int  v3_money_in=2131296438;
	public final static int v3_money_out=2131296437;
	public final static int v3_money_inout_sum=2131296439;
	public final static int v3_delivery_spread_cost=2131296440;
	public final static int v3_early_rights_and_interests=2131296444;
	public final static int v3_final_rights_and_interests=2131296445;
	public final static int v3_delivery_frozen_fund=2131296446;
	public final static int v3_interest=2131296447;
	/**@see 持仓列表数据 */
	public final static int v3_order_no_data=2131296374;
	public final static int  v3_enddate_no_greater_than_today=2131296373;//结束时间不能大于今天
	public final static int  v3_startdate_no_greater_than_today=2131296372;//开始时间不能大于今天
	public final static int v3_regain_after_seconds=2131296370;//x秒 后重新获取
	public final static int v3_verify_code_get=2131296369;//获取验证码
	/**
	 * The three date-range messages, 2131296371 to 2131296373, cover a start after the end, a
	 * start after today and an end after today. The comparisons themselves happen wherever these
	 * ids are shown.
	 */
	public final static int v3_startdate_no_greater_than_enddate=2131296371;//开始日期不能大于结束日期
	public final static int v3_fail_to_get_date_try=2131296541;//数据获取失败，点击重试
	public final static int v3_net_busy_to_try=2131296542;//网络不稳定,请点击重试
	public final static int v3_retry=2131296543;//重试
	/**
	 * The v3_tip_* ids cluster at 2131296515 and from 2131296524 to 2131296533, apart from the
	 * plain labels they resemble elsewhere in the class.
	 */
	public final static int v3_tip_hold_detail=2131296525;//持仓明细
	public final static int v3_tip_hold_query=2131296527;//持仓查询
	public final static int  v3_tip_hold_query_detail=2131296528;//持仓查询明细
	public final static int   v3_tip_market_price_delisting=2131296526;//市价挂牌
	public final static int v3_tip_filter =2131296524 ;//筛选
	public final static int   v3_tip_trunover_query=2131296515;//成交查询
	public final static int   v3_tip_delegation_query=2131296529;//委托查询

	public final static int v3_tip_report_query=2131296530;//报告查询
	public final static int v3_tip_report_query_list=2131296531;//报告查询列表

    public final static int v3_tip_warning_add=2131296532;//分层预警增加
	public static final int v3_tip_e_trust_bill_query=2131296533;//电子仓单查询
	public static final int  v3_institution_cancel_alert=2131296540;//您确定要撤消？

	public final static int  v3_listing_party=2131296426;
	public final static int  v3_listing_name=2131296417;//挂牌名称
	public final static int  v3_desting_buyback=2131296419 ;//挂牌回购及部分平仓
	public final static int  v3_deal_order_type=2131296422 ;//成交订单类型
	public final static int v3_trade_price=2131296387;//成交价格：
	public final static int v3_trade_amount=2131296386;//成交额：
	public final static int v3_turnover=2131296385;//成交数量：
	public final static int v3_input_new_capital_pwd_hint=2131296312;
	/**@see edit */
	public final static int  v3_edit=2131296467 ;
	/**@see 委托查询 */
	public final static int v3_hold_listing_profit_and_loss=2131296399;
	public final static int v3_hang_profit_and_loss=2131296396;
	
	public final static int v3_hang_hold_listing_profit_and_loss=2131296400;
	public final static int v3_open_hold_listing_profit_and_loss=2131296401;
	public final static int v3_open_listing_profit_and_loss=2131296402;
	/**
	 * v3_profit_and_loss_sum (2131296398) and v3profit_and_loss_sum (2131296405) differ only by
	 * one underscore but are separate ids. A slip between the two names still compiles and
	 * silently shows the other text.
	 */
	public final static int v3_profit_and_loss_sum =2131296398;
	public final static int v3profit_and_loss_sum=2131296405;
	public final static int v3_pay_the_fee=2131296406;
	public final static int v3_customer_pay_the_fee=2131296407;
	public final static int v3_delisting_profit_and_loss=2131296397;//挂牌盈亏
	public final static int v3_hang_listing_profit_and_loss=2131296403;
	public final static int v3_delivery_profit_and_loss=2131296404;//交割盈亏：
	/**
	 * Fee, penalty and payment each come as a plain label plus take and pay variants. Delivery fee
	 * uses 2131296408 to 2131296410, penalty 2131296411 to 2131296413, and actual payment
	 * 2131296441 to 2131296443, each in a different order.
	 */
	public final static int v3_delivery_fee=2131296409;//交割费：
	public final static int v3_take_delivery_fee=2131296408;//提交割费
	public final static int v3_pay_delivery_fee=2131296410;//付交割费
	public final static int v3_penalty=2131296413;//罚息：
	public final static int v3_pay_penalty=2131296411;//付罚息：
	public final static int v3_take_penalty=2131296412;//提罚息：
	public final static int v3_actual_payment=2131296443;//实际应付款：
	public final static int v3_take_actual_payment=2131296442;//提应付款：
	public final static int v3_pay_actual_payment=2131296441;//付应付款：
	
	/**
	 * The bond labels use 2131296389 to 2131296393, and the two fields after them continue the run
	 * at 2131296394 and 2131296395, just under v3_hang_profit_and_loss at 2131296396.
	 */
	public final static int v3_delisting_performance_bond=2131296389;//挂牌保证金：
	public final static int v3_use_performance_bond=2131296391;//使用保证金：
	public final static int v3_delisting_performance_bond_rate=2131296390;//挂牌保证金率：
	public final static int v3_hold_listing_performance_bond=2131296392;//挂牌平仓保证金：
	public final static int v3_delivery_performance_bond=2131296393;//交割保证金：
	public final static int v3_taking_profit_and_loss=2131296394;
	public final static int   v3_actual_balance=2131296395;

}
