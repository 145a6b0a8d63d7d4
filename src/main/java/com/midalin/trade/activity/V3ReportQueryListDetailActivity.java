/*
 * Shows one record from a cached trade report as label and value pairs: a deal record, a hold
 * record or a fund-status record, chosen by the intent's "type" extra and picked by its "number"
 * extra. onCreate inflates the layout, then readIntent registers the "v3_finish" action receiver
 * and takes only the matching record list from the shared CacheManager, and then initViews binds
 * every view and fills them. The order matters because initViews reads dealList, holdList or
 * fundList, and only readIntent sets them. Each type writes a label into an odd-numbered text view
 * and its value into the next even-numbered one; types 0 and 1 also hide a set of containers.
 * onDestroy unregisters the receiver that readIntent registered.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.DealRecord;
import com.midalin.core.model.http.FundRecord;
import com.midalin.core.model.http.HoldRecord;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.TradeUiUtils;

import java.util.List;

/**
 * 各种单据的详情页Activity
 */
public class V3ReportQueryListDetailActivity extends BaseActivity {

	/**
	 * Page title; set from a literal string for types 0 and 2 and from the string resource
	 * v3_hold_detail for type 1.
	 */
	private TextView titleView;
	/**
	 * Numbered text views used in pairs: each odd number gets a label from TradeStringIds and the
	 * next even number gets that label's value. Type 0 fills text1 to text48, type 1 fills text1
	 * to text32 and type 2 fills all 58, so views past a type's range keep whatever text the
	 * layout gives them.
	 */
	private TextView text1View, text2View, text3View, text4View, text5View, text6View;
	private TextView text7View, text8View, text9View, text10View, text11View, text12View;
	private TextView text13View, text14View, text15View, text16View, text17View, text18View;
	private TextView text19View, text20View, text21View, text22View, text23View, text24View;
	private TextView text25View, text26View, text27View, text28View, text29View, text30View;
	private TextView text31View, text32View, text33View, text34View, text35View, text36View;
	private TextView text37View, text38View, text39View, text40View, text41View, text42View;
	private TextView text43View, text44View, text45View, text46View, text47View, text48View;
	private TextView text49View, text50View, text51View, text52View, text53View, text54View;
	private TextView text55View, text56View, text57View, text58View;
	/**
	 * Containers whose visibility depends on the type: type 0 hides relative25 to relative29, type
	 * 1 hides relative17 to relative29, and type 2 leaves them as inflated.
	 */
	private RelativeLayout relative17Layout, relative18Layout, relative19Layout, relative20Layout, relative21Layout, relative22Layout;
	private RelativeLayout relative23Layout, relative24Layout, relative25Layout, relative26Layout, relative27Layout, relative28Layout;
	private RelativeLayout relative29Layout;
	/**
	 * Second group of containers switched by type: type 0 hides linear26 to linear30, type 1 hides
	 * linear18 to linear30, and type 2 hides none. With the relative layouts, these are the only
	 * views whose visibility this class changes.
	 */
	private LinearLayout linear18Layout, linear19Layout, linear20Layout, linear21Layout, linear22Layout, linear23Layout;
	private LinearLayout linear24Layout, linear25Layout, linear26Layout, linear27Layout, linear28Layout, linear29Layout;
	private LinearLayout linear30Layout;

	private Button backButton;

	/**
	 * Built during field initialisation with this activity passed in, before onCreate runs.
	 * initViews attaches it to backButton, so the back behaviour comes from
	 * ReportQueryDetailBackListener and not from this class.
	 */
	View.OnClickListener backClickListener = new ReportQueryDetailBackListener(this);

	/**
	 * Static and final, so every instance of this activity shares the one object that
	 * CacheManager.getInstance() returned when the class was initialised. readIntent dereferences
	 * getTurnoverData(), getHoldDetailData() or getFundsStatusData() directly, so the matching
	 * report object must be in the cache when this screen starts.
	 */
	protected final static CacheManager cacheManager = CacheManager.getInstance();

