/*
 * Drives a screen for buying back one holding, named by the "h_id" and "market_id" intent extras,
 * either at market price or through stop-loss and stop-profit orders. Display data comes from the
 * shared CacheManager caches. The holding gives code, quantity and product id, the contract gives
 * direction and open and close prices, the product gives diff ranges, tick sizes and permission
 * flags, and the quote cache gives live buy and sell prices. onResume calls refreshHoldInfo, which
 * ends by calling refreshPrices, and quote updates call refreshPrices again. The submit methods
 * rely on validateBuyBack or validateStopOrder having passed; their requests go through
 * RequestSender, and replies return to onResponse keyed by request index.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.QuoteSnapshot;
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
 * Implements ResponseListener so the RequestSender built in initData reports back here. Index 0 is
 * the market buyback, 1 the stop order and 2 the holdings query. Click and checkbox listeners are
 * built with this activity and reach its package-private fields and methods.
 */
public class V3BuyBackHoldActivity extends BaseActivity implements ResponseListener {

	/**
	 * Both delist texts share clickListener; their reaction is defined in the listener, not here.
	 */
	TextView marketPriceDelistText;
	TextView referPriceDelistText;
	
	private LinearLayout diffLayout;
	/**
	 * 最新价
	 */
	private TextView priceText;
	/**
	 * 涨幅
	 */
	private TextView rosePriceText;
	/**
	 * 昨结
	 */
	private TextView roseText;
	/**
	 * 买价
	 */
	private TextView buyPriceText;
	/**
	 * 卖价
	 */
	private TextView sellPriceText;
	/**
	 * 最新卖价
	 */
	TextView priceSecondText;
	/**
	 * 买最新卖
	 */
	TextView priceSecond;
	/**
	 * 开仓价
	 */
	private TextView openPriceText;
	/**
	 * 平仓价
	 */
	private TextView closePriceText;
	/**
	 * 如果线路上代币、市价、实时价在正常模式下来显示
	 */
	private LinearLayout priceLayout;
	/**
	 * 如果线路上有个人行情，就显示以下控件
	 */
	private LinearLayout indivQuotationLayout;
	/**
	 * 个人行情_实时价
	 */
	private TextView realTimePriceText;
	/**
	 * 个人行情_等到价
	 */
	private TextView listingPriceText;
	/**
	 * 个人行情_指令回购
	 */
	private TextView buyBackPriceText;
	private Button backButton;
	Button maxButton;
	Button footButton;
	/**
	 * Quantity to buy back. It starts at "1", is emptied by clearPrices, and in mode 1 is filled
	 * with the whole holding quantity; validateBuyBack bounds it by the holding quantity.
	 */
	EditText countEdit;
	/**
	 * Read only while diffEnabled is true. Otherwise refreshHoldInfo keeps it at the product's
	 * default diff, and submitBuyBack sends that default instead of the typed text.
	 */
	EditText diffEdit;
	/**
	 * Sent as the last market-order field only while fanshouEnabled is true, after validateBuyBack
	 * has bounded it by the product's reverse counts.
	 */
	EditText fanshouEdit;
	private LinearLayout stopLossLayout;
	private LinearLayout stopProfitLayout;
	private LinearLayout availableLayout;
	LinearLayout fanshouLayout;
	TextView stopLossText;
	private TextView stopLossRangeText;
	EditText stopLossEdit;
	TextView stopProfitText;
	private TextView stopProfitRangeText;
	TextView fanshouText;
	EditText stopProfitEdit;
	RelativeLayout relativeLine;

	/**
	 * 勾选的时候图标
	 */
	Drawable choicePressDrawable;
	/**
	 * 不勾选的时候图标
	 */
	Drawable choiceDrawable;
	/**
	 * 价差输入框是否可编辑
	 */
	boolean diffEnabled = false;
	/**
	 * 反手摘牌数量输入框是否可编辑
	 */
	boolean fanshouEnabled = false;
	/**
	 * 止损输入框是否可编辑
	 */
	boolean stopLossEnabled = false;
	/**
	 * 止盈输入框是否可编辑
	 */
	boolean stopProfitEnabled = false;
	/**
	 * 提交订单是否需要二次确认
	 */
	boolean confirmBeforeOrder = AppConfig.confirmBeforeOrder;
	/**
	 * 确认勾选框
	 */
	private CheckBox confirmCheckBox;

	/**
	 * 提示控件
	 */
	V3TipsView tipsView;


	/**
	 * Static, so it is shared by every instance and outlives this screen. refreshPrices shows the
	 * "holding no longer alive" toast only while it is false and then sets it; onResponse sets it
	 * true on order success and false on a rejected order.
	 */
	static public boolean noAliveAlerted = false;
	/**
	 * Created in initData with this activity as listener, so it must not be used before onCreate
	 * has run.
	 */
	private RequestSender requestSender;
	Resources resources;
	private TextView directionText;
	TextView rangeText;
	TextView diffText;
	
	AlertDialog dialog;
	/**
	 * Built during field initialization, before onCreate, so initViews can attach the same
	 * listener instance to every clickable view.
	 */
	View.OnClickListener clickListener = new BuyBackHoldClickListener(this);

	/**
	 * initData runs first so receivers are registered and holdId and marketId are read from the
	 * intent. Holding-dependent content is not filled here; onResume does that through
	 * refreshHoldInfo.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_buyback_hold);
		initData();
		initViews();
	}

	/**
	 * Runs on every return to the foreground, so the holding, product and price fields always
	 * reflect the caches as they are now.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshHoldInfo();
	}

	/**
	 * Unregisters the receivers registered in initData before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/**
	 * The first back press only closes an open tips popup; the activity closes on a later press.
	 */
	@Override
	public void onBackPressed() {
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else
			super.onBackPressed();
	}

