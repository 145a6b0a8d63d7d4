/*
 * Drives a buy-back order screen with two modes: a market buy-back, chosen by product or by a
 * listed holding, and a limit buy-back that sets stop-loss and stop-profit prices on a holding.
 * The current selection lives in public static fields, so onResume calls loadOrderInfo to fill
 * names, member code, direction and defaults from the contract, product and holding caches.
 * loadOrderInfo ends in refreshDisplay, which also reruns on every quotation update to redraw
 * prices and quantity limits. validateOrderInput and validateStopSettings check input against
 * account status, trading rights and ranges, and submitOrder and submitStopOrder send the orders.
 * Every request goes through RequestSender with an integer tag, onResponse dispatches on that tag,
 * and a successful order starts a holding re-query whose reply finishes the screen with RESULT_OK.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.HoldingCache;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.HoldingListResponse;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

/**
 * As the ResponseListener of its own RequestSender, the activity gets every network reply through
 * onResponse, with the tag that was passed to send.
 */
public class V3BuyBackActivity extends BaseActivity implements ResponseListener{

	/**
	 * Each send from this class passes a tag that onResponse switches on: 0 market order, 1 stop
	 * order, 2 listed-holding query, 3 holding query, 4 re-query after a successful order.
	 */
	private RequestSender requestHelper;
	
	/**
	 * Static, so the selection outlives the activity and any class can set it; an empty string
	 * means nothing is selected. initData clears this field, the position code and the holding id
	 * each time the activity is created.
	 */
	public static String selectedGoodsCode = ""; // 合约号
	/**
	 * Not reset by initData; paired with the goods code, or with a holding's code, to look up open
	 * and close prices in ContractCache.
	 */
	public static String selectedExchangeCode = "";
	/**
	 * Only read in market mode when selectionMode is 1; submitOrder sends it as the reference mark
	 * of the holding being bought back.
	 */
	public static String selectedPositionCode = ""; // 持牌单号
	/**
	 * Only read in limit mode and by the stop-order methods; every stop limit getter starts by
	 * looking up this holding.
	 */
	public static String selectedHoldingId = ""; // 持仓标识
	/**
	 * Makes the toast for a selected holding that has left the holding cache appear at most once.
	 * The shown code only ever sets it to true, including after a successful order on tags 0 and
	 * 1, so a later refresh that finds the traded holding gone stays silent.
	 */
	public static boolean noAliveErrorShown = false;
	
	private TextView userIdText;
	private TextView environmentText;
	
	private TextView asTypeNameText;
	
	private LinearLayout quotationLayout;
	private LinearLayout priceLayout;
	private TextView realTimePriceText;
	private TextView priceText;
	private TextView rosePriceText; // 涨跌
	private TextView roseText; // 涨幅
	private TextView buyPriceText; // 买入价
	private TextView sellPriceText; // 卖出价
	private TextView openPriceText;
	private TextView closePriceText;
	private TextView listingPriceText;
	private TextView buyBackPriceText;
	
	/**
	 * Shows the quote's sell price after each refresh, or the holding price set by loadOrderInfo
	 * in limit mode until the refresh runs. The four stop limit getters parse this text as the
	 * base price.
	 */
	TextView priceSecondText; // 第二个价格文本
	TextView priceSecondView; // 第二个价格标题
	EditText diffEdit;
	EditText countEdit; // 数量
	TextView marketPriceDelistText;
	TextView referPriceDelistText;
	
	private TextView availableMoneyText; // 可用资金
	private TextView otherIdText; // 会员代码
	private TextView nowRightText; // 当前权益
	private TextView countText; // 最大回购数量/可回购数量
	
	private LinearLayout stopProfitLayout; // 止盈布局
	private LinearLayout stopLossLayout; // 止损布局
	private LinearLayout availableLayout; // 可回购数量布局
	LinearLayout holdListingIdLayout; // 摘牌持仓标识布局
	private LinearLayout asTypeLayout; // 品名代码布局
	private LinearLayout diffLayout; // 价差布局
	RelativeLayout lineLayout;
	
	TextView goodsText; // 品名
	private TextView directionText; // 买卖方向
	TextView rangeText; // 最大回购数量/可回购数量后面的范围文本
	TextView remindText; // 温馨提醒文本
	EditText fanshouEdit;
	/**
	 * Shared by both selection branches of validateOrderInput, so the two branches always report
	 * the same wording.
	 */
	private final String fanshouEmptyMessage = "反手摘牌数量不能为空";
	private final String fanshouIntegerMessage = "反手摘牌的数量必须为整数";
	
	private Button backButton;
	/**
	 * Its label is switched between the market and limit texts by setTradeMode.
	 */
	private Button footButton; //市价回购 / 指价回购
	/**
	 * Disabled together with countEdit in limit mode, where the count is fixed to the holding
	 * quantity.
	 */
	Button maxButton;
	
	EditText stopLossEdit; // 止损编辑区
	EditText stopProfitEdit; // 止盈编辑区
	TextView stopLossText;
	TextView stopProfitText;
	TextView asTypeText; // 品名代码
	TextView asGoodsText; // 品名
	TextView fanshouText;
	LinearLayout fanshouLayout;
	
	private TextView stopLossRangeText;
	private TextView stopProfitRangeText;
	
	private CheckBox confirmCheckBox; // 下单确认勾选框
	ImageView arrowImage;
	V3TipsView tipsView;
	
	/**
	 * Both drawables are loaded in initData; loadOrderInfo puts choiceDrawable on the stop-loss
	 * and stop-profit labels to show both options as off.
	 */
	Drawable choicePressDrawable;
	Drawable choiceDrawable;
	Resources resources;
	AlertDialog alertDialog;
	
	TextView diffText;
	private TextView holdListingIdText;
	long lastClickTime = 0;
	
	int orderType = 0; // 回购方式（0：市价回购；1：指价回购），默认为市价回购
	int selectionMode = 0; //选择方式（0：根据产品；1：根据挂牌中的持仓）
	
	/*是否下单前确认**/
	boolean confirmBeforeOrder = AppConfig.confirmBeforeOrder;
	
	/** 是否启用了价差*/
	boolean diffEnabled = false;
	
	/** 是否启用了反手摘牌*/
	boolean fanshouEnabled = false;
	
	/** 是否启用了止损*/
	boolean stopLossEnabled = false;
	
