/*
 * An Android screen for placing a market-price delisting order on one listing, chosen by the
 * "listing_id" and "market_id" intent extras. onCreate calls initParams to register broadcast
 * receivers, read the ids and build the RequestSender, then initViews to bind the views and fill
 * them from the CacheManager caches; initViews closes the screen if the contract or product is
 * missing. Each quote broadcast reaches onQuotationUpdated, which repaints through refreshQuotes.
 * canDelist and submitDelisting are not private, so the click and checkbox listener objects built
 * with this activity can reach them. A submitted order comes back to onResponse as request type 0.
 * On success, type 0 starts a holding query (type 1), and the reply to that query sets RESULT_OK
 * and finishes the screen.
 */
package com.midalin.trade.activity;

import android.app.Activity;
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
 * The RequestSender built in initParams delivers each reply to onResponse, tagged with the integer
 * given as the last argument of send; 0 marks the order and 1 the holding query.
 */
public class V3MarketPriceDelistingActivity extends BaseActivity implements ResponseListener {

	//摘牌价 和回购价
	private LinearLayout priceLayout;
	/**
	 * initViews shows exactly one of indivQuotationLayout and priceLayout, chosen by
	 * AppConfig.releaseType.
	 */
	private LinearLayout indivQuotationLayout;
	/**
	 * listingPriceText and realTimePriceText show the quote's buy price, and buyBackPriceText
	 * shows its sell price; all three show "--" while no quote exists.
	 */
	private TextView listingPriceText;
	private TextView buyBackPriceText;
	private TextView realTimePriceText;
	
	private TextView environmentText;
	private TextView userIdText;
	private TextView otherIdText;
	private TextView lateDeliveryDateText;
	TextView priceText;
	private TextView rosePriceText;
	private TextView roseText;
	private TextView buyPriceText;
	private TextView sellPriceText;
	private TextView priceSecondText;
	private TextView openPriceText;
	private TextView closePriceText;
	private TextView goodsText;
	private TextView directionText;
	private TextView rangeText;
	private TextView nowRightText;
	private TextView availableMoneyText;
	private TextView countText;
	TextView diffText;
	private TextView remindText;
	private LinearLayout diffLayout;
	
	private Button backButton;
	private Button maxButton;
	private Button footButton;
	
	Drawable choicePressDrawable;
	Drawable choiceDrawable;

	private CheckBox confirmCheckBox;
	EditText countEdit;
	EditText diffEdit;
	long lastUpdateTime = 0;
	private V3TipsView tipsView;
	/**
	 * Starts empty and is replaced in initParams by the intent extra; it is the key for every
	 * cache lookup and for the quote unsubscription in onDestroy.
	 */
	String listingId = "";
	private String marketId = "";

	AlertDialog confirmDialog;
	private RequestSender tradeRequester;

	/**
	 * Set to true only on the last line of initViews, so it stays false if initViews returns
	 * early; canDelist and submitDelisting check it before they read diffEdit.
	 */
	boolean initialized = false;

	/**
	 * Read from AppConfig when the activity object is constructed; the checkbox in initViews also
	 * starts from AppConfig.confirmBeforeOrder, not from this field.
	 */
	boolean confirmBeforeOrder = AppConfig.confirmBeforeOrder;
	