	private int dataType = 0; // 详情页的类型，0：成交明细，1：持仓明细，2：资金状况明细
	/**
	 * Used unchecked with List.get in every fill branch, so it must be a valid index into the
	 * chosen list; an index at or past the list size ends in IndexOutOfBoundsException during
	 * onCreate.
	 */
	private int dataIndex = 0; // 详情页数据所在List中的Index值

	/** 只读所显示类型的报表 (其余两种可能未查询, 为 null) */
	private List<DealRecord> dealList;
	private List<HoldRecord> holdList;
	private List<FundRecord> fundList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the layout that holds every id looked up in initViews; the findViewById calls
		// there depend on this running first.
		setContentView(LayoutIds.v3_report_query_list_detail);
		// readIntent must run before initViews, because initViews reads the list that readIntent
		// assigns; if the two calls were swapped, the fill branch would call get on a null list.
		readIntent();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Releases the receiver registered in readIntent, and does so before the base class's own
		// onDestroy runs.
		this.unregisterActionReceiver();
		super.onDestroy();
	}

	/**
	 * Reads the two intent extras and keeps a reference to one cached record list. When the "type"
	 * or "number" extra is missing it defaults to 0, so an intent with neither shows the first
	 * deal record. Only the list that matches dataType is assigned; initViews reads only that
	 * list, so the other two fields may stay null.
	 */
	private void readIntent() {
		// Registered each time the activity is created and unregistered in onDestroy, so each
		// instance holds one registration from create to destroy.
		registerActionReceiver("v3_finish");

		// A type outside 0 to 2 matches none of the branches below, so no list is loaded, and
		// initViews then runs no fill branch and leaves the inflated layout unchanged.
		dataType = getIntent().getIntExtra("type", 0);
		dataIndex = getIntent().getIntExtra("number", 0);
		// Example: type 1 with number 3 sets holdList to the hold-detail records, and initViews
		// then shows holdList.get(3).
		if (dataType == 0) {
			dealList = cacheManager.getTurnoverData().getRecords();
		} else if (dataType == 1) {
			holdList = cacheManager.getHoldDetailData().getRecords();
		} else if (dataType == 2) {
			fundList = cacheManager.getFundsStatusData().getRecords();
		}
	}

	/**
	 * Looks up every view once, then runs at most one fill branch chosen by dataType. Each branch
	 * calls list.get(dataIndex) again for every field instead of keeping the record in a local, so
	 * the same element is fetched once per displayed value.
	 */
	private void initViews() {

		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(backClickListener);

		titleView = (TextView) findViewById(IdRes.title);

		// Ids text1 to text58 must all exist in v3_report_query_list_detail: findViewById returns
		// null for an id it cannot find, and the setText call on that view would then throw
		// NullPointerException.
		text1View = (TextView) findViewById(IdRes.text1);
		text2View = (TextView) findViewById(IdRes.text2);
		text3View = (TextView) findViewById(IdRes.text3);
		text4View = (TextView) findViewById(IdRes.text4);
		text5View = (TextView) findViewById(IdRes.text5);
		text6View = (TextView) findViewById(IdRes.text6);
		text7View = (TextView) findViewById(IdRes.text7);
		text8View = (TextView) findViewById(IdRes.text8);
		text9View = (TextView) findViewById(IdRes.text9);
		text10View = (TextView) findViewById(IdRes.text10);
		text11View = (TextView) findViewById(IdRes.text11);
		text12View = (TextView) findViewById(IdRes.text12);
		text13View = (TextView) findViewById(IdRes.text13);
		text14View = (TextView) findViewById(IdRes.text14);
		text15View = (TextView) findViewById(IdRes.text15);
		text16View = (TextView) findViewById(IdRes.text16);
		text17View = (TextView) findViewById(IdRes.text17);
		text18View = (TextView) findViewById(IdRes.text18);
		text19View = (TextView) findViewById(IdRes.text19);
		text20View = (TextView) findViewById(IdRes.text20);
		text21View = (TextView) findViewById(IdRes.text21);
		text22View = (TextView) findViewById(IdRes.text22);
		text23View = (TextView) findViewById(IdRes.text23);
		text24View = (TextView) findViewById(IdRes.text24);
		text25View = (TextView) findViewById(IdRes.text25);
		text26View = (TextView) findViewById(IdRes.text26);
		text27View = (TextView) findViewById(IdRes.text27);
		text28View = (TextView) findViewById(IdRes.text28);
		text29View = (TextView) findViewById(IdRes.text29);
		text30View = (TextView) findViewById(IdRes.text30);
		text31View = (TextView) findViewById(IdRes.text31);
		text32View = (TextView) findViewById(IdRes.text32);
		text33View = (TextView) findViewById(IdRes.text33);
		text34View = (TextView) findViewById(IdRes.text34);
		text35View = (TextView) findViewById(IdRes.text35);
		text36View = (TextView) findViewById(IdRes.text36);
		text37View = (TextView) findViewById(IdRes.text37);
		text38View = (TextView) findViewById(IdRes.text38);
		text39View = (TextView) findViewById(IdRes.text39);
		text40View = (TextView) findViewById(IdRes.text40);
		text41View = (TextView) findViewById(IdRes.text41);
		text42View = (TextView) findViewById(IdRes.text42);
		text43View = (TextView) findViewById(IdRes.text43);
		text44View = (TextView) findViewById(IdRes.text44);
		text45View = (TextView) findViewById(IdRes.text45);
		text46View = (TextView) findViewById(IdRes.text46);
		text47View = (TextView) findViewById(IdRes.text47);
		text48View = (TextView) findViewById(IdRes.text48);
		text49View = (TextView) findViewById(IdRes.text49);
		text50View = (TextView) findViewById(IdRes.text50);
		text51View = (TextView) findViewById(IdRes.text51);
		text52View = (TextView) findViewById(IdRes.text52);
		text53View = (TextView) findViewById(IdRes.text53);
		text54View = (TextView) findViewById(IdRes.text54);
		text55View = (TextView) findViewById(IdRes.text55);
		text56View = (TextView) findViewById(IdRes.text56);
		text57View = (TextView) findViewById(IdRes.text57);
		text58View = (TextView) findViewById(IdRes.text58);

		// All containers are looked up whatever the type, because types 0 and 1 hide them through
		// these references further down.
		linear18Layout = (LinearLayout) findViewById(IdRes.linear18);
		linear19Layout = (LinearLayout) findViewById(IdRes.linear19);
		linear20Layout = (LinearLayout) findViewById(IdRes.linear20);
		linear21Layout = (LinearLayout) findViewById(IdRes.linear21);
		linear22Layout = (LinearLayout) findViewById(IdRes.linear22);
		linear23Layout = (LinearLayout) findViewById(IdRes.linear23);
		linear24Layout = (LinearLayout) findViewById(IdRes.linear24);
		linear25Layout = (LinearLayout) findViewById(IdRes.linear25);
		linear26Layout = (LinearLayout) findViewById(IdRes.linear26);
		linear27Layout = (LinearLayout) findViewById(IdRes.linear27);
		linear28Layout = (LinearLayout) findViewById(IdRes.linear28);
		linear29Layout = (LinearLayout) findViewById(IdRes.linear29);
		linear30Layout = (LinearLayout) findViewById(IdRes.linear30);

		relative17Layout = (RelativeLayout) findViewById(IdRes.relative17);
		relative18Layout = (RelativeLayout) findViewById(IdRes.relative18);
		relative19Layout = (RelativeLayout) findViewById(IdRes.relative19);
		relative20Layout = (RelativeLayout) findViewById(IdRes.relative20);
		relative21Layout = (RelativeLayout) findViewById(IdRes.relative21);
		relative22Layout = (RelativeLayout) findViewById(IdRes.relative22);
		relative23Layout = (RelativeLayout) findViewById(IdRes.relative23);
		relative24Layout = (RelativeLayout) findViewById(IdRes.relative24);
		relative25Layout = (RelativeLayout) findViewById(IdRes.relative25);
		relative26Layout = (RelativeLayout) findViewById(IdRes.relative26);
		relative27Layout = (RelativeLayout) findViewById(IdRes.relative27);
		relative28Layout = (RelativeLayout) findViewById(IdRes.relative28);
		relative29Layout = (RelativeLayout) findViewById(IdRes.relative29);

		// Deal detail: 24 label and value pairs in text1 to text48. Ten containers are hidden
		// first: relative25 to relative29 and linear26 to linear30.
		if (dataType == 0) { // 成交明细
			relative25Layout.setVisibility(View.GONE);
			relative26Layout.setVisibility(View.GONE);
			relative27Layout.setVisibility(View.GONE);
			relative28Layout.setVisibility(View.GONE);
			relative29Layout.setVisibility(View.GONE);
			linear26Layout.setVisibility(View.GONE);
			linear27Layout.setVisibility(View.GONE);
			linear28Layout.setVisibility(View.GONE);
			linear29Layout.setVisibility(View.GONE);
			linear30Layout.setVisibility(View.GONE);

			titleView.setText("成交明细");
			text1View.setText(this.getResources().getString(TradeStringIds.v3_closing_date));
			// getClearDate() goes through Long.valueOf(...).longValue() before formatDate; every
			// timestamp in the three branches is converted the same way before it is formatted.
			text2View.setText(CommonUtils.formatDate(Long.valueOf(dealList.get(dataIndex).getClearDate()).longValue()));
			text3View.setText(this.getResources().getString(TradeStringIds.v3_deal_order_no));
			// Plain fields like this one are shown exactly as the record returns them. Only
			// amounts pass through CommonUtils.formatTwoDecimals, and only dates and times through
			// formatDate or formatDateTime.
			text4View.setText(dealList.get(dataIndex).getTradeNo());
			text5View.setText(this.getResources().getString(TradeStringIds.v3_listing_type));
			text6View.setText(dealList.get(dataIndex).getFirmTypeHang());
			text7View.setText(this.getResources().getString(TradeStringIds.v3_listing_no));
			text8View.setText(dealList.get(dataIndex).getHoldNo());
			text9View.setText(this.getResources().getString(TradeStringIds.v3_deal_order_type));
			text10View.setText(dealList.get(dataIndex).getTradeType());
			text11View.setText(this.getResources().getString(TradeStringIds.v3_direct));
			text12View.setText(dealList.get(dataIndex).getBsFlag());
			text13View.setText(this.getResources().getString(TradeStringIds.v3_desting_buyback));
			text14View.setText(dealList.get(dataIndex).getOcFlag());
			text15View.setText(this.getResources().getString(TradeStringIds.v3_delivery_order));
			text16View.setText(dealList.get(dataIndex).getDeliveryNo());
			text17View.setText(this.getResources().getString(TradeStringIds.v3_order_no));
			text18View.setText(dealList.get(dataIndex).getOrderNo());
			text19View.setText(this.getResources().getString(TradeStringIds.v3_licensed_no));
			text20View.setText(dealList.get(dataIndex).getSMemberNo());
			text21View.setText(this.getResources().getString(TradeStringIds.v3_trade_time));
			// Trade time goes through formatDateTime and shows date and time, while the clearing
			// date above goes through formatDate and shows the date only.
			text22View.setText(CommonUtils.formatDateTime(Long.valueOf(dealList.get(dataIndex).getHoldTime()).longValue()));
			text23View.setText(this.getResources().getString(TradeStringIds.v3_commodity));
			text24View.setText(dealList.get(dataIndex).getCommodityName());
			text25View.setText(this.getResources().getString(TradeStringIds.v3_turnover));
			text26View.setText(dealList.get(dataIndex).getQuantity());
			text27View.setText(this.getResources().getString(TradeStringIds.v3_trade_amount));
			text28View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getTradeFunds()));
			text29View.setText(this.getResources().getString(TradeStringIds.v3_delisting_performance_bond));
			text30View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getMargin()));
			text31View.setText(this.getResources().getString(TradeStringIds.v3_delisting_performance_bond_rate));
			// The margin level is formatted as two decimals like the amounts around it, not with
			// formatPercent.
			text32View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getMarginLevel()));
			text33View.setText(this.getResources().getString(TradeStringIds.v3_open_listing_price));
			text34View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getOpenPrice()));
			text35View.setText(this.getResources().getString(TradeStringIds.v3_hold_listing_price));
			text36View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getHoldPrice()));
			text37View.setText(this.getResources().getString(TradeStringIds.v3_trade_price));
			text38View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getPrice()));
			text39View.setText(this.getResources().getString(TradeStringIds.v3_taking_profit_and_loss));
			text40View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getClosePl()));
			// Only profit and loss values and the actual balance get a colour from TradeUiUtils,
			// computed from the same raw value that was formatted. Every other value keeps the
			// layout's text colour. No colour reset is needed because each activity instance shows
			// only one detail type.
			text40View.setTextColor(TradeUiUtils.getProfitColor(this, dealList.get(dataIndex).getClosePl()));
			text41View.setText(this.getResources().getString(TradeStringIds.v3_actual_balance));
			text42View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getRealPl()));
			text42View.setTextColor(TradeUiUtils.getProfitColor(this, dealList.get(dataIndex).getRealPl()));
			text43View.setText(this.getResources().getString(TradeStringIds.v3_pay_the_fee));
			text44View.setText(CommonUtils.formatTwoDecimals(dealList.get(dataIndex).getTradeFee()));
			text45View.setText(this.getResources().getString(TradeStringIds.v3_operate_type));
			text46View.setText(dealList.get(dataIndex).getOperateType());
			text47View.setText(this.getResources().getString(TradeStringIds.v3_operator));
			text48View.setText(dealList.get(dataIndex).getOperator());
		} else if (dataType == 1) { // 持仓明细
			// Hold detail: 16 label and value pairs in text1 to text32. All 26 switched containers
			// are hidden: linear18 to linear30 and relative17 to relative29.
			linear18Layout.setVisibility(View.GONE);
			linear19Layout.setVisibility(View.GONE);
			linear20Layout.setVisibility(View.GONE);
			linear21Layout.setVisibility(View.GONE);
			linear22Layout.setVisibility(View.GONE);
			linear23Layout.setVisibility(View.GONE);
			linear24Layout.setVisibility(View.GONE);
			linear25Layout.setVisibility(View.GONE);
			linear26Layout.setVisibility(View.GONE);
			linear27Layout.setVisibility(View.GONE);
			linear28Layout.setVisibility(View.GONE);
			linear29Layout.setVisibility(View.GONE);
			linear30Layout.setVisibility(View.GONE);
			relative17Layout.setVisibility(View.GONE);
			relative18Layout.setVisibility(View.GONE);
			relative19Layout.setVisibility(View.GONE);
			relative20Layout.setVisibility(View.GONE);
			relative21Layout.setVisibility(View.GONE);
			relative22Layout.setVisibility(View.GONE);
			relative23Layout.setVisibility(View.GONE);
			relative24Layout.setVisibility(View.GONE);
			relative25Layout.setVisibility(View.GONE);
			relative26Layout.setVisibility(View.GONE);
			relative27Layout.setVisibility(View.GONE);
			relative28Layout.setVisibility(View.GONE);
			relative29Layout.setVisibility(View.GONE);

			titleView.setText(this.getResources().getString(TradeStringIds.v3_hold_detail));
			text1View.setText(this.getResources().getString(TradeStringIds.v3_closing_date));
			text2View.setText(CommonUtils.formatDate(Long.valueOf(holdList.get(dataIndex).getClearDate()).longValue()));
			text3View.setText(this.getResources().getString(TradeStringIds.v3_licensed_no));
			text4View.setText(holdList.get(dataIndex).getSMemberNo());
			text5View.setText(this.getResources().getString(TradeStringIds.v3_listing_type));
			text6View.setText(holdList.get(dataIndex).getFirmTypeHang());
			text7View.setText(this.getResources().getString(TradeStringIds.v3_listing_no));
			text8View.setText(holdList.get(dataIndex).getHoldNo());
			// This label is v3_delisting_time, but the value comes from getHoldTime() through
			// formatDateTime, the same getter the deal branch shows under v3_trade_time.
			text9View.setText(this.getResources().getString(TradeStringIds.v3_delisting_time));
			text10View.setText(CommonUtils.formatDateTime(Long.valueOf(holdList.get(dataIndex).getHoldTime()).longValue()));
			text11View.setText(this.getResources().getString(TradeStringIds.v3_commodity));
			text12View.setText(holdList.get(dataIndex).getCommodityName());
			text13View.setText(this.getResources().getString(TradeStringIds.v3_direct));
			text14View.setText(holdList.get(dataIndex).getBsFlag());
			text15View.setText(this.getResources().getString(TradeStringIds.v3_hold_listing_amount));
			// The hold amount is displayed as received and is not passed through formatTwoDecimals.
			text16View.setText(holdList.get(dataIndex).getHoldQty());
			text17View.setText(this.getResources().getString(TradeStringIds.v3_open_listing_price));
			text18View.setText(CommonUtils.formatTwoDecimals(holdList.get(dataIndex).getOpenPrice()));
			text19View.setText(this.getResources().getString(TradeStringIds.v3_hold_listing_price));
			text20View.setText(CommonUtils.formatTwoDecimals(holdList.get(dataIndex).getHoldPrice()));
			text21View.setText(this.getResources().getString(TradeStringIds.v3_closing_price));
			text22View.setText(CommonUtils.formatTwoDecimals(holdList.get(dataIndex).getClearPrice()));
			text23View.setText(this.getResources().getString(TradeStringIds.v3_hold_listing_profit_and_loss));
			text24View.setText(CommonUtils.formatTwoDecimals(holdList.get(dataIndex).getHoldPl()));
			// Hold profit and loss in text24 is the only coloured value in this branch.
			text24View.setTextColor(TradeUiUtils.getProfitColor(this, holdList.get(dataIndex).getHoldPl()));
			text25View.setText(this.getResources().getString(TradeStringIds.v3_use_performance_bond));
			text26View.setText(CommonUtils.formatTwoDecimals(holdList.get(dataIndex).getHoldMargin()));
			text27View.setText(this.getResources().getString(TradeStringIds.v3_hold_listing_performance_bond));
			// getHoldMarginRate() is formatted with formatTwoDecimals, not formatPercent.
			text28View.setText(CommonUtils.formatTwoDecimals(holdList.get(dataIndex).getHoldMarginRate()));
			text29View.setText(this.getResources().getString(TradeStringIds.v3_pay_delivery_fee));
			text30View.setText(CommonUtils.formatTwoDecimals(holdList.get(dataIndex).getDelayFee()));
			text31View.setText(this.getResources().getString(TradeStringIds.v3_latest_delivery_date));
			// The latest delivery date goes through formatDate, so this branch shows two date-only
			// values and one date-time value.
			text32View.setText(CommonUtils.formatDate(Long.valueOf(holdList.get(dataIndex).getLastDeliveryDate()).longValue()));
		} else if (dataType == 2) { // 资金状况明细
			titleView.setText("资金状况明细");
			text1View.setText(this.getResources().getString(TradeStringIds.v3_closing_date));
			text2View.setText(CommonUtils.formatDate(Long.valueOf(fundList.get(dataIndex).getClearDate()).longValue()));
			text3View.setText(this.getResources().getString(TradeStringIds.v3_early_rights_and_interests));
			// Apart from the clearing date in text2 and the risk rate in text56, each value in
			// this branch is an amount passed through formatTwoDecimals.
			text4View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getLastCapital()));
			text5View.setText(this.getResources().getString(TradeStringIds.v3_money_out));
			text6View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getFundOut()));
			text7View.setText(this.getResources().getString(TradeStringIds.v3_money_in));
			text8View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getFundIn()));
			text9View.setText(this.getResources().getString(TradeStringIds.v3_money_inout_sum));
			text10View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getFundIo()));
			text11View.setText(this.getResources().getString(TradeStringIds.v3_delivery_spread_cost));
			text12View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getQuotePointFee()));
			text13View.setText(this.getResources().getString(TradeStringIds.v3_delisting_profit_and_loss));
			text14View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getClosePlHang()));
			// Seven values in this branch are coloured with getProfitColor, at the even-numbered
			// views text14 to text26; each call takes the same getter that supplied the text.
			text14View.setTextColor(TradeUiUtils.getProfitColor(this, fundList.get(dataIndex).getClosePlHang()));
			text15View.setText(this.getResources().getString(TradeStringIds.v3_taking_profit_and_loss));
			text16View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getClosePl()));
			text16View.setTextColor(TradeUiUtils.getProfitColor(this, fundList.get(dataIndex).getClosePl()));
			text17View.setText(this.getResources().getString(TradeStringIds.v3_open_hold_listing_profit_and_loss));
			text18View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getHoldPlHang()));
			text18View.setTextColor(TradeUiUtils.getProfitColor(this, fundList.get(dataIndex).getHoldPlHang()));
			text19View.setText(this.getResources().getString(TradeStringIds.v3_hold_listing_profit_and_loss));
			text20View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getHoldPl()));
			text20View.setTextColor(TradeUiUtils.getProfitColor(this, fundList.get(dataIndex).getHoldPl()));
			text21View.setText(this.getResources().getString(TradeStringIds.v3_open_listing_profit_and_loss));
			text22View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getSettlePlHang()));
			text22View.setTextColor(TradeUiUtils.getProfitColor(this, fundList.get(dataIndex).getSettlePlHang()));
			text23View.setText(this.getResources().getString(TradeStringIds.v3_delivery_profit_and_loss));
			text24View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getDeliveryPl()));
			text24View.setTextColor(TradeUiUtils.getProfitColor(this, fundList.get(dataIndex).getDeliveryPl()));
			// The profit and loss total is the last coloured value; the fees, penalties, payments
			// and margins after it keep the layout's text colour.
			text25View.setText(this.getResources().getString(TradeStringIds.v3profit_and_loss_sum));
			text26View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getSumPl()));
			text26View.setTextColor(TradeUiUtils.getProfitColor(this, fundList.get(dataIndex).getSumPl()));
			text27View.setText(this.getResources().getString(TradeStringIds.v3_customer_pay_the_fee));
			text28View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getTradeFee()));
			text29View.setText(this.getResources().getString(TradeStringIds.v3_pay_delivery_fee));
			text30View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getDelayFeePay()));
			text31View.setText(this.getResources().getString(TradeStringIds.v3_take_delivery_fee));
			text32View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getDelayFeeTake()));
			text33View.setText(this.getResources().getString(TradeStringIds.v3_delivery_fee));
			text34View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getDelayFee()));
			text35View.setText(this.getResources().getString(TradeStringIds.v3_pay_penalty));
			text36View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getDefaultFinePay()));
			text37View.setText(this.getResources().getString(TradeStringIds.v3_take_penalty));
			text38View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getDefaultFineGet()));
			text39View.setText(this.getResources().getString(TradeStringIds.v3_penalty));
			text40View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getDefaultFine()));
			text41View.setText(this.getResources().getString(TradeStringIds.v3_pay_actual_payment));
			text42View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getPaymentPay()));
			text43View.setText(this.getResources().getString(TradeStringIds.v3_take_actual_payment));
			text44View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getPaymentGet()));
			text45View.setText(this.getResources().getString(TradeStringIds.v3_actual_payment));
			text46View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getPayment()));
			text47View.setText(this.getResources().getString(TradeStringIds.v3_use_performance_bond));
			text48View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getMargin()));
			text49View.setText(this.getResources().getString(TradeStringIds.v3_delivery_performance_bond));
			text50View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getDeliveryMargin()));
			text51View.setText(this.getResources().getString(TradeStringIds.v3_delivery_frozen_fund));
			text52View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getFrozenTransfer()));
			text53View.setText(this.getResources().getString(TradeStringIds.v3_final_rights_and_interests));
			text54View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getCapital()));
			text55View.setText(this.getResources().getString(TradeStringIds.v3_risk_rate));
			// The risk rate is the one value formatted by CommonUtils.formatPercent instead of
			// CommonUtils.formatTwoDecimals.
			text56View.setText(CommonUtils.formatPercent(fundList.get(dataIndex).getRiskRate()));
			text57View.setText(this.getResources().getString(TradeStringIds.v3_moeny_amount));
			// Last pair filled by any branch; only this type sets text57 and text58.
			text58View.setText(CommonUtils.formatTwoDecimals(fundList.get(dataIndex).getMoneyAmount()));
		}

	}

}