	/** 是否启用了止盈*/
	boolean stopProfitEnabled = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_buyback);
		initData();
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadOrderInfo();
	}
	
	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// A back press first closes an open help popup; only a second press leaves the screen.
		if(tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		refreshDisplay();
	}
	
	private void initData() {
		// Registers for the two action names; onDestroy removes the receivers.
		registerActionReceiver("v3_finish");
		registerActionReceiver("v3_quotationUpdate");
		
		resources = getResources();
		requestHelper = new RequestSender(this);
		
		choicePressDrawable = getResources().getDrawable(DrawableResources.v3_choice_press);
		choiceDrawable = getResources().getDrawable(DrawableResources.v3_choice);
		
		// A new instance always starts in market mode, chosen by product.
		orderType = 0;
		selectionMode = 0;
		
		// The selection is static and would survive from an earlier instance, so it is cleared
		// here; selectedExchangeCode is not.
		selectedGoodsCode = "";
		selectedPositionCode = "";
		selectedHoldingId = "";
	}
	
	/** 事件监听器*/
	View.OnClickListener clickListener = new V3BuyBackActivityClickListener(this);
	
	/**
	 * The clickListener field initializer runs at construction, before onCreate, so the listener
	 * already exists when these views are wired to it.
	 */
	private void initViews() {
		asTypeLayout = (LinearLayout) findViewById(IdRes.as_type_layout);
		diffLayout = (LinearLayout) findViewById(IdRes.diff_layout);
		lineLayout = (RelativeLayout) findViewById(IdRes.l_line);
		marketPriceDelistText = (TextView) findViewById(IdRes.market_price_delist_text); // 市价摘牌
		marketPriceDelistText.setOnClickListener(clickListener);
		referPriceDelistText = (TextView) findViewById(IdRes.refer_price_delist_text); // 指价摘牌
		referPriceDelistText.setOnClickListener(clickListener);
		asTypeNameText = (TextView) findViewById(IdRes.as_type_name_text);
		asTypeNameText.setText("产品名称");
		asTypeNameText.setOnClickListener(clickListener);
		asGoodsText = (TextView) findViewById(IdRes.as_goods_text);
		asGoodsText.setOnClickListener(clickListener);
		asTypeText = (TextView) findViewById(IdRes.as_type_text);
		asTypeText.setOnClickListener(clickListener);
		priceLayout = (LinearLayout) findViewById(IdRes.price_layout); // 普通行情布局
		priceText = (TextView) findViewById(IdRes.price_text);
		priceText.setText("--");
		rosePriceText = (TextView) findViewById(IdRes.rose_price_text);
		rosePriceText.setText("--");
		roseText = (TextView) findViewById(IdRes.rose_text);
		roseText.setText("--");
		buyPriceText = (TextView) findViewById(IdRes.buy_price_text);
		buyPriceText.setText("--");
		sellPriceText = (TextView) findViewById(IdRes.sell_price_text);
		sellPriceText.setText("--");
		openPriceText = (TextView) findViewById(IdRes.open_price_text);
		openPriceText.setText("--");
		closePriceText = (TextView) findViewById(IdRes.close_price_text);
		closePriceText.setText("--");
		
		quotationLayout = (LinearLayout) findViewById(IdRes.layout_indiv_quotation);
		realTimePriceText = (TextView) findViewById(IdRes.tv_real_time_price);
		realTimePriceText.setText("--");
		listingPriceText = (TextView) findViewById(IdRes.tv_listing_price);
		listingPriceText.setText("--");
		buyBackPriceText = (TextView) findViewById(IdRes.tv_buy_back_price);
		buyBackPriceText.setText("--");
		// The release type picks one of two quotation layouts; refreshDisplay still writes to the
		// fields of both, and only one is visible.
		if("VC".equals(AppConfig.releaseType)) {
			priceLayout.setVisibility(View.GONE);
			quotationLayout.setVisibility(View.VISIBLE);
		} else {
			priceLayout.setVisibility(View.VISIBLE);
			quotationLayout.setVisibility(View.GONE);
		}
		priceSecondView = (TextView) findViewById(IdRes.price_second);
		priceSecondText = (TextView) findViewById(IdRes.price_second_text);
		priceSecondText.setText("--");
		remindText = (TextView) findViewById(IdRes.remind_text);
		
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		maxButton = (Button) findViewById(IdRes.max_btn); // 最大按钮
		maxButton.setOnClickListener(clickListener);
		footButton = (Button) findViewById(IdRes.foot_button); // 底部按钮
		footButton.setOnClickListener(clickListener);
		
		countEdit = (EditText) findViewById(IdRes.count_edit); // 回购数量
		countEdit.setText("1");
		// Puts the cursor after the single character just set; the index must not exceed the text
		// length.
		countEdit.setSelection(1);
		diffEdit = (EditText) findViewById(IdRes.diff_edit);
		fanshouEdit = (EditText) findViewById(IdRes.fanshou_edit);
		fanshouText = (TextView) findViewById(IdRes.fanshou_text);
		fanshouText.setOnClickListener(clickListener);
		
		fanshouLayout = (LinearLayout) findViewById(IdRes.fanshou_layout);
		// Relies on a cached UserInfo being present when the screen opens.
		UserInfo info = CacheManager.getInstance().getUserInfo();
		environmentText = (TextView) findViewById(IdRes.environment_text);
		environmentText.setText(info.getEnvironmentName());
		userIdText = (TextView) findViewById(IdRes.user_id_text);
		userIdText.setText(info.getUserId());
		
		goodsText = (TextView) findViewById(IdRes.goods_text);// 品名文本
		goodsText.setText("--");
		goodsText.setOnClickListener(clickListener);
		
		nowRightText = (TextView) findViewById(IdRes.now_right_text); // 当前权益值
		// Equity and available funds are shown once here and refreshed at the end of every
		// refreshDisplay.
		nowRightText.setText(AccountSummary.getEquity());
		
		availableMoneyText = (TextView) findViewById(IdRes.available_money_text); // 可用资金值
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
		
		countText = (TextView) findViewById(IdRes.count_text); // 数量值
		
		otherIdText = (TextView) findViewById(IdRes.other_id_text); // 会员代码值
		otherIdText.setText("--");
		
		directionText = (TextView) findViewById(IdRes.direction_text); // 方向值
		directionText.setText("--");
		
		rangeText = (TextView) findViewById(IdRes.range_text); // 数量范围
		rangeText.setText("--");
		
		diffText = (TextView) findViewById(IdRes.diff_text);
		diffText.setOnClickListener(clickListener);
		
		holdListingIdLayout = (LinearLayout) findViewById(IdRes.hold_listing_id_layout); // 摘牌持仓布局
		holdListingIdText = (TextView) findViewById(IdRes.hold_listing_id_text); // 摘牌持仓文本
		holdListingIdText.setOnClickListener(clickListener);
		
		stopLossLayout = (LinearLayout) findViewById(IdRes.stop_loss_layout); // 止损布局
		stopProfitLayout = (LinearLayout) findViewById(IdRes.stop_profit_layout); // 止盈布局
		availableLayout = (LinearLayout) findViewById(IdRes.available_layout); // 可回购布局
		
		stopLossText = (TextView) findViewById(IdRes.stop_loss_text); // 设置止损文本
		stopLossText.setOnClickListener(clickListener);
		stopLossRangeText = (TextView) findViewById(IdRes.stop_loss_range_text);
		stopLossEdit = (EditText) findViewById(IdRes.stop_loss_edit); // 止损编辑区域
		stopProfitText = (TextView) findViewById(IdRes.stop_profit_text);
		stopProfitText.setOnClickListener(clickListener);
		stopProfitRangeText = (TextView) findViewById(IdRes.stop_profit_range_text);
		stopProfitEdit = (EditText) findViewById(IdRes.stop_profit_edit);
		
		arrowImage = (ImageView) findViewById(IdRes.img_arrow_right_good_listing);
		confirmCheckBox = (CheckBox) findViewById(IdRes.chkbox_confirm_before_order); // 下单前确认
		// Starts from the app-wide setting; changes are handled by BuyBackCheckedListener.
		confirmCheckBox.setChecked(AppConfig.confirmBeforeOrder);
		confirmCheckBox.setOnCheckedChangeListener(new BuyBackCheckedListener(this));
		
		// onBackPressed depends on this view for popup state, so it has to be bound before the
		// first back press.
		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getResources().getString(TradeStringIds.v3_buybackalert_alert));
		
		remindText.setText("提示 最大回购数量--");
	}
	
	 /**刷新显示*/
	private void refreshDisplay() {
		// The data source depends on the mode: the selected product in market mode with
		// selectionMode 0, the holding under selectedPositionCode in market mode with
		// selectionMode 1, and the holding under selectedHoldingId in limit mode. With no
		// selection in market mode no price field is touched; in limit mode the screen is cleared.
		// Account figures are refreshed at the end in every case.
		if (orderType == 0) { // 市价回购
			if (selectionMode == 0 && !"".equals(selectedGoodsCode)) { //根据产品
				QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
				
				// With no quote for the code every price field falls back to "--"; with a quote,
				// the shared trend value gives all price texts the same color.
				if (quoteCache.getQuote(selectedGoodsCode ) != null) {
					int trend = quoteCache.getQuote(selectedGoodsCode ).getTrend();
					priceText.setText(quoteCache.getQuote(selectedGoodsCode ).getBuyPrice());
					priceText.setTextColor(CommonUtils.getTrendColor(this, trend));
					
					rosePriceText.setText(quoteCache.getQuote(selectedGoodsCode ).getChange());
					rosePriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
					
					roseText.setText(quoteCache.getQuote(selectedGoodsCode ).getChangePercent());
					roseText.setTextColor(CommonUtils.getTrendColor(this, trend));
					
					buyPriceText.setText(quoteCache.getQuote(selectedGoodsCode).getBuyPrice());
					buyPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
					
					sellPriceText.setText(quoteCache.getQuote(selectedGoodsCode).getSellPrice());
					sellPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
					
					// The second price defaults to the sell price, and the stop limit getters
					// later read it back from this view.
					priceSecondText.setText(quoteCache.getQuote(selectedGoodsCode).getSellPrice()); // 默认获取卖价
					realTimePriceText.setText(quoteCache.getQuote(selectedGoodsCode ).getBuyPrice());
					listingPriceText.setText(quoteCache.getQuote(selectedGoodsCode ).getBuyPrice());
					buyBackPriceText.setText(quoteCache.getQuote(selectedGoodsCode ).getSellPrice());
				} else {
					priceText.setText("--");
					rosePriceText.setText("--");
					roseText.setText("--");
					buyPriceText.setText("--");
					sellPriceText.setText("--");
					priceSecondText.setText("--"); // 默认获取卖价
					realTimePriceText.setText("--");
					listingPriceText.setText("--");
					buyBackPriceText.setText("--");
				}
				
				ContractCache contractCache = CacheManager.getInstance().getContractCache();
				// The contract's price format sets how many decimals the open and close prices are
				// shown with.
				String decimalString =contractCache.getPriceFormat(selectedGoodsCode);
				
				// The price list holds the open price at index 0 and the close price at index 1;
				// -1 in either slot means no value, and both then show "--".
				if (contractCache.getPrices(selectedExchangeCode, selectedGoodsCode) != null) {
					if (contractCache.getPrices(selectedExchangeCode, selectedGoodsCode).get(1) == -1) {
						openPriceText.setText("--");
						closePriceText.setText("--");
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
					} else if (contractCache.getPrices(selectedExchangeCode, selectedGoodsCode).get(0) == -1) {
						openPriceText.setText("--");
						closePriceText.setText("--");
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
					}else {
						String open = CommonUtils.formatDecimalWithScale(String.valueOf(contractCache.getPrices(selectedExchangeCode, selectedGoodsCode).get(0)), decimalString);
						String close = CommonUtils.formatDecimalWithScale(String.valueOf(contractCache.getPrices(selectedExchangeCode, selectedGoodsCode).get(1)), decimalString);
						openPriceText.setText(open);
						closePriceText.setText(close);
						
						// Skips coloring when formatting gave "--", since Double.valueOf would
						// throw on it.
						if (!"--".equals(open) && !"--".equals(close)) {
							double openDouble = Double.valueOf(open);
							double closeDouble = Double.valueOf(close);
							// Open is colored against close: with open 10.5 and close 10.2 it gets
							// trend color 1, with 10.2 against 10.5 trend color -1, and equal
							// values get 0.
							if (openDouble > closeDouble) {
								openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
							}
							else if (openDouble < closeDouble) {
								openPriceText.setTextColor(CommonUtils.getTrendColor(this, -1));
							}
							else {
								openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
							}
						}
					}
				}else {
					openPriceText.setText("--");
					closePriceText.setText("--");
				}
				
				// The lower bound is 0 only when nothing can be bought back. A maximum of 5 shows
				// "（范围 1-5）"; a maximum of 0 shows "（范围 0-0）".
				rangeText.setText("（范围 " + (AccountSummary.getMaxBuyBackCount(selectedGoodsCode) == 0 ? "0" : "1") + "-" + AccountSummary.getMaxBuyBackCount(selectedGoodsCode) + "）");
				remindText.setText("提示 最大回购数量" + AccountSummary.getMaxBuyBackCount(selectedGoodsCode));
				countText.setText("" + AccountSummary.getMaxBuyBackCount(selectedGoodsCode)); // 数量值
			} else if(selectionMode == 1 && !"".equals(selectedPositionCode)){ // 根据挂牌中的持仓
				// The goods code comes from the holding; the exchange code used for the open and
				// close prices is still the static selectedExchangeCode.
				HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedPositionCode);
				QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
				if (holdingInfo != null) {
					String goodsCode = holdingInfo.getCode();
					
					if (quoteCache.getQuote(goodsCode) != null) {
						int trend = quoteCache.getQuote(goodsCode).getTrend();
						priceText.setText(quoteCache.getQuote(goodsCode).getBuyPrice());
						priceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						rosePriceText.setText(quoteCache.getQuote(goodsCode).getChange());
						rosePriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						roseText.setText(quoteCache.getQuote(goodsCode).getChangePercent());
						roseText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						buyPriceText.setText(quoteCache.getQuote(goodsCode).getBuyPrice());
						buyPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						sellPriceText.setText(quoteCache.getQuote(goodsCode).getSellPrice());
						sellPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						priceSecondText.setText(quoteCache.getQuote(goodsCode).getSellPrice()); // 默认获取卖价
						realTimePriceText.setText(quoteCache.getQuote(goodsCode).getBuyPrice());
						listingPriceText.setText(quoteCache.getQuote(goodsCode).getBuyPrice());
						buyBackPriceText.setText(quoteCache.getQuote(goodsCode).getSellPrice());
					} else {
						priceText.setText("--");
						rosePriceText.setText("--");
						roseText.setText("--");
						buyPriceText.setText("--");
						sellPriceText.setText("--");
						priceSecondText.setText("--"); // 默认获取卖价
						realTimePriceText.setText("--");
						listingPriceText.setText("--");
						buyBackPriceText.setText("--");
					}
					
					ContractCache contractCache = CacheManager.getInstance().getContractCache();
					String decimalString =contractCache.getPriceFormat(goodsCode);
					
					if (contractCache.getPrices(selectedExchangeCode, goodsCode) != null) {
						if (contractCache.getPrices(selectedExchangeCode, goodsCode).get(1) == -1) {
							openPriceText.setText("--");
							closePriceText.setText("--");
							openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
						} else if (contractCache.getPrices(selectedExchangeCode, goodsCode).get(0)==-1) {
							openPriceText.setText("--");
							closePriceText.setText("--");
							openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
						} else {
							String open = CommonUtils.formatDecimalWithScale(String.valueOf(contractCache.getPrices(selectedExchangeCode, goodsCode).get(0)),decimalString);
							String close = CommonUtils.formatDecimalWithScale(String.valueOf(contractCache.getPrices(selectedExchangeCode, goodsCode).get(1)),decimalString);
							openPriceText.setText(open);
							closePriceText.setText(close);
							
							if (!"--".equals(open) && !"--".equals(close)) {
								double openDouble = Double.valueOf(open);
								double closeDouble = Double.valueOf(close);
								if (openDouble > closeDouble) {
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
								}
								else if (openDouble < closeDouble) {
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, -1));
								}
								else {
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
								}
							}
						}
					}
					else {
						openPriceText.setText("--");
						closePriceText.setText("--");
					}
					// Holding quantity is a string, parsed here with Integer.valueOf. A quantity
					// of "3" shows "（范围 1-3)" and limits the count to 3.
					rangeText.setText("（范围 " + (Integer.valueOf(holdingInfo.getQuantity()) == 0 ? "0" : "1") + "-" + holdingInfo.getQuantity() + ")");
					remindText.setText("提示 最大回购数量" + holdingInfo.getQuantity());
					countText.setText(holdingInfo.getQuantity()); // 数量值
				} else { // 被删除了
					// The holding has left the cache, for example after it was traded; the toast
					// is shown once and the screen is cleared.
					if(!noAliveErrorShown) {
						DialogUtils.showCustomToast(getResources().getString(TradeStringIds.v3_select_hoding_no_alive_error), this);
						noAliveErrorShown = true;
					}
					clearDisplay();
				}
			}
		} else if (orderType == 1) { // 指价回购
			// Limit mode works only from a chosen holding; without one the whole screen is
			// cleared.
			if(!"".equals(selectedHoldingId)) { // 选择了持仓
				HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedHoldingId);
				QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
				
				if (holdingInfo != null) {
					String goodsCode = holdingInfo.getCode();
					
					if (quoteCache.getQuote(goodsCode) != null) {
						int trend = quoteCache.getQuote(goodsCode).getTrend();
						priceText.setText(quoteCache.getQuote(goodsCode).getBuyPrice());
						priceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						rosePriceText.setText(quoteCache.getQuote(goodsCode).getChange());
						rosePriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						roseText.setText(quoteCache.getQuote(goodsCode).getChangePercent());
						roseText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						buyPriceText.setText(quoteCache.getQuote(goodsCode).getBuyPrice());
						buyPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						sellPriceText.setText(quoteCache.getQuote(goodsCode).getSellPrice());
						sellPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						
						priceSecondText.setText(quoteCache.getQuote(goodsCode).getSellPrice()); // 默认获取卖价
						realTimePriceText.setText(quoteCache.getQuote(goodsCode).getBuyPrice());
						listingPriceText.setText(quoteCache.getQuote(goodsCode).getBuyPrice());
						buyBackPriceText.setText(quoteCache.getQuote(goodsCode).getSellPrice());
					} else {
						priceText.setText("--");
						rosePriceText.setText("--");
						roseText.setText("--");
						buyPriceText.setText("--");
						sellPriceText.setText("--");
						priceSecondText.setText("--"); // 默认获取卖价
						realTimePriceText.setText("--");
						listingPriceText.setText("--");
						buyBackPriceText.setText("--");
					}
					
					ContractCache contractCache = CacheManager.getInstance().getContractCache();
					String decimalString =contractCache.getPriceFormat(goodsCode);
					
					if (contractCache.getPrices(selectedExchangeCode, goodsCode) != null) {
						if (contractCache.getPrices(selectedExchangeCode, goodsCode).get(1) == -1) {
							openPriceText.setText("--");
							closePriceText.setText("--");
							openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
						} else if (contractCache.getPrices(selectedExchangeCode, goodsCode).get(0) == -1) {
							openPriceText.setText("--");
							closePriceText.setText("--");
							openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
						} else {
							String open = CommonUtils.formatDecimalWithScale(String.valueOf(contractCache.getPrices(selectedExchangeCode, goodsCode).get(0)),decimalString);
							String close = CommonUtils.formatDecimalWithScale(String.valueOf(contractCache.getPrices(selectedExchangeCode, goodsCode).get(1)),decimalString);
							openPriceText.setText(open);
							closePriceText.setText(close);
							
							if (!"--".equals(open) && !"--".equals(close)) {
								double openDouble = Double.valueOf(open);
								double closeDouble = Double.valueOf(close);
								if (openDouble > closeDouble) {
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
								}
								else if (openDouble < closeDouble) {
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, -1));
								} else {
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
								}
							}
						}
					} else {
						openPriceText.setText("--");
						closePriceText.setText("--");
					}
					
					rangeText.setText("(范围 " + (Integer.valueOf(holdingInfo.getQuantity()) == 0 ? "0" : "1") + "-" + holdingInfo.getQuantity() + ")");
					remindText.setText("提示 最大回购数量" + holdingInfo.getQuantity());
					countText.setText(holdingInfo.getQuantity()); // 数量值
					
					// Runs after priceSecondText has been refreshed, because the stop bounds are
					// computed from that text.
					refreshStopRangeText();
				} else { // 被删除了
					if(!noAliveErrorShown) {
						DialogUtils.showCustomToast(getResources().getString(TradeStringIds.v3_select_hoding_no_alive_error), this);
						noAliveErrorShown = true;
					}
					clearDisplay();
				}
			} else { //未选择持仓
				clearDisplay();
			}
			
		}
		
		// Reached in every branch, so account figures follow each quotation update even when no
		// product is selected.
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
	}
	
	/** 清空显示*/
	private void clearDisplay() {
		// Resets prices, ranges, count and identity texts to placeholders, but leaves the diff,
		// reverse and stop inputs as they are.
		holdListingIdText.setText("请选择持牌单");
		priceText.setText("--");
		rosePriceText.setText("--");
		roseText.setText("--");
		buyPriceText.setText("--");
		sellPriceText.setText("--");
		priceSecondText.setText("--");
		openPriceText.setText("--");
		closePriceText.setText("--");
		rangeText.setText("--");
		countText.setText("--");
		
		// Only market mode with selectionMode 0 invites the user to pick a product; every other
		// mode shows "--".
		if (orderType == 0) {
			if (selectionMode == 0) {
				goodsText.setText("请选择产品");
			} else if (selectionMode == 1) {
				goodsText.setText("--");
			}
		} else {
			goodsText.setText("--");
		}
		
		// The count goes back to 1, with the cursor placed after it, as in initViews.
		countEdit.setText("1");
		countEdit.setSelection(1);
		otherIdText.setText("--");
		directionText.setText("--");
		realTimePriceText.setText("--");
		listingPriceText.setText("--");
		buyBackPriceText.setText("--");
	}
	
	/** 加载下单信息*/
	final void loadOrderInfo() {
		// Fills the static order details for the current selection and ends by calling
		// refreshDisplay for prices. When the contract or product is missing, a toast is shown and
		// the method returns early, so refreshDisplay is skipped and the previous prices stay on
		// screen.
		if (orderType == 0) { // 市价回购
			if (selectionMode == 0 && !"".equals(selectedGoodsCode)) { //根据产品
				ContractInfo contractInfo = CacheManager.getInstance().getContractCache().getContract(selectedGoodsCode);
				if (contractInfo == null) { // 无交易信息
					DialogUtils.showCustomToast("此产品无法交易！",this);
					return;
				}
				
				ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
				if (productInfo == null) {
					DialogUtils.showCustomToast("此产品无法交易！",this);
					return;
				}
				
				goodsText.setText(productInfo.getName()); // 品名
				otherIdText.setText(contractInfo.getOtherId()); // 会员代码
				// The contract direction is a numeric string; Integer.valueOf throws if it is not.
				directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(contractInfo.getDirection()))); // 买卖方向
				
				// The product's default price difference is shown formatted with the "0" pattern.
				diffEdit.setText(CommonUtils.formatDecimalWithScale(productInfo.getDefaultDiff(), "0"));
				// The reverse count is reset to 1 only while reverse delisting is off, so a value
				// the user typed with it on is kept across reloads.
				if(!fanshouEnabled) {
					fanshouEdit.setText(CommonUtils.formatDecimalWithScale("1", "0"));
				}
			} else if(selectionMode == 1 && !"".equals(selectedPositionCode)) { // 根据挂牌中的持仓
				HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedPositionCode);
				if (holdingInfo != null) {
					ContractInfo contractInfo = CacheManager.getInstance().getContractCache().getContract(holdingInfo.getCode()); //获取持仓单对应的合约
					
					if (contractInfo == null) { // 无交易信息
						DialogUtils.showCustomToast("此产品无法交易！",this);
						return;
					}
					
					// Here the product is looked up through the holding's product id, not the
					// contract's.
					ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(holdingInfo.getProductId());
					if (productInfo == null) {
						DialogUtils.showCustomToast("此产品无法交易！",this);
						return;
					}
					
					// The holding mark shown is the selected position code itself.
					holdListingIdText.setText(selectedPositionCode); // 摘牌持仓标识
					goodsText.setText(productInfo.getName()); // 品名
					otherIdText.setText(holdingInfo.getOtherId()); // 会员代码
					directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(contractInfo.getDirection()))); // 买卖方向
					
					diffEdit.setText(CommonUtils.formatDecimalWithScale(productInfo.getDefaultDiff(), "0"));
					
					if(!fanshouEnabled) {
						fanshouEdit.setText(CommonUtils.formatDecimalWithScale("1", "0"));
					}
				} else {
					clearDisplay();
				}
			} else {
				clearDisplay();
			}
		} else if (orderType == 1) { // 指价回购
			if(!"".equals(selectedHoldingId)) { // 根据挂牌中的持仓
				HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedHoldingId);
				if (holdingInfo != null) {
					ContractInfo contractInfo = CacheManager.getInstance().getContractCache().getContract(holdingInfo.getCode()); //获取持仓单对应的合约
					if (contractInfo == null) { // 无交易信息
						DialogUtils.showCustomToast("此产品无法交易！",this);
						return;
					}
					
					ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(holdingInfo.getProductId());
					if (productInfo == null) {
						DialogUtils.showCustomToast("此产品无法交易！",this);
						return;
					}
					
					holdListingIdText.setText(selectedHoldingId); // 摘牌持仓标识
					goodsText.setText(productInfo.getName()); // 品名
					otherIdText.setText(holdingInfo.getOtherId()); // 会员代码
					directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(contractInfo.getDirection()))); // 买卖方向
					
					// In limit mode the count is the full holding quantity; setTradeMode disables
					// the count field and the max button in this mode.
					countEdit.setText(holdingInfo.getQuantity());
					// Sets the holding price with two decimals, but the refreshDisplay call at the
					// end replaces it with the sell price whenever a quote exists.
					priceSecondText.setText(CommonUtils.formatTwoDecimals(holdingInfo.getHoldPrice()));
					CommonUtils.moveCursorToEnd(countEdit);
					
					// setCompoundDrawables draws using the drawable's bounds, so the bounds are
					// set first; every load turns both stop options off and empties their fields.
					choiceDrawable.setBounds(0, 0, choiceDrawable.getMinimumWidth(), choiceDrawable.getMinimumHeight());
					stopLossText.setCompoundDrawables(choiceDrawable, null, null, null);
					setStopLossVisibility(View.GONE);
					stopLossEdit.setText("");
					stopLossEnabled = false;
					
					choiceDrawable.setBounds(0, 0, choiceDrawable.getMinimumWidth(), choiceDrawable.getMinimumHeight());
					stopProfitText.setCompoundDrawables(choiceDrawable, null, null, null);
					setStopProfitVisibility(View.GONE);
					stopProfitEdit.setText("");
					stopProfitEnabled = false;
				} else {
					clearDisplay();
				}
			} else {
				clearDisplay();
			}
		}
		
		// Reached only when no early return happened above.
		refreshDisplay(); // 刷新价格
	}
	
	/** 设置指定回购方式的可见性*/
	void setTradeMode(boolean orderType) {
		// The parameter hides the orderType field and the field is not changed here; callers must
		// set orderType separately. true shows the limit layout with holding mark, stop fields and
		// available count, and hides the product-code and price-difference rows.
		if(orderType) { // 指价回购
			holdListingIdLayout.setVisibility(View.VISIBLE);
			lineLayout.setVisibility(View.VISIBLE);
			
			stopLossLayout.setVisibility(View.VISIBLE);
			stopProfitLayout.setVisibility(View.VISIBLE);
			
			availableLayout.setVisibility(View.VISIBLE);
			
			asTypeLayout.setVisibility(View.GONE);
			diffLayout.setVisibility(View.GONE);
			
			countEdit.setEnabled(false);
			maxButton.setEnabled(false);
			footButton.setText("指价回购");
		} else{ // 市价回购
			holdListingIdLayout.setVisibility(View.GONE);
			lineLayout.setVisibility(View.GONE);
			
			stopLossLayout.setVisibility(View.GONE);
			stopProfitLayout.setVisibility(View.GONE);
			
			availableLayout.setVisibility(View.GONE);
			
			asTypeLayout.setVisibility(View.VISIBLE);
			diffLayout.setVisibility(View.VISIBLE);
			
			countEdit.setEnabled(true);
			maxButton.setEnabled(true);
			footButton.setText("市价回购");
		}
	}
	
	/** 设置止损的可见性*/
	void setStopLossVisibility(int visibility) {
		// Focus is requested on the edit field even when it is being hidden.
		stopLossRangeText.setVisibility(visibility);
		stopLossEdit.setVisibility(visibility);
		stopLossEdit.requestFocus();
	}
	
	/** 设置止盈的可见性*/
	void setStopProfitVisibility(int visibility) {
		stopProfitRangeText.setVisibility(visibility);
		stopProfitEdit.setVisibility(visibility);
		stopProfitEdit.requestFocus();
	}
	
	/** 设置指定实时价差的可见性*/
	final void setDiffVisibility(int visibility) {
		diffEdit.setVisibility(visibility);
	}
	
	/***查询品名持仓单*/
	final void queryHoldListing() {
		// The reply comes back as tag 2 and opens the holding chooser when any records exist; the
		// dialog is dismissed at the end of onResponse.
		showProgressDialog();
		requestHelper.send(OrderProtocol.buildListingHoldingQuery("", "", "10000"), AppConfig.tradeUrl, 2);
	}
	
	/**
     * 下单成功后重新查询持仓
     */
    private void requeryAfterOrder() {
        // Same query as queryHoldListing but under tag 4, whose reply finishes the screen instead
        // of opening a chooser.
        showProgressDialog();
        requestHelper.send(OrderProtocol.buildListingHoldingQuery("", "", "10000"), AppConfig.tradeUrl, 4);
    }
	
	/***查询持仓单*/
	final void queryHolding() {
		// The reply comes back as tag 3 and opens the holding query screen when the list is not
		// empty.
		showProgressDialog();
		requestHelper.send(OrderProtocol.buildHoldingQuery("", "10000"), AppConfig.tradeUrl, 3);
	}
	
	/** 校验下单输入*/
	final boolean validateOrderInput() {
		// Runs its checks in a fixed order; the first failure shows a toast and the method returns
		// false. The two selection branches run the same checks and differ only in where the
		// contract, the quote code and the maximum count come from.
		boolean validated = false;
		// A missing selection for the current selectionMode is reported before any cache is read.
		if(selectionMode == 0 && "".equals(selectedGoodsCode)) {
			DialogUtils.showCustomToast("请选择要回购的产品！",this);
		} else if(selectionMode == 1 && "".equals(selectedPositionCode)) {
			DialogUtils.showCustomToast("请选择要回购的持牌！",this);
		} else if(selectionMode == 0) { // 根据产品
			AccountStatusCache accountStatusCache = CacheManager.getInstance().getAccountStatusCache();
			ContractInfo contractInfo = CacheManager.getInstance().getContractCache().getContract(selectedGoodsCode);
			if (contractInfo == null) { // 无交易信息
				DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！",this);
				return validated;
			}
			ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
			String type = contractInfo.getDirection();
			if (productInfo != null) {
				String minDiff =  productInfo.getMinDiff();
				String maxDiff = productInfo.getMaxDiff();
				// The reverse count limits are parsed up front, so a product whose limits are not
				// numeric throws here even when reverse delisting is off.
				double fanshouMin = Double.valueOf(productInfo.getMinReverseCount()).doubleValue();
				double fanshouMax = Double.valueOf(productInfo.getMaxReverseCount()).doubleValue();
				// The account status under the key "C_STA" must exist and not be empty; orders go
				// ahead only when its value is "N".
				if (accountStatusCache.getStatus("C_STA") != null && !accountStatusCache.getStatus("C_STA").getValue().equals("")) {
					String state = accountStatusCache.getStatus("C_STA").getValue();
					QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
					if (quoteCache.getQuote(selectedGoodsCode) == null) {
						DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！",this);
						return validated;
					}
					
					// Example: with a maximum buy-back count of 4 the accepted count is 1 to 4;
					// with 0 only 0 passes the range check.
					String minCount = AccountSummary.getMaxBuyBackCount(selectedGoodsCode) == 0 ? "0" : "1"; // 最小数量(最大回购数量为0时为0)
					String maxCount = String.valueOf(AccountSummary.getMaxBuyBackCount(selectedGoodsCode)); // 最大回购数量
					
					if (!"N".equals(state)) {
						DialogUtils.showCustomToast("您的账户状态处于非正常状态  请确认账户状态",this);
					} else if (contractInfo.getBuyBackFlag().equals("0")) {
						DialogUtils.showCustomToast("不可回购的牌无法回购",this);
					} else if (type.equals("1") && productInfo.getDeliverBuyBackRight().equals("0")) {
						DialogUtils.showCustomToast("对不起，您没有此产品市价交货回购权限",this);
					} else if (type.equals("2") && productInfo.getReceiveBuyBackRight().equals("0")) {
						DialogUtils.showCustomToast("对不起，您没有此产品的市价收货回购权限",this);
					} else if (countEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast("数量不能为空",this);
					} else if (!CommonUtils.isNumber(countEdit.getText().toString())||countEdit.getText().toString().contains(".")) {
						DialogUtils.showCustomToast("数量必须为整数",this);
					} else if (Double.valueOf(countEdit.getText().toString())<Double.valueOf(minCount)||Double.valueOf(countEdit.getText().toString())>Double.valueOf(maxCount)) {
						DialogUtils.showCustomToast("请输入正确的数量:" + minCount + "--" + maxCount, this);
					} else if (diffEnabled && !CommonUtils.isNumber(diffEdit.getText().toString())) {
						DialogUtils.showCustomToast("价差必须为数字",this);
					} else if (diffEnabled && diffEdit.getText().toString().contains(".")) {
						DialogUtils.showCustomToast("价差必须为数字",this);
					} else if (diffEnabled && ( Double.valueOf(diffEdit.getText().toString())<Double.valueOf(minDiff)||Double.valueOf(diffEdit.getText().toString())>Double.valueOf(maxDiff))) {
						DialogUtils.showCustomToast("请输入正确的价差:"+CommonUtils.formatDecimalWithScale(minDiff, "0")+"--"+CommonUtils.formatDecimalWithScale(maxDiff, "0"), this);
					} else if (fanshouEnabled && TextUtils.isEmpty(fanshouEdit.getText().toString())) {
						DialogUtils.showCustomToast(fanshouEmptyMessage,this);
					} else if (fanshouEnabled && !CommonUtils.isNumber(fanshouEdit.getText().toString())) {
						DialogUtils.showCustomToast(fanshouIntegerMessage,this);
					} else if (fanshouEnabled && fanshouEdit.getText().toString().contains(".")) {
						DialogUtils.showCustomToast(fanshouIntegerMessage,this);
					}else if (fanshouEnabled && (Double.parseDouble(fanshouEdit.getText().toString())<fanshouMin||Double.parseDouble(fanshouEdit.getText().toString())>fanshouMax)) {
                        StringBuffer stringBuffer=new StringBuffer();
                        stringBuffer.append("反手摘牌请输入范围(").append((int) fanshouMin).append("~").append((int) fanshouMax).append(")").append("内的数");
                        DialogUtils.showCustomToast(stringBuffer.toString(), this);
					}else {
						validated = true;
					}
				} else {
					DialogUtils.showCustomToast("获取账户状态出错，请重新登录！",this);
				}
			} else {
				DialogUtils.showCustomToast("获取产品状态出错，请重新登录！",this);
			}
		} else if(selectionMode == 1) { // 根据挂牌中的持仓
			// Checked first in this branch because the contract and quote are both found through
			// the holding's code.
			HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedPositionCode);
			if (holdingInfo == null) {
				DialogUtils.showCustomToast("此持牌已经不存在，无法交易！",this);
				return validated;
			}
			
			AccountStatusCache accountStatusCache = CacheManager.getInstance().getAccountStatusCache();
			ContractInfo contractInfo = CacheManager.getInstance().getContractCache().getContract(holdingInfo.getCode()); //获取持仓单对应的合约
			if (contractInfo == null) { // 无交易信息
				DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！",this);
				return validated;
			}
			ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
			String type = contractInfo.getDirection();
			
			if (productInfo != null) {
				String minDiff =  productInfo.getMinDiff();
				String maxDiff = productInfo.getMaxDiff();
				double fanshouMin = Double.valueOf(productInfo.getMinReverseCount()).doubleValue();
				double fanshouMax = Double.valueOf(productInfo.getMaxReverseCount()).doubleValue();
				if (accountStatusCache.getStatus("C_STA") != null && !accountStatusCache.getStatus("C_STA").getValue().equals("")) {
					String state = accountStatusCache.getStatus("C_STA").getValue();
					QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
					if (quoteCache.getQuote(holdingInfo.getCode()) == null) {
						DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！",this);
						return validated;
					}
					
					// Example: a holding quantity of "2" allows counts 1 to 2.
					String minCount = Integer.valueOf(holdingInfo.getQuantity()) == 0 ? "0" : "1"; // 最小数量(持牌数量为0时为0)
					String maxCount = holdingInfo.getQuantity(); // 最大持牌数量
					
					if (!"N".equals(state)) {
						DialogUtils.showCustomToast("您的账户状态处于非正常状态  请确认账户状态",this);
					} else if (contractInfo.getBuyBackFlag().equals("0")) {
						DialogUtils.showCustomToast("不可回购的牌无法回购",this);
					} else if (type.equals("1") && productInfo.getDeliverBuyBackRight().equals("0")) {
						DialogUtils.showCustomToast("对不起，您没有此产品市价交货回购权限",this);
					} else if (type.equals("2") && productInfo.getReceiveBuyBackRight().equals("0")) {
						DialogUtils.showCustomToast("对不起，您没有此产品的市价收货回购权限",this);
					} else if (countEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast("数量不能为空",this);
					} else if (!CommonUtils.isNumber(countEdit.getText().toString())||countEdit.getText().toString().contains(".")) {
						DialogUtils.showCustomToast("数量必须为整数",this);
					} else if (Double.valueOf(countEdit.getText().toString())<Double.valueOf(minCount)||Double.valueOf(countEdit.getText().toString())>Double.valueOf(maxCount)) {
						DialogUtils.showCustomToast("请输入正确的数量:" + minCount + "--" + maxCount, this);
					} else if (diffEnabled && !CommonUtils.isNumber(diffEdit.getText().toString())) {
						DialogUtils.showCustomToast("价差必须为数字",this);
					} else if (diffEnabled && diffEdit.getText().toString().contains(".")) {
						DialogUtils.showCustomToast("价差必须为数字",this);
					} else if (diffEnabled && ( Double.valueOf(diffEdit.getText().toString())<Double.valueOf(minDiff)||Double.valueOf(diffEdit.getText().toString())>Double.valueOf(maxDiff))) {
						DialogUtils.showCustomToast("请输入正确的价差:"+CommonUtils.formatDecimalWithScale(minDiff, "0")+"--"+CommonUtils.formatDecimalWithScale(maxDiff, "0"), this);
					} else if (fanshouEnabled && TextUtils.isEmpty(fanshouEdit.getText().toString())) {
						DialogUtils.showCustomToast(fanshouEmptyMessage,this);
					}else if (fanshouEnabled && !CommonUtils.isNumber(fanshouEdit.getText().toString())) {
						DialogUtils.showCustomToast(fanshouIntegerMessage,this);
					} else if (fanshouEnabled && fanshouEdit.getText().toString().contains(".")) {
                        DialogUtils.showCustomToast(fanshouIntegerMessage,this);
					}else if (fanshouEnabled && (Double.parseDouble(fanshouEdit.getText().toString())<fanshouMin||Double.parseDouble(fanshouEdit.getText().toString())>fanshouMax)) {
                        StringBuffer stringBuffer=new StringBuffer();
                        stringBuffer.append("反手摘牌请输入范围(").append((int) fanshouMin).append("~").append((int) fanshouMax).append(")").append("内的数");
                        DialogUtils.showCustomToast(stringBuffer.toString(), this);
                    }else {
						validated = true;
					}
				} else {
					DialogUtils.showCustomToast("获取账户状态出错，请重新登录！",this);
				}
			} else {
				DialogUtils.showCustomToast("获取产品状态出错，请重新登录！",this);
			}
		} else {
			// Reached only when selectionMode is neither 0 nor 1.
			DialogUtils.showCustomToast("出错！",this);
		}
		return validated;
	}
	
	/** 提交市价回购的订单*/
	final void submitOrder() {
		// The local orderType below is a string and hides the int field: "1" for an order by
		// product and "2" for an order by holding, with the holding's position code as the
		// reference mark. The request goes out under tag 0.
		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		ProductListResponse productCache = CacheManager.getInstance().getProductCache();
		// Stays at this initial value only when the difference is disabled and no product is found
		// for the contract.
		String diff = "65535"; // 价差
		String goodsCode = "";
		String orderType = "";
		String refNumberMark = "";
		if(selectionMode == 0) {
			goodsCode = selectedGoodsCode;
			orderType = "1";
		} else if(selectionMode == 1){
			orderType = "2";
			HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedPositionCode);
			if (holdingInfo == null) {
				DialogUtils.showCustomToast("此持牌已经不存在，无法交易！",this);
				return;
			}
			goodsCode = holdingInfo.getCode();
			refNumberMark = selectedPositionCode;
		}
		// The progress dialog stays up until the tag 0 reply; on a stale quote it is dismissed at
		// once and nothing is sent.
		showProgressDialog();
		String count = countEdit.getText().toString();
		if (!quoteCache.getQuote(goodsCode).isUpToDate()) {
			dismissProgressDialog();
			DialogUtils.showCustomToast("您的网络获取行情延后，暂时不能交易！",this);
		} else {
			// The order is priced at the current sell price of the quote.
			String price = quoteCache.getQuote(goodsCode).getSellPrice();
			// With the difference disabled the product's default difference is sent; with it
			// enabled the typed value is sent as it stands.
			if (productCache.getProduct(CacheManager.getInstance().getContractCache().getContract(goodsCode).getProductId()) != null&&!diffEnabled) {
				diff = productCache.getProduct(CacheManager.getInstance().getContractCache().getContract(goodsCode).getProductId()).getDefaultDiff();
			} else if(diffEnabled){
				diff = diffEdit.getText().toString();
			}
			
			// Reverse delisting sends flag "1" with the typed count; otherwise flag "0" and count
			// "0".
			if(fanshouEnabled) {//反手摘牌
			    requestHelper.send(OrderProtocol.buildMarketOrder(goodsCode, price, count, "2", diff, orderType, refNumberMark,"1",fanshouEdit.getText().toString()) , AppConfig.tradeUrl, 0);
			} else {
			    requestHelper.send(OrderProtocol.buildMarketOrder(goodsCode, price, count, "2", diff, orderType, refNumberMark,"0","0") , AppConfig.tradeUrl, 0);
			}
		}
	}
	
	/** 校验止损止盈设置*/
	final boolean validateStopSettings() {
		// Checks in a fixed order and returns false with a toast on the first failure, otherwise
		// true. At least one of stop-loss or stop-profit must be enabled, and each enabled side
		// needs its right for the contract direction and a valid price.
		boolean validated = false;
		if("".equals(selectedHoldingId)) {
			DialogUtils.showCustomToast("请选择要回购的持牌！",this);
		} else {
			CacheManager cm = CacheManager.getInstance();
			HoldingInfo holdingInfo = cm.getHoldingCache().getHolding(selectedHoldingId);
			if (holdingInfo == null) {
				DialogUtils.showCustomToast("此持牌已经不存在，无法交易！",this);
				return validated;
			}
			
			String goodsCode = holdingInfo.getCode();
			AccountStatusCache accountStatusCache = cm.getAccountStatusCache();
			ContractInfo contractInfo = CacheManager.getInstance().getContractCache().getContract(goodsCode);
			if (contractInfo == null) { // 无交易信息
				DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！",this);
				return validated;
			}
			ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
			String type = contractInfo.getDirection();
			if (productInfo != null) {
				// Uses the same account status rule as validateOrderInput: the "C_STA" entry must
				// be present, not empty, and equal to "N".
				if (accountStatusCache.getStatus("C_STA") != null && !accountStatusCache.getStatus("C_STA").getValue().equals("")) {
					String state = accountStatusCache.getStatus("C_STA").getValue();
					QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
					if (quoteCache.getQuote(goodsCode) == null) {
						DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！",this);
						return validated;
					}
					
					if (!"N".equals(state)) {
						DialogUtils.showCustomToast("您的账户状态处于非正常状态  请确认账户状态",this);
					} else if (contractInfo.getBuyBackFlag().equals("0")) {
						DialogUtils.showCustomToast("不可回购的牌无法摘牌",this);
					} else if (!stopLossEnabled && !stopProfitEnabled) {
						DialogUtils.showCustomToast("请设置止损止盈",this);
					} else if (stopLossEnabled && type.equals("2") && productInfo.getReceiveStopLossRight().equals("0")) {
						DialogUtils.showCustomToast("对不起，您没有此产品收货止损权限  ",this);
					} else if (stopProfitEnabled && type.equals("2") && productInfo.getReceiveStopProfitRight().equals("0")) {
						DialogUtils.showCustomToast("对不起，您没有此产品收货止盈权限",this);
					} else if (stopLossEnabled && type.equals("1") && productInfo.getDeliverStopLossRight().equals("0")) {
						DialogUtils.showCustomToast("对不起，您没有此产品交货止损权限",this);
					} else if (stopProfitEnabled && type.equals("1") && productInfo.getDeliverStopProfitRight().equals("0")) {
						DialogUtils.showCustomToast("对不起，您没有此产品交货止盈权限",this);
					} else if (stopLossEnabled && stopLossEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast("请输入止损价格",this);
					} else if (stopLossEnabled && !CommonUtils.isNumber(stopLossEdit.getText().toString())) {
						DialogUtils.showCustomToast("止损必须为数字，请输入数字",this);
					} else if (stopLossEnabled && !CommonUtils.hasAtMostDecimals(stopLossEdit.getText().toString(),CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache().getPriceFormat(goodsCode)))) {
						DialogUtils.showCustomToast("止损价格最多为" + CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache().getPriceFormat(goodsCode)) + "位小数",this);
					} else if (stopLossEnabled && Double.parseDouble(stopLossEdit.getText().toString()) <= 0) {
						DialogUtils.showCustomToast("止损价格应大于0，请输入正确的止损价格",this);
					} else if (stopLossEnabled && Double.parseDouble(stopLossEdit.getText().toString()) >= 100000000) {
						DialogUtils.showCustomToast("止损价格上限为1亿，请输入正确的止损价格",this);
					} else if (stopProfitEnabled && stopProfitEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast("请输入止盈价格",this);
					} else if (stopProfitEnabled && !CommonUtils.isNumber(stopProfitEdit.getText().toString())) {
						DialogUtils.showCustomToast("止盈必须为数字，请输入数字",this);
					} else if (stopProfitEnabled && !CommonUtils.hasAtMostDecimals(stopProfitEdit.getText().toString(),CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache().getPriceFormat(goodsCode)))) {
						DialogUtils.showCustomToast("止盈价格最多为" + CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache().getPriceFormat(goodsCode)) + "位小数",this);
					} else if (stopProfitEnabled && Double.parseDouble(stopProfitEdit.getText().toString()) <= 0) {
						DialogUtils.showCustomToast("止盈价格应大于0，请输入正确的止盈价格",this);
					} else if (stopProfitEnabled && Double.parseDouble(stopProfitEdit.getText().toString()) >= 100000000) {
						DialogUtils.showCustomToast("止盈价格上限为1亿，请输入正确的止盈价格",this);
					} else {
						// For direction "1" the stop-loss must not exceed the upper loss limit;
						// for any other direction it must not fall below the lower loss limit.
						// Example: base price 100, price unit 0.5 and 4 stop-loss ticks give an
						// upper limit of 98, so 99 fails for direction "1".
						if (stopLossEnabled && contractInfo != null) { // 止损限
							if (contractInfo.getDirection().equals("1")) {
								if (Double.valueOf(stopLossEdit.getText().toString()) > Double.valueOf(getStopLossUpperLimit())) {
									DialogUtils.showCustomToast("止损设置不符合条件",this);
									return validated;
								}
							} else {
								if (Double.valueOf(stopLossEdit.getText().toString()) < Double.valueOf(getStopLossLowerLimit())) {
									DialogUtils.showCustomToast("止损设置不符合条件",this);
									return validated;
								}
							}
						}
						
						// Mirrors the stop-loss rule: for direction "1" the stop-profit must be at
						// least the lower profit limit, otherwise at most the upper profit limit.
						if (stopProfitEnabled && contractInfo != null) { // 止盈限
							if (contractInfo.getDirection().equals("1")) {
								if (Double.valueOf(stopProfitEdit.getText().toString()) < Double.valueOf(getStopProfitLowerLimit())) {
									DialogUtils.showCustomToast("止盈设置不符合条件",this);
									return validated;
								}
							} else {
								if (Double.valueOf(stopProfitEdit.getText().toString()) > Double.valueOf(getStopProfitUpperLimit())) {
									DialogUtils.showCustomToast("止盈设置不符合条件",this);
									return validated;
								}
							}
						}
						
						validated = true;
					}
				} else {
					DialogUtils.showCustomToast("获取账户状态出错，请重新登录！",this);
				}
			} else {
				DialogUtils.showCustomToast("获取产品状态出错，请重新登录！",this);
			}
		}
		return validated;
	}
	
	/** 提交止损止盈回购订单*/
	final void submitStopOrder() {
		// A disabled side is sent as "0" so the request always carries both prices.
		String loss = "0";
		String profit = "0";
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedHoldingId);
		if (holdingInfo == null) {
			DialogUtils.showCustomToast("此持牌已经不存在，无法交易！",this);
			return;
		} else {
			if (stopLossEnabled) {
				loss = stopLossEdit.getText().toString();
			}
			
			if (stopProfitEnabled) {
				profit = stopProfitEdit.getText().toString();
			}
			
			showProgressDialog();
			
			// Sent under tag 1; the holding's product id and order number go with the selected
			// holding id.
			requestHelper.send(OrderProtocol.buildStopOrderRequest(
					selectedHoldingId, 
					holdingInfo.getProductId(), 
					holdingInfo.getOrderNo(), 
					loss, 
					profit),AppConfig.tradeUrl, 1);
		}
	}
	
	@Override
	public void onResponse(boolean succ, byte[] data, int tag) {
		// After any case that breaks, the progress dialog is dismissed at the end; case 4
		// dismisses it itself and returns.
		switch (tag) {
		case 0:
			if(succ) {
				BaseResponse response;
				try {
					response = ResponseParser3.parseBaseResponse(data);
					if (response.getCode() == 0) {
						// Set before the re-query so that a refresh finding the traded holding
						// gone does not toast.
						noAliveErrorShown = true;
						DialogUtils.showToast(this, "下单成功");
						// A response code of 0 counts as success; the re-query reply on tag 4 then
						// closes the screen.
						requeryAfterOrder(); // 下单成功后重新查询下
					} else {
						// Any other code is shown together with the server message; a parse
						// exception is reported as system busy, a failed request as network busy.
						DialogUtils.showToast(this, response.getCode() + "\n" + response.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		case 1:
			if (succ) {
				BaseResponse response;
				try {
					response = ResponseParser3.parseBaseResponse(data);
					if (response.getCode() == 0) {
						noAliveErrorShown = true;
						DialogUtils.showToast(this, "下单成功");
						requeryAfterOrder();// 下单成功后重新查询下
					} else {
						DialogUtils.showToast(this, response.getCode() + "\n" + response.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		// Opens the holding chooser only when the parsed cache holds records: type 2 is sent for
		// market mode and type 3 for limit mode.
		case 2:
			if (succ) {
				HoldingCache cache;
				try {
					cache = (HoldingCache) ResponseParser3.parseHoldingDetail(data);
					if (cache.getCode() == 0) {
						if (cache.getHoldings().size() == 0) {
							DialogUtils.showToast(this, "未找到记录");
						} else {
							Intent intent = new Intent(this,V3ChoiceHoldListingWithHoldActivity.class);
							Bundle extras = new Bundle();
							if (orderType == 0) {
								extras.putInt("type", 2);
							}
							else if (orderType == 1) {
								extras.putInt("type", 3);
							}
							intent.putExtras(extras);
							startActivity(intent);
						}
					} else {
						DialogUtils.showToast(this, cache.getCode() + "\n" + cache.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		// A non-empty holding list opens the holding query screen with type 2.
		case 3:
			if (succ) {
				HoldingListResponse response;
				try {
					response = (HoldingListResponse) ResponseParser3.parseHoldingList(data);
					if (response.getCode() == 0) {
						if (response.getList().size() == 0) {
							DialogUtils.showToast(this, "未找到记录");
						} else {
							Intent intent = new Intent(this,V3HoldingQueryActivity.class);
							Bundle extras = new Bundle();
							extras.putInt("type", 2);
							intent.putExtras(extras);
							startActivity(intent);
						}
					} else {
						DialogUtils.showToast(this, response.getCode() + "\n" + response.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
        // The parse result is not kept and parse errors are only printed; whether or not the
        // request succeeded, the screen returns RESULT_OK with its own intent and closes.
        case 4:
            if (succ) {
                try {
                    ResponseParser3.parseHoldingDetail(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setResult(RESULT_OK, getIntent());
            dismissProgressDialog();
            finish();
            return;
		// Handled like tag 0, except that noAliveErrorShown is left as it is.
		case 5:
			if(succ) {
				BaseResponse response;
				try {
					response = ResponseParser3.parseBaseResponse(data);
					if (response.getCode() == 0) {
						DialogUtils.showToast(this, "下单成功");
						requeryAfterOrder(); // 下单成功后重新查询下
					} else {
						DialogUtils.showToast(this, response.getCode() + "\n" + response.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		default:
			break;
		}
		dismissProgressDialog();
	}
	
	/** 止盈下限：第二价格加上费用乘以止盈比率*/
	public String getStopProfitLowerLimit() {
		// Returns "0" when the holding, quote, contract or product is missing. Otherwise the
		// result is base price plus price unit times stop-profit ticks, formatted with the
		// contract price format: base 100, unit 0.5 and 6 ticks give 103.
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedHoldingId);
		if (holdingInfo == null) {
			return "0";
		}
		
		String goosCode = holdingInfo.getCode();
		if (CacheManager.getInstance().getQuoteCache().getQuote(goosCode) == null) {
			return "0";
		}
		
		ContractCache contractCache = CacheManager.getInstance().getContractCache();
		ContractInfo contractInfo = contractCache.getContract(goosCode); //获取持仓单对应的合约
		
		if (contractInfo == null) { // 无交易信息
			return "0";
		}
		
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
		if (productInfo == null) {
			return "0";
		}
		
		String closeFee = productInfo.getPriceUnit();
		String ExchangeRate = productInfo.getStopProfitTicks();
		
		// Throws NumberFormatException when the text is not a number, such as "--";
		// refreshStopRangeText catches this and shows zero bounds.
		double cp = Double.parseDouble(priceSecondText.getText().toString());
		double rate = Double.parseDouble(ExchangeRate);
		
		Double max = Double.valueOf((Double.parseDouble(closeFee)*rate+cp));
		
		return CommonUtils.formatDecimalWithScale(max+"", contractCache.getPriceFormat(goosCode));
	}

	/** 止盈上限：第二价格减去费用乘以止盈比率*/
	public String getStopProfitUpperLimit() {
		// Same lookups and "0" fallbacks as getStopProfitLowerLimit, but subtracts: base 100, unit
		// 0.5 and 6 ticks give 97.
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedHoldingId);
		if (holdingInfo == null) {
			return "0";
		}
		String goosCode = holdingInfo.getCode();
		if (CacheManager.getInstance().getQuoteCache().getQuote(goosCode) == null) {
			return "0";
		}
		ContractCache contractCache = CacheManager.getInstance().getContractCache();
		ContractInfo contractInfo = contractCache.getContract(goosCode); //获取持仓单对应的合约
		if (contractInfo == null) { // 查不到交易信息
			return "0";
		}
		
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
		if (productInfo == null) {
			return "0";
		}
		
		String closeFee = productInfo.getPriceUnit();
		String ExchangeRate = productInfo.getStopProfitTicks();
		
		double cp = Double.parseDouble(priceSecondText.getText().toString());
		double rate = Double.parseDouble(ExchangeRate);
		// The tick count is read from the stop-profit setting, like the lower profit limit.
		Double max = Double.valueOf((cp-Double.parseDouble(closeFee)*rate));
		
		return CommonUtils.formatDecimalWithScale(max+"", contractCache.getPriceFormat(goosCode));
	}
	
	/** 止损上限：第二价格减去费用乘以止损比率*/
	public String getStopLossUpperLimit() {
		// Base price minus price unit times stop-loss ticks, with "0" when any lookup fails: base
		// 100, unit 0.5 and 4 ticks give 98. validateStopSettings uses it as the stop-loss ceiling
		// for direction "1".
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedHoldingId);
		if (holdingInfo == null) {
			return "0";
		}
		String goosCode = holdingInfo.getCode();
		if (CacheManager.getInstance().getQuoteCache().getQuote(goosCode) == null) {
			return "0";
		}
		ContractCache contractCache = CacheManager.getInstance().getContractCache();
		ContractInfo contractInfo = contractCache.getContract(goosCode); //获取持仓单对应的合约
		if (contractInfo == null) { // 查不到交易信息
			return "0";
		}
		
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
		if (productInfo == null) {
			return "0";
		}
		
		String closeFee = productInfo.getPriceUnit();
		String ExchangeRate = productInfo.getStopLossTicks();
		
		double cp = Double.parseDouble(priceSecondText.getText().toString());
		double rate = Double.parseDouble(ExchangeRate);
		Double max = Double.valueOf((cp-Double.parseDouble(closeFee)*rate));
		
		return CommonUtils.formatDecimalWithScale(max+"", contractCache.getPriceFormat(goosCode));
	}
	
	/** 止损下限：第二价格加上费用乘以止损比率*/
	private String getStopLossLowerLimit() {
		// Base price plus price unit times stop-loss ticks: base 100, unit 0.5 and 4 ticks give
		// 102. validateStopSettings uses it as the stop-loss floor for directions other than "1".
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedHoldingId);
		if (holdingInfo == null) {
			return "0";
		}
		
		String goosCode = holdingInfo.getCode();
		if (CacheManager.getInstance().getQuoteCache().getQuote(goosCode) == null) {
			return "0";
		}
		
		ContractCache contractCache = CacheManager.getInstance().getContractCache();
		ContractInfo contractInfo = contractCache.getContract(goosCode); //获取持仓单对应的合约
		
		if (contractInfo == null) { // 无交易信息
			return "0";
		}
		
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
		if (productInfo == null) {
			return "0";
		}
		
		String closeFee = productInfo.getPriceUnit();
		String ExchangeRate = productInfo.getStopLossTicks();
		
		double cp = Double.parseDouble(priceSecondText.getText().toString());
		double rate = Double.parseDouble(ExchangeRate);
		Double max = Double.valueOf((Double.parseDouble(closeFee)*rate+cp));
		
		return CommonUtils.formatDecimalWithScale(max+"", contractCache.getPriceFormat(goosCode));
	}

	/** 刷新止损止盈范围文本*/
	private void refreshStopRangeText() {
		// Direction "1" shows "<=" the upper loss limit and ">=" the lower profit limit; other
		// directions show ">=" the lower loss limit and "<=" the upper profit limit. A missing
		// holding, a missing contract or any exception while computing shows ">= 0" and "<= 0".
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(selectedHoldingId);
		try {
			if (holdingInfo == null) {
				stopLossRangeText.setText(">= " + 0);
				stopProfitRangeText.setText("<= " + 0);
			} else {
				String goodsCode = holdingInfo.getCode();
				ContractInfo contractInfo = CacheManager.getInstance().getContractCache().getContract(goodsCode); //获取持仓单对应的合约
				if (contractInfo == null) { // 无交易信息
					stopLossRangeText.setText(">= " + 0);
					stopProfitRangeText.setText("<= " + 0);
				} else {
					stopLossRangeText.setText(contractInfo.getDirection().equals("1") ? "<="+ getStopLossUpperLimit() : ">=" + getStopLossLowerLimit());
					stopProfitRangeText.setText(contractInfo.getDirection().equals("1") ? ">="+getStopProfitLowerLimit() : "<="+getStopProfitUpperLimit());
				}
			}
		} catch (Exception e) {
			stopLossRangeText.setText(">= " + 0);
			stopProfitRangeText.setText("<= " + 0);
		}
	}
	
}
