/*
 * Lets the user attach stop-loss and stop-profit prices to one held listing, chosen by the "h_id"
 * and "market_id" intent extras, and send them as a stop order. On resume, refreshHolding fills
 * the holding fields from the CacheManager caches and then calls refreshPrices; quote updates call
 * refreshPrices again to redraw prices, open and previous close, and the allowed stop ranges.
 * Those ranges come from four calc methods, each shifting the sell price held in priceSecondText
 * by price unit times a tick count. validateOrder checks the caches and inputs and shows the first
 * problem as a toast. submitOrder's reply (tag 1) starts a holding query (tag 2), and that reply
 * closes the screen.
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
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.mobile.DrawableIds;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

/**
 * Implements ResponseListener so the RequestSender built in initData reports to onResponse, where
 * the int tag passed to send separates the stop order reply (1) from the follow-up holding query
 * (2).
 */
public class V3ReferPriceBuybackActivity extends BaseActivity implements ResponseListener {
	/**
	 * Static, so it is shared by every instance of this screen. While false, refreshHolding shows
	 * a one-time "holding no longer alive" toast. A successful order also sets it to true, and
	 * nothing in this class sets it back to false.
	 */
	public static boolean noHoldingAlertShown = false;
	private Button footButton;

	/** 返回 */
	private Button backButton;

	long lastUpdateTime = 0;
	/** 设置止损价格的文本框 */
	EditText stopLossEdit;

	/** 设置止盈价格的文本框 */
	EditText stopProfitEdit;

	/** 回购数量文本框 */
	EditText countEdit;

	/**
	 * Created in initData with this activity as listener. Both send calls use AppConfig.tradeUrl.
	 */
	private RequestSender requestSender;
	/** 持仓ID */
	String holdingId = "";
	/** 交易市场ID */
	private String marketId = "";

	AlertDialog confirmDialog;

	private LinearLayout priceLayout;
	private LinearLayout indivQuotationLayout;
	private TextView realTimePriceText;
	private TextView listingPriceText;
	private TextView buyBackPriceText;

	/**
	 * Both start false and are package-private, so other classes in this package can switch them.
	 * validateOrder rejects the order while both are false. submitOrder sends "0" for any price
	 * whose flag is off.
	 */
	boolean stopLossEnabled = false;
	boolean stopProfitEnabled = false;
	private TextView priceText, buyPriceText, sellPriceText;
	/**
	 * Shows the quote's sell price. The four calc methods parse its text as the base price, so it
	 * must hold a number, not "--", when they run.
	 */
	TextView priceSecondText;
	private TextView risePriceText;
	private TextView roseText;

	private TextView assetTypeNameText;
	private TextView openPriceText;
	private TextView closePriceText;
	private TextView remindText;
	private TextView environmentText;
	private TextView userIdText;
	private TextView goodsText;
	private TextView nowRightText;
	private TextView availableMoneyText;
	private TextView countText;
	private TextView otherIdText;
	private TextView directionText;
	TextView stopLossText, stopProfitText;
	private TextView stopLossRangeText, stopProfitRangeText;
	private CheckBox confirmCheckBox;

	private V3TipsView tipsView;

	Drawable choicePressDrawable;
	Drawable choiceDrawable;

	/** 点击事件监听器 */
	View.OnClickListener clickListener = new ReferPriceBuybackClickListener(this);

	/**
	 * Starts from the same app-wide setting that the confirm check box is initialised with in
	 * initViews.
	 */
	boolean confirmBeforeOrder = AppConfig.confirmBeforeOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before initViews, because every findViewById there looks inside this layout.
		setContentView(LayoutIds.v3_refer_price_buyback);