	/**
	 * The order matters: initViews reads listingId, marketId and choicePressDrawable, which
	 * initParams sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_market_price_delisting);
		initParams();
		initViews();
		
	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations made for this listing before the base class tears down.
		unregisterActionReceiver();
		QuoteSubscriptionRegistry.getInstance().unregister(listingId);
		super.onDestroy();
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		// Repaints every quote-driven field each time a quote broadcast arrives.
		refreshQuotes();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open help popup; it leaves the screen only when no popup is
		// showing.
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Builds the margin hint from the product's margin rate and from the quantity typed times the
	 * current buy price; both parts start at "0.00".
	 */
	private String buildRemindText() {
		String margin = "0.00";
		String rate = "0.00";
		// Any exception keeps whatever was set before it. For example, if the count field holds
		// "abc", the rate has already been formatted, Double.valueOf throws, and the margin stays
		// "0.00".
		try {
			ContractInfo contract = CacheManager.getInstance().getContractCache().getContract(listingId);
			rate = CommonUtils.formatPercent(CacheManager.getInstance().getProductCache().getProduct(contract.getProductId()).getMarginRate());
			QuoteCache quotation = CacheManager.getInstance().getQuoteCache();
			if (quotation.getQuote(listingId) != null) {
				String count = countEdit.getText().toString();
				margin =
					AccountSummary.calculateMargin(listingId, Double.valueOf(count).doubleValue(), Double.valueOf(quotation.getQuote(listingId).getBuyPrice()).doubleValue());
			}
		} catch (Exception e) {
		}
		return "提示 摘牌履约保证金比例 " + rate + "\n         摘牌所需占用履约保证金 " + margin + "元";

	}

