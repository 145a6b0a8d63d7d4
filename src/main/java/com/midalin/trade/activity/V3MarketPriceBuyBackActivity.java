/*
 * Builds a market-price buy-back order for either a listing (type 0, keyed by listing id) or a
 * holding (type 1, keyed by holding id), as chosen by the launching intent's extras. onCreate
 * first reads the extras and registers broadcast actions, then binds views and fills product
 * details and quotes from the shared CacheManager caches; every quotation update re-runs
 * refreshPriceDisplay. validateOrder checks account status, product rights and the typed
 * quantities against cached limits, and submitOrder sends a market order priced at the cached sell
 * price with request code 0. onResponse then queries listings or holdings and, on that reply,
 * finishes with RESULT_OK. The customDiff and customReverseCount flags are never set in this
 * class; they decide whether the diff and reverse-count edits are used and validated or replaced
 * by product defaults.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.HoldingCache;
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
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

/**
 * 市价回购
 */
public class V3MarketPriceBuyBackActivity extends BaseActivity implements
		ResponseListener {
	/**
	 * Quote header views; each starts at "--" and only gets real values when refreshPriceDisplay
	 * finds a cached quote.
	 */
	private TextView priceText, openPriceText, closePriceText;
	private TextView buyPriceText, sellPriceText, rosePriceText,
			roseText;
	TextView priceSecondText;
	private LinearLayout priceLayout, indivQuotationLayout;
	/**
	 * Shown only in the "VC" release layout: the real-time and listing prices show the quote's buy
	 * price, and the buy-back price shows its sell price, which is the price submitOrder sends.
	 */
	private TextView realTimePriceText, listingPriceText, buyBackPriceText;;
	private TextView rangeText, countText, goodsText, otherIdText,
			directionText;
	TextView fanshouText;
	private TextView environmentText, userIdText;
	private TextView nowRightText, availableMoneyText;
	/**
	 * Quantity to buy back; starts at "1", is emptied by clearDisplay, and must fall in the range
	 * that refreshPriceDisplay shows in rangeText.
	 */
	EditText countEdit;
	/**
	 * Reverse-listing count; it is validated and sent only when customReverseCount is true,
	 * otherwise the order carries "0".
	 */
	EditText reverseCountEdit;
	private Button backButton, footButton, maxButton;
	private TextView remindText;
	private CheckBox confirmCheckBox;
	long lastUpdateTime = 0;
	/**
	 * Static, so it is shared by every instance of this screen and outlives it; set true after a
	 * successful order and after the "holding gone" toast, which keeps that toast from repeating
	 * on each quote update. Nothing in this class sets it back to false.
	 */
	public static boolean orderSubmitted = false;
	TextView diffText;
	EditText diffEdit;
	/**
	 * When false, loadProductInfo overwrites diffEdit with the product's default diff, and
	 * submitOrder sends that default; when true, the typed diff is validated and sent instead.
	 */
	boolean customDiff = false;
	/**
	 * Same switch for the reverse count: when false, reverseCountEdit is reset to "1" and the
	 * order sends flag "0" with count "0".
	 */
	boolean customReverseCount = false;

	private RequestSender requestSender;
	Drawable choicePressedDrawable, choiceDrawable;
	/**
	 * Cache handles are read once when the activity object is constructed; refreshPriceDisplay
	 * uses these fields, while validateOrder and submitOrder fetch fresh ones through
	 * CacheManager.getInstance().
	 */
	private CacheManager cache = CacheManager.getInstance();
	HoldingCache holdingCache = cache.getHoldingCache();
	ContractCache listingCache = CacheManager.getInstance().getContractCache();
	private ProductListResponse productCache = CacheManager.getInstance().getProductCache();
	private QuoteCache quotationCache = CacheManager.getInstance().getQuoteCache();
	AlertDialog alertDialog;
	private V3TipsView tipsView;
	/**
	 * Toast texts shared by both validation branches for an empty or non-integer reverse count.
	 */
	private final String emptyCountMessage = "反手摘牌数量不能为空";
	private final String invalidCountMessage = "反手摘牌的数量必须为整数";

	// 类型 0表示从挂牌进入 1表示从持牌进入
	int type = 0;
	// 持牌单的id
	String holdingId = "";
	// 挂牌单的id
	String listingId = "";
	/**
	 * Combined with the listing or contract id to look up the open/close price pair in the
	 * contract cache.
	 */
	private String marketId = "";

	// 下单前是否需要确认
	boolean confirmBeforeOrder = AppConfig.confirmBeforeOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_market_price_buyback);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/**
	 * Binds every view, sets "--" placeholders, attaches the shared clickListener, then fills
	 * product info and prices; setContentView must already have run, or every findViewById returns
	 * null.
	 */
	private void initViews() {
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

		priceText.setText("--");
		rosePriceText.setText("--");
		roseText.setText("--");
		buyPriceText.setText("--");
		sellPriceText.setText("--");
		priceSecondText.setText("--");
		openPriceText.setText("--");
		closePriceText.setText("--");

		priceLayout = (LinearLayout) findViewById(IdRes.price_layout);
		indivQuotationLayout = (LinearLayout) findViewById(IdRes.layout_indiv_quotation);
		realTimePriceText = (TextView) findViewById(IdRes.tv_real_time_price);
		realTimePriceText.setText("--");
		listingPriceText = (TextView) findViewById(IdRes.tv_listing_price);
		listingPriceText.setText("--");
		buyBackPriceText = (TextView) findViewById(IdRes.tv_buy_back_price);
		buyBackPriceText.setText("--");
		// The "VC" release swaps the generic price block for the per-item quotation block, which
		// holds the real-time, listing and buy-back prices.
		if ("VC".equals(AppConfig.releaseType)) {
			priceLayout.setVisibility(View.GONE);
			indivQuotationLayout.setVisibility(View.VISIBLE);
		} else {
			priceLayout.setVisibility(View.VISIBLE);
			indivQuotationLayout.setVisibility(View.GONE);
		}

		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		maxButton = (Button) findViewById(IdRes.max_btn);
		maxButton.setOnClickListener(clickListener);
		footButton = (Button) findViewById(IdRes.foot_button);
		footButton.setOnClickListener(clickListener);

		remindText = (TextView) findViewById(IdRes.remind_text);
		countEdit = (EditText) findViewById(IdRes.count_edit);
		// The default quantity is 1, with the cursor placed after the single digit.
		countEdit.setText("1");
		countEdit.setSelection(1);
		diffEdit = (EditText) findViewById(IdRes.diff_edit);
		UserInfo userInfo = CacheManager.getInstance().getUserInfo();
		environmentText = (TextView) findViewById(IdRes.environment_text);
		environmentText.setText(userInfo.getEnvironmentName());
		userIdText = (TextView) findViewById(IdRes.user_id_text);
		userIdText.setText(userInfo.getUserId());
		goodsText = (TextView) findViewById(IdRes.goods_text);
		goodsText.setText("--");
		nowRightText = (TextView) findViewById(IdRes.now_right_text);
		// Equity and available funds are a snapshot here; refreshPriceDisplay rewrites both on
		// every call.
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText = (TextView) findViewById(IdRes.available_money_text);
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
		countText = (TextView) findViewById(IdRes.count_text);
		otherIdText = (TextView) findViewById(IdRes.other_id_text);
		otherIdText.setText("--");
		directionText = (TextView) findViewById(IdRes.direction_text);
		directionText.setText("--");
		rangeText = (TextView) findViewById(IdRes.range_text);
		rangeText.setText("--");
		reverseCountEdit = (EditText) findViewById(IdRes.fanshou_edit);
		fanshouText = (TextView) findViewById(IdRes.fanshou_text);
		fanshouText.setOnClickListener(clickListener);
		diffText = (TextView) findViewById(IdRes.diff_text);
		diffText.setOnClickListener(clickListener);
		confirmCheckBox = (CheckBox) findViewById(IdRes.chkbox_confirm_before_order);
		confirmCheckBox.setChecked(AppConfig.confirmBeforeOrder);
		confirmCheckBox.setOnCheckedChangeListener(new MarketPriceCheckListener(
				this));
		// Runs before refreshPriceDisplay so goods, counterparty id, direction and the default
		// diff are filled before prices are drawn.
		loadProductInfo();
		// tipView
		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getResources().getString(
				TradeStringIds.v3_buybackholdalert_alert));

		refreshPriceDisplay();
	}

	private void initData() {
		// The same action names must be passed to unregisterActionReceiver in onDestroy; quote
		// updates reach this screen through onQuotationUpdated.
		registerActionReceiver("v3_finish");
		registerActionReceiver("v3_quotationUpdate");
		requestSender = new RequestSender(this);

		// getExtras() must be non-null. Type 0 reads "listing_id" and type 1 reads "h_id", and
		// both read "market_id"; any other type leaves both ids empty, so the display is cleared
		// and validateOrder rejects with "出错！".
		type = getIntent().getExtras().getInt("type");
		if (type == 0) {
			listingId = getIntent().getExtras().getString("listing_id");
			marketId = getIntent().getExtras().getString("market_id");
		} else if (type == 1) {
			holdingId = getIntent().getExtras().getString("h_id");
			marketId = getIntent().getExtras().getString("market_id");
		}

		choicePressedDrawable = getResources().getDrawable(
				DrawableResources.v3_choice_press);
		choiceDrawable = getResources().getDrawable(DrawableResources.v3_choice);
	}

	/**
	 * Package-private hook used by helper classes; it toggles only the diff edit and leaves
	 * diffText as it is.
	 */
	void setDiffVisibility(int visibility) {
		diffEdit.setVisibility(visibility);
	}

	/**
	 * For a listing it resolves contract then product from the contract's product id; for a
	 * holding it resolves holding, then contract from the holding code, then product from the
	 * holding's own product id. A missing contract or product shows a toast and keeps the "--"
	 * placeholders, while a missing holding silently clears the display.
	 */
	private void loadProductInfo() {
		// 挂牌单过来的
		if (type == 0 && !"".equals(listingId)) {
			ContractInfo ci = listingCache.getContract(listingId);
			if (ci == null) {
				DialogUtils.showCustomToast("此产品无法交易！",this);
				return;
			}

			ProductInfo prod = productCache.getProduct(ci.getProductId());
			if (prod == null) {
				DialogUtils.showCustomToast("此产品无法交易！",this);
				return;
			}

			goodsText.setText(prod.getName());
			otherIdText.setText(ci.getOtherId());
			// The contract direction string is parsed with Integer.valueOf, so a non-numeric value
			// throws NumberFormatException here.
			directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(ci.getDirection())));

			// Keeps a user-entered diff; otherwise the product's default diff is shown, formatted
			// with precision "0".
			if (!customDiff) {
				diffEdit.setText(CommonUtils.formatDecimalWithScale(prod.getDefaultDiff(), "0"));
			}
			if (!customReverseCount) {
				reverseCountEdit.setText(CommonUtils.formatDecimalWithScale("1", "0"));
			}

		}
		// 持牌单过来的
		else if (type == 1 && !"".equals(holdingId)) {
			HoldingInfo hi = CacheManager.getInstance().getHoldingCache().getHolding(holdingId);
			if (hi == null) {
				clearDisplay();
				return;
			}

			ContractInfo ci = CacheManager.getInstance().getContractCache().getContract(hi.getCode());
			if (ci == null) {
				DialogUtils.showCustomToast("此产品无法交易！",this);
				return;
			}

			ProductInfo prod = CacheManager.getInstance().getProductCache().getProduct(hi.getProductId());
			if (prod == null) {
				DialogUtils.showCustomToast("此产品无法交易！",this);
				return;
			}

			goodsText.setText(prod.getName());
			// The counterparty id comes from the holding rather than the contract, unlike the
			// listing branch.
			otherIdText.setText(hi.getOtherId());
			directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(ci.getDirection())));
			if (!customDiff) {
				diffEdit.setText(CommonUtils.formatDecimalWithScale(prod.getDefaultDiff(), "0"));
			}
			if (!customReverseCount) {
				reverseCountEdit.setText(CommonUtils.formatDecimalWithScale("1", "0"));
			}

		} else {
			clearDisplay();
		}
	}

	/**
	 * Redraws the quote, the open/close prices, the allowed quantity range and the account
	 * figures. Listings look up the quote by listing id, and holdings by the holding's contract
	 * code; each getQuote call re-reads the cache.
	 */
	private void refreshPriceDisplay() {
		// 从挂牌界面过来的，行情界面的显示要用挂牌id 查
		if (type == 0 && !"".equals(listingId)) {

			// 取最新行情
			if (quotationCache.getQuote(listingId) != null) {
				// One trend value colours all five coloured fields; priceText and buyPriceText
				// show the buy price, while priceSecondText and sellPriceText show the sell price.
				int color = quotationCache.getQuote(listingId).getTrend();
				priceText.setText(quotationCache.getQuote(listingId).getBuyPrice());
				priceText.setTextColor(CommonUtils.getTrendColor(this, color));
				rosePriceText.setText(quotationCache.getQuote(listingId).getChange());
				rosePriceText.setTextColor(CommonUtils.getTrendColor(this, color));
				roseText.setText(quotationCache.getQuote(listingId).getChangePercent());
				roseText.setTextColor(CommonUtils.getTrendColor(this, color));
				buyPriceText.setText(quotationCache.getQuote(listingId).getBuyPrice());
				buyPriceText.setTextColor(CommonUtils.getTrendColor(this, color));
				sellPriceText.setText(quotationCache.getQuote(listingId).getSellPrice());
				sellPriceText.setTextColor(CommonUtils.getTrendColor(this, color));
				priceSecondText.setText(quotationCache.getQuote(listingId).getSellPrice());
				// 实时折算价
				realTimePriceText.setText(quotationCache.getQuote(listingId).getBuyPrice());
				// 卖牌回购
				listingPriceText.setText(quotationCache.getQuote(listingId).getBuyPrice());
				// 回购价=卖价
				buyBackPriceText.setText(quotationCache.getQuote(listingId).getSellPrice());
			} else {
				priceText.setText("--");
				rosePriceText.setText("--");
				roseText.setText("--");
				buyPriceText.setText("--");
				sellPriceText.setText("--");
				priceSecondText.setText("--");
				// 实时折算价
				realTimePriceText.setText("--");
				// 卖牌回购
				listingPriceText.setText("--");
				// 回购价=卖价
				buyBackPriceText.setText("--");
			}
			// The contract's price format is passed as the precision when formatting open and
			// close.
			String precision = listingCache.getPriceFormat(listingId);
			// 取开盘价、收盘价
			if (listingCache.getPrices(marketId, listingId) != null) {
				// Index 0 holds the open and index 1 the close; -1 in either slot means no value,
				// so both show "--" in the neutral trend colour. The close is checked first.
				if (listingCache.getPrices(marketId, listingId).get(1) == -1) {
					openPriceText.setText("--");
					closePriceText.setText("--");
					openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
				} else if (listingCache.getPrices(marketId, listingId).get(0) == -1) {
					openPriceText.setText("--");
					closePriceText.setText("--");
					openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
				} else {
					String open = CommonUtils.formatDecimalWithScale(
							String.valueOf(listingCache
									.getPrices(marketId, listingId).get(0)),
							precision);
					String close = CommonUtils.formatDecimalWithScale(
							String.valueOf(listingCache
									.getPrices(marketId, listingId).get(1)),
							precision);
					openPriceText.setText(open);
					closePriceText.setText(close);

					// 开盘价涨跌着色
					if (!"--".equals(open) && !"--".equals(close)) {
						double pop = Double.valueOf(open);
						double pcp = Double.valueOf(close);
						if (pop > pcp) {
							openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
						} else if (pop < pcp) {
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

			// The range starts at 0 only when nothing can be bought back, so a max of 0 shows "(范围
			// 0-0)" and a max of 5 shows "(范围 1-5)"; these are the same bounds validateOrder
			// enforces for type 0.
			rangeText.setText("(范围 "
					+ (AccountSummary.getMaxBuyBackCount(listingId) == 0 ? "0"
							: "1")
					+ "-"
					+ AccountSummary.getMaxBuyBackCount(listingId)
					+ ")");
			remindText.setText("提示 最大回购数量"
					+ AccountSummary.getMaxBuyBackCount(listingId));
			countText.setText(AccountSummary.getMaxBuyBackCount(listingId)
					+ "");
		} else if (type == 1 && !"".equals(holdingId)) {
			// The holding can vanish from the cache, for example after a buy-back consumes it; the
			// toast is shown once, guarded by the static orderSubmitted flag.
			HoldingInfo holdingInfo = holdingCache.getHolding(holdingId);
			// 持仓单已不存在
			if (holdingInfo == null) {
				if (!orderSubmitted) {
					DialogUtils.showCustomToast(getResources()
							.getString(
									TradeStringIds.v3_select_hoding_no_alive_error),this);
					orderSubmitted = true;
				}
				clearDisplay();
			} else {
				String contractId = holdingInfo.getCode();
				// 取最新行情
				if (quotationCache.getQuote(contractId) != null) {
					int color = quotationCache.getQuote(contractId).getTrend();
					priceText.setText(quotationCache.getQuote(contractId).getBuyPrice());
					priceText.setTextColor(CommonUtils.getTrendColor(this, color));
					rosePriceText.setText(quotationCache.getQuote(contractId).getChange());
					rosePriceText.setTextColor(CommonUtils.getTrendColor(this, color));
					roseText.setText(quotationCache.getQuote(contractId).getChangePercent());
					roseText.setTextColor(CommonUtils.getTrendColor(this, color));
					buyPriceText.setText(quotationCache.getQuote(contractId).getBuyPrice());
					buyPriceText.setTextColor(CommonUtils.getTrendColor(this, color));
					sellPriceText.setText(quotationCache.getQuote(contractId).getSellPrice());
					sellPriceText.setTextColor(CommonUtils.getTrendColor(this, color));
					priceSecondText.setText(quotationCache.getQuote(contractId).getSellPrice());
					// 实时折算价
					realTimePriceText.setText(quotationCache.getQuote(contractId).getBuyPrice());
					// 卖牌回购
					listingPriceText.setText(quotationCache.getQuote(contractId).getBuyPrice());
					// 回购价=卖价
					buyBackPriceText.setText(quotationCache.getQuote(contractId).getSellPrice());
				} else {
					priceText.setText("--");
					rosePriceText.setText("--");
					roseText.setText("--");
					buyPriceText.setText("--");
					sellPriceText.setText("--");
					priceSecondText.setText("--");
					// 实时折算价
					realTimePriceText.setText("--");
					// 卖牌回购
					listingPriceText.setText("--");
					// 回购价=卖价
					buyBackPriceText.setText("--");
				}

				// Same open/close logic as the listing branch, keyed by the holding's contract
				// code.
				ContractCache contractCache = CacheManager.getInstance().getContractCache();
				String precision = contractCache.getPriceFormat(contractId);
				// 取开盘价、收盘价
				if (contractCache.getPrices(marketId, contractId) != null) {
					if (contractCache.getPrices(marketId, contractId).get(1) == -1) {
						openPriceText.setText("--");
						closePriceText.setText("--");
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
					} else if (contractCache.getPrices(marketId, contractId).get(0) == -1) {
						openPriceText.setText("--");
						closePriceText.setText("--");
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
					} else {
						String open = CommonUtils.formatDecimalWithScale(
								String.valueOf(contractCache.getPrices(
										marketId, contractId).get(0)),
								precision);
						String close = CommonUtils.formatDecimalWithScale(
								String.valueOf(contractCache.getPrices(
										marketId, contractId).get(1)),
								precision);
						openPriceText.setText(open);
						closePriceText.setText(close);

						// 开盘价涨跌着色
						if (!"--".equals(open) && !"--".equals(close)) {
							double pop = Double.valueOf(open);
							double pcp = Double.valueOf(close);
							if (pop > pcp) {
								openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
							} else if (pop < pcp) {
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

				// The holding quantity string is the upper bound: "3" shows "(范围 1-3)" and "0"
				// shows "(范围 0-0)".
				rangeText.setText("(范围 "
						+ (Integer.valueOf(holdingInfo.getQuantity()) == 0 ? "0" : "1") + "-"
						+ holdingInfo.getQuantity() + ")");
				remindText.setText("提示 最大回购数量"
						+ holdingInfo.getQuantity());

				countText.setText(holdingInfo.getQuantity());
			}
		} else {
			// 清参数
			clearDisplay();
		}
		// Runs after every branch, including the cleared ones, so the account figures follow each
		// quote update.
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
	}

	/**
	 * Resets quote, product and range views to "--" and empties countEdit, so a later submit fails
	 * with "数量不能为空". The diff edit, the reverse-count edit, remindText and the account figures are
	 * left as they are.
	 */
	private void clearDisplay() {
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
		goodsText.setText("--");
		countEdit.setText("");
		otherIdText.setText("--");
		directionText.setText("--");
		realTimePriceText.setText("--");
		listingPriceText.setText("--");
		buyBackPriceText.setText("--");
	}

	// 检查输入的合法性
	final boolean validateOrder() {
		// 挂牌单界面进来的
		if (type == 0 && "".equals(listingId)) {
			DialogUtils.showCustomToast("请选择要回购的产品！", V3MarketPriceBuyBackActivity.this);
			return false;
		}
		// 持牌界面进来的
		if (type == 1 && "".equals(holdingId)) {
			DialogUtils.showCustomToast("请选择要回购的持牌！", V3MarketPriceBuyBackActivity.this);
			return false;
		}

		// 挂牌单进来的
		if (type == 0) {
			AccountStatusCache asc = cache.getAccountStatusCache();
			ContractInfo listingContract = CacheManager.getInstance()
					.getContractCache().getContract(listingId);// 挂牌Id
			if (listingContract == null) {
				DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！",V3MarketPriceBuyBackActivity.this);
				return false;
			}
			ProductInfo productInfo = CacheManager.getInstance().getProductCache()
					.getProduct(listingContract.getProductId());
			String direction = listingContract.getDirection();
			if (productInfo == null) {
				DialogUtils.showCustomToast("获取产品状态出错，请重新登录！", V3MarketPriceBuyBackActivity.this);
				return false;
			}
			String buyBackRest = productInfo.getMinDiff();
			String reverseRest = productInfo.getMaxDiff();
			// The reverse-count bounds are parsed up front from product strings, before any input
			// check runs.
			double countLowerRest = Double.valueOf(productInfo.getMinReverseCount());
			double countUpperRest = Double
					.valueOf(productInfo.getMaxReverseCount());
			// A missing "C_STA" entry or an empty value is reported as a status error; only after
			// this is the value compared with "N".
			if (asc.getStatus("C_STA") == null
					|| asc.getStatus("C_STA").getValue().equals("")) {
				DialogUtils.showCustomToast("获取账户状态出错，请重新登录！",V3MarketPriceBuyBackActivity.this);
				return false;
			}

			String accountStatus = asc.getStatus("C_STA")
					.getValue();
			// 行情数据
			QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
			if (quoteCache.getQuote(listingId) == null) {
				DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！", V3MarketPriceBuyBackActivity.this);
				return false;
			}

			// Example: a max buy-back count of 4 gives limits "1" and "4"; a max of 0 gives "0"
			// and "0", so only 0 passes.
			String lowerLimit = "0";
			if (AccountSummary.getMaxBuyBackCount(listingId) == 0) {
				lowerLimit = "0";
			} else {
				lowerLimit = "1";
			}
			String upperLimit = String.valueOf(AccountSummary
					.getMaxBuyBackCount(listingId));

			// 账户状态
			if (!"N".equals(accountStatus)) {
				DialogUtils.showCustomToast("您的账户状态处于非正常状态 "
						+ " 请确认账户状态",V3MarketPriceBuyBackActivity.this);
				return false;
			}

			// 产品是否可回购
			// 挂牌，持牌产品是否可用
			if (listingContract.getBuyBackFlag().equals("0")) {
				DialogUtils.showCustomToast("不可回购的牌无法回购",V3MarketPriceBuyBackActivity.this);
				return false;
			}

			// 是否允许市价摘牌
			if (direction.equals("1")
					&& productInfo.getDeliverBuyBackRight().equals("0")) {
				DialogUtils.showCustomToast("对不起，您没有此产品市价交货回购权限",V3MarketPriceBuyBackActivity.this);
				return false;
			}
			if (direction.equals("2")
					&& productInfo.getReceiveBuyBackRight().equals("0")) {
				DialogUtils.showCustomToast("对不起，您没有此产品市价收货回购权限",V3MarketPriceBuyBackActivity.this);
				return false;
			}

			// 摘牌数量不要为空，是整数
			// 是否超过最大回购数量
			if (countEdit.getText().toString().length() <= 0) {
				DialogUtils.showCustomToast("数量不能为空",V3MarketPriceBuyBackActivity.this);
				return false;
			}
			// Accepts only whole numbers: "3" passes, while "2.5" passes isNumeric but is rejected
			// by the "." test.
			if (!CommonUtils.isNumeric(countEdit
					.getText().toString())
					|| countEdit.getText().toString()
							.contains(".")) {
				DialogUtils.showCustomToast("数量必须为整数",V3MarketPriceBuyBackActivity.this);
				return false;
			}
			// Compared as doubles against the limits above: with max 4, "0" and "5" are rejected
			// and "1" to "4" pass.
			if (Double.valueOf(countEdit.getText()
					.toString()) < Double.valueOf(lowerLimit)
					|| Double.valueOf(countEdit.getText()
							.toString()) > Double.valueOf(upperLimit)) {
				DialogUtils.showCustomToast("请输入正确的数量:" + lowerLimit
						+ "--" + upperLimit,V3MarketPriceBuyBackActivity.this);
				return false;
			}

			// The custom diff must be numeric without a decimal point and lie within the product's
			// min and max diff; with minDiff 5 and maxDiff 20, "25" is rejected and "10" passes.
			if (customDiff) {
				// 价差空值
				if (!CommonUtils.isNumeric(diffEdit
						.getText().toString())) {
					DialogUtils.showCustomToast("价差必须为数字",V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 价差为整数
				if (diffEdit.getText().toString()
						.contains(".")) {
					DialogUtils.showCustomToast("价差必须为数字",V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 价差超过规定范围
				if (Double.valueOf(diffEdit.getText()
						.toString()) < Double
						.valueOf(buyBackRest)
						|| Double.valueOf(diffEdit
								.getText().toString()) > Double
								.valueOf(reverseRest)) {
					DialogUtils.showCustomToast("请输入正确的价差:"
							+ CommonUtils.formatDecimalWithScale(
									buyBackRest, "0") + "--"
							+ CommonUtils.formatDecimalWithScale(
									reverseRest, "0"),V3MarketPriceBuyBackActivity.this);
					return false;
				}
			}

			// Same integer checks for the reverse count, bounded by the product's min and max
			// reverse count.
			if (customReverseCount) {
				// 反手摘牌数量空值
				if (TextUtils.isEmpty(reverseCountEdit
						.getText().toString())) {
					DialogUtils.showCustomToast(emptyCountMessage,V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 反手数量整数
				if (!CommonUtils
						.isNumeric(reverseCountEdit.getText()
								.toString())) {
					DialogUtils.showCustomToast(invalidCountMessage,V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 反手数量整数
				if (reverseCountEdit.getText().toString()
						.contains(".")) {
					DialogUtils.showCustomToast(invalidCountMessage,V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 反手数量范围
				if (Double.parseDouble(reverseCountEdit
						.getText().toString()) < countLowerRest
						|| Double.parseDouble(reverseCountEdit
								.getText().toString()) > countUpperRest) {
					// The bounds are cast to int for the message, so 1.0 and 10.0 print as 1 and
					// 10.
					StringBuffer msg = new StringBuffer();
					msg.append("反手摘牌请输入范围(").append((int) countLowerRest)
							.append("~").append((int) countUpperRest)
							.append(")").append("内的数");
					DialogUtils.showCustomToast(msg.toString(),V3MarketPriceBuyBackActivity.this);
					return false;
				}
			}
		} else if (type == 1) {
			// Mirrors the listing branch, but the contract comes from the holding's code and the
			// product from that contract's product id.
			HoldingInfo holdingInfo = holdingCache.getHolding(holdingId);
			AccountStatusCache asc = CacheManager.getInstance().getAccountStatusCache();
			if (holdingInfo == null) {
				DialogUtils.showCustomToast("此持牌已不存在，无法交易！", V3MarketPriceBuyBackActivity.this);
				return false;
			}
			ContractInfo ci = CacheManager.getInstance().getContractCache().getContract(holdingInfo.getCode());
			if (ci == null) {
				DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！",V3MarketPriceBuyBackActivity.this);
				return false;
			}
			ProductInfo productInfo = CacheManager.getInstance().getProductCache()
					.getProduct(ci.getProductId());
			String direction = ci.getDirection();
			if (productInfo == null) {
				DialogUtils.showCustomToast("获取产品状态出错，请重新登录！", V3MarketPriceBuyBackActivity.this);
				return false;
			}
			String buyBackRest = productInfo.getMinDiff();
			String reverseRest = productInfo.getMaxDiff();
			double countLowerRest = Double.valueOf(productInfo.getMinReverseCount());
			double countUpperRest = Double
					.valueOf(productInfo.getMaxReverseCount());
			if (asc.getStatus("C_STA") == null
					|| asc.getStatus("C_STA").getValue().equals("")) {
				DialogUtils.showCustomToast("获取账户状态出错，请重新登录！",V3MarketPriceBuyBackActivity.this);
				return false;
			}

			String accountStatus = asc.getStatus("C_STA")
					.getValue();
			// 行情数据
			QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
			if (quoteCache.getQuote(holdingInfo.getCode()) == null) {
				DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！", V3MarketPriceBuyBackActivity.this);
				return false;
			}

			String lowerLimit = "0";
			if (Integer.valueOf(holdingInfo.getQuantity()) == 0) {
				lowerLimit = "0";
			} else {
				lowerLimit = "1";
			}
			// The quantity upper bound is the holding's own quantity string.
			String upperLimit = holdingInfo.getQuantity();

			// 账户状态
			if (!"N".equals(accountStatus)) {
				DialogUtils.showCustomToast("您的账户状态处于非正常状态 "
						+ " 请确认账户状态",V3MarketPriceBuyBackActivity.this);
				return false;
			}

			// 产品是否可回购
			// 挂牌，持牌产品是否可用
			if (ci.getBuyBackFlag().equals("0")) {
				DialogUtils.showCustomToast("不可回购的牌无法回购",V3MarketPriceBuyBackActivity.this);
				return false;
			}

			// 是否允许市价摘牌
			if (direction.equals("1")
					&& productInfo.getDeliverBuyBackRight().equals("0")) {
				DialogUtils.showCustomToast("对不起，您没有此产品市价交货回购权限",V3MarketPriceBuyBackActivity.this);
				return false;
			}
			if (direction.equals("2")
					&& productInfo.getReceiveBuyBackRight().equals("0")) {
				DialogUtils.showCustomToast("对不起，您没有此产品市价收货回购权限",V3MarketPriceBuyBackActivity.this);
				return false;
			}

			// 摘牌数量不要为空，是整数
			// 是否超过最大回购数量
			if (countEdit.getText().toString().length() <= 0) {
				DialogUtils.showCustomToast("数量不能为空",V3MarketPriceBuyBackActivity.this);
				return false;
			}
			if (!CommonUtils.isNumeric(countEdit
					.getText().toString())
					|| countEdit.getText().toString()
							.contains(".")) {
				DialogUtils.showCustomToast("数量必须为整数",V3MarketPriceBuyBackActivity.this);
				return false;
			}
			if (Double.valueOf(countEdit.getText()
					.toString()) < Double.valueOf(lowerLimit)
					|| Double.valueOf(countEdit.getText()
							.toString()) > Double.valueOf(upperLimit)) {
				DialogUtils.showCustomToast("请输入正确的数量:" + lowerLimit
						+ "--" + upperLimit,V3MarketPriceBuyBackActivity.this);
				return false;
			}

			if (customDiff) {
				// 价差空值
				if (!CommonUtils.isNumeric(diffEdit
						.getText().toString())) {
					DialogUtils.showCustomToast("价差必须为数字",V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 价差为整数
				if (diffEdit.getText().toString()
						.contains(".")) {
					DialogUtils.showCustomToast("价差必须为数字",V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 价差超过规定范围
				if (Double.valueOf(diffEdit.getText()
						.toString()) < Double
						.valueOf(buyBackRest)
						|| Double.valueOf(diffEdit
								.getText().toString()) > Double
								.valueOf(reverseRest)) {
					DialogUtils.showCustomToast("请输入正确的价差:"
							+ CommonUtils.formatDecimalWithScale(
									buyBackRest, "0") + "--"
							+ CommonUtils.formatDecimalWithScale(
									reverseRest, "0"),V3MarketPriceBuyBackActivity.this);
					return false;
				}
			}

			if (customReverseCount) {
				// 反手摘牌数量空值
				if (TextUtils.isEmpty(reverseCountEdit
						.getText().toString())) {
					DialogUtils.showCustomToast(emptyCountMessage,V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 反手数量整数
				if (!CommonUtils
						.isNumeric(reverseCountEdit.getText()
								.toString())) {
					DialogUtils.showCustomToast(invalidCountMessage,V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 反手数量整数
				if (reverseCountEdit.getText().toString()
						.contains(".")) {
					DialogUtils.showCustomToast(invalidCountMessage,V3MarketPriceBuyBackActivity.this);
					return false;
				}
				// 反手数量范围
				if (Double.parseDouble(reverseCountEdit
						.getText().toString()) < countLowerRest
						|| Double.parseDouble(reverseCountEdit
								.getText().toString()) > countUpperRest) {
					StringBuffer msg = new StringBuffer();
					msg.append("反手摘牌请输入范围(").append((int) countLowerRest)
							.append("~").append((int) countUpperRest)
							.append(")").append("内的数");
					DialogUtils.showCustomToast(msg.toString(),V3MarketPriceBuyBackActivity.this);
					return false;
				}
			}
		} else {
			DialogUtils.showCustomToast("出错！", V3MarketPriceBuyBackActivity.this);
			return false;
		}
		return true;
	}

	/**
	 * Call only after validateOrder returns true. Listings send order type "1" with an empty hold
	 * id, and holdings send "2" with the holding id and its contract code. The progress dialog
	 * stays up until onResponse dismisses it, unless the quote is stale.
	 */
	final void submitOrder() {
		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		ProductListResponse productCache = CacheManager.getInstance().getProductCache();
		// Stays "65535" only when the product lookup fails and no custom diff is set.
		String orderPrice = "65535";
		String contractId = "";

		String orderType = "";
		String holdId = "";
		if (type == 0) {
			contractId = listingId;
			orderType = "1";
		} else if (type == 1) {
			orderType = "2";
			contractId = CacheManager.getInstance().getHoldingCache()
					.getHolding(holdingId).getCode();
			holdId = holdingId;
		}
		showProgressDialog();

		String qty = countEdit.getText().toString();
		// 行情是否已及时更新
		if (!quoteCache.getQuote(contractId).isUpToDate()) {
			dismissProgressDialog();
			DialogUtils.showCustomToast("您的网络获取行情延后，暂时不能交易！",V3MarketPriceBuyBackActivity.this);
		} else {
			// The order price is the current sell price, the same value shown as the buy-back
			// price.
			String price = quoteCache.getQuote(contractId)
					.getSellPrice();
			// 如果设置了差价，则用设置的差价
			if (productCache.getProduct(CacheManager.getInstance().getContractCache().getContract(contractId).getProductId()) != null
					&& !customDiff) {
				orderPrice = productCache.getProduct(CacheManager.getInstance().getContractCache().getContract(contractId).getProductId())
						.getDefaultDiff();
			} else if (customDiff) {
				orderPrice = diffEdit.getText().toString();
			}
			// The reverse flag is "1" with the typed count when customReverseCount is set,
			// otherwise "0" with count "0". Request code 0 routes the reply to the first case of
			// onResponse.
			if (customReverseCount) { // 设定反手摘牌数量
				requestSender.send(OrderProtocol.buildMarketOrder(contractId, price, qty,
						"2", orderPrice, orderType, holdId, "1",
						reverseCountEdit.getText().toString()), AppConfig.tradeUrl, 0);
			} else {
				requestSender.send(OrderProtocol.buildMarketOrder(contractId, price, qty,
						"2", orderPrice, orderType, holdId, "0", "0"), AppConfig.tradeUrl, 0);
			}

		}
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		refreshPriceDisplay();
	}

	/**
	 * Field initializers run at construction, before onCreate, so the listener exists when
	 * initViews attaches it to the buttons and text views.
	 */
	View.OnClickListener clickListener = new MarketPriceBuyBackClickListener(this);

	@Override
	public void onBackPressed() {
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onResponse(boolean isSuccess, byte[] response,
			int requestCode) {
		switch (requestCode) {
		case 0:// 下单
			if (isSuccess) {
				try {
					BaseResponse bs = ResponseParser3.parseBaseResponse(response);

					// Code 0 means the order was accepted; any other code is shown together with
					// the server message.
					if (bs.getCode() == 0) {
						orderSubmitted = true;
						DialogUtils.showToast(this, "下单成功");

						if (type == 1) {
							queryListing();

						}
						else if (type == 0) {
							queryHolding();

						}

					} else {
						DialogUtils.showToast(this, bs.getCode()
								+ "\n" + bs.getMessage());

					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		// The reply is parsed with parseHoldingDetail, and parse errors are only logged. Whether
		// the request succeeded or failed, the screen returns RESULT_OK with its own intent,
		// dismisses the dialog and finishes, so the return skips the dismiss after the switch.
		case 1:// 请求挂牌单
			if (isSuccess) {
				try {
					ResponseParser3.parseHoldingDetail(response);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			setResult(RESULT_OK, getIntent());
			dismissProgressDialog();
			finish();
			return;
		// Same ending as case 1, with the reply parsed by parseHoldingList.
		case 2:// 请求持牌单
			if (isSuccess) {
				try {
					ResponseParser3.parseHoldingList(response);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			setResult(RESULT_OK, getIntent());
			dismissProgressDialog();
			finish();
			return;
		// Handles a reply the same way as case 0 but leaves orderSubmitted unchanged.
		case 3:
			if (isSuccess) {
				try {
					BaseResponse bs = ResponseParser3.parseBaseResponse(response);

					if (bs.getCode() == 0) {
						DialogUtils.showToast(this, "下单成功");
						if (type == 1) {
							queryListing();

						}
						else if (type == 0) {
							queryHolding();

						}

					} else {
						DialogUtils.showToast(this, bs.getCode()
								+ "\n" + bs.getMessage());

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

	/**
	 * Shows progress, then sends the listing/holding query with two empty arguments and "10000";
	 * its reply arrives as request code 1.
	 */
	private void queryListing() {
		showProgressDialog();
		requestSender.send(OrderProtocol.buildListingHoldingQuery("",
				"", "10000"), AppConfig.tradeUrl, 1);
	}

	/**
	 * Shows progress, then sends the holding query with an empty first argument and "10000"; its
	 * reply arrives as request code 2.
	 */
	private void queryHolding() {
		showProgressDialog();
		requestSender.send(OrderProtocol.buildHoldingQuery("",
				"10000"), AppConfig.tradeUrl, 2);
	}
}