		// Reads the holding and market ids from the intent, which refreshHolding and refreshPrices
		// need later on resume.
		initData();

		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, not only on first creation, so a return to this screen re-reads
		// the holding and quote caches.
		refreshHolding();

	}

	@Override
	protected void onDestroy() {
		// Releases the two action receivers registered in initData before the base class tears
		// down.
		unregisterActionReceiver();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open help popup. Only a second back, with no popup showing, leaves
		// the screen.
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();

		// Redraws from the quote cache after the base class handles the update. Holding fields
		// such as product name and direction are not re-read here.
		refreshPrices();

	}

	private void initData() {
		// Registered by action name here and released in onDestroy.
		registerActionReceiver("v3_finish");
		registerActionReceiver("v3_quotationUpdate");

		requestSender = new RequestSender(this);

		Resources res = this.getResources();
		choicePressDrawable = res.getDrawable(DrawableIds.v3_choice_press);
		choiceDrawable = res.getDrawable(DrawableIds.v3_choice);

		// getExtras() must not be null here. If a key is absent, Bundle.getString gives null, not
		// "".
		holdingId = getIntent().getExtras().getString("h_id");
		marketId = getIntent().getExtras().getString("market_id");

	}

	private void initViews() {
		/** 产品名称 */
		assetTypeNameText = (TextView)findViewById(IdRes.as_type_name_text);
		assetTypeNameText.setText("产品名称");
		assetTypeNameText.setOnClickListener(clickListener);

		/** 实时价格 */
		priceText = (TextView)findViewById(IdRes.price_text);
		priceText.setText("--");

		buyPriceText = (TextView)findViewById(IdRes.buy_price_text);
		sellPriceText = (TextView)findViewById(IdRes.sell_price_text);
		priceSecondText = (TextView)findViewById(IdRes.price_second_text);

		priceText.setText("--");

		/** 涨跌 */
		risePriceText = (TextView)findViewById(IdRes.rose_price_text);
		risePriceText.setText("--");
		/** 涨幅 */
		roseText = (TextView)findViewById(IdRes.rose_text);
		roseText.setText("--");

		buyPriceText.setText("--");
		sellPriceText.setText("--");

		priceSecondText.setText("--");

		priceLayout = (LinearLayout)findViewById(IdRes.price_layout);
		indivQuotationLayout = (LinearLayout)findViewById(IdRes.layout_indiv_quotation);
		realTimePriceText = (TextView)findViewById(IdRes.tv_real_time_price);
		realTimePriceText.setText("--");
		listingPriceText = (TextView)findViewById(IdRes.tv_listing_price);
		listingPriceText.setText("--");
		buyBackPriceText = (TextView)findViewById(IdRes.tv_buy_back_price);
		buyBackPriceText.setText("--");

		// Only the "VC" release type swaps the market price row for the listing/buy-back price
		// block. Every other value keeps the market row visible.
		if ("VC".equals(AppConfig.releaseType)) {
			// VC 交易中，隐藏实时报价，显示个人报价
			priceLayout.setVisibility(View.GONE);
			indivQuotationLayout.setVisibility(View.VISIBLE);
		} else {
			priceLayout.setVisibility(View.VISIBLE);
			indivQuotationLayout.setVisibility(View.GONE);
		}

		/** 开盘价 */
		openPriceText = (TextView)findViewById(IdRes.open_price_text);
		/** 昨收 */
		closePriceText = (TextView)findViewById(IdRes.close_price_text);

		openPriceText.setText("--");
		closePriceText.setText("--");

		/** 提示文本 */
		remindText = (TextView)findViewById(IdRes.remind_text);

		/** 返回按钮 */
		backButton = (Button)findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);

		footButton = (Button)findViewById(IdRes.foot_button);
		footButton.setOnClickListener(clickListener);

		/** 回购数量文本框 */
		countEdit = (EditText)findViewById(IdRes.count_edit);
		// Disabled, so the buy-back quantity cannot be typed. refreshHolding fills it with the
		// holding's full quantity.
		countEdit.setEnabled(false);

		/** 个人信息 */
		UserInfo userInfo = CacheManager.getInstance().getUserInfo();

		/** 环境文本控件 */
		environmentText = (TextView)findViewById(IdRes.environment_text);
		environmentText.setText(userInfo.getEnvironmentName());

		/** 用户ID控件 */
		userIdText = (TextView)findViewById(IdRes.user_id_text);
		userIdText.setText(userInfo.getUserId());

		/** 持仓产品文本控件 */
		goodsText = (TextView)findViewById(IdRes.goods_text);
		goodsText.setText("--");

		/** 当前权益 */
		nowRightText = (TextView)findViewById(IdRes.now_right_text);
		nowRightText.setText(AccountSummary.getEquity());

		/** 可用资金 */
		availableMoneyText = (TextView)findViewById(IdRes.available_money_text);
		availableMoneyText.setText(AccountSummary.getAvailableFunds());

		/** 持仓量 */
		countText = (TextView)findViewById(IdRes.count_text);

		/** 持仓编号 */
		otherIdText = (TextView)findViewById(IdRes.other_id_text);
		otherIdText.setText("--");

		/** 方向 */
		directionText = (TextView)findViewById(IdRes.direction_text);
		directionText.setText("--");

		/** 止损控件 */
		stopLossText = (TextView)findViewById(IdRes.stop_loss_text);
		stopLossText.setOnClickListener(clickListener);
		stopLossRangeText = (TextView)findViewById(IdRes.stop_loss_range_text);
		stopLossEdit = (EditText)findViewById(IdRes.stop_loss_edit);

		/** 止盈控件 */
		stopProfitText = (TextView)findViewById(IdRes.stop_profit_text);
		stopProfitText.setOnClickListener(clickListener);
		stopProfitRangeText = (TextView)findViewById(IdRes.stop_profit_range_text);
		stopProfitEdit = (EditText)findViewById(IdRes.stop_profit_edit);

		confirmCheckBox = (CheckBox)findViewById(IdRes.chkbox_confirm_before_order);
		// The box reflects AppConfig.confirmBeforeOrder on entry; changes go to
		// ReferPriceBuybackCheckedListener.
		confirmCheckBox.setChecked(AppConfig.confirmBeforeOrder);
		confirmCheckBox.setOnCheckedChangeListener(new ReferPriceBuybackCheckedListener(this));

		tipsView = (V3TipsView)findView(IdRes.tv_help);
		// The help text is a string resource rendered as HTML.
		tipsView.setContentTextHtml(getResources().getString(TradeStringIds.v3_referpricebuybackalert_alert));

	}

	/**
	 * Puts every quote and holding field back to the "--" placeholder. It leaves the equity and
	 * funds fields and the stop inputs alone.
	 */
	private void resetQuote() {
		priceText.setText("--");
		risePriceText.setText("--");
		roseText.setText("--");
		buyPriceText.setText("--");
		sellPriceText.setText("--");
		priceSecondText.setText("--");
		openPriceText.setText("--");
		closePriceText.setText("--");
		countText.setText("--");
		goodsText.setText("--");
		// The quantity box gets "1" instead of "--", unlike the other fields.
		countEdit.setText("1");
		otherIdText.setText("--");
		directionText.setText("--");
		
		realTimePriceText.setText("--");
		listingPriceText.setText("--");
		buyBackPriceText.setText("--");

	}

	/** 刷新行情及持仓显示 */
	private void refreshPrices() {
		
		// An empty holding id, or a holding missing from the cache, clears the display through
		// resetQuote. Equity and available funds below are still refreshed in every case.
		if (!"".equals(holdingId)) {
			/** 获取持仓 */
			HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache()
					.getHolding(holdingId);
			/** 获取行情信息 */
			QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();

			if (holdingInfo != null) {
				String productId = holdingInfo.getCode();
				// One quote lookup supplies all the figures. Buy price fills priceText,
				// buyPriceText, realTimePriceText and listingPriceText. Sell price fills
				// sellPriceText, priceSecondText and buyBackPriceText. Only the first five take
				// the trend colour.
				if (quoteCache.getQuote(productId) != null) {
					int label = quoteCache.getQuote(productId).getTrend();

					priceText.setText((quoteCache.getQuote(productId).getBuyPrice()));
					priceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, label));
					risePriceText.setText((quoteCache.getQuote(productId).getChange()));
					risePriceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, label));
					roseText.setText((quoteCache.getQuote(productId).getChangePercent()));
					roseText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, label));
					buyPriceText.setText((quoteCache.getQuote(productId).getBuyPrice()));
					buyPriceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, label));
					sellPriceText.setText((quoteCache.getQuote(productId).getSellPrice()));
					sellPriceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, label));
					priceSecondText.setText(quoteCache.getQuote(productId).getSellPrice());
					realTimePriceText.setText((quoteCache.getQuote(productId).getBuyPrice()));
					listingPriceText.setText(quoteCache.getQuote(productId).getBuyPrice());
					buyBackPriceText.setText((quoteCache.getQuote(productId).getSellPrice()));

				} else {
					// With no quote, priceSecondText is not cleared and keeps whatever it last
					// showed.
					priceText.setText("--");
					risePriceText.setText("--");
					roseText.setText("--");
					buyPriceText.setText("--");
					sellPriceText.setText("--");
					
					realTimePriceText.setText("--");
					listingPriceText.setText("--");
					buyBackPriceText.setText("--");

				}

				/** 获取合约信息 */
				ContractCache contractCache = CacheManager.getInstance().getContractCache();

				// The contract's price format sets the number of decimals used for the open and
				// previous close values below.
				String decimal = contractCache.getPriceFormat(productId);
				/** 开盘价和昨收的显示无报价的条件 */
				if (contractCache.getPrices(marketId, productId) != null) {
					// The list from getPrices holds the open price at index 0 and the
					// previous close at index 1. A value of -1.0 in either slot means no price, so
					// both fields show "--" and the open price takes the neutral trend colour.
					if (((Double) contractCache.getPrices(marketId, productId).get(1)).doubleValue() == -1.0) {
						openPriceText.setText("--");
						closePriceText.setText("--");
						openPriceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, 0));
					} else if (((Double) contractCache.getPrices(marketId, productId).get(0)).doubleValue() == -1.0) {
						openPriceText.setText("--");
						closePriceText.setText("--");
						openPriceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, 0));
					} else {
						/** 获取开盘价并按小数位格式化 */
						String openVoult = String.valueOf(contractCache.getPrices(marketId, productId).get(0));
						// If open is 10.5, close is 10.2 and the format gives two decimals, the
						// fields show "10.50" and "10.20". The open price then takes the trend-1
						// colour because 10.50 > 10.20.
						openVoult = CommonUtils.formatDecimalWithScale(openVoult, decimal);

						/** 获取昨收的值，并按小数位格式化 */
						String closeVoult = String.valueOf(contractCache.getPrices(marketId, productId).get(1));
						closeVoult = CommonUtils.formatDecimalWithScale(closeVoult, decimal);

						openPriceText.setText(openVoult);
						closePriceText.setText(closeVoult);
						/** 按开盘价与昨收的比较设置颜色 */
						if (!"--".equals(openVoult) && !"--".equals(closeVoult)) {
							if (Double.valueOf(openVoult) > Double.valueOf(closeVoult)) {
								openPriceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, 1));
							} else if ((Double.valueOf(openVoult) < Double.valueOf(closeVoult))) {
								openPriceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, -1));
							} else {
								openPriceText.setTextColor(CommonUtils.getTrendColor(V3ReferPriceBuybackActivity.this, 0));
							}
						}
					}

				} else {
					// No price list for this market and product: both fields show "--" and the
					// open price keeps its previous colour.
					openPriceText.setText("--");
					closePriceText.setText("--");
				}

				/** 最大回购数量 */
				remindText.setText("提示 最大回购数量" + holdingInfo.getQuantity());

				// The held quantity is shown both in the reminder text as the maximum buy-back
				// amount and in the count field.
				countText.setText(holdingInfo.getQuantity());

				// Recomputes the allowed stop ranges from the sell price just written to
				// priceSecondText.
				updateRangeLabels();
				
				updateRangeLabels();

			} else {
				resetQuote();
			}

		} else {
			resetQuote();
		}

		//可用资金和权益变化
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
	}

	/** 获取选中的持仓 */
	private void refreshHolding() {
		if (!"".equals(holdingId)) {
			/** 获取持仓 */
			HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);

			// A missing contract or product shows a toast and returns at once. In that case
			// refreshPrices at the end is not reached, so the price fields stay as they were.
			if (holdingInfo != null) {
				/** 获取合约 */
				ContractInfo contractInfo = CacheManager.getInstance().getContractCache().getContract(holdingInfo.getCode());
				if (contractInfo == null) {
					DialogUtils.showCustomToast("此产品无法交易！", this);
					return;
				}
				/** 获取产品 */
				ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(holdingInfo.getProductId());
				if (productInfo == null) {
					DialogUtils.showCustomToast("此产品无法交易！", this);
					return;
				}

				/** 回购数量文本框值 */
				countEdit.setText(holdingInfo.getQuantity());

				/** 产品文本控件 */
				goodsText.setText(productInfo.getName());
				/** 持仓编号 */
				otherIdText.setText(holdingInfo.getOtherId());
				/** 方向 */
				directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(contractInfo.getDirection()).intValue()));

			} else {
				// The toast appears only while the static flag is false, so across all instances
				// of this screen it is shown at most once.
				if (!noHoldingAlertShown) {
					DialogUtils.showCustomToast(getResources()
							.getString(TradeStringIds.v3_select_hoding_no_alive_error), this);
					noHoldingAlertShown = true;
				}

				resetQuote();
			}

		} else {
			resetQuote();
		}
		refreshPrices();
	}

	/** 显示或隐藏止损输入 */
	void setStopLossVisible(int visibility) {
		stopLossRangeText.setVisibility(visibility);
		stopLossEdit.setVisibility(visibility);

		// Focus is requested even when the visibility passed in hides the box.
		stopLossEdit.requestFocus();
	}

	/** 显示或隐藏止盈输入 */
	void setStopProfitVisible(int visibility) {
		stopProfitRangeText.setVisibility(visibility);
		stopProfitEdit.setVisibility(visibility);

		// As with the stop-loss box, focus moves here whatever visibility is passed.
		stopProfitEdit.requestFocus();
	}

	/** 检查回购下单输入 */
	final boolean validateOrder() {

		// Checks run in a fixed order, and the first failure shows its toast and returns false:
		// holding, contract, product, account status, quote, buy-back flag, stop permissions,
		// input format, then the price ranges.
		if ("".equals(holdingId)) {
			DialogUtils.showCustomToast("请选择要回购的持牌！", this);
			return false;
		}

		boolean orderEnabled = true;
		CacheManager cacheManager = CacheManager.getInstance();
		/** 获取选择的持仓 */
		HoldingInfo holdingInfo = cacheManager.getHoldingCache()
				.getHolding(holdingId);

		if (holdingInfo == null) {
			DialogUtils.showCustomToast("此持牌已经不存在，无法交易！", this);
			return false;
		}

		String productId = holdingInfo.getCode();

		/** 获取账户状态 */
		AccountStatusCache accountStatusCache = cacheManager.getAccountStatusCache();

		/** 获取合约的存在和状态 */
		ContractCache contractCache = CacheManager.getInstance().getContractCache();
		ContractInfo contractInfo = contractCache.getContract(productId);
		if (contractInfo == null) {
			DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！", this);
			return false;
		}

		/** 获取产品的存在和状态 */
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());

		String contractType = contractInfo.getDirection();

		if (productInfo == null) {
			DialogUtils.showCustomToast("获取产品状态出错，请重新登录！", this);
			return false;
		}

		/** 账户状态 */
		if (accountStatusCache.getStatus("C_STA") == null || accountStatusCache.getStatus("C_STA").getValue().equals(""))  {
			DialogUtils.showCustomToast("获取账户状态出错，请重新登录！", this);
			return false;
		} else {
			String accountStatusValue = accountStatusCache.getStatus("C_STA").getValue();

			QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
			if (quoteCache.getQuote(productId) == null) {
				DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！", this);
				return false;
			} else {

				if (!"N".equals(accountStatusValue)) {
					DialogUtils.showCustomToast("您的账户状态处于非正常状态  请确认账户状态", this);
					return false;
				}

				// A contract whose buy-back flag is "0" cannot take a stop order.
				if (contractInfo.getBuyBackFlag().equals("0")) {
					DialogUtils.showCustomToast("不可回购的牌无法摘牌", this);
					return false;
				}

				// 止损止盈是否有权限
				if(!stopLossEnabled && !stopProfitEnabled) {
					DialogUtils.showCustomToast("请设置止损止盈",this);
					return false;
				} else if (this.stopLossEnabled && contractType.equals("2") && productInfo.getReceiveStopLossRight().equals("0")) {
					DialogUtils.showCustomToast("对不起，您没有此产品收货止损权限  ", this);
					return false;
				} else if (this.stopProfitEnabled && contractType.equals("2") && productInfo.getReceiveStopProfitRight().equals("0")) {
					DialogUtils.showCustomToast("对不起，您没有此产品收货止盈权限", this);
					return false;
				} else if(this.stopLossEnabled && contractType.equals("1")  && productInfo.getDeliverStopLossRight().equals("0")){
					DialogUtils.showCustomToast("对不起，您没有此产品交货止损权限", this);
					return false;
				} else if(this.stopProfitEnabled && contractType.equals("1")  && productInfo.getDeliverStopProfitRight().equals("0")){
					DialogUtils.showCustomToast("对不起，您没有此产品交货止盈权限", this);
					return false;
				}

				// 验证止损
				if (stopLossEnabled && stopLossEdit.getText().toString().length() <= 0) {
					DialogUtils.showCustomToast("请输入止损价格", this);
					return false;
				} else if (stopLossEnabled && !CommonUtils.isNumber(stopLossEdit.getText().toString())) {
					DialogUtils.showCustomToast("止损必须为数字，请输入数字", this);
					return false;
				} else if (stopLossEnabled && !CommonUtils.hasAtMostDecimals(stopLossEdit.getText().toString(),
						CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache()
								.getPriceFormat(productId)))) {
					DialogUtils.showCustomToast("止损价格最多为"
							+ CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache()
							.getPriceFormat(productId))
							+ "位小数", this);
					return false;
				} else if (stopLossEnabled && Double.parseDouble(stopLossEdit.getText().toString()) <= 0){
					DialogUtils.showCustomToast("止损价格应大于0，请输入正确的止损价格", this);
					return false;
				} else if (stopLossEnabled && Double.parseDouble(stopLossEdit.getText().toString()) >= 100000000) {
					DialogUtils.showCustomToast("止损价格上限为1亿，请输入正确的止损价格", this);
					return false;
				}

				// 验证止盈
				if (stopProfitEnabled && stopProfitEdit.getText().toString().length() <= 0) {
					DialogUtils.showCustomToast("请输入止盈价格", this);
					return false;
				} else if (stopProfitEnabled && !CommonUtils.isNumber(stopProfitEdit.getText().toString())) {
					DialogUtils.showCustomToast("止盈必须为数字，请输入数字", this);
					return false;
				} else if (stopProfitEnabled && !CommonUtils.hasAtMostDecimals(stopProfitEdit.getText().toString(),
						CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache()
								.getPriceFormat(productId)))) {
					DialogUtils.showCustomToast("止盈价格最多为"
							+ CommonUtils.getDecimalPlaces(CacheManager.getInstance().getContractCache()
							.getPriceFormat(productId))
							+ "位小数", this);
					return false;
				} else if (stopProfitEnabled && Double.parseDouble(stopProfitEdit.getText().toString()) <= 0){
					DialogUtils.showCustomToast("止盈价格应大于0，请输入正确的止盈价格", this);
					return false;
				} else if (stopProfitEnabled && Double.parseDouble(stopProfitEdit.getText().toString()) >= 100000000) {
					DialogUtils.showCustomToast("止盈价格上限为1亿，请输入正确的止盈价格", this);
					return false;
				}
				// 验证止损设置
				if ( stopLossEnabled && contractInfo != null) {
					if (contractInfo.getDirection().equals("1")) {
						// 止损设置 不符合条件
						if (Double.valueOf(stopLossEdit.getText().toString()) > Double.valueOf(calcStopLossLimit())) {
							DialogUtils.showCustomToast("止损设置不符合条件", this);
							return false;
						}

					} else {

						if (Double.valueOf(stopLossEdit.getText().toString()) < Double.valueOf(calcStopProfitLimit())) {
							DialogUtils.showCustomToast("止损设置不符合条件", this);
							return false;
						}

					}

				}
				// 验证止盈设置
				if (stopProfitEnabled && contractInfo != null) {
					/** 止盈设置 不符合条件 */
					if (contractInfo.getDirection().equals("1")) {
						if (Double.valueOf(stopProfitEdit.getText().toString()) < Double.valueOf(calcStopProfitPrice())) {
							DialogUtils.showCustomToast("止盈设置不符合条件", this);
							return false;
						}
					} else {
						if (Double.valueOf(stopProfitEdit.getText().toString()) > Double.valueOf(calcStopLossPrice())) {
							DialogUtils.showCustomToast("止盈设置不符合条件", this);
							return false;
						}
					}
				}

			}

		}

		// Never changed from true, so reaching here means every check above passed.
		return orderEnabled;

	}

	/** 提交委托 */
	final void submitOrder() {
		// "0" is sent for any side whose flag is off, so the request always carries both prices.
		String stopLossPriceValue = "0";
		String stopProfitPriceValue = "0";

		// Does not re-run validateOrder; it only re-reads the holding and sends the current text
		// of the enabled boxes.
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);
		if (holdingInfo == null) {
			DialogUtils.showCustomToast("此持牌已经不存在，无法交易！", this);
			return;
		}

		if (stopLossEnabled) {
			stopLossPriceValue = stopLossEdit.getText().toString();
		}

		if (stopProfitEnabled) {
			stopProfitPriceValue = stopProfitEdit.getText().toString();
		}

		// The dialog shown here is dismissed in onResponse when the tag 1 reply arrives.
		showProgressDialog();

		String prdNo = holdingInfo.getProductId();
		String userNo = holdingInfo.getUserNo();
		// Tag 1 routes the reply to the order branch of onResponse.
		requestSender
				.send(OrderProtocol.buildStopOrderRequest(holdingId, prdNo, userNo,
						stopLossPriceValue, stopProfitPriceValue),
						AppConfig.tradeUrl, 1);
	}

	/** 计算止盈下限价格 */
	private String calcStopProfitPrice() {
		// Returns "0" if the holding, quote, contract or product is missing. Otherwise it returns
		// sell price + price unit × stop-profit ticks, formatted to the contract's price format.
		// Example: sell 100.00, unit 0.01, ticks 30 gives 100.30.
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);
		if (holdingInfo == null) {
			return "0";
		}

		String productId = holdingInfo.getCode();

		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		if (quoteCache.getQuote(productId) == null) {
			return "0";
		}

		double price;

		/** 获取合约信息 */
		ContractCache contractCache = CacheManager.getInstance().getContractCache();
		ContractInfo contractInfo = contractCache.getContract(productId);
		if (contractInfo == null) {
			return "0";
		}

		/** 获取产品信息 */
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
		if (productInfo == null) {
			return "0";
		}

		String percent =  productInfo.getPriceUnit();
		/** 收货止盈常数 */
		String rate = productInfo.getStopProfitTicks();
		
		// Throws NumberFormatException when the field shows "--". updateRangeLabels catches that,
		// but validateOrder does not.
		price = Double.parseDouble(priceSecondText.getText().toString());
		return CommonUtils.formatDecimalWithScale(String.valueOf(Double
						.valueOf((Double.parseDouble(percent)) * (Double
								.parseDouble(rate)) + price)), contractCache
				.getPriceFormat(productId));

	}

	/** 计算止盈上限价格 */
	private String calcStopLossPrice() {
		// Same lookups and "0" fallbacks as calcStopProfitPrice, but subtracts: sell price − price
		// unit × stop-profit ticks. Example: sell 100.00, unit 0.01, ticks 30 gives 99.70.
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);
		if (holdingInfo == null) {
			return "0";
		}

		String productId = holdingInfo.getCode();

		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		if (quoteCache.getQuote(productId) == null)
			return "0";

		double price;
		/** 获取合约信息 */
		ContractCache contractCache = CacheManager.getInstance().getContractCache();

		ContractInfo contractInfo = contractCache.getContract(productId);
		if (contractInfo == null) {
			return "0";
		}

		/** 获取产品信息 */
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
		if (productInfo == null) {
			return "0";
		}

		String percent =  productInfo.getPriceUnit();
		/** 收货止盈常数 */
		String rate = productInfo.getStopProfitTicks();

		price = Double.parseDouble(priceSecondText.getText().toString());

		return CommonUtils.formatDecimalWithScale(String.valueOf(Double
						.valueOf(price - (Double.parseDouble(percent)) * (Double
								.parseDouble(rate)))), contractCache
				.getPriceFormat(productId));

	}

	/** 计算止损上限价格 */
	private String calcStopLossLimit() {
		// Sell price − price unit × stop-loss ticks, formatted to the contract's price format, or
		// "0" if any cached record is missing. Example: sell 100.00, unit 0.01, ticks 50 gives
		// 99.50, the upper stop-loss bound for direction "1".
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);
		if (holdingInfo == null)
			return "0";

		String productId = holdingInfo.getCode();

		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		if (quoteCache.getQuote(productId) == null)
			return "0";

		double price;
		/** 获取合约信息 */
		ContractCache contractCache = CacheManager.getInstance().getContractCache();

		ContractInfo contractInfo = contractCache.getContract(productId);
		if (contractInfo == null) {
			return "0";
		}

		/** 获取产品信息 */
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
		if (productInfo == null) {
			return "0";
		}

		String percent =  productInfo.getPriceUnit();
		/** 收货止损常数 */
		String rate = productInfo.getStopLossTicks();

		price = Double.parseDouble(priceSecondText.getText().toString());

		return CommonUtils.formatDecimalWithScale(String.valueOf(Double.valueOf(price
						- (Double.parseDouble(percent)) * (Double
								.parseDouble(rate)))), contractCache
				.getPriceFormat(productId));
	}

	/** 计算止损下限价格 */
	private String calcStopProfitLimit() {
		// Sell price + price unit × stop-loss ticks, or "0" if any cached record is missing.
		// Example: sell 100.00, unit 0.01, ticks 50 gives 100.50, the lower stop-loss bound for
		// directions other than "1".
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);

		if (holdingInfo == null)
			return "0";

		String productId = holdingInfo.getCode();

		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		if (quoteCache.getQuote(productId) == null)
			return "0";

		double price;
		/** 获取合约信息 */
		ContractCache contractCache = CacheManager.getInstance().getContractCache();

		ContractInfo contractInfo = contractCache.getContract(productId);
		if (contractInfo == null) {
			return "0";
		}

		/** 获取产品信息 */
		ProductInfo productInfo = CacheManager.getInstance().getProductCache().getProduct(contractInfo.getProductId());
		if (productInfo == null) {
			return "0";
		}

		String percent =  productInfo.getPriceUnit();
		/** 收货止损常数 */
		String rate = productInfo.getStopLossTicks();

		price = Double.parseDouble(priceSecondText.getText().toString());

		return CommonUtils.formatDecimalWithScale(String.valueOf(Double.valueOf((Double.parseDouble(percent))
						* (Double.parseDouble(rate)) + price)), contractCache
				.getPriceFormat(productId));
	}

	/**
	 * Writes the bounds as text, such as "<=99.50" for stop-loss on direction "1". Any exception,
	 * such as parsing "--" from priceSecondText, drops both labels back to ">= 0" and "<= 0".
	 */
	private void updateRangeLabels() {
		HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);

		try {
			if (holdingInfo == null) {
				stopLossRangeText.setText(">= 0");
				stopProfitRangeText.setText("<= 0");
			} else {
				String productId = holdingInfo.getCode();
				/** 获取合约信息 */
				ContractCache contractCache = CacheManager.getInstance().getContractCache();
				ContractInfo contractInfo = contractCache.getContract(productId);
				if (contractInfo == null) {
					stopLossRangeText.setText(">= 0");
					stopProfitRangeText.setText("<= 0");
				} else {
					stopLossRangeText.setText(contractInfo.getDirection().equals("1") ? "<=" + calcStopLossLimit() : ">=" + calcStopProfitLimit());
					stopProfitRangeText.setText(contractInfo.getDirection().equals("1") ? ">=" + calcStopProfitPrice() : "<=" + calcStopLossPrice());
				}
			}

		} catch (Exception e) {
			stopLossRangeText.setText(">= 0");
			stopProfitRangeText.setText("<= 0");
		}

	}

	/** 下单后重新查询 */
	private void queryAfterOrder() {

		showProgressDialog();

		// Tag 2 routes the reply to the branch of onResponse that closes this screen. The query
		// arguments are passed as they stand.
		requestSender.send(OrderProtocol.buildListingHoldingQuery("", "", "10000"), AppConfig.tradeUrl, 2);
	}

	@Override
	public void onResponse(boolean isSuccess, byte data[], int method) {
		// Tag 1 is the stop order reply. A network failure, a parse exception or a non-zero code
		// shows a message and leaves the screen open.
		if (method == 1) {
			if (isSuccess) {
				try {

					BaseResponse br = ResponseParser3.parseBaseResponse(data);

					// Code 0 means the order was accepted. The static flag is set so a later
					// missing-holding toast is suppressed, and the holding query starts.
					if (br.getCode() == 0) {
						noHoldingAlertShown = true;
						DialogUtils.showToast(this, "下单成功");

						queryAfterOrder();
					} else {
						// The server's code and message are shown on two lines.
						DialogUtils.showToast(this, br.getCode()
								+ "\n" + br.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {

				showNetworkBusy();
			}
		} else if (method == 2) {
			// Tag 2 ends the screen whether or not the query succeeded. A parse failure is only
			// printed.
			if (isSuccess) {
				try {
					ResponseParser3.parseHoldingDetail(data);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// RESULT_OK is returned with the original intent on every tag 2 reply, before the
			// screen finishes.
			setResult(RESULT_OK, getIntent());

			dismissProgressDialog();

			finish();
			// Returning here skips the shared dismiss below, because the dialog was already closed
			// in this branch.
			return;

		}

		// Reached for every tag 1 reply, including right after queryAfterOrder has shown the
		// dialog again.
		dismissProgressDialog();
	}

}
