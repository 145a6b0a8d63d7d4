/*
 * Drives an order screen that delists one listing at a chosen price, with optional stop-loss and
 * stop-profit prices, for the listing named by the listing_id and market_id intent extras.
 * onCreate binds views from the shared CacheManager caches (quote, contract, product, account
 * status, user info), and each quote update runs refreshViews to redraw prices, funds, the
 * accepted-price condition and the margin tip. Every price and stop limit is derived from the
 * cached buy and sell prices plus the product's tick counts and price unit. validateInput checks
 * the form; submitDelisting sends the order as request type 0. A reply with code 0 starts a
 * holdings query as request type 1, and its reply finishes the screen with RESULT_OK.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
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
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

/**
 * RequestSender is built with this activity as its ResponseListener, and onResponse switches on
 * the request type given to send: 0 for the order, 1 for the holdings query.
 */
public class V3ReferPriceDelistingActivity extends BaseActivity
		implements ResponseListener {
	private Button backBtn, maxBtn, footBtn;
	private LinearLayout priceLayout, indivQuotationLayout;
	private TextView priceText, rosePriceText, roseText, buyPriceText,
			sellPriceText, openPriceText, closePriceText, userIdText,
			environmentText, goodsText, nowRightText, availableMoneyText,
			otherIdText, lateStdeliveryDateText, directionText, rangeText,
			nowPriceConditionText, priceSecondText, realTimePriceText,
			listingPriceText, buyBackPriceText;
	/**
	 * Shows the available count that AccountSummary reports for listingId; refreshViews rewrites
	 * it on each quote update.
	 */
	private TextView countText;

	/**
	 * These fields are package-private, so classes in the same package can reach them. The four
	 * edits hold the order count, the order price and the two optional stop prices as raw text,
	 * parsed only when a limit or a check needs them.
	 */
	EditText countEdit, nowPriceEdit, stopLossEdit, stopProfitEdit;
	TextView stopLossText, stopProfitText, stopLossRangeText,
			stopProfitRangeText;

	private CheckBox confirmCheckBox;

	private TextView remindText;

	/**
	 * onBackPressed closes this view's popup before it lets the screen go back.
	 */
	private V3TipsView tipsView;

	Drawable choicePressDrawable, choiceDrawable;
	AlertDialog confirmDialog;
	private RequestSender requestSender;
	long lastClickTime = 0;
	/**
	 * Key for every cache lookup and for the quote subscription released in onDestroy; it is ""
	 * until initData reads the intent extra.
	 */
	String listingId = "";
	private String marketId = "";

	/**
	 * When a flag is false, validateInput skips every check for that stop and submitDelisting
	 * sends "0" in its place.
	 */
	boolean stopLossEnabled = false, stopProfitEnabled = false;
	/**
	 * Copies the AppConfig value when the activity object is built; later changes to AppConfig do
	 * not reach this field through the shown code.
	 */
	boolean confirmBeforeOrder = AppConfig.confirmBeforeOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_refer_price_delisting);
		// initData must run first, because initViews reads listingId and marketId for every cache
		// lookup.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Undoes the two registerActionReceiver calls made in initData.
		this.unregisterActionReceiver();
		// Releases this listing from QuoteSubscriptionRegistry before the base class tears down.
		QuoteSubscriptionRegistry.getInstance().unregister(listingId);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes the help popup; a second press leaves the screen.
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else
			super.onBackPressed();
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		// Redraws every quote- and account-derived view from the caches after the base class has
		// handled the update.
		refreshViews();
	}

	private void initData() {
		registerActionReceiver("v3_quotationUpdate");
		registerActionReceiver("v3_finish");
		// Both ids come from the launching intent's extras, and getExtras() is dereferenced
		// directly, so the intent must carry a bundle.
		listingId = getIntent().getExtras().getString("listing_id");
		marketId = getIntent().getExtras().getString("market_id");
		// Passing this activity as the listener routes every reply to onResponse.
		requestSender = new RequestSender(this);
		choicePressDrawable = getResources().getDrawable(
				DrawableResources.v3_choice_press);
		choiceDrawable = getResources().getDrawable(
				DrawableResources.v3_choice);
	}

	/**
	 * Builds the reminder text showing the product margin rate and the margin for the current
	 * count and price. The rate shows "--" when the contract or product for listingId is missing.
	 */
	private String buildTipText() {
		ContractCache contractCache = CacheManager.getInstance().getContractCache();
		ContractInfo contract = contractCache.getContract(this.listingId);
		ProductInfo product = contract == null ? null : CacheManager.getInstance()
				.getProductCache().getProduct(contract.getProductId());
		String rate = product == null ? "--" : CommonUtils.formatPercent(product
				.getMarginRate());
		// The default stays "0.00" when either field is empty or not numeric: Double.valueOf
		// throws, and the catch keeps it. Example: count "2" and price "100" both parse, so
		// calculateMargin supplies the figure instead.
		String margin = "0.00";
		try {
			String count = countEdit.getText().toString();
			String nowPrice = nowPriceEdit.getText().toString();
			double price = Double.valueOf(nowPrice);
			margin = AccountSummary.calculateMargin(listingId,
					Double.valueOf(count), price);
		} catch (Exception e) {
			// invalid input keeps the default margin
		}
		String tip = "提示 摘牌履约保证金比例 " + rate + "\n"
				+ "         摘牌所需占用履约保证金 " + margin + "元";
		return tip;
	}

	private void initViews() {
		priceLayout = (LinearLayout) this.findViewById(IdRes.price_layout);
		indivQuotationLayout = (LinearLayout) this
				.findViewById(IdRes.layout_indiv_quotation);
		realTimePriceText = (TextView) this.findViewById(IdRes.tv_real_time_price);
		realTimePriceText.setText("--");
		listingPriceText = (TextView) this.findViewById(IdRes.tv_listing_price);
		listingPriceText.setText("--");
		buyBackPriceText = (TextView) this.findViewById(IdRes.tv_buy_back_price);
		buyBackPriceText.setText("--");
	
		// Only release type "VC" shows the individual quotation layout; any other value shows the
		// price layout.
		if ("VC".equals(AppConfig.releaseType)) {
			priceLayout.setVisibility(View.GONE);
			indivQuotationLayout.setVisibility(View.VISIBLE);
		} else {
			priceLayout.setVisibility(View.VISIBLE);
			indivQuotationLayout.setVisibility(View.GONE);
		}

		priceText = (TextView) this.findViewById(IdRes.price_text);
		rosePriceText = (TextView) this.findViewById(IdRes.rose_price_text);
		roseText = (TextView) this.findViewById(IdRes.rose_text);

		openPriceText = (TextView) this.findViewById(IdRes.open_price_text);
		closePriceText = (TextView) this.findViewById(IdRes.close_price_text);
		buyPriceText = (TextView) this.findViewById(IdRes.buy_price_text);
		sellPriceText = (TextView) this.findViewById(IdRes.sell_price_text);
		priceSecondText = (TextView) this.findViewById(IdRes.price_second_text);

		QuoteCache quotationCache = CacheManager.getInstance()
				.getQuoteCache();
		// With no quote for listingId, every quote-derived view shows "--"; otherwise each value
		// is read from the cache again.
		if (quotationCache.getQuote(listingId) != null) {
			// A single trend value colours all the quote-derived prices alike.
			int f = quotationCache.getQuote(listingId)
					.getTrend();
			priceText.setText(quotationCache.getQuote(listingId)
					.getBuyPrice());
			priceText.setTextColor(CommonUtils.getTrendColor(
					this, f));
			rosePriceText.setText(quotationCache.getQuote(listingId)
					.getChange());
			rosePriceText.setTextColor(CommonUtils.getTrendColor(
					this, f));
			roseText.setText(quotationCache.getQuote(listingId)
					.getChangePercent());
			roseText.setTextColor(CommonUtils.getTrendColor(
					this, f));

			// 买价
			buyPriceText.setText(quotationCache.getQuote(listingId)
					.getBuyPrice());
			buyPriceText.setTextColor(CommonUtils.getTrendColor(
					this, f));
			sellPriceText.setText(quotationCache.getQuote(listingId)
					.getSellPrice());
			sellPriceText.setTextColor(CommonUtils.getTrendColor(
					this, f));
			// The real-time and listing prices both show the buy price; the buy-back price shows
			// the sell price.
			realTimePriceText.setText(quotationCache.getQuote(listingId).getBuyPrice());
			listingPriceText.setText(quotationCache.getQuote(listingId).getBuyPrice());
			buyBackPriceText.setText(quotationCache.getQuote(listingId).getSellPrice());
		} else {
			priceText.setText("--");
			rosePriceText.setText("--");
			roseText.setText("--");

			buyPriceText.setText("--");
			sellPriceText.setText("--");
			realTimePriceText.setText("--");
			listingPriceText.setText("--");
			buyBackPriceText.setText("--");
		}
		if (quotationCache.getQuote(listingId) != null) {
			priceSecondText.setText(quotationCache.getQuote(listingId)
					.getBuyPrice());
		} else {
			priceSecondText.setText("--");
		}

		ContractCache contractCache = CacheManager.getInstance()
				.getContractCache();
		String decimalPlaces = contractCache.getPriceFormat(listingId);
		// getPrices holds open at index 0 and close at index 1. A -1 in either entry blanks both
		// views to "--" and gives the open view trend colour 0. Close is checked before open.
		if (contractCache.getPrices(marketId, listingId) != null) {
			if ((Double) contractCache.getPrices(marketId, listingId).get(1) == -1) {
				openPriceText.setText("--");
				closePriceText.setText("--");
				int f = 0;
				openPriceText.setTextColor(CommonUtils.getTrendColor(
						this, f));
			} else if ((Double) contractCache.getPrices(marketId, listingId).get(0) == -1) {
				openPriceText.setText("--");
				closePriceText.setText("--");
				int f = 0;
				openPriceText.setTextColor(CommonUtils.getTrendColor(
						this, f));

			} else {
				String openPrice = CommonUtils.formatDecimalWithScale(
						String.valueOf(contractCache.getPrices(
								marketId, listingId).get(0)), decimalPlaces);
				String closePrice = CommonUtils.formatDecimalWithScale(
						String.valueOf(contractCache.getPrices(
								marketId, listingId).get(1)), decimalPlaces);
				openPriceText.setText(openPrice);
				closePriceText.setText(closePrice);

				// Colouring runs only when both formatted values differ from "--", since
				// Double.valueOf would throw on that text.
				if (!"--".equals(openPrice)
						&& !"--".equals(closePrice)) {
					double open = Double.valueOf(openPrice);
					double close = Double.valueOf(closePrice);
					// Only openPriceText is coloured, by comparing it with close. Example: open
					// 10.5 and close 10.2 give trend 1; open 10.2 and close 10.5 give -1; equal
					// values give 0.
					if (open > close) {
						int f = 1;
						openPriceText.setTextColor(CommonUtils.getTrendColor(
								this, f));
					} else if (open < close) {
						int f = -1;
						openPriceText.setTextColor(CommonUtils.getTrendColor(
								this, f));
					} else {
						int f = 0;
						openPriceText.setTextColor(CommonUtils.getTrendColor(
								this, f));
					}
				}
			}
		} else {
			openPriceText.setText("--");
			closePriceText.setText("--");
		}

		// Environment name and user id are filled whether or not the listing has a contract.
		UserInfo userInfo = CacheManager.getInstance().getUserInfo();

		environmentText = (TextView) this
				.findViewById(IdRes.environment_text);
		environmentText.setText(userInfo.getEnvironmentName());

		userIdText = (TextView) this.findViewById(IdRes.user_id_text);
		userIdText.setText(userInfo.getUserId());

		ContractInfo contract = contractCache.getContract(listingId);
		// Without a contract, or without its product, the screen shows a toast and calls finish().
		// finish() does not leave this method, but everything below sits in else branches, so
		// those views and listeners stay unbound on that path.
		if (contract == null) {
			DialogUtils.showCustomToast("此产品无法交易！", this);
			finish();
		} else {
			ProductInfo goods = CacheManager
					.getInstance().getProductCache()
					.getProduct(contract.getProductId());
			if (goods == null) {
				DialogUtils.showCustomToast("此产品无法交易！", this);
				finish();
			} else {
				goodsText = (TextView) this.findViewById(IdRes.goods_text);
				goodsText.setText(goods.getName());

				nowRightText = (TextView) this.findViewById(IdRes.now_right_text);
				nowRightText.setText(AccountSummary.getEquity());

				availableMoneyText = (TextView) this
						.findViewById(IdRes.available_money_text);
				availableMoneyText.setText(AccountSummary.getAvailableFunds());

				countText = (TextView) this.findViewById(IdRes.count_text);
				// Concatenating with "" turns the count into text for setText.
				countText.setText(AccountSummary.getAvailableCount(listingId) + "");

				otherIdText = (TextView) this.findViewById(IdRes.other_id_text);
				otherIdText.setText(contract.getOtherId());

				lateStdeliveryDateText = (TextView) this
						.findViewById(IdRes.late_stdelivery_date_text);
				lateStdeliveryDateText.setText(contract.getLastDeliveryDate());

				directionText = (TextView) this.findViewById(IdRes.direction_text);
				// The contract direction is a string parsed with Integer.valueOf, so a non-numeric
				// value throws NumberFormatException here.
				directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(contract
						.getDirection())));

				rangeText = (TextView) this.findViewById(IdRes.range_text);
				// These are the same min and max quantity bounds that validateInput enforces on
				// the count.
				rangeText.setText("(范围 " + goods.getMinQuantity() + "-"
						+ goods.getMaxQuantity() + ")");

				backBtn = (Button) this.findViewById(IdRes.back_btn);
				backBtn.setOnClickListener(clickListener);
				maxBtn = (Button) this.findViewById(IdRes.max_btn);
				maxBtn.setOnClickListener(clickListener);
				
				footBtn = (Button) this.findViewById(IdRes.foot_button);
				footBtn.setOnClickListener(clickListener);
				
				
				
				countEdit = (EditText) this.findViewById(IdRes.count_edit);
				// Starts the count at 1 and puts the cursor after that digit.
				countEdit.setText("1");
				countEdit.setSelection(1);

				remindText = (TextView) this.findViewById(IdRes.remind_text);

				nowPriceEdit = (EditText) this.findViewById(IdRes.now_price_text);
				nowPriceEdit.setOnFocusChangeListener(new ReferPriceDelistingFocusListener(this));
				nowPriceConditionText = (TextView) this
						.findViewById(IdRes.now_price_condition);
				// Shows the accepted price zones, at or below the lower limit or at or above the
				// upper limit. validateInput rejects any price strictly between them.
				nowPriceConditionText.setText("<="
						+ this.getLowerPriceLimit() + "或>="
						+ this.getUpperPriceLimit());

				stopLossText = (TextView) this.findViewById(IdRes.stop_loss_text);
				stopLossText.setOnClickListener(clickListener);
				stopLossRangeText = (TextView) this
						.findViewById(IdRes.stop_loss_range_text);
				stopLossEdit = (EditText) this.findViewById(IdRes.stop_loss_edit);

				stopProfitText = (TextView) this
						.findViewById(IdRes.stop_profit_text);
				stopProfitText.setOnClickListener(clickListener);
				stopProfitRangeText = (TextView) this
						.findViewById(IdRes.stop_profit_range_text);
				stopProfitEdit = (EditText) this
						.findViewById(IdRes.stop_profit_edit);

				confirmCheckBox = (CheckBox) this
						.findViewById(IdRes.chkbox_confirm_before_order);
				// The checkbox starts from AppConfig.confirmBeforeOrder; its listener receives
				// this activity.
				confirmCheckBox.setChecked(AppConfig.confirmBeforeOrder);
				confirmCheckBox
						.setOnCheckedChangeListener(new ReferPriceDelistingCheckedListener(this));

				tipsView = (V3TipsView) this.findView(IdRes.tv_help);
				tipsView.setContentTextHtml(this
						.getString(TradeStringIds.v3_tip_market_price_delisting));

				// buildTipText reads countEdit and nowPriceEdit, so it runs only after both are
				// bound. With the price still empty, the tip shows margin 0.00.
				remindText.setText(buildTipText());
			}
		}
	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when initViews attaches it to the buttons and stop labels.
	 */
	View.OnClickListener clickListener = new ReferPriceDelistingClickListener(this);

	/**
	 * Needs initViews to have completed its full branch, because it writes to views such as
	 * rangeText, nowRightText and countText that are bound only there.
	 */
	private void refreshViews() {
		QuoteCache quotationCache = CacheManager.getInstance()
				.getQuoteCache();
		if (quotationCache.getQuote(listingId) != null) {
			int f = quotationCache.getQuote(listingId).getTrend();
			priceText.setText(quotationCache.getQuote(listingId)
					.getBuyPrice());
			priceText.setTextColor(CommonUtils.getTrendColor(
					this, f));
			rosePriceText.setText(quotationCache.getQuote(listingId)
					.getChange());
			rosePriceText.setTextColor(CommonUtils.getTrendColor(
					this, f));
			roseText.setText(quotationCache.getQuote(listingId)
					.getChangePercent());
			roseText.setTextColor(CommonUtils.getTrendColor(
					this, f));

			// 买价
			buyPriceText.setText(quotationCache.getQuote(listingId)
					.getBuyPrice());
			buyPriceText.setTextColor(CommonUtils.getTrendColor(
					this, f));
			sellPriceText.setText(quotationCache.getQuote(listingId)
					.getSellPrice());
			sellPriceText.setTextColor(CommonUtils.getTrendColor(
					this, f));
			priceSecondText.setText(quotationCache.getQuote(listingId)
					.getBuyPrice());
			realTimePriceText.setText(quotationCache.getQuote(listingId).getBuyPrice());
			listingPriceText.setText(quotationCache.getQuote(listingId).getBuyPrice());
			buyBackPriceText.setText(quotationCache.getQuote(listingId).getSellPrice());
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

		ContractCache contractCache = CacheManager.getInstance()
				.getContractCache();
		ContractInfo contract = contractCache.getContract(listingId);
		if (contract == null) {
			// Empty placeholder objects let the product lookup and the range line run without a
			// null contract or product.
			contract = new ContractInfo();
		}
		ProductInfo goods = CacheManager.getInstance().getProductCache()
				.getProduct(contract.getProductId());
		if (goods == null) {
			goods = new ProductInfo();
		}
		String decimalPlaces = contractCache.getPriceFormat(listingId);
		if (contractCache.getPrices(marketId, listingId) != null) {
			if ((Double) contractCache.getPrices(marketId, listingId).get(1) == -1) {
				openPriceText.setText("--");
				closePriceText.setText("--");
				int f = 0;
				openPriceText.setTextColor(CommonUtils.getTrendColor(
						this, f));
			} else if ((Double) contractCache.getPrices(marketId, listingId).get(0) == -1) {
				openPriceText.setText("--");
				closePriceText.setText("--");
				int f = 0;
				openPriceText.setTextColor(CommonUtils.getTrendColor(
						this, f));

			} else {
				String openPrice = CommonUtils.formatDecimalWithScale(
						String.valueOf(contractCache.getPrices(
								marketId, listingId).get(0)), decimalPlaces);
				String closePrice = CommonUtils.formatDecimalWithScale(
						String.valueOf(contractCache.getPrices(
								marketId, listingId).get(1)), decimalPlaces);
				openPriceText.setText(openPrice);
				closePriceText.setText(closePrice);

				if (!"--".equals(openPrice)
						&& !"--".equals(closePrice)) {
					double open = Double.valueOf(openPrice);
					double close = Double.valueOf(closePrice);
					if (open > close) {
						int f = 1;
						openPriceText.setTextColor(CommonUtils.getTrendColor(
								this, f));
					} else if (open < close) {
						int f = -1;
						openPriceText.setTextColor(CommonUtils.getTrendColor(
								this, f));
					} else {
						int f = 0;
						openPriceText.setTextColor(CommonUtils.getTrendColor(
								this, f));
					}
				}
			}
		} else {
			openPriceText.setText("--");
			closePriceText.setText("--");
		}
		rangeText.setText("(范围 " + goods.getMinQuantity() + "-"
				+ goods.getMaxQuantity() + ")");

		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText.setText(AccountSummary.getAvailableFunds());

		countText.setText(AccountSummary.getAvailableCount(listingId) + "");

		nowPriceConditionText.setText("<=" + this.getLowerPriceLimit()
				+ "或>=" + this.getUpperPriceLimit());

		remindText.setText(buildTipText());
	}

	/**
	 * Returns buy price minus lowerRangeTicks × priceUnit, formatted with the listing's price
	 * format. It returns "0" when the quote, contract or product is missing. Example: buy 100, 5
	 * ticks and unit 0.5 give 100 − 2.5 = 97.5.
	 */
	private String getLowerPriceLimit() {
		QuoteCache quotationCache = CacheManager.getInstance()
				.getQuoteCache();
		if (quotationCache.getQuote(listingId) == null) {
			return "0";
		} else {
			ContractCache contractCache = CacheManager.getInstance()
					.getContractCache();
			ContractInfo contract = contractCache.getContract(listingId);
			if (contract == null) {
				return "0";
			} else {
				ProductInfo goods = CacheManager.getInstance()
						.getProductCache().getProduct(contract
						.getProductId());
				if (goods == null) {
					return "0";
				} else {
					String mll = goods.getPriceUnit();
					String lp = goods.getLowerRangeTicks();
					double last = Double.parseDouble(quotationCache
							.getQuote(listingId).getBuyPrice());
					double lpInteger = Double.parseDouble(lp);
					double dwInteger = Double.parseDouble(mll);
					double price = last - (lpInteger * dwInteger);
					String lowerPriceLimit = CommonUtils.formatDecimalWithScale(
							String.valueOf(price),
							contractCache.getPriceFormat(listingId));
					return lowerPriceLimit;
				}
			}
		}
	}

	/**
	 * Mirrors getLowerPriceLimit but adds upperRangeTicks × priceUnit to the buy price. Example:
	 * buy 100, 5 ticks and unit 0.5 give 102.5.
	 */
	private String getUpperPriceLimit() {
		QuoteCache quotationCache = CacheManager.getInstance()
				.getQuoteCache();
		if (quotationCache.getQuote(listingId) == null) {
			return "0";
		} else {
			ContractCache contractCache = CacheManager.getInstance()
					.getContractCache();
			ContractInfo contract = contractCache.getContract(listingId);
			if (contract == null) {
				return "0";
			} else {
				ProductInfo goods = CacheManager.getInstance()
						.getProductCache().getProduct(contract
						.getProductId());
				if (goods == null) {
					return "0";
				} else {
					String mll = goods.getPriceUnit();
					String lp = goods.getUpperRangeTicks();
					double last = Double.parseDouble(quotationCache
							.getQuote(listingId).getBuyPrice());
					double lpInteger = Double.parseDouble(lp);
					double dwInteger = Double.parseDouble(mll);
					double price = last + (lpInteger * dwInteger);
					String upperPriceLimit = CommonUtils.formatDecimalWithScale(
							String.valueOf(price),
							contractCache.getPriceFormat(listingId));
					return upperPriceLimit;
				}
			}
		}
	}

	/**
	 * For direction "1" the stop-loss range shows "<=" with the stop-loss upper limit and the
	 * stop-profit range shows ">=" with its lower limit. Any other direction shows ">=" with the
	 * stop-loss lower limit and "<=" with the stop-profit upper limit. Any exception, such as an
	 * empty price field failing to parse, falls back to ">= 0" and "<= 0".
	 */
	final void updateRangeTexts() {
		ContractCache contractCache = CacheManager.getInstance()
				.getContractCache();
		ContractInfo contract = contractCache.getContract(listingId);
		try {
			if (contract == null) {
				this.stopLossRangeText.setText(">= 0");
				this.stopProfitRangeText.setText("<= 0");
			} else {
				this.stopLossRangeText
						.setText(contract.getDirection().equals("1") ? "<="
								+ this.getStopLossUpperLimit() : ">="
								+ this.getStopLossLowerLimit());
				this.stopProfitRangeText
						.setText(contract.getDirection().equals("1") ? ">="
								+ this.getStopProfitLowerLimit() : "<="
								+ this.getStopProfitUpperLimit());
			}
		} catch (Exception e) {
			this.stopLossRangeText.setText(">= 0");
			this.stopProfitRangeText.setText("<= 0");
		}
	}

	/**
	 * Returns entered price + stopProfitTicks × priceUnit − (buy − sell); prevClose holds the
	 * quote's sell price. Example: buy 100, sell 101, entered 97, 4 ticks and unit 0.5 give 97 + 2
	 * − (−1) = 100. It throws NumberFormatException if the price field is not numeric.
	 */
	public String getStopProfitLowerLimit() {
		QuoteCache quotationCache = CacheManager.getInstance()
				.getQuoteCache();
		if (quotationCache.getQuote(listingId) == null) {
			return "0";
		} else {
			ContractCache contractCache = CacheManager.getInstance()
					.getContractCache();
			ContractInfo contract = contractCache.getContract(listingId);
			if (contract == null) {
				return "0";
			} else {
				ProductInfo goods = CacheManager.getInstance()
						.getProductCache().getProduct(contract
						.getProductId());
				if (goods == null) {
					return "0";
				} else {
					String mll = goods.getPriceUnit();
					String lp = goods.getStopProfitTicks();
					String prevClose = quotationCache.getQuote(listingId)
							.getSellPrice();
					String last = quotationCache.getQuote(listingId).getBuyPrice();
					double price = Double.parseDouble(last)
							- Double.parseDouble(prevClose);
					double price1 = (Double.parseDouble(nowPriceEdit
							.getText().toString()) + Double.parseDouble(lp)
							* Double.parseDouble(mll)) - price;
					String yklClosePrice = CommonUtils
							.formatDecimalWithScale(String.valueOf(price1),
									contractCache.getPriceFormat(listingId));
					return yklClosePrice;
				}
			}
		}
	}

	/**
	 * Returns (sell − buy) + entered price − stopProfitTicks × priceUnit. Example: buy 100, sell
	 * 101, entered 97, 4 ticks and unit 0.5 give 1 + 97 − 2 = 96. It returns "0" when the quote,
	 * contract or product is missing.
	 */
	public String getStopProfitUpperLimit() {
		QuoteCache quotationCache = CacheManager.getInstance()
				.getQuoteCache();
		if (quotationCache.getQuote(listingId) == null) {
			return "0";
		} else {
			ContractCache contractCache = CacheManager.getInstance()
					.getContractCache();
			ContractInfo contract = contractCache.getContract(listingId);
			if (contract == null) {
				return "0";
			} else {
				ProductInfo goods = CacheManager.getInstance()
						.getProductCache().getProduct(contract
						.getProductId());
				if (goods == null) {
					return "0";
				} else {
					String mll = goods.getPriceUnit();
					String lp = goods.getStopProfitTicks();
					String prevClose = quotationCache.getQuote(listingId)
							.getSellPrice();
					String last = quotationCache.getQuote(listingId).getBuyPrice();
					double price = (Double.parseDouble(prevClose) - Double
							.parseDouble(last)) + Double.parseDouble(nowPriceEdit
							.getText().toString());
					double price1 = price - (Double.parseDouble(lp))
							* Double.parseDouble(mll);
					String yklClosePrice = CommonUtils
							.formatDecimalWithScale(String.valueOf(price1),
									contractCache.getPriceFormat(listingId));
					return yklClosePrice;
				}
			}
		}
	}

	/**
	 * Returns entered price − stopLossTicks × priceUnit − (buy − sell). Example: buy 100, sell
	 * 101, entered 97, 4 ticks and unit 0.5 give 97 − 2 + 1 = 96. Parsing the price field throws
	 * on non-numeric text.
	 */
	public String getStopLossUpperLimit() {
		QuoteCache quotationCache = CacheManager.getInstance()
				.getQuoteCache();
		if (quotationCache.getQuote(listingId) == null) {
			return "0";
		} else {
			ContractCache contractCache = CacheManager.getInstance()
					.getContractCache();
			ContractInfo contract = contractCache.getContract(listingId);
			if (contract == null) {
				return "0";
			} else {
				ProductInfo goods = CacheManager.getInstance()
						.getProductCache().getProduct(contract
						.getProductId());
				if (goods == null) {
					return "0";
				} else {
					String mll = goods.getPriceUnit();
					String lp = goods.getStopLossTicks();
					String prevClose = quotationCache.getQuote(listingId)
							.getSellPrice();
					String last = quotationCache.getQuote(listingId).getBuyPrice();
					double price = Double.parseDouble(last)
							- Double.parseDouble(prevClose);
					double b = Double.parseDouble(nowPriceEdit.getText()
							.toString());
					double price1 = (b - (Double.parseDouble(lp))
							* Double.parseDouble(mll)) - price;
					String yklClosePrice = CommonUtils
							.formatDecimalWithScale(String.valueOf(price1),
									contractCache.getPriceFormat(listingId));
					return yklClosePrice;
				}
			}
		}
	}

	/**
	 * Returns (sell − buy) + entered price + stopLossTicks × priceUnit. Example: buy 100, sell
	 * 101, entered 97, 4 ticks and unit 0.5 give 1 + 97 + 2 = 100. It returns "0" when the quote,
	 * contract or product is missing.
	 */
	private String getStopLossLowerLimit() {
		QuoteCache quotationCache = CacheManager.getInstance()
				.getQuoteCache();
		if (quotationCache.getQuote(listingId) == null) {
			return "0";
		} else {
			ContractCache contractCache = CacheManager.getInstance()
					.getContractCache();
			ContractInfo contract = contractCache.getContract(listingId);
			if (contract == null) {
				return "0";
			} else {
				ProductInfo goods = CacheManager.getInstance()
						.getProductCache().getProduct(contract
						.getProductId());
				if (goods == null) {
					return "0";
				} else {
					String mll = goods.getPriceUnit();
					String lp = goods.getStopLossTicks();
					String prevClose = quotationCache.getQuote(listingId)
							.getSellPrice();
					String last = quotationCache.getQuote(listingId).getBuyPrice();
					double price = (Double.parseDouble(prevClose) - Double
							.parseDouble(last)) + Double.parseDouble(nowPriceEdit
							.getText().toString());
					double price1 = price + Double.parseDouble(lp)
							* Double.parseDouble(mll);
					String lowerPriceLimit = CommonUtils.formatDecimalWithScale(
							String.valueOf(price1),
							contractCache.getPriceFormat(listingId));
					return lowerPriceLimit;
				}
			}
		}
	}

	void setStopLossVisibility(int visibility) {
		stopLossRangeText.setVisibility(visibility);
		stopLossEdit.setVisibility(visibility);
		// Focus is requested on the edit whatever visibility value was passed.
		stopLossEdit.requestFocus();
	}

	void setStopProfitVisibility(int visibility) {
		stopProfitRangeText.setVisibility(visibility);
		stopProfitEdit.setVisibility(visibility);
		// As with the stop-loss edit, focus moves to the field even when it is being hidden.
		stopProfitEdit.requestFocus();
	}

	/**
	 * Runs the checks in a fixed order, and the first failure shows a toast and returns false. The
	 * order is: contract, product, account status, quote, status value, buy-back flag, quantity
	 * range, permissions, count, stop rights, price, stop values, then stop limits.
	 */
	final boolean validateInput() {

		AccountStatusCache statusCache = CacheManager.getInstance().getAccountStatusCache();
		ContractCache contractCache = CacheManager.getInstance()
				.getContractCache();
		ContractInfo contract = contractCache.getContract(listingId);
		if (contract == null) {
			DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！", this);
			return false;
		}
		ProductInfo goods = CacheManager.getInstance()
				.getProductCache().getProduct(contract
				.getProductId());
		String direction = contract.getDirection();
		if (goods == null) {
			DialogUtils.showCustomToast("获取产品状态出错，请重新登录！", this);
			return false;
		}

		String min = goods.getMinQuantity();
		String max = goods.getMaxQuantity();
		// The C_STA status must exist and be non-empty here; only the value "N" passes the later
		// check, which runs after the quote check.
		if (statusCache.getStatus("C_STA") == null
				|| statusCache.getStatus("C_STA").getValue().equals(""))
		{
			DialogUtils.showCustomToast("获取账户状态出错，请重新登录！", this);
			return false;
		}
		String c_sta = statusCache.getStatus("C_STA").getValue();
		QuoteCache quotationCache = CacheManager.getInstance().getQuoteCache();
		if (quotationCache.getQuote(listingId) == null) {
			DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！", this);
			return false;
		}
		if (!"N".equals(c_sta)) {
			DialogUtils.showCustomToast("您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！", this);
			return false;
		}

		// A contract whose buy-back flag is "0" cannot be delisted from this screen.
		if (contract.getBuyBackFlag().equals("0")) {
			DialogUtils.showCustomToast("不可回购的牌无法摘牌", this);
			return false;
		}

		// Only rejects when both bounds are "0"; a single zero bound still passes to the count
		// range check.
		if (min.equals("0") && max.equals("0")) {
			DialogUtils.showCustomToast("您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！", this);
			return false;
		}

		// Direction "1" rejects a receive permission of "-1" and direction "2" rejects a deliver
		// permission of "-1"; any other direction skips both.
		if ("1".equals(direction)) {
			if ("-1".equals(goods.getReceivePermission())) {
				DialogUtils.showCustomToast("交易权限设置，您无该产品指价摘牌收货权限，请及时咨询所属会员单位!", this);
				return false;
			}
		} else if ("2".equals(direction)) {
			if ("-1".equals(goods.getDeliverPermission())) {
				DialogUtils.showCustomToast("交易权限设置，您无该产品指价摘牌交货权限，请及时咨询所属会员单位!", this);
				return false;
			}
		}
		// Codes "-2" to "-6" reject when found in either permission field, whatever the direction,
		// and each code has its own message.
		if ("-2".equals(goods.getReceivePermission()) || "-2".equals(goods.getDeliverPermission())) {
			DialogUtils.showCustomToast("您目前所在阶梯无该产品摘牌权限，请及时咨询所属会员单位!",
					this);

			return false;
		}
		if ("-3".equals(goods.getReceivePermission()) || "-3".equals(goods.getDeliverPermission())) {
			DialogUtils.showCustomToast("您已超过交易所规定天数未发生交易，请对《投资者适当性提示函》予以确认，不确认则无摘牌权限!", this);
			return false;
		}
		if ("-4".equals(goods.getReceivePermission()) || "-4".equals(goods.getDeliverPermission())) {
			DialogUtils.showCustomToast("您年龄已经超过规定限制，需要重新评估风险，请对《投资风险特别提示》予以确认，不确认则无摘牌权限!",
					this);
			return false;
		}
		if ("-5".equals(goods.getReceivePermission()) || "-5".equals(goods.getDeliverPermission())) {
			DialogUtils.showCustomToast("您已成功迁转至新会员，请对《账户转移协议》及《协议书》予以确认，不确认则无摘牌权限!", this);
			return false;
		}
		if ("-6".equals(goods.getReceivePermission()) || "-6".equals(goods.getDeliverPermission())) {
			DialogUtils.showCustomToast("您年龄已经超过规定限制且已拒绝《投资风险特别提示》，无摘牌权限!", this);
			return false;
		}

		// The count must be non-empty, numeric with no ".", and within min..max inclusive.
		// Example: with min 1 and max 50, 0 and 51 are rejected, while 1 and 50 pass.
		if (countEdit.getText().toString().length() <= 0) {
			DialogUtils.showCustomToast("数量不能为空", this);
			return false;
		} else if (!CommonUtils.isNumeric(countEdit.getText()
				.toString())
				|| countEdit.getText().toString().contains(".")) {
			DialogUtils.showCustomToast("数量必须为整数", this);
			return false;
		} else if (Double.valueOf(countEdit.getText().toString()) < Double
				.valueOf(min)
				|| Double.valueOf(countEdit.getText().toString()) > Double
				.valueOf(max)) {
			DialogUtils.showCustomToast("请输入正确的数量:" + min + "--" + max, this);
			return false;
		}

		if (stopLossEnabled) {
			// Direction "1" checks the deliver stop-loss right and direction "2" the receive one;
			// a right of "0" rejects.
			if (direction.equals("1") && goods.getDeliverStopLossRight().equals("0")) {
				DialogUtils.showCustomToast("对不起，您没有此产品交货止损权限", this);
				return false;
			}
			if (direction.equals("2") && goods.getReceiveStopLossRight().equals("0")) {
				DialogUtils.showCustomToast("对不起，您没有此产品收货止损权限", this);
				return false;
			}
		}

		if (stopProfitEnabled) {
			// Same pattern for stop-profit: deliver right for direction "1", receive right for
			// direction "2".
			if (direction.equals("1") && goods.getDeliverStopProfitRight().equals("0")) {
				DialogUtils.showCustomToast("对不起，您没有此产品交货止盈权限", this);
				return false;
			}
			if (direction.equals("2") && goods.getReceiveStopProfitRight().equals("0")) {
				DialogUtils.showCustomToast("对不起，您没有此产品收货止盈权限", this);
				return false;
			}
		}

		if (nowPriceEdit.getText().toString().length() <= 0) {
			DialogUtils.showCustomToast("价格不能为空", this);
			return false;
		} else if (!CommonUtils.isNumeric(nowPriceEdit.getText().toString())) {
			DialogUtils.showCustomToast("价格必须为数字，请输入数字", this);
			return false;
		} else if (!CommonUtils
				.hasAtMostDecimals(nowPriceEdit.getText().toString(),
						CommonUtils.getDecimalPlaces(CacheManager.getInstance()
								.getContractCache().getPriceFormat(listingId)))) {
			DialogUtils.showCustomToast(
					"价格最多为"
							+ CommonUtils.getDecimalPlaces(CacheManager.getInstance()
									.getContractCache().getPriceFormat(listingId)) + "位小数",
					this);
			return false;
		} else if (Double.parseDouble(nowPriceEdit.getText().toString()) == 0.0) {
			DialogUtils.showCustomToast("价格不能为0", this);
			return false;
		} else if (Double.parseDouble(nowPriceEdit.getText().toString()) > Double
				.parseDouble(this.getLowerPriceLimit())
				&& Double.parseDouble(nowPriceEdit.getText().toString()) < Double
						.parseDouble(this.getUpperPriceLimit())) {
			DialogUtils.showCustomToast("价格不符合条件", this);
			return false;
		}

		if (stopLossEnabled) {
			if (stopLossEdit.getText().toString().length() <= 0) {
				DialogUtils.showCustomToast("请输入止损价格", this);
				return false;
			} else if (!CommonUtils.isNumeric(stopLossEdit
					.getText().toString())) {
				DialogUtils.showCustomToast("止损必须为数字，请输入数字", this);
				return false;
			}
			if (!CommonUtils
					.hasAtMostDecimals(stopLossEdit.getText().toString(),
							CommonUtils.getDecimalPlaces(CacheManager
									.getInstance().getContractCache()
									.getPriceFormat(listingId)))) {
				DialogUtils.showCustomToast(
						"止损价格最多为"
								+ CommonUtils.getDecimalPlaces(CacheManager
										.getInstance().getContractCache()
										.getPriceFormat(listingId))
								+ "位小数", this);
				return false;
			}
			// An enabled stop-loss must lie in the open range (0, 100000000).
			if (Double.parseDouble(stopLossEdit.getText().toString()) <= 0.0) {
				DialogUtils.showCustomToast("止损价格应大于0，请输入正确的止损价格", this);
				return false;
			}
			if (Double.parseDouble(stopLossEdit.getText().toString()) >= 100000000.0) {
				DialogUtils.showCustomToast("止损价格上限为1亿，请输入正确的止损价格", this);
				return false;
			}
		}

		if (stopProfitEnabled) {
			if (stopProfitEdit.getText().toString().length() <= 0) {
				DialogUtils.showCustomToast("请输入止盈价格", this);
				return false;
			} else if (!CommonUtils.isNumeric(stopProfitEdit
					.getText().toString())) {
				DialogUtils.showCustomToast("止盈必须为数字，请输入数字", this);
				return false;
			}

			if (!CommonUtils
					.hasAtMostDecimals(stopProfitEdit.getText().toString(),
							CommonUtils.getDecimalPlaces(CacheManager
									.getInstance().getContractCache()
									.getPriceFormat(listingId)))) {
				DialogUtils.showCustomToast(
						"止盈价格最多为"
								+ CommonUtils.getDecimalPlaces(CacheManager
										.getInstance().getContractCache()
										.getPriceFormat(listingId))
								+ "位小数", this);
				return false;
			}
			// An enabled stop-profit has the same open range (0, 100000000) as the stop-loss.
			if (Double.parseDouble(stopProfitEdit.getText()
					.toString()) <= 0.0) {
				DialogUtils.showCustomToast("止盈价格应大于0，请输入正确的止盈价格", this);
				return false;
			}
			if (Double.parseDouble(stopProfitEdit.getText()
					.toString()) >= 100000000.0) {
				DialogUtils.showCustomToast("止盈价格上限为1亿，请输入正确的止盈价格", this);
				return false;
			}
		}

		// Direction "1" requires the stop-loss not to exceed getStopLossUpperLimit; other
		// directions require it not to fall below getStopLossLowerLimit. These are the bounds
		// updateRangeTexts displays. By this point the price has been checked as numeric, so the
		// limit methods can parse it.
		if (stopLossEnabled && contract != null) {
			if (contract.getDirection().equals("1")) {
				if (Double.valueOf(stopLossEdit.getText()
						.toString()) > Double.valueOf(getStopLossUpperLimit())) {
					DialogUtils.showCustomToast("止损设置不符合条件", this);
					return false;
				}
			} else {
				if (Double.valueOf(stopLossEdit.getText()
						.toString()) < Double
						.valueOf(getStopLossLowerLimit())) {
					DialogUtils.showCustomToast("止损设置不符合条件", this);
					return false;
				}
			}
		}

		// Direction "1" requires the stop-profit not to fall below getStopProfitLowerLimit; other
		// directions require it not to exceed getStopProfitUpperLimit.
		if (stopProfitEnabled && contract != null) {
			if (contract.getDirection().equals("1")) {
				if (Double.valueOf(stopProfitEdit.getText()
						.toString()) < Double
						.valueOf(getStopProfitLowerLimit())) {
					DialogUtils.showCustomToast("止盈设置不符合条件", this);
					return false;
				}
			} else {
				if (Double.valueOf(stopProfitEdit.getText()
						.toString()) > Double
						.valueOf(getStopProfitUpperLimit())) {
					DialogUtils.showCustomToast("止盈设置不符合条件", this);
					return false;
				}
			}
		}

		return true;
	}
	

	/**
	 * 向服务器发送报单信息
	 */
	final void submitDelisting() {
		// The progress dialog shown here is dismissed in onResponse once the reply arrives.
		showProgressDialog();
		String count = countEdit.getText().toString();
		String price = nowPriceEdit.getText().toString();
		// A disabled stop is sent as "0" rather than the text left in its field.
		String stopLoss = stopLossEnabled ? stopLossEdit.getText().toString()
				: "0";
		String stopProfit = stopProfitEnabled ? stopProfitEdit.getText()
				.toString() : "0";
		byte[] data = OrderProtocol.buildDelistingOrder(listingId, price, count, stopLoss,
				stopProfit, "0");
		// Request type 0 routes the reply to the first case of onResponse.
		requestSender.send(data, AppConfig.tradeUrl, 0);
	}

	/**
	 * Holdings refresh after a successful order, sent as request type 1.
	 */
	private void requestAccountQuery() {
		showProgressDialog();
		byte[] data = OrderProtocol.buildListingHoldingQuery("", "", "10000");
		// Request type 1 routes the reply to the holdings case of onResponse, which closes the
		// screen.
		requestSender.send(data, AppConfig.tradeUrl, 1);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestType) {
		switch (requestType) {
		case 0:
			if (success) {
				try {
					BaseResponse baseResponse = ResponseParser3.parseBaseResponse(data);
					// Code 0 means the order was accepted. Only then are the holdings re-queried, so
					// the held lots are refreshed before the screen closes.
					if (baseResponse.getCode() == 0) {
						DialogUtils.showToast(this, "下单成功");
						requestAccountQuery();
					} else {
						// A non-zero code shows the server's message and keeps the screen open for
						// another try.
						DialogUtils.showToast(this, baseResponse.getMessage());
					}
				} catch (Exception e) {
					// A reply that cannot be parsed shows the system-busy notice; a failed request
					// shows the network-busy notice instead.
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			dismissProgressDialog();
			break;
		case 1:
			if (success) {
				try {
					// The parse result is not assigned here, and a parse failure is only printed.
					ResponseParser3.parseHoldingDetail(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The screen closes with RESULT_OK after the holdings query returns, even if that query
			// failed or could not be parsed.
			this.setResult(RESULT_OK, getIntent());
			dismissProgressDialog();
			this.finish();
			break;

		default:
			// Any other request type only clears the progress dialog.
			dismissProgressDialog();
			break;
		}
	}

}