	/**
	 * Repaints from the caches. Unlike initViews, it substitutes an empty ContractInfo or
	 * ProductInfo when a lookup fails instead of closing the screen, so the range line may fall
	 * back to formatRange's default.
	 */
	private void refreshQuotes() {
		QuoteCache quotation = CacheManager.getInstance().getQuoteCache();
		if (quotation.getQuote(listingId) != null) {
			// One trend value colours the main price, the change, the change percent and the buy
			// and sell prices; priceSecondText keeps its colour.
			int color = quotation.getQuote(listingId).getTrend();
			priceText.setText(quotation.getQuote(listingId).getBuyPrice());
			priceText.setTextColor(CommonUtils.getTrendColor(this, color));
			rosePriceText.setText(quotation.getQuote(listingId).getChange());
			rosePriceText.setTextColor(CommonUtils.getTrendColor(this, color));
			roseText.setText(quotation.getQuote(listingId).getChangePercent());
			roseText.setTextColor(CommonUtils.getTrendColor(this, color));
			buyPriceText.setText(quotation.getQuote(listingId).getBuyPrice());
			buyPriceText.setTextColor(CommonUtils.getTrendColor(this, color));
			sellPriceText.setText(quotation.getQuote(listingId).getSellPrice());
			sellPriceText.setTextColor(CommonUtils.getTrendColor(this, color));
			priceSecondText.setText(quotation.getQuote(listingId).getBuyPrice());
			//摘牌价 
			 realTimePriceText.setText(quotation.getQuote(listingId).getBuyPrice());
			 listingPriceText.setText(quotation.getQuote(listingId).getBuyPrice());
			 buyBackPriceText.setText(quotation.getQuote(listingId).getSellPrice());
		} else {
			priceText.setText("--");
			rosePriceText.setText("--");
			roseText.setText("--");
			buyPriceText.setText("--");
			sellPriceText.setText("--");
			priceSecondText.setText("--");
			//摘牌价
			realTimePriceText.setText("--");
			listingPriceText.setText("--");
			buyBackPriceText.setText("--");
		}

		ContractCache c = CacheManager.getInstance().getContractCache();
		ContractInfo contract = c.getContract(listingId);
		if (contract == null) {
			contract = new ContractInfo();
		}
		ProductInfo product = CacheManager.getInstance().getProductCache().getProduct(contract.getProductId());
		if (product == null) {
			product = new ProductInfo();
		}

		// Element 0 of the price list is shown as the open price and element 1 as the close price.
		// A value of -1.0 in either element puts "--" in both fields and neutral colour on the
		// open price.
		String decimal = c.getPriceFormat(listingId);
		if (c.getPrices(marketId, listingId) != null) {
			if (((Double) c.getPrices(marketId, listingId).get(1)) == -1.0) {
				openPriceText.setText("--");
				closePriceText.setText("--");
				openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
			} else if (((Double) c.getPrices(marketId, listingId).get(0)) == -1.0) {
				openPriceText.setText("--");
				closePriceText.setText("--");
				openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
			} else {
				String s1 = CommonUtils.formatDecimalWithScale(c.getPrices(marketId, listingId).get(0) + "", decimal);
				String s2 = CommonUtils.formatDecimalWithScale(c.getPrices(marketId, listingId).get(1) + "", decimal);
				openPriceText.setText(s1);
				closePriceText.setText(s2);
				// The numbers are compared only when neither formatted value is "--". For example,
				// s1 "10.5" and s2 "10.2" colour the open price with trend 1, and equal values
				// give trend 0.
				if (!"--".equals(s1) && !"--".equals(s2)) {
					if (Double.valueOf(s1) > Double.valueOf(s2)) {
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
					} else if (Double.valueOf(s1) < Double.valueOf(s2)) {
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, -1));
					} else {
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
					}
				}
			}
		} else {
			// In this branch the open price keeps whatever colour it had before.
			openPriceText.setText("--");
			closePriceText.setText("--");
		}
		//范围
		rangeText.setText(formatRange(product.getMinQuantity(), AccountSummary.getMaxQuantity(listingId)));

		//当前权益，可用资金，交易数量
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
		countText.setText(AccountSummary.getAvailableCount(listingId) + "");
		remindText.setText(buildRemindText());
	}

	/**
	 * Parses both bounds as integers and raises the upper bound to the lower one. For example, "5"
	 * and "3" give "(范围 5-5)". A value that does not parse, such as "2.0", throws and leaves the
	 * default "(范围 1-1)".
	 */
	private String formatRange(String lowerStr, String upperStr) {
		String result = "(范围 1-1)";
		try {
			int lower = Integer.valueOf(lowerStr);
			int upper = Integer.valueOf(upperStr);
			if(upper < lower){upper = lower;}
			result = "(范围 " + String.valueOf(lower) + "-" + String.valueOf(upper) + ")";
		} catch (Exception e) {
			// Ignored
		}
		return result;
	}

	private void initParams() {
		// Receivers are registered before any view exists, so a broadcast can arrive while
		// initViews is still running only if it is delivered on another thread.
		registerActionReceiver("v3_quotationUpdate");
		registerActionReceiver("v3_finish");
		// getExtras() must return a bundle, or the activity fails at start-up.
		listingId = getIntent().getExtras().getString("listing_id");
		marketId = getIntent().getExtras().getString("market_id");
		tradeRequester = new RequestSender(this);
		choicePressDrawable = getResources().getDrawable(DrawableResources.v3_choice_press);
		choiceDrawable = getResources().getDrawable(DrawableResources.v3_choice);
	}

	/**
	 * Binds and fills the views in a fixed order. If the contract or product is missing, it shows
	 * a toast and finishes before countEdit, diffEdit and the buttons are bound, and initialized
	 * stays false.
	 */
	private void initViews() {
		//摘牌价和回购价
		priceLayout = (LinearLayout) findViewById(IdRes.price_layout);
		indivQuotationLayout = (LinearLayout) findViewById(IdRes.layout_indiv_quotation);
		realTimePriceText = (TextView) findViewById(IdRes.tv_real_time_price);
		realTimePriceText.setText("--");
		listingPriceText = (TextView) findViewById(IdRes.tv_listing_price);
		listingPriceText.setText("--");
		buyBackPriceText = (TextView) findViewById(IdRes.tv_buy_back_price);
		buyBackPriceText.setText("--");
		if("VC".equals(AppConfig.releaseType)) {
			priceLayout.setVisibility(View.GONE);
			indivQuotationLayout.setVisibility(View.VISIBLE);
		}else {
			priceLayout.setVisibility(View.VISIBLE);
			indivQuotationLayout.setVisibility(View.GONE);
		}
		
		priceText = (TextView) findViewById(IdRes.price_text);
		rosePriceText = (TextView) findViewById(IdRes.rose_price_text);
		roseText = (TextView) findViewById(IdRes.rose_text);
		openPriceText = (TextView) findViewById(IdRes.open_price_text);
		closePriceText = (TextView) findViewById(IdRes.close_price_text);
		buyPriceText = (TextView) findViewById(IdRes.buy_price_text);
		sellPriceText = (TextView) findViewById(IdRes.sell_price_text);
		priceSecondText = (TextView) findViewById(IdRes.price_second_text);

		// Repeats the quote and open/close painting of refreshQuotes, because the count and range
		// fields that refreshQuotes also writes are not bound yet at this point.
		QuoteCache quotation = CacheManager.getInstance().getQuoteCache();
		if (quotation.getQuote(listingId) != null) {
			int color = quotation.getQuote(listingId).getTrend();
			priceText.setText(quotation.getQuote(listingId).getBuyPrice());
			priceText.setTextColor(CommonUtils.getTrendColor(this, color));
			rosePriceText.setText(quotation.getQuote(listingId).getChange());
			rosePriceText.setTextColor(CommonUtils.getTrendColor(this, color));
			roseText.setText(quotation.getQuote(listingId).getChangePercent());
			roseText.setTextColor(CommonUtils.getTrendColor(this, color));
			buyPriceText.setText(quotation.getQuote(listingId).getBuyPrice());
			buyPriceText.setTextColor(CommonUtils.getTrendColor(this, color));
			sellPriceText.setText(quotation.getQuote(listingId).getSellPrice());
			sellPriceText.setTextColor(CommonUtils.getTrendColor(this, color));
			priceSecondText.setText(quotation.getQuote(listingId).getBuyPrice());
			//摘牌价
			realTimePriceText.setText(quotation.getQuote(listingId).getBuyPrice());
			listingPriceText.setText(quotation.getQuote(listingId).getBuyPrice());
			buyBackPriceText.setText(quotation.getQuote(listingId).getSellPrice());
			} else {
			priceText.setText("--");
			rosePriceText.setText("--");
			roseText.setText("--");
			buyPriceText.setText("--");
			sellPriceText.setText("--");
			priceSecondText.setText("--");
			//摘牌价
			realTimePriceText.setText("--");
			listingPriceText.setText("--");
			buyBackPriceText.setText("--");
		}

		ContractCache c = CacheManager.getInstance().getContractCache();
		String decimal = c.getPriceFormat(listingId);
		if (c.getPrices(marketId, listingId) != null) {
			if (((Double) c.getPrices(marketId, listingId).get(1)) == -1.0) {
				openPriceText.setText("--");
				closePriceText.setText("--");
				openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
			} else if (((Double) c.getPrices(marketId, listingId).get(0)) == -1.0) {
				openPriceText.setText("--");
				closePriceText.setText("--");
				openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
			} else {
				String s1 = CommonUtils.formatDecimalWithScale(c.getPrices(marketId, listingId).get(0) + "", decimal);
				String s2 = CommonUtils.formatDecimalWithScale(c.getPrices(marketId, listingId).get(1) + "", decimal);
				openPriceText.setText(s1);
				closePriceText.setText(s2);
				if (!"--".equals(s1) && !"--".equals(s2)) {
					if (Double.valueOf(s1) > Double.valueOf(s2)) {
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
					} else if (Double.valueOf(s1) < Double.valueOf(s2)) {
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

		// getUserInfo is dereferenced directly, so user info must already be cached when the
		// screen opens.
		UserInfo ui = CacheManager.getInstance().getUserInfo();
		environmentText = (TextView) findViewById(IdRes.environment_text);
		environmentText.setText(ui.getEnvironmentName());
		userIdText = (TextView) findViewById(IdRes.user_id_text);
		userIdText.setText(ui.getUserId());

		// A missing contract ends the screen here, before any listener is attached.
		ContractInfo contract = c.getContract(listingId);
		if (contract == null) {
			DialogUtils.showToastText("此产品无法交易！", this);
			finish();
			return;
		}

		ProductListResponse pc = CacheManager.getInstance().getProductCache();
		ProductInfo product = pc.getProduct(contract.getProductId());
		if (product == null) {
			DialogUtils.showToastText("此产品无法交易！", this);
			finish();
			return;
		}

		// 商品合约品种
		goodsText = (TextView) findViewById(IdRes.goods_text);
		goodsText.setText(product.getName());
		// 当前权益
		nowRightText = (TextView) findViewById(IdRes.now_right_text);
		nowRightText.setText(AccountSummary.getEquity());
		// 可用资金
		availableMoneyText =  (TextView) findViewById(IdRes.available_money_text);
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
		// 交易数量
		countText = (TextView) findViewById(IdRes.count_text);
		countText.setText(AccountSummary.getAvailableCount(listingId) + "");
		// 合约代码
		otherIdText = (TextView) findViewById(IdRes.other_id_text);
		otherIdText.setText(contract.getOtherId());
		// 延期后交收日期
		lateDeliveryDateText = (TextView) findViewById(IdRes.late_stdelivery_date_text);
		lateDeliveryDateText.setText(contract.getLastDeliveryDate());
		// 方向
		directionText = (TextView) findViewById(IdRes.direction_text);
		// The contract direction must be an integer string; any other text makes Integer.valueOf
		// throw during start-up.
		directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(contract.getDirection()).intValue()));
		// 范围
		rangeText = (TextView) findViewById(IdRes.range_text);
		rangeText.setText(formatRange(product.getMinQuantity(), AccountSummary.getMaxQuantity(listingId)));

		diffText = (TextView) findViewById(IdRes.diff_text);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		maxButton = (Button) findViewById(IdRes.max_btn);
		maxButton.setOnClickListener(clickListener);
		//提交
		footButton = (Button) findViewById(IdRes.foot_button);
		footButton.setOnClickListener(clickListener);

		// The count starts at "1", and selection 1 puts the cursor after that single character.
		countEdit = (EditText) findViewById(IdRes.count_edit);
		countEdit.setText("1");
		
		countEdit.setSelection(1);
		diffEdit = (EditText) findViewById(IdRes.diff_edit);
		// The product's default difference is formatted with scale "0" before it is shown.
		diffEdit.setText(CommonUtils.formatDecimalWithScale(product.getDefaultDiff(), "0"));

		// 价差是否开启
		diffLayout = (LinearLayout) findViewById(IdRes.diff_layout);
		diffLayout.setOnClickListener(clickListener);

		remindText = (TextView) findViewById(IdRes.remind_text);

		confirmCheckBox = (CheckBox) findViewById(IdRes.chkbox_confirm_before_order);
		confirmCheckBox.setChecked(AppConfig.confirmBeforeOrder);
		confirmCheckBox.setOnCheckedChangeListener(new MarketPriceDelistingCheckedListener(this));

		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getString(TradeStringIds.v3_tip_market_price_delisting));

		// Computed after countEdit holds "1", so the first margin hint is for a quantity of one.
		remindText.setText(buildRemindText());

		// setCompoundDrawables uses each drawable's current bounds, so the bounds must be set
		// first or the icon is drawn with zero size.
		choicePressDrawable.setBounds(0, 0, choicePressDrawable.getMinimumWidth(), choicePressDrawable.getMinimumHeight());
		diffText.setCompoundDrawables(choicePressDrawable, null, null, null);

		setDiffVisibility(View.VISIBLE);

		initialized = true;
	}

	/**
	 * This field initializer runs when the object is constructed, before onCreate, so the listener
	 * exists when initViews attaches it to the buttons and the diff layout.
	 */
	View.OnClickListener clickListener = new MarketPriceDelistingClickListener(this);

	/**
	 * Changes only the difference input, not diffText or diffLayout.
	 */
	void setDiffVisibility(int visibility) {
		diffEdit.setVisibility(visibility);
	}

	/**
	 * Runs the checks in a fixed order and shows the toast for the first one that fails: contract,
	 * product, account status, quote, status value "N", buy-back flag, zero range, permissions,
	 * count input, then difference input. It returns true only when every check passes.
	 */
	final boolean canDelist() {
		AccountStatusCache sc = CacheManager.getInstance().getAccountStatusCache();
		ContractCache c = CacheManager.getInstance().getContractCache();
		ContractInfo contract = c.getContract(listingId);
		
		if (contract == null) {
			DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！", this);
			return false;
		}

		ProductInfo product = CacheManager.getInstance().getProductCache().getProduct(contract.getProductId());
		
		String direction = contract.getDirection();
		// 按照范围摘牌

		String lower = "";
		String upper = "";
		String diffLower = "";
		String diffUpper = "";

		if (product == null) {
			DialogUtils.showCustomToast("获取产品状态出错，请重新登录！", this);
			return false;
		} else {
			lower = product.getMinQuantity();
			upper = AccountSummary.getMaxQuantity(listingId);
			diffLower = product.getMinDiff();
			diffUpper = product.getMaxDiff();
		}

		// A missing "C_STA" entry or an empty value is treated as a failed status lookup.
		if (sc.getStatus("C_STA") == null || sc.getStatus("C_STA").getValue().equals("")) {
			DialogUtils.showCustomToast("获取账户状态出错，请重新登录！", this);
			return false;
		} else {
			String status = sc.getStatus("C_STA").getValue();
			if (CacheManager.getInstance().getQuoteCache().getQuote(listingId) == null) {
				DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！", this);
			} else if (!"N".equals(status)) {
				DialogUtils.showCustomToast("您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！", this);
			} else if (contract.getBuyBackFlag().equals("0")) {
				DialogUtils.showCustomToast("不可回购的牌无法摘牌", this);
			} else if (lower.equals("0") && upper.equals("0")) {
				DialogUtils.showCustomToast("您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！", this);
			} else if ("1".equals(direction) && "-1".equals(product.getReceivePermission())) {
				DialogUtils.showCustomToast("交易权限设置，您无该产品市价摘牌收货权限，请及时咨询所属会员单位!", this);
			} else if ("2".equals(direction) && "-1".equals(product.getDeliverPermission())) {
				DialogUtils.showCustomToast("交易权限设置，您无该产品市价摘牌交货权限，请及时咨询所属会员单位!", this);
			} else if ("-2".equals(product.getReceivePermission()) || "-2".equals(product.getDeliverPermission())) {
				DialogUtils.showCustomToast("您目前所在阶梯无该产品摘牌权限，请及时咨询所属会员单位!", this);
			} else if ("-3".equals(product.getReceivePermission()) || "-3".equals(product.getDeliverPermission())) {
				DialogUtils.showCustomToast("您已超过交易所规定天数未发生交易，请对《投资者适当性提示函》予以确认，不确认则无摘牌权限!", this);
			} else if ("-4".equals(product.getReceivePermission()) || "-4".equals(product.getDeliverPermission())) {
				DialogUtils.showCustomToast("您年龄已经超过规定限制，需要重新评估风险，请对《投资风险特别提示》予以确认，不确认则无摘牌权限!", this);
			} else if ("-5".equals(product.getReceivePermission()) || "-5".equals(product.getDeliverPermission())) {
				DialogUtils.showCustomToast("您已成功迁转至新会员，请对《账户转移协议》及《协议书》予以确认，不确认则无摘牌权限!", this);
			} else if ("-6".equals(product.getReceivePermission()) || "-6".equals(product.getDeliverPermission())) {
				DialogUtils.showCustomToast("您年龄已经超过规定限制且已拒绝《投资风险特别提示》，无摘牌权限!", this);
			} else if (countEdit.getText().toString().length() <= 0) {
				DialogUtils.showCustomToast("数量不能为空", this);
			} else if (!CommonUtils.isNumeric(countEdit.getText().toString()) || countEdit.getText().toString().contains(".")) {
				DialogUtils.showCustomToast("数量必须为整数", this);
			} else if (Double.valueOf(countEdit.getText().toString()) < Double.valueOf(lower) || Double.valueOf(countEdit.getText().toString()) > Double.valueOf(upper)) {
				DialogUtils.showCustomToast("请输入正确的数量:" + lower + "--" + upper, this);
				
			//价差
			} else if (initialized && !CommonUtils.isNumeric(diffEdit.getText().toString())) {
				DialogUtils.showCustomToast("价差必须为整数", this);
			} else if (initialized && diffEdit.getText().toString().contains(".")) {
				DialogUtils.showCustomToast("价差必须为整数", this);
			} else if (initialized && (Double.valueOf(diffEdit.getText().toString()) < Double.valueOf(diffLower) || Double.valueOf(diffEdit.getText().toString()) > Double.valueOf(diffUpper))) {
				DialogUtils.showCustomToast("请输入正确的价差:" + CommonUtils.formatDecimalWithScale(diffLower, "0") + "--" + CommonUtils.formatDecimalWithScale(diffUpper, "0"), this);

			} else {
                return true;
            }
		}

		// Every branch that showed a toast ends here.
		return false;
	}

	/**
	 * The progress dialog is shown first and closed on the stale-quote path or in onResponse.
	 * getQuote is used without a null check, so a quote must exist for listingId.
	 */
	final void submitDelisting() {
		showProgressDialog();
		String volume = countEdit.getText().toString();

		QuoteCache quotation = CacheManager.getInstance().getQuoteCache();
		// A quote that is not up to date stops the order, so a price that has not been refreshed
		// is never sent.
		if (!quotation.getQuote(listingId).isUpToDate()) {
			dismissProgressDialog();
			DialogUtils.showCustomToast("您的网络获取行情延后，暂时不能交易！", this);
			return;
		}
		// The order is priced at the current buy price.
		String price = quotation.getQuote(listingId).getBuyPrice();
		ProductListResponse pc = CacheManager.getInstance().getProductCache();

		// Used only when initViews has not finished and no product is found for the listing. Once
		// initialized, the typed difference is sent instead.
		String diff = "65535";

		// getContract is dereferenced here too, so the contract must still be cached. Before
		// initialization the product's default difference is used when the product is found. Once
		// initialized, the typed difference always wins.
		if (pc.getProduct(CacheManager.getInstance().getContractCache().getContract(listingId).getProductId()) != null && !initialized) {
			diff = pc.getProduct(CacheManager.getInstance().getContractCache().getContract(listingId).getProductId()).getDefaultDiff();
		} else if (initialized) {
			diff = diffEdit.getText().toString();
		}

		String optPrice = "0";

		// Request type 0 routes the reply to the first case of onResponse.
		tradeRequester.send(OrderProtocol.buildMarketOrder(listingId, price, volume, "1", diff, "", "", optPrice, "0"), AppConfig.tradeUrl, 0);

	}

	/**
	 * The holding query uses request type 1, whose reply closes the screen.
	 */
	private void queryOrderList() {
		showProgressDialog();
		tradeRequester.send(OrderProtocol.buildListingHoldingQuery("", "", "10000"), AppConfig.tradeUrl, 1);
	}

	@Override
	public void onResponse(boolean success, byte[] resp, int reqType) {
		switch (reqType) {
			case 0:
				if (success) {
					try {
						BaseResponse rpd = ResponseParser3.parseBaseResponse(resp);
						// Only code 0 counts as success and starts the follow-up query; any other
						// code shows the server's message, and the screen stays open.
						if (rpd.getCode() == 0) {
							DialogUtils.showToast(this, "下单成功");
							queryOrderList();
						} else {
							DialogUtils.showToast(this, rpd.getMessage());
						}
					} catch (Exception e) {
						// A reply that cannot be parsed shows the busy message, and the break
						// still reaches the final dismiss.
						showSystemBusy();
						break;
					}
				} else {
					showNetworkBusy();
				}
				break;
			// The query result is parsed, but the return value is not used. Whether the reply
			// succeeded or not, the screen returns RESULT_OK with its original intent and
			// finishes.
			case 1:
				if (success) {
					try {
						ResponseParser3.parseHoldingDetail(resp);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				setResult(Activity.RESULT_OK, getIntent());
				dismissProgressDialog();
				finish();
				// Returns instead of breaking, because the progress dialog has already been closed
				// on the line above.
				return;
			default:
				break;
		}

		// Reached by request type 0 and by unknown types, so the dialog opened by submitDelisting
		// is closed.
		dismissProgressDialog();
	}

}