	/**
	 * After the base class handles a quote update, refreshPrices rereads the quote cache, so the
	 * price fields follow the live market.
	 */
	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		refreshPrices();
	}

	long lastRefreshTime = 0;

	/**
	 * The launching intent must carry extras, because getExtras() is dereferenced directly. A
	 * missing "h_id" key makes getString return null rather than "", and the "" checks elsewhere
	 * then treat the holding as selected.
	 */
	private void initData() {
		registerActionReceiver("v3_finish");
		registerActionReceiver("v3_quotationUpdate");
		resources = getResources();
		requestSender = new RequestSender(this);
		choicePressDrawable = this.getResources().getDrawable(
				DrawableResources.v3_choice_press);
		choiceDrawable = this.getResources().getDrawable(
				DrawableResources.v3_choice);
		// Mode 0 selects the first branch in refreshPrices, clearPrices and refreshHoldInfo; the
		// mode 1 branches run only if mode is changed after this point.
		mode = 0;
		holdId = getIntent().getExtras().getString("h_id");
		marketId = getIntent().getExtras().getString("market_id");
	}

	private void initViews() {

		diffLayout = (LinearLayout) findViewById(IdRes.diff_layout);
		marketPriceDelistText = (TextView) findViewById(IdRes.market_price_delist_text);
		marketPriceDelistText.setOnClickListener(clickListener);
		referPriceDelistText = (TextView) findViewById(IdRes.refer_price_delist_text);
		referPriceDelistText.setOnClickListener(clickListener);
		
		priceText = (TextView) findViewById(IdRes.price_text);
		priceText.setText("--");
		rosePriceText = (TextView) findViewById(IdRes.rose_price_text);
		rosePriceText.setText("--");
		roseText = (TextView) findViewById(IdRes.rose_text);
		roseText.setText("--");
		openPriceText = (TextView) findViewById(IdRes.open_price_text);
		closePriceText = (TextView) findViewById(IdRes.close_price_text);
		buyPriceText = (TextView) findViewById(IdRes.buy_price_text);
		sellPriceText = (TextView) findViewById(IdRes.sell_price_text);
		priceSecondText = (TextView) findViewById(IdRes.price_second_text);
		priceSecond = (TextView) findViewById(IdRes.price_second);
        priceLayout = (LinearLayout) findViewById(IdRes.price_layout);
        indivQuotationLayout = (LinearLayout) findViewById(IdRes.layout_indiv_quotation);
        realTimePriceText = (TextView) findViewById(IdRes.tv_real_time_price);
        realTimePriceText.setText("--");
        listingPriceText = (TextView) findViewById(IdRes.tv_listing_price);
        listingPriceText.setText("--");
        buyBackPriceText = (TextView) findViewById(IdRes.tv_buy_back_price);
        buyBackPriceText.setText("--");

        // With release type "VC", the individual-quote layout replaces the standard price layout.
        // refreshPrices writes both sets of views either way, so switching layouts needs no other
        // change.
        if ("VC".equals(AppConfig.releaseType)) {
            priceLayout.setVisibility(View.GONE);
            indivQuotationLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.VISIBLE);
            indivQuotationLayout.setVisibility(View.GONE);
        }
		priceText.setText("--");
		rosePriceText.setText("--");
		roseText.setText("--");
		buyPriceText.setText("--");
		sellPriceText.setText("--");
		priceSecondText.setText("--");
		openPriceText.setText("--");
		closePriceText.setText("--");
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		maxButton = (Button) findViewById(IdRes.max_btn);
		maxButton.setOnClickListener(clickListener);
		footButton = (Button) findViewById(IdRes.foot_button);
		footButton.setOnClickListener(clickListener);
		countEdit = (EditText) findViewById(IdRes.count_edit);
		// setSelection(1) puts the cursor after the single character just set; it needs the text
		// to be at least one character long.
		countEdit.setText("1");
		countEdit.setSelection(1);
		diffEdit = (EditText) findViewById(IdRes.diff_edit);
		// Dereferenced at once, so CacheManager must already hold user info when this screen
		// opens.
		UserInfo userInfo = CacheManager.getInstance().getUserInfo();
		environmentText = (TextView) findViewById(IdRes.environment_text);
		environmentText.setText(userInfo.getEnvironmentName());
		userIdText = (TextView) findViewById(IdRes.user_id_text);
		userIdText.setText(userInfo.getUserId());
		goodsText = (TextView) findViewById(IdRes.goods_text);
		goodsText.setText("--");
		nowRightText = (TextView) findViewById(IdRes.now_right_text);
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText = (TextView) findViewById(IdRes.available_money_text);
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
		countText = (TextView) findViewById(IdRes.count_text);
		
		otherIdText = (TextView) findViewById(IdRes.other_id_text);
		otherIdText.setText("--");
		lateDeliveryDateText = (TextView) findViewById(IdRes.late_stdelivery_date_text);
		lateDeliveryDateText.setText("--");
		directionText = (TextView) findViewById(IdRes.direction_text);
		directionText.setText("--");
		rangeText = (TextView) findViewById(IdRes.range_text);
		rangeText.setText("--");
		diffText = (TextView) findViewById(IdRes.diff_text);
		diffText.setOnClickListener(clickListener);
		remindText = (TextView) findViewById(IdRes.remind_text);

		stopLossLayout = (LinearLayout) findViewById(IdRes.stop_loss_layout);
		stopProfitLayout = (LinearLayout) findViewById(IdRes.stop_profit_layout);
		availableLayout = (LinearLayout) findViewById(IdRes.available_layout);

		stopLossText = (TextView) findViewById(IdRes.stop_loss_text);
		stopLossText.setOnClickListener(clickListener);
		stopLossRangeText = (TextView) findViewById(IdRes.stop_loss_range_text);
		stopLossEdit = (EditText) findViewById(IdRes.stop_loss_edit);
		fanshouEdit = (EditText) findViewById(IdRes.fanshou_edit);
		fanshouText = (TextView) findViewById(IdRes.fanshou_text);
		fanshouText.setOnClickListener(clickListener);
		stopProfitText = (TextView) findViewById(IdRes.stop_profit_text);
		stopProfitText.setOnClickListener(clickListener);
		stopProfitRangeText = (TextView) findViewById(IdRes.stop_profit_range_text);

		stopProfitEdit = (EditText) findViewById(IdRes.stop_profit_edit);
		fanshouLayout = (LinearLayout) findViewById(IdRes.fanshou_layout);
		relativeLine = (RelativeLayout) findViewById(IdRes.relativeline);

		confirmCheckBox = (CheckBox) findViewById(IdRes.chkbox_confirm_before_order);
		// Starts from the same AppConfig value as the confirmBeforeOrder field, so the checkbox
		// and the field agree until the user toggles it.
		confirmCheckBox.setChecked(AppConfig.confirmBeforeOrder);
		confirmCheckBox
				.setOnCheckedChangeListener(new BuyBackHoldCheckedListener(this));

		// onBackPressed calls this view directly, so the layout must contain IdRes.tv_help.
		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getResources().getString(
				TradeStringIds.v3_buybackholdalert_alert));
	}

	/**
	 * 刷新最新价、最新买卖价、昨结、涨幅
	 */
	private void refreshPrices() {
		// In mode 0 the holding is looked up even when holdId is empty; an empty id takes the
		// branch for a missing holding, which may show the one-time toast.
		if (mode == 0) {
			HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
			QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
			if (holdingInfo != null) {
				String code = holdingInfo.getCode();
				if (quoteCache.getQuote(code) != null) {
					int trend = quoteCache.getQuote(code).getTrend();
					// priceText, realTimePriceText and listingPriceText show the quote's buy
					// price; sellPriceText, priceSecondText and buyBackPriceText show its sell
					// price. Every colored field uses the quote's trend.
					priceText.setText(quoteCache.getQuote(code).getBuyPrice());
					priceText.setTextColor(CommonUtils.getTrendColor(this, trend));
					rosePriceText.setText(quoteCache.getQuote(code).getChange());
					rosePriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
					roseText.setText(quoteCache.getQuote(code).getChangePercent());
					roseText.setTextColor(CommonUtils.getTrendColor(this, trend));
					buyPriceText.setText(quoteCache.getQuote(code).getBuyPrice());
					buyPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
					sellPriceText.setText(quoteCache.getQuote(code).getSellPrice());
					sellPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
					priceSecondText.setText(quoteCache.getQuote(code).getSellPrice());
                    realTimePriceText.setText(quoteCache.getQuote(code).getBuyPrice());
                    listingPriceText.setText(quoteCache.getQuote(code).getBuyPrice());
                    buyBackPriceText.setText(quoteCache.getQuote(code).getSellPrice());
				} else {
					priceText.setText("--");
					rosePriceText.setText("--");
					roseText.setText("--");
					buyPriceText.setText("--");
					sellPriceText.setText("--");
					priceSecondText.setText("--");
                    realTimePriceText.setText("--");
                    listingPriceText.setText("--");
                    buyBackPriceText.setText("--");
				}
				ContractCache contractCache = CacheManager.getInstance().getContractCache();
				// The contract's price format sets the number of decimals for the open and close
				// prices below.
				String minPriceTick = contractCache.getPriceFormat(code);
				// getPrices returns a list whose element 0 is shown as the open price and element
				// 1 as the close price. A value of -1 in either slot is treated as no price,
				// giving "--" in both fields and the neutral color.
				if (contractCache.getPrices(marketId, code) != null) {
					// The elements are cast to Double, so the contract cache must store them as
					// Double objects; any other type throws ClassCastException here.
					if ((Double) contractCache.getPrices(marketId, code).get(1) == -1d) {
						openPriceText.setText("--");
						closePriceText.setText("--");
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
						
					} else if ((Double) contractCache.getPrices(marketId, code).get(0) == -1d) {
						openPriceText.setText("--");
						closePriceText.setText("--");
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
						
					} else {
						String open = String.valueOf(contractCache
								.getPrices(marketId, code).get(0));
						String close = String.valueOf(contractCache
								.getPrices(marketId, code).get(1));
						open = CommonUtils.formatDecimalWithScale(open, minPriceTick);
						close = CommonUtils.formatDecimalWithScale(close, minPriceTick);
						openPriceText.setText(open);
						closePriceText.setText(close);
						// Parsing runs only when neither formatted string is the "--" placeholder,
						// so Double.valueOf never sees it.
						if(!"--".equals(open)&&!"--".equals(close)){
							double openPrice=Double.valueOf(open);
							double closePrice=Double.valueOf(close);
							// The open price is colored by comparison. For example, open 101.5
							// against close 100.0 uses trend 1, open 99.0 against 100.0 uses trend
							// -1, and equal values use 0.
							if(openPrice>closePrice){
								openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
							}else if(openPrice<closePrice){
								openPriceText.setTextColor(CommonUtils.getTrendColor(this, -1));
							}else{
								openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
							}
						}
					}

				} else {
					openPriceText.setText("--");
					closePriceText.setText("--");
				}

				// The range lower bound is "1", or "0" when the quantity is 0. A quantity of 5
				// gives "（范围 1-5）" and 0 gives "（范围 0-0）". Integer.valueOf throws on a non-integer
				// quantity string.
				rangeText.setText("（范围 "
						+ (Integer.valueOf(holdingInfo.getQuantity()) == 0 ? "0" : "1")
						+ "-" + holdingInfo.getQuantity() + "）");

				countText.setText(holdingInfo.getQuantity());
				remindText.setText("提示 " + "最大回购数量" + holdingInfo.getQuantity());

			} else {
				if (!noAliveAlerted) {
					DialogUtils.showCustomToast(
							resources
									.getString(TradeStringIds.v3_select_hoding_no_alive_error),
							this);
					noAliveAlerted = true;
				}
				clearPrices();
			}
		} else if (mode == 1) {
			// Same steps as mode 0, but an empty holdId goes straight to clearPrices without a
			// toast.
			if (!"".equals(holdId)) {
				HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
				QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
				if (holdingInfo != null) {
					String code = holdingInfo.getCode();
					if (quoteCache.getQuote(code) != null) {
						int trend = quoteCache.getQuote(code).getTrend();
						priceText.setText(quoteCache.getQuote(code).getBuyPrice());
						priceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						rosePriceText.setText(quoteCache.getQuote(code).getChange());
						rosePriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						roseText.setText(quoteCache.getQuote(code).getChangePercent());
						roseText.setTextColor(CommonUtils.getTrendColor(this, trend));
						buyPriceText.setText(quoteCache.getQuote(code).getBuyPrice());
						buyPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						sellPriceText.setText(quoteCache.getQuote(code).getSellPrice());
						sellPriceText.setTextColor(CommonUtils.getTrendColor(this, trend));
						priceSecondText.setText(quoteCache.getQuote(code).getSellPrice());
                        realTimePriceText.setText(quoteCache.getQuote(code).getBuyPrice());
                        listingPriceText.setText(quoteCache.getQuote(code).getBuyPrice());
                        buyBackPriceText.setText(quoteCache.getQuote(code).getSellPrice());
					} else {
						priceText.setText("--");
						rosePriceText.setText("--");
						roseText.setText("--");
						buyPriceText.setText("--");
						sellPriceText.setText("--");
						priceSecondText.setText("--");
                        realTimePriceText.setText("--");
                        listingPriceText.setText("--");
                        buyBackPriceText.setText("--");
					}
					ContractCache contractCache = CacheManager.getInstance().getContractCache();
					String minPriceTick = contractCache.getPriceFormat(code);
					// Formatted open and close prices are written first. The sentinel check below
					// then replaces them with "--" or with freshly formatted values and sets the
					// open-price color.
					if (contractCache.getPrices(marketId, code) != null) {
						String open = String.valueOf(contractCache
								.getPrices(marketId, code).get(0));
						String close = String.valueOf(contractCache
								.getPrices(marketId, code).get(1));
						open = CommonUtils.formatDecimalWithScale(open, minPriceTick);
						close = CommonUtils.formatDecimalWithScale(close, minPriceTick);
						openPriceText.setText(open);
						closePriceText.setText(close);
						if((Double)contractCache
								.getPrices(marketId, code).get(1)==-1d){
							openPriceText.setText("--");
							closePriceText.setText("--");
							openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
							
						}else if((Double)contractCache
							.getPrices(marketId, code).get(0)==-1d){
							openPriceText.setText("--");
							closePriceText.setText("--");
							openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
							
						}else{
							String openPrice=CommonUtils.formatDecimalWithScale(String.valueOf(contractCache
									.getPrices(marketId, code).get(0)), minPriceTick);
							String closePrice=CommonUtils.formatDecimalWithScale(String.valueOf(contractCache
									.getPrices(marketId, code).get(1)), minPriceTick);
							openPriceText.setText(openPrice);
							closePriceText.setText(closePrice);
							if(!"--".equals(openPrice)&&!"--".equals(closePrice)){
								double openValue=Double.valueOf(openPrice);
								double closeValue=Double.valueOf(closePrice);
								if(openValue>closeValue){
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
								}else if(openValue<closeValue){
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, -1));
								}else{
									openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
								}
							}
						}

					} else {
						openPriceText.setText("--");
						closePriceText.setText("--");
					}

					rangeText
							.setText("(范围 "
									+ (Integer.valueOf(holdingInfo.getQuantity()) == 0 ? "0"
											: "1") + "-" + holdingInfo.getQuantity()
									+ ")");

					countText.setText(holdingInfo.getQuantity());
					remindText.setText("提示 " + "最大回购数量" + holdingInfo.getQuantity());
					// Must come after priceSecondText has been written above, because the stop
					// range helpers parse that text as the reference price.
					refreshStopRangeText();

				} else {
					if (!noAliveAlerted) {
						DialogUtils
								.showCustomToast(
										resources
												.getString(TradeStringIds.v3_select_hoding_no_alive_error),
										this);
						noAliveAlerted = true;
					}
					clearPrices();
				}
			} else {
				clearPrices();
			}
		}

		// Runs whatever the mode and whether or not the holding exists, so equity and available
		// funds always refresh.
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
	}

	/**
	 * 清除价格的显示
	 */
	private void clearPrices() {
		// Resets every holding and price field to "--". It also empties countEdit, so
		// validateBuyBack rejects the count until it is typed again. The diff, fanshou and stop
		// range fields are left as they are.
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
		if (mode == 0) {
			goodsText.setText("--");
		} else
			goodsText.setText("--");

		countEdit.setText("");
		otherIdText.setText("--");
		lateDeliveryDateText.setText("--");
		directionText.setText("--");
		realTimePriceText.setText("--");
		listingPriceText.setText("--");
		buyBackPriceText.setText("--");
	}

	/**
	 * 刷新持仓状态
	 */
	final void refreshHoldInfo() {
		// Needs the holding, its contract and its product. If the contract or product is missing,
		// a toast is shown and the method returns early, so refreshPrices is not called on that
		// path. A missing holding or an empty holdId clears the fields and still falls through to
		// refreshPrices.
		if (mode == 0) {
			if (!"".equals(holdId)) {
				HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);

				if (holdingInfo != null) {
					ContractInfo contractInfo = CacheManager.getInstance().getContractCache()
							.getContract(holdingInfo.getCode());
					if (contractInfo == null) {
						DialogUtils.showToastText("此产品无法交易！", this);
						return;
					}
					ProductInfo productInfo = CacheManager.getInstance().getProductCache()
							.getProduct(holdingInfo.getProductId());
					if (productInfo == null) {
						DialogUtils.showToastText("此产品无法交易！", this);
						return;
					}
					goodsText.setText(productInfo.getName());
					otherIdText.setText(holdingInfo.getOtherId());
					lateDeliveryDateText.setText(contractInfo.getLastDeliveryDate());
					// The contract direction string must parse as an integer before DirectionUtils
					// turns it into a display name.
					directionText.setText(DirectionUtils.getDirectionName(Integer
							.valueOf(contractInfo.getDirection())));

					// Defaults are written only while the matching input is disabled, so a value
					// the user has typed survives onResume.
					if (!diffEnabled)
						diffEdit.setText(CommonUtils.formatDecimalWithScale(productInfo.getDefaultDiff(), "0"));
					if (!fanshouEnabled)
						fanshouEdit.setText(CommonUtils.formatDecimalWithScale("1", "0"));
				} else {
					clearPrices();
				}
			} else {
				clearPrices();
			}
		} else if (mode == 1) {
			if (!"".equals(holdId)) {
				HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);

				if (holdingInfo != null) {
					ContractCache contractCache = CacheManager.getInstance()
							.getContractCache();
					ContractInfo contractInfo = contractCache.getContract(holdingInfo
							.getCode());
					if (contractInfo == null) {
						DialogUtils.showToastText("此产品无法交易！", this);
						return;
					}
					ProductInfo productInfo = CacheManager.getInstance().getProductCache()
							.getProduct(holdingInfo.getProductId());
					if (productInfo == null) {
						DialogUtils.showToastText("此产品无法交易！", this);
						return;
					}
					// In mode 1, priceSecondText is set to the quote's buy price in the contract's
					// price format. The stop range helpers later parse it as their base price.
					QuoteSnapshot quoteSnapshot=CacheManager.getInstance().getQuoteCache().getQuote(holdingInfo.getCode());

					if (quoteSnapshot != null)
						priceSecondText.setText(CommonUtils.formatDecimalWithScale(quoteSnapshot.getBuyPrice(),contractCache.getPriceFormat(
									holdingInfo.getCode())));

					goodsText.setText(productInfo.getName());
					otherIdText.setText(holdingInfo.getOtherId());
					lateDeliveryDateText.setText(contractInfo.getLastDeliveryDate());
					directionText.setText(DirectionUtils.getDirectionName(Integer
							.valueOf(contractInfo.getDirection())));

					// Mode 1 buys back the whole holding, so the count is prefilled with the full
					// quantity and the cursor moved after it.
					countEdit.setText(holdingInfo.getQuantity());
					CommonUtils.moveCursorToEnd(countEdit);
				} else {
					clearPrices();
				}
			} else {
				clearPrices();
			}
		}
		// Called last so the quote, range and count fields are recomputed with the holding just
		// loaded.
		refreshPrices();
	}

	/**
	 * The empty string means no holding is selected; both validators and both refresh methods test
	 * for it.
	 */
	String holdId = "";
	private String marketId = "";
	int mode = 0;
	TextView goodsText;
	private TextView nowRightText;
	private TextView availableMoneyText;
	private TextView countText;
	private TextView otherIdText;
	private TextView lateDeliveryDateText;
	private TextView remindText;
	private TextView environmentText;
	private TextView userIdText;

	/**
	 * true switches to the stop-order layout: stop inputs and available funds are shown, the diff
	 * row is hidden, and the count and max button are locked. false restores the market-buyback
	 * layout with an editable count.
	 */
	void setOrderModeVisibility(boolean orderMode) {
		if (orderMode) {
			stopLossLayout.setVisibility(View.VISIBLE);
			stopProfitLayout.setVisibility(View.VISIBLE);
			availableLayout.setVisibility(View.VISIBLE);
			diffLayout.setVisibility(View.GONE);

			countEdit.setEnabled(false);
			maxButton.setEnabled(false);
			footButton.setText("指价回购");
		} else {
			stopLossLayout.setVisibility(View.GONE);
			stopProfitLayout.setVisibility(View.GONE);
			availableLayout.setVisibility(View.GONE);
			diffLayout.setVisibility(View.VISIBLE);

			countEdit.setEnabled(true);
			maxButton.setEnabled(true);
			footButton.setText("市价回购");
		}
	}

	/**
	 * Focus moves to the stop-loss edit on every call, including when it is being hidden.
	 */
	void setStopLossVisibility(int visibility) {
		stopLossRangeText.setVisibility(visibility);
		stopLossEdit.setVisibility(visibility);
		stopLossEdit.requestFocus();
	}

	void setStopProfitVisibility(int visibility) {
		stopProfitRangeText.setVisibility(visibility);
		stopProfitEdit.setVisibility(visibility);
		stopProfitEdit.requestFocus();
	}

	final void setDiffEditVisibility(int visibility) {
		diffEdit.setVisibility(visibility);
	}

	/**
	 * 判断输入的数据是否合法
	 */
	final boolean validateBuyBack() {
		if ("".equals(holdId)) {
			DialogUtils.showCustomToast("请选择要回购的持牌！", this);
			return false;
		} else {
			HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
			if (holdingInfo == null) {
				DialogUtils.showCustomToast("此持牌已经不存在，无法交易！", this);
				return false;
			}
			AccountStatusCache accountStatus = CacheManager.getInstance().getAccountStatusCache();
			ContractInfo contractInfo = CacheManager.getInstance().getContractCache()
					.getContract(holdingInfo.getCode());
			if (contractInfo == null) {
				DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！", this);
				return false;
			}

			ProductInfo productInfo = CacheManager.getInstance().getProductCache()
					.getProduct(contractInfo.getProductId());
			String direction = contractInfo.getDirection();
			if (productInfo != null) {

				String minPrice=productInfo.getMinDiff();
				String maxPrice=productInfo.getMaxDiff();
				// Parsed as soon as the product is found, before any status check, so reverse
				// counts that are not numeric throw here. The range message below truncates them
				// with an int cast, so 1.9 is shown as 1.
				double min = Double.valueOf(productInfo.getMinReverseCount());
				double max = Double.valueOf(productInfo.getMaxReverseCount());
				if (accountStatus.getStatus("C_STA") != null
						&& !accountStatus.getStatus("C_STA").getValue().equals("")) {
					String status = accountStatus.getStatus("C_STA").getValue();
					if (CacheManager.getInstance().getQuoteCache().getQuote(holdingInfo.getCode()) != null) {
						String mincount = "1";
						// An empty holding allows only 0 to 0. For example, a quantity of 5
						// accepts counts 1 through 5, and 6 gives "请输入正确的数量:1--5".
						if (Integer.valueOf(holdingInfo.getQuantity()) == 0) {
							mincount = "0";
						}
						String maxcount = holdingInfo.getQuantity();
						if (!"N".equals(status)) {
							DialogUtils.showCustomToast(
									"您的账户状态处于非正常状态  请确认账户状态", this);
						} else if (contractInfo.getBuyBackFlag().equals("0")) {
							DialogUtils.showCustomToast("不可回购的牌无法回购",
									this);
						}else if (direction.equals("1") && productInfo.getDeliverBuyBackRight().equals("0")) {
							DialogUtils.showCustomToast(
									"对不起，您没有此产品市价交货回购权限", this);
						} else if (direction.equals("2") && productInfo.getReceiveBuyBackRight().equals("0")) {
							DialogUtils.showCustomToast(
									"对不起，您没有此产品的市价收货回购权限", this);
						} else if (countEdit.getText().toString().length() <= 0) {
							DialogUtils.showCustomToast("数量不能为空", this);
						} else if (!CommonUtils.isNumeric(countEdit.getText().toString())
								|| countEdit.getText().toString().contains(".")) {
							DialogUtils.showCustomToast("数量必须为整数", this);
						} else if (Double.valueOf(countEdit.getText().toString()) < Double
								.valueOf(mincount)
								|| Double.valueOf(countEdit.getText()
										.toString()) > Double.valueOf(maxcount)) {
							DialogUtils.showCustomToast("请输入正确的数量:"
									+ mincount + "--" + maxcount, this);
						} else if (diffEnabled
								&& !CommonUtils.isNumeric(diffEdit.getText()
										.toString())) {
							DialogUtils.showCustomToast("价差必须为数字", this);
						} else if (diffEnabled
								&& diffEdit.getText().toString()
										.contains(".")) {
							DialogUtils.showCustomToast("价差必须为数字", this);
						} else if (diffEnabled
								&& (Double.valueOf(diffEdit.getText()
										.toString()) < Double
										.valueOf(minPrice) || Double
										.valueOf(diffEdit.getText().toString()) > Double
										.valueOf(maxPrice))) {
							DialogUtils.showCustomToast(
									"请输入正确的价差:"
											+ CommonUtils.formatDecimalWithScale(minPrice,
													"0")
											+ "--"
											+ CommonUtils.formatDecimalWithScale(
													maxPrice,
													"0"),
									this);
						} else if (fanshouEnabled && fanshouEdit.getText().toString().length() <= 0) {
							DialogUtils.showCustomToast("反手摘牌数量不能为空",
									this);
						} else if (fanshouEnabled && !CommonUtils.isNumeric(fanshouEdit
								.getText().toString())) {
							DialogUtils.showCustomToast("反手摘牌的数量必须为整数",
									this);
						} else if (fanshouEnabled && fanshouEdit.getText().toString()
								.contains(".")) {
							DialogUtils.showCustomToast("反手摘牌的数量必须为整数",
									this);
						} else if (fanshouEnabled && (Double.parseDouble(fanshouEdit
								.getText().toString()) < min
								|| Double.parseDouble(fanshouEdit
										.getText().toString()) > max)) {
							StringBuffer buffer = new StringBuffer();
							buffer.append("反手摘牌请输入范围(").append((int) min)
							.append("~").append((int) max).append(")")
							.append("内的数");
							DialogUtils.showCustomToast(buffer.toString(),
									this);
						} else {
							return true;
						}
					} else {
						DialogUtils.showCustomToast("暂时没有此商品的行情，无法交易！", this);
					}

				} else {
					DialogUtils.showCustomToast("获取账户状态出错，请重新登录！", this);
				}
			} else {
				DialogUtils.showCustomToast("获取商品状态出错，请重新登录！", this);
			}
		}
		return false;
	}

	/**
	 * 提交市价回购
	 */
	final void submitBuyBack() {
		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		ProductListResponse productCache = CacheManager.getInstance().getProductCache();
		String openPrices="65535";
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
		if(holdingInfo==null){
			DialogUtils.showCustomToast("此持牌已经不存在，无法交易！", this);
		}else{
			String code = holdingInfo.getCode();
			String holdID = holdId;
			showProgressDialog();
			String count = countEdit.getText().toString();
			if (!quoteCache.getQuote(code).isUpToDate()) {
				dismissProgressDialog();
				DialogUtils.showCustomToast("您的网络获取行情延后，暂时不能交易！", this);
			} else {
				// The order carries the current sell price of the quote as its price.
				String sellPrices = quoteCache.getQuote(code).getSellPrice();
				// The diff sent is the typed value when the diff input is enabled. Otherwise it is
				// the product's default diff, found by the contract's product id. If no product matches,
				// openPrices keeps its initial value.
				if (productCache.getProduct(CacheManager.getInstance().getContractCache().getContract(code).getProductId()) != null && !diffEnabled) {
					openPrices = productCache.getProduct(CacheManager.getInstance().getContractCache().getContract(code).getProductId()).getDefaultDiff();
				} else if (diffEnabled) {
					openPrices = diffEdit.getText().toString();
				}
				// The reverse-listing flag is "1" with the typed count when fanshou is enabled,
				// otherwise "0" with count "0". Both send with request index 0, which onResponse
				// handles.
				if (fanshouEnabled) {
					requestSender.send(OrderProtocol.buildMarketOrder(code, sellPrices,
							count, "2", openPrices, "2", holdID, "1",
							fanshouEdit.getText().toString()), AppConfig.tradeUrl, 0);
				} else {
					requestSender.send(OrderProtocol.buildMarketOrder(code, sellPrices,
							count, "2", openPrices, "2", holdID, "0", "0"),
							AppConfig.tradeUrl, 0);
				}
			}
		}
	}

	/**
	 * 判断指令回购的数据是否可以提交
	 */
	final boolean validateStopOrder() {
		if ("".equals(holdId)) {
			DialogUtils.showCustomToast("请选择要回购的持牌！", this);
		} else {
			CacheManager cacheManager=CacheManager.getInstance();
			HoldingInfo holdingInfo = cacheManager.getHoldingCache().getHolding(holdId);
			if (holdingInfo == null) {
				DialogUtils.showCustomToast("此持牌已经不存在，无法交易！", this);
			} else {
				String code = holdingInfo.getCode();
				AccountStatusCache accountStatus = cacheManager.getAccountStatusCache();
				ContractInfo contractInfo = CacheManager.getInstance().getContractCache()
						.getContract(code);
				if (contractInfo == null) {
					DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！", this);
				} else {
					ProductInfo productInfo = CacheManager.getInstance().getProductCache()
							.getProduct(contractInfo.getProductId());
					String direction = contractInfo.getDirection();
					if (productInfo != null) {
						if (accountStatus.getStatus("C_STA") != null
								&& !accountStatus.getStatus("C_STA").getValue().equals("")) {
							String status = accountStatus.getStatus("C_STA").getValue();
							if (CacheManager.getInstance().getQuoteCache().getQuote(code) == null) {
								DialogUtils.showCustomToast("暂时没有此商品的行情，无法交易！",
										this);
							} else if (!"N".equals(status)) {
								DialogUtils.showCustomToast(
										"您的账户状态处于非正常状态  请确认账户状态", this);
							} else if (contractInfo.getBuyBackFlag().equals("0")) {
								DialogUtils.showCustomToast("不可回购的牌无法摘牌", this);
							} else if (!stopLossEnabled && !stopProfitEnabled) {
								DialogUtils
										.showCustomToast("请设置止损止盈", this);
							} else if (stopLossEnabled
									&& direction.equals("2")
									&& productInfo.getReceiveStopLossRight().equals("0")) {
								DialogUtils.showCustomToast(
										"对不起，您没有此产品收货止损权限  ", this);
							} else if (stopProfitEnabled
									&& direction.equals("2")
									&& productInfo.getReceiveStopProfitRight().equals("0")) {
								DialogUtils.showCustomToast(
										"对不起，您没有此产品收货止盈权限", this);
							} else if (stopLossEnabled
									&& direction.equals("1")
									&& productInfo.getDeliverStopLossRight().equals("0")) {
								DialogUtils.showCustomToast(
										"对不起，您没有此产品交货止损权限", this);
							} else if (stopProfitEnabled
									&& direction.equals("1")
									&& productInfo.getDeliverStopProfitRight().equals("0")) {
								DialogUtils.showCustomToast(
										"对不起，您没有此产品交货止盈权限", this);
							} else if (stopLossEnabled
									&& stopLossEdit.getText().toString()
											.length() <= 0) {
								DialogUtils.showCustomToast("请输入止损价格", this);
							} else if (stopLossEnabled
									&& !CommonUtils.isNumeric(stopLossEdit
											.getText().toString())) {
								DialogUtils.showCustomToast("止损必须为数字，请输入数字",
										this);
							} else if (stopLossEnabled
									&& !CommonUtils
											.hasAtMostDecimals(stopLossEdit.getText()
													.toString(), CommonUtils.getDecimalPlaces(CacheManager
											.getInstance().getContractCache().getPriceFormat(code)))) {
								DialogUtils.showCustomToast(
										"止损价格最多为"
												+ CommonUtils.getDecimalPlaces(CacheManager
														.getInstance().getContractCache().getPriceFormat(code))
												+ "位小数", this);
							} else if (stopLossEnabled
									&& Double.parseDouble(stopLossEdit
											.getText().toString()) <= 0) {
								DialogUtils.showCustomToast(
										"止损价格应大于0，请输入正确的止损价格", this);
							} else if (stopLossEnabled
									&& Double.parseDouble(stopLossEdit
											.getText().toString()) >= 100000000) {
								DialogUtils.showCustomToast(
										"止损价格上限为1亿，请输入正确的止损价格", this);
							} else if (stopProfitEnabled
									&& stopProfitEdit.getText().toString()
											.length() <= 0) {
								DialogUtils.showCustomToast("请输入止盈价格", this);
							} else if (stopProfitEnabled
									&& !CommonUtils.isNumeric(stopProfitEdit.getText()
											.toString())) {
								DialogUtils.showCustomToast("止盈必须为数字，请输入数字",
										this);
							} else if (stopProfitEnabled
									&& !CommonUtils.hasAtMostDecimals(
											stopProfitEdit.getText().toString(), CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache().getPriceFormat(code)))) {
								DialogUtils.showCustomToast(
										"止盈价格最多为"
												+ CommonUtils.getDecimalPlaces(CacheManager
														.getInstance().getContractCache().getPriceFormat(code))
												+ "位小数", this);
							} else if (stopProfitEnabled
									&& Double.parseDouble(stopProfitEdit
											.getText().toString()) <= 0) {
								DialogUtils.showCustomToast(
										"止盈价格应大于0，请输入正确的止盈价格", this);
							} else if (stopProfitEnabled
									&& Double.parseDouble(stopProfitEdit
											.getText().toString()) >= 100000000) {
								DialogUtils.showCustomToast(
										"止盈价格上限为1亿，请输入正确的止盈价格", this);
							} else {
								// Final bounds against the current reference price. For direction
								// "1", stop loss must not exceed getStopLossBelow and stop profit
								// must be at least getStopProfitAbove. Any other direction uses
								// getStopLossAbove as the stop-loss floor and getStopProfitBelow
								// as the stop-profit ceiling, the same rules refreshStopRangeText
								// shows.
								if(stopLossEnabled&&contractInfo!=null){
									 if(contractInfo.getDirection().equals("1")){
										 if(Double.valueOf(stopLossEdit.getText().toString())>Double.valueOf(getStopLossBelow())){
											 DialogUtils.showCustomToast("止损设置不符合条件", this);
											 return false;
										 }
										}else {
										 if(Double.valueOf(stopLossEdit.getText().toString())<Double.valueOf(getStopLossAbove())){
											 DialogUtils.showCustomToast("止损设置不符合条件", this);
											 return false;
										 }
										}
								} if(stopProfitEnabled&&contractInfo!=null){
									if(contractInfo.getDirection().equals("1")){
										if(Double.valueOf(stopProfitEdit.getText().toString())<Double.valueOf(getStopProfitAbove())){
											DialogUtils.showCustomToast("止盈设置不符合条件", this);
											 return false;
										}
									}else {
										if(Double.valueOf(stopProfitEdit.getText().toString())>Double.valueOf(getStopProfitBelow())){
											DialogUtils.showCustomToast("止盈设置不符合条件", this);
											 return false;
										}
									}
								}
								return true;
							}
						} else {
							DialogUtils.showCustomToast("获取账户状态出错，请重新登录！", this);
						}
					} else {
						DialogUtils.showCustomToast("获取商品状态出错，请重新登录！", this);
					}
				}
			}
		}
		return false;
	}

	/**
	 * 提交指令回购的委托
	 */
	final void submitStopOrder() {
		String stopLoss = "0";
		String stopProfit = "0";
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
		if(holdingInfo==null){
			DialogUtils.showCustomToast("此持牌已经不存在，无法交易！", this);
		}else{
				if (stopLossEnabled) {
					stopLoss = stopLossEdit.getText().toString();
				}
				if (stopProfitEnabled) {
					stopProfit = stopProfitEdit.getText().toString();
				}
				showProgressDialog();
				requestSender.send(OrderProtocol.buildStopOrderRequest(holdId, holdingInfo.getProductId(), holdingInfo.getHoldPrice(),
						stopLoss, stopProfit), AppConfig.tradeUrl,  1);
				
		}
	}
	
	/**
	 * 当前卖价加上止盈点差，交货方向止盈价的下限
	 */
	public String getStopProfitAbove() {
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
		if(holdingInfo==null){
			return "0";
		}else{
			
			String code = holdingInfo.getCode();
			if (CacheManager.getInstance().getQuoteCache().getQuote(code) == null) {
				return "0";
			}else{
				ContractCache contractCache=CacheManager.getInstance().getContractCache();
				ContractInfo contractInfo=contractCache
						.getContract(code);//可能报空
				if(contractInfo==null){
					return "0";
				}else{
					ProductInfo productInfo=CacheManager.getInstance().getProductCache()
							.getProduct(contractInfo.getProductId());//可能报空
					if(productInfo==null){
						return "0";
					}else{
						String intervalPrice=productInfo.getPriceUnit();
						String spread=productInfo.getStopProfitTicks();//商品卖价止盈值
						double seleptice=Double.parseDouble(priceSecondText.getText().toString());
						double rates=Double.parseDouble(spread);
						double rates1=Double.valueOf(intervalPrice)*rates;
						double price=seleptice+rates1;
						return CommonUtils.formatDecimalWithScale(String.valueOf(price),
								contractCache.getPriceFormat(code));
					}
				}
			}
		}
	}
	
	/**
	 * 当前卖价减去止盈点差，收货方向止盈价的上限
	 */
	public String getStopProfitBelow() {
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
		if(holdingInfo==null){
			return "0";
		}else{
			
			String code = holdingInfo.getCode();
			if (CacheManager.getInstance().getQuoteCache().getQuote(code) == null) {
				return "0";
			}else{
				ContractCache contractCache=CacheManager.getInstance().getContractCache();
				ContractInfo contractInfo=contractCache.getContract(code);//可能报空
				if(contractInfo==null){
					return "0";
				}else{
					ProductInfo productInfo=CacheManager.getInstance().getProductCache()
							.getProduct(contractInfo.getProductId());//可能报空
					if(productInfo==null){
						return "0";
					}else{
						String intervalPrice=productInfo.getPriceUnit();
						String spread=productInfo.getStopProfitTicks();//商品卖价止盈值
						double seleptice=Double.parseDouble(priceSecondText.getText().toString());
						double rates=Double.parseDouble(spread);
						double rates1=Double.valueOf(intervalPrice)*rates;
						double price=seleptice-rates1;
						return CommonUtils.formatDecimalWithScale(String.valueOf(price),
								contractCache.getPriceFormat(code));
					}
				}
			}
		}
	}
	
	/**
	 * 当前卖价减去止损点差，交货方向止损价的上限
	 */
	public String getStopLossBelow() {
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
		if(holdingInfo==null){
			return "0";
		}else{
			
			String code = holdingInfo.getCode();
			if (CacheManager.getInstance().getQuoteCache().getQuote(code) == null) {
				return "0";
			}else{
				ContractCache contractCache=CacheManager.getInstance().getContractCache();
				ContractInfo contractInfo=contractCache.getContract(code);//可能报空
				if(contractInfo==null){
					return "0";
				}else{
					ProductInfo productInfo=CacheManager.getInstance().getProductCache()
							.getProduct(contractInfo.getProductId());//可能报空
					if(productInfo==null){
						return "0";
					}else{
						String intervalPrice=productInfo.getPriceUnit();
						String spread=productInfo.getStopLossTicks();
						double seleptice=Double.parseDouble(priceSecondText.getText().toString());
						double rates=Double.parseDouble(spread);
						double rates1=Double.valueOf(intervalPrice)*rates;
						double price=seleptice-rates1;
						return CommonUtils.formatDecimalWithScale(String.valueOf(price),
								contractCache.getPriceFormat(code));
					}
				}
			}
		}
	}


	/**
	 * 当前卖价加上止损点差，收货方向止损价的下限
	 */
	private String getStopLossAbove() {
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
		if(holdingInfo==null){
			return "0";
		}else{
			
			String code = holdingInfo.getCode();
			if (CacheManager.getInstance().getQuoteCache().getQuote(code) == null) {
				return "0";
			}else{
				ContractCache contractCache=CacheManager.getInstance().getContractCache();
				ContractInfo contractInfo=contractCache.getContract(code);//可能报空
				if(contractInfo==null){
					return "0";
				}else{
					ProductInfo productInfo=CacheManager.getInstance().getProductCache()
							.getProduct(contractInfo.getProductId());//可能报空
					if(productInfo==null){
						return "0";
					}else{
						String intervalPrice=productInfo.getPriceUnit();
						String spread=productInfo.getStopLossTicks();
						double seleptice=Double.parseDouble(priceSecondText.getText().toString());
						double rates=Double.parseDouble(spread);
						double rates1=Double.valueOf(intervalPrice)*rates;
						double price=seleptice+rates1;
						return CommonUtils.formatDecimalWithScale(String.valueOf(price),
								contractCache.getPriceFormat(code));
					}
				}
			}
		}
	}

	/**
	 * Labels the stop inputs with their allowed bound for the contract direction. Any exception,
	 * such as parsing a "--" reference price, falls back to ">= 0" and "<= 0" instead of leaving
	 * stale text.
	 */
	private void refreshStopRangeText() {
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdId);
		try {
			if (holdingInfo == null) {
				stopLossRangeText.setText(">= 0");
				stopProfitRangeText.setText("<= 0");
			} else {
				String code = holdingInfo.getCode();
				ContractInfo contractInfo = CacheManager.getInstance().getContractCache()
						.getContract(code);//可能报空
				if(contractInfo==null){
					stopLossRangeText.setText(">= 0");
					stopProfitRangeText.setText("<= 0");
				}else{
					
				if (contractInfo.getDirection().equals("1")) {
					stopLossRangeText.setText("<=" + getStopLossBelow());
				} else {
					stopLossRangeText.setText(">=" + getStopLossAbove());
				}
				if (contractInfo.getDirection().equals("1")) {
					stopProfitRangeText.setText(">=" + getStopProfitAbove());
				} else {
					stopProfitRangeText.setText("<=" + getStopProfitBelow());
				}
				}
			}
		} catch (Exception e) {
			stopLossRangeText.setText(">= 0");
			stopProfitRangeText.setText("<= 0");
		}

	}

	/**
	 * Queries the holdings list with index 2. Its reply, handled in onResponse, closes this
	 * screen.
	 */
	private void requestRefresh() {
		showProgressDialog();
		requestSender.send(OrderProtocol.buildListingHoldingQuery("", "",
				"10000"), AppConfig.tradeUrl, 2);
	}

	/**
	 * Indexes 0 and 1 handle order replies the same way. Response code 0 shows success and starts
	 * requestRefresh; any other code shows code and message. Parse errors show the system-busy
	 * message and a failed request shows the network-busy message. After the switch, the progress
	 * dialog is dismissed for every index except 2.
	 */
	@Override
	public void onResponse(boolean state, byte[] content, int index) {
		switch (index) {
		case 0:
			if (state) {
				try {
					BaseResponse baseResponse = ResponseParser3
							.parseBaseResponse(content);
					if (baseResponse.getCode() == 0L) {
						// Set after a successful order so a refresh that no longer finds the
						// consumed holding shows no toast. A rejected order resets it so a later
						// missing holding is reported again.
						noAliveAlerted = true;
						DialogUtils.showToast(this, "下单成功");
						requestRefresh();
					} else{
						noAliveAlerted = false;
						DialogUtils.showToast(this, baseResponse.getCode() + "\n"
								+ baseResponse.getMessage());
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
			if (state) {
				try {
					BaseResponse baseResponse = ResponseParser3
							.parseBaseResponse(content);
					if (baseResponse.getCode() == 0L) {
						noAliveAlerted = true;
						DialogUtils.showToast(this, "下单成功");
						requestRefresh();
					} else{
						noAliveAlerted = false;
						DialogUtils.showToast(this, baseResponse.getCode() + "\n"
								+ baseResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else
				showNetworkBusy();
			break;
		// The holdings reply is parsed when it arrived, and a parse error is only printed.
		// Whatever the state, the screen returns RESULT_OK with its launching intent and finishes;
		// the early return skips the shared dismiss below.
		case 2:
			if (state) {
				try {
					ResponseParser3.parseHoldingList(content);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			setResult(RESULT_OK, getIntent());
			dismissProgressDialog();
			finish();
			return;
		// Handles replies like indexes 0 and 1 but leaves noAliveAlerted unchanged.
		case 3:
			if (state) {
				try {
					BaseResponse baseResponse = ResponseParser3
							.parseBaseResponse(content);
					if (baseResponse.getCode() == 0L) {
						DialogUtils.showToast(this, "下单成功");
						requestRefresh();
					} else
						DialogUtils.showToast(this, baseResponse.getCode() + "\n"
								+ baseResponse.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		}
		dismissProgressDialog();
	}

}
