/*
 * Runs a delisting screen for one listed contract, found through the static contractCode and
 * marketCode, so those must hold the target before onCreate runs. initResources runs first;
 * initViews then binds the widgets and fills them from CacheManager's quote, contract, product and
 * user caches, and closes the screen when the contract or its product is missing. On each
 * quotation update refreshQuote re-reads the same caches to repaint prices, account figures, the
 * allowed price band and the margin reminder. checkMarketDelist or checkLimitDelist gate
 * submitDelistOrder (tag 0) and submitStopDelistOrder (tag 1); a successful reply triggers the
 * holdings query (tag 2), after which the screen finishes with RESULT_OK.
 */
package com.midalin.trade.activity;

import android.app.Activity;
import com.midalin.core.utils.CommonUtils;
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

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.R;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

public class V3DelistingActivity extends BaseActivity implements
		ResponseListener {

	/**
	 * Static, so every instance of this screen shares it. Each cache lookup, quote read and order
	 * built here uses its current value, and onDestroy unregisters whatever value it holds at that
	 * moment from QuoteSubscriptionRegistry.
	 */
	public static String contractCode = "";
	/**
	 * Used only as the first key of ContractCache.getPrices, which supplies the open and close
	 * values shown on the screen.
	 */
	public static String marketCode = "";
	TextView priceText,priceSecondText,diffText,remindText;
	private TextView risePriceText,riseText,buyPriceText,sellPriceText,openPriceText,
	closePriceText,environmentText,userIdText,goodsText,directionText,nowRightText,availableMoneyText,countText,
	otherIdText,nowPriceConditionText;
	private TextView realTimePriceText,listingPriceText,buyBackPriceText;
	private TextView rangeText;
	TextView stopLossText,stopLossRangeText,stopProfitText,stopProfitRangeText;
	private Button backButton,maxButton; //返回 最大数量
	Button footButton; //下单
	EditText countEdit,diffEdit,nowPriceEdit,stopLossEdit,stopProfitEdit;//数量 价差 挂牌价格 止损价 止盈价
	private LinearLayout diffLayout,nowPriceLayout,stopLossLayout,stopProfitLayout,
						      availableLayout;//价差 挂牌价 止损 止盈 可用资金
	RelativeLayout relativeLayout;
	private LinearLayout priceLayout,quotationLayout;
	long lastClickTime = 0;
	/**
	 * Selects where several values come from. In mode 0 the margin in buildRemindText is priced at
	 * the buy quote, and the maximum count comes from AccountSummary.getMaxQuantity. Any other
	 * mode takes the maximum from the product entry. Mode 1 prices the margin at the listing price
	 * typed in nowPriceEdit, and any further value leaves the margin at 0.00. initResources resets
	 * it to 0 on each creation.
	 */
	int priceMode = 0;
	/**
	 * When true, checkMarketDelist validates diffEdit and submitDelistOrder sends its raw text as
	 * the diff; when false the product's default diff is sent instead. initViews switches it on.
	 */
	boolean diffEnabled = false;
	/**
	 * Gates the stop-loss checks in checkLimitDelist and decides whether submitStopDelistOrder
	 * sends the stop-loss text or "0"; stopProfitEnabled does the same for the stop-profit field.
	 */
	boolean stopLossEnabled = false;
	boolean stopProfitEnabled = false;
	/**
	 * Created in initResources with this activity as its listener; every order and query goes
	 * through it with a tag, and onResponse switches on that tag.
	 */
	private RequestSender protocolSender;
	private CheckBox confirmCheckBox;//下单前确认
	/**
	 * Help view whose popup onBackPressed closes before leaving; initViews loads its HTML text
	 * from a string resource.
	 */
	private V3TipsView tipsView;
	ProductListResponse contractInfo = CacheManager.getInstance().getProductCache();
	TextView marketPriceDelistText,referPriceDelistText,priceSecond;//市价摘牌 参考摘牌
	Drawable choicePressDrawable;
	Drawable choiceDrawable;
	/**
	 * Copied from AppConfig when the activity is constructed. Later changes to AppConfig are not
	 * reflected here.
	 */
	boolean confirmBeforeOrder = AppConfig.confirmBeforeOrder;
	AlertDialog alertDialog;
	Resources resources;
	/**
	 * This one listener instance is attached to both delist-mode texts, the back, max and order
	 * buttons, the diff row and both stop texts, so it receives the clicks of all of them.
	 */
	View.OnClickListener clickListener = new DelistClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_delist);
		// initResources must run before initViews: initViews ends by setting bounds on
		// choicePressDrawable, which is loaded only in initResources.
		initResources();
		initViews();
	}



	/**
	 * Returns the stop-profit bound used for direction "1". It takes the listing price, adds
	 * priceUnit times stopProfitTicks, and subtracts the spread (buy minus sell). The result is
	 * formatted with the contract's price format. For example, price 100, unit 0.5, ticks 4, buy
	 * 101 and sell 100 give 100 + 2 - 1 = 101. It returns "0" when the quote, contract or product
	 * is missing. An empty or non-numeric nowPriceEdit makes parseDouble throw, and
	 * updateStopRange catches that.
	 */
	public String getStopProfitLowerLimit(){
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if(quoteInfo.getQuote(contractCode) == null){
			return "0";
		}
		ContractCache contractList = CacheManager.getInstance().getContractCache();
		ContractInfo myContract = contractList.getContract(contractCode);
		if(myContract == null){
			return "0";
		}
		ProductInfo goodsId = CacheManager.getInstance().getProductCache().getProduct(myContract.getProductId());
		if(goodsId == null){
			return "0";
		}
		String num = goodsId.getPriceUnit();
		String liqu = goodsId.getStopProfitTicks();
		String bid = quoteInfo.getQuote(contractCode).getSellPrice();
		String jia = quoteInfo.getQuote(contractCode).getBuyPrice();
		double result = Double.parseDouble(jia) - Double.parseDouble(bid);
		String goodPrice = nowPriceEdit.getText().toString();
		double o = Double.parseDouble(goodPrice) + Double.parseDouble(num)*Double.parseDouble(liqu) - result;
	return CommonUtils.formatDecimalWithScale(String.valueOf(o), contractList.getPriceFormat(contractCode));
	}
	/**
	 * Stop-profit bound for directions other than "1": listing price plus (sell minus buy) minus
	 * priceUnit times stopProfitTicks. With price 100, unit 0.5, ticks 4, buy 101 and sell 100 it
	 * gives 100 - 1 - 2 = 97, so checkLimitDelist rejects a stop-profit above 97. It has the same
	 * "0" fallbacks and parse exceptions as getStopProfitLowerLimit.
	 */
	public String getStopProfitUpperLimit(){
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if(quoteInfo.getQuote(contractCode) == null){
			return "0";
		}
		ContractCache contractList = CacheManager.getInstance().getContractCache();
		ContractInfo myContract = contractList.getContract(contractCode);
		if(myContract == null){
			return "0";
		}
		ProductInfo goodsId = CacheManager.getInstance().getProductCache().getProduct(myContract.getProductId());
		if(goodsId == null){
			return "0";
		}
		String num = goodsId.getPriceUnit();
		String liqu = goodsId.getStopProfitTicks();
		String bid = quoteInfo.getQuote(contractCode).getSellPrice();
		String jia = quoteInfo.getQuote(contractCode).getBuyPrice();
		double result = Double.parseDouble(bid) - Double.parseDouble(jia);
		String goodPrice = nowPriceEdit.getText().toString();
		double o = Double.parseDouble(goodPrice) + result - Double.parseDouble(num)*Double.parseDouble(liqu);
	return CommonUtils.formatDecimalWithScale(String.valueOf(o), contractList.getPriceFormat(contractCode));
	}

	/**
	 * Stop-loss ceiling for direction "1": listing price minus priceUnit times stopLossTicks minus
	 * (buy minus sell). With price 100, unit 0.5, ticks 3, buy 101 and sell 100 it is 100 - 1.5 -
	 * 1 = 97.5, so checkLimitDelist accepts 97 but rejects 98. It returns "0" when the quote,
	 * contract or product is missing.
	 */
	public String getStopLossUpperLimit(){
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if(quoteInfo.getQuote(contractCode) == null){
			return "0";
		}
		ContractCache contractList = CacheManager.getInstance().getContractCache();
		ContractInfo myContract = contractList.getContract(contractCode);
		if(myContract == null){
			return "0";
		}
		ProductInfo goodsId = CacheManager.getInstance().getProductCache().getProduct(myContract.getProductId());
		if(goodsId == null){
			return "0";
		}
		String num = goodsId.getPriceUnit();
		String liqu = goodsId.getStopLossTicks();
		String bid = quoteInfo.getQuote(contractCode).getSellPrice();
		String jia = quoteInfo.getQuote(contractCode).getBuyPrice();
		double result = Double.parseDouble(jia) - Double.parseDouble(bid);
		String goodPrice = nowPriceEdit.getText().toString();
		double o = Double.parseDouble(goodPrice) - Double.parseDouble(num)*Double.parseDouble(liqu) - result;
	return CommonUtils.formatDecimalWithScale(String.valueOf(o), contractList.getPriceFormat(contractCode));
	}

	/**
	 * Stop-loss floor for directions other than "1", computed in two steps: first sell minus buy
	 * plus the listing price, then priceUnit times stopLossTicks added on top. With price 100,
	 * unit 0.5, ticks 3, buy 101 and sell 100 that is 100 - 101 + 100 = 99, then 99 + 1.5 = 100.5.
	 * This is the lowest stop-loss checkLimitDelist accepts for that direction.
	 */
	private String getStopLossLowerLimit(){
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if(quoteInfo.getQuote(contractCode) == null){
			return "0";
		}
		ContractCache contractList = CacheManager.getInstance().getContractCache();
		ContractInfo myContract = contractList.getContract(contractCode);
		if(myContract == null){
			return "0";
		}
		ProductInfo goodsId = CacheManager.getInstance().getProductCache().getProduct(myContract.getProductId());
		if(goodsId == null){
			return "0";
		}
		String num = goodsId.getPriceUnit();
		String liqu = goodsId.getStopLossTicks();
		String bid = quoteInfo.getQuote(contractCode).getSellPrice();
		String jia = quoteInfo.getQuote(contractCode).getBuyPrice();
		String goodPrice = nowPriceEdit.getText().toString();
		double result = Double.parseDouble(bid) - Double.parseDouble(jia) + Double.parseDouble(goodPrice);
		double o = Double.parseDouble(num)*Double.parseDouble(liqu) + result;
	return CommonUtils.formatDecimalWithScale(String.valueOf(o), contractList.getPriceFormat(contractCode));
	}

	/**
	 * Lower edge of the listing-price band, taken from the buy quote alone: buy price minus
	 * priceUnit times lowerRangeTicks. With buy 101, unit 0.5 and ticks 10 it is 96.
	 * checkLimitDelist rejects prices strictly between this edge and getUpperPriceLimit, so 96
	 * itself is accepted. It returns "0" when the quote, contract or product is missing.
	 */
	private String getLowerPriceLimit(){
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if(quoteInfo.getQuote(contractCode) == null){
			return "0";
		}
		ContractCache contractList = CacheManager.getInstance().getContractCache();
		ContractInfo myContract = contractList.getContract(contractCode);
		if(myContract == null){
			return "0";
		}
		ProductInfo goodsId = CacheManager.getInstance().getProductCache().getProduct(myContract.getProductId());
		if(goodsId == null){
			return "0";
		}

		String num = goodsId.getPriceUnit();
		String liqu = goodsId.getLowerRangeTicks();//less
		String jia = quoteInfo.getQuote(contractCode).getBuyPrice();
		double result = Double.parseDouble(jia) - Double.parseDouble(num)*Double.parseDouble(liqu);

		return CommonUtils.formatDecimalWithScale(String.valueOf(result), contractList.getPriceFormat(contractCode));
		}
	/**
	 * Upper edge of the band: buy price plus priceUnit times upperRangeTicks. With buy 101, unit
	 * 0.5 and ticks 10 it is 106, so together with the lower edge 96 a listing price of 100 is
	 * refused while 106 passes.
	 */
	private String getUpperPriceLimit(){
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if(quoteInfo.getQuote(contractCode) == null){
			return "0";
		}
		ContractCache contractList = CacheManager.getInstance().getContractCache();
		ContractInfo myContract = contractList.getContract(contractCode);
		if(myContract == null){
			return "0";
		}
		ProductInfo goodsId = CacheManager.getInstance().getProductCache().getProduct(myContract.getProductId());
		if(goodsId == null){
			return "0";
		}
		String num = goodsId.getPriceUnit();
		String liqu = goodsId.getUpperRangeTicks();//higher
		String jia = quoteInfo.getQuote(contractCode).getBuyPrice();
		double result = Double.parseDouble(num)*Double.parseDouble(liqu) + Double.parseDouble(jia);

		return CommonUtils.formatDecimalWithScale(String.valueOf(result), contractList.getPriceFormat(contractCode));
		}

	@Override
	protected void onDestroy() {
		// Unregisters the action receivers and then this contract's entry in
		// QuoteSubscriptionRegistry, before the base class runs its own teardown.
		unregisterActionReceiver();
		QuoteSubscriptionRegistry.getInstance().unregister(contractCode);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// A back press first closes an open help popup; only a press with no popup showing leaves
		// the screen.
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onQuotationUpdated() {
		// Base handling runs first, then refreshQuote repaints everything from the caches.
		super.onQuotationUpdated();
		refreshQuote();
	}

	/**
	 * 注册action，加载资源
	 */
	private void initResources() {
		// Registers the two action names this screen reacts to, and builds the RequestSender with
		// this activity as its ResponseListener so that onResponse can receive its replies.
		registerActionReceiver("v3_quotationUpdate");
		registerActionReceiver("v3_finish");
		resources = getResources();
		protocolSender = new RequestSender(this);
		choicePressDrawable = getResources().getDrawable(R.drawable.v3_choice_press);
		choiceDrawable = getResources().getDrawable(
				R.drawable.v3_choice);
		// Every creation starts in mode 0, and initViews relies on that when it builds the
		// quantity range.
		priceMode = 0;
	}

	/**
	 * 刷新
	 */
	private void refreshQuote() {
		// Repaints the whole screen from the caches. With a quote present, the latest, buy,
		// spread, listing and real-time fields all show the buy price and the buy-back field shows
		// the sell price. The five headline fields also take the quote's trend color. With no
		// quote every price field shows "--".
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if (quoteInfo.getQuote(contractCode) != null) {
		int upOrdown = quoteInfo.getQuote(contractCode).getTrend();
			//时时行情最新价
			priceText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			priceText.setTextColor(CommonUtils.getTrendColor(this, upOrdown));
			//涨跌值
			risePriceText.setText(quoteInfo.getQuote(contractCode).getChange());
			risePriceText.setTextColor(CommonUtils.getTrendColor(this, upOrdown));
			//涨跌幅
			riseText.setText(quoteInfo.getQuote(contractCode).getChangePercent());
			riseText.setTextColor(CommonUtils.getTrendColor(this, upOrdown));
			//买价
			buyPriceText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			buyPriceText.setTextColor(CommonUtils.getTrendColor(this, upOrdown));
			//卖价
			sellPriceText.setText(quoteInfo.getQuote(contractCode).getSellPrice());
			sellPriceText.setTextColor(CommonUtils.getTrendColor(this, upOrdown));
			//(买入)价差
			priceSecondText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			//实时价格
			realTimePriceText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			//挂牌价格
			listingPriceText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			//回购价（卖出价）
			buyBackPriceText.setText(quoteInfo.getQuote(contractCode).getSellPrice());
			
		} else {
			priceText.setText("--");
			//涨跌值
			risePriceText.setText("--");
			//涨跌幅
			riseText.setText("--");
			//买价
			buyPriceText.setText("--");
			//卖价
			sellPriceText.setText("--");
			//(买入)价差
			priceSecondText.setText("--");
			if(priceMode == 0){
				remindText.setText("--");
			}
			//实时价格
			realTimePriceText.setText("--");
			//挂牌价格
			listingPriceText.setText("--");
			//回购价（卖出价）
			buyBackPriceText.setText("--");
		}

		// Empty placeholder objects stand in for a missing contract or product, so the getters
		// below are called on an object instead of null.
		ContractCache contractList = CacheManager.getInstance().getContractCache();
		ContractInfo contract = contractList.getContract(contractCode);
		if(contract == null){
			contract = new ContractInfo();
	    }
		ProductInfo goodsId = CacheManager.getInstance().getProductCache().getProduct(contract.getProductId());
		if(goodsId == null){
			goodsId = new ProductInfo();
		}
		String decimals = contractList.getPriceFormat(contractCode);

		// getPrices holds the open value at index 0 and the close at index 1, both as Double. A -1
		// in either slot means no value, and then both fields show "--" in the neutral trend
		// color. The close slot is tested first, but a -1 in either slot gives the same result.
		if(contractList.getPrices(marketCode, contractCode) != null){
			if(((Double) contractList.getPrices(marketCode, contractCode).get(1)).doubleValue() == -1){
				openPriceText.setText("--");
				closePriceText.setText("--");
				openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
			}else if(((Double) contractList.getPrices(marketCode, contractCode).get(0)).doubleValue() == -1){
				openPriceText.setText("--");
				closePriceText.setText("--");
				openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
			}else{
				String opens = CommonUtils.formatDecimalWithScale(String.valueOf(contractList.getPrices(marketCode, contractCode).get(0)),decimals);
				String closes = CommonUtils.formatDecimalWithScale(String.valueOf(contractList.getPrices(marketCode, contractCode).get(1)),decimals);
				openPriceText.setText(opens);
				closePriceText.setText(closes);
				// The open value is colored against the close: above it gets trend 1, below it
				// gets -1, equal gets 0. For example, open 101.5 with close 100 gives trend 1.
				// This comparison is skipped when either formatted value is "--".
				if(!"--".equals(opens) && !"--".equals(closes)){
					double opened = Double.valueOf(opens);
					double closed = Double.valueOf(closes);
					if( opened> closed){
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 1));
					}else if( opened< closed){
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, -1));
					}else{
						openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
					}
				}
			}
		}
		else{
			openPriceText.setText("--");
			closePriceText.setText("--");
		}
		// Mode 0 builds the quantity range from the product minimum and AccountSummary's
		// per-contract maximum through getRangeText; other modes print the product minimum and
		// maximum as they are.
		if(priceMode == 0){
			rangeText.setText(getRangeText(goodsId.getMinQuantity(), AccountSummary.getMaxQuantity(contractCode)));
		}else{
			rangeText.setText("\uff08\u8303\u56f4 "+goodsId.getMinQuantity()+"-"+goodsId.getMaxQuantity()+"\uff09");
		}
		// Equity, available funds and available count are read fresh from AccountSummary on every
		// repaint rather than held in this activity.
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
		countText.setText(""+AccountSummary.getAvailableCount(contractCode));
		// The lower band edge follows "<=" and the upper edge follows ">="; both show "0" when the
		// quote, contract or product is missing.
		nowPriceConditionText.setText("<="+getLowerPriceLimit()+"\u6216>="+getUpperPriceLimit());
		// Rebuilt on every repaint, so the margin follows the current count, price mode and quote.
		remindText.setText(buildRemindText());
	}

	/**
	 * Builds the two-line margin reminder from two values. The first is the product's margin rate,
	 * formatted as a percent. The second is the margin that AccountSummary.calculateMargin gives
	 * for the typed count, priced at the buy quote in mode 0 or at nowPriceEdit's price in mode 1.
	 * With no quote, or when any step throws (an empty count box makes Double.valueOf throw), the
	 * margin stays "0.00". A missing contract or product shows "0.00" for both figures.
	 */
	final String buildRemindText() {
		String providePoint = "0.00";
		ProductListResponse goodsList = CacheManager.getInstance().getProductCache();
		ContractInfo myContract = CacheManager.getInstance().getContractCache().getContract(contractCode);
		String result;
		if (myContract != null && goodsList.getProduct(myContract.getProductId()) != null) {
			String warningPoint = CommonUtils.formatPercent(goodsList.getProduct(myContract.getProductId()).getMarginRate());
			try {
				QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
				if (quoteInfo.getQuote(contractCode) != null) {
					String amounts = countEdit.getText().toString();
					if(priceMode == 0){
						providePoint = AccountSummary.calculateMargin(contractCode, Double
								.valueOf(amounts), Double.valueOf(quoteInfo
								.getQuote(contractCode).getBuyPrice()));
					}else if(priceMode == 1){
						providePoint = AccountSummary.calculateMargin(contractCode, Double
								.valueOf(amounts), Double.valueOf(nowPriceEdit.getText().toString()));
					}
				}
			} catch (Exception e) {
				// 输入无效时保证金按0.00显示
			}
			result = "\u63d0\u793a \u6458\u724c\u5c65\u7ea6\u4fdd\u8bc1\u91d1\u6bd4\u4f8b " + warningPoint
					+ "\n         \u6458\u724c\u6240\u9700\u5360\u7528\u5c65\u7ea6\u4fdd\u8bc1\u91d1"
					+ providePoint + "\u5143";
		} else {
			result = "\u63d0\u793a \u6458\u724c\u5c65\u7ea6\u4fdd\u8bc1\u91d1\u6bd4\u4f8b " + "0.00" + "\n"
					+ "         \u6458\u724c\u6240\u9700\u5360\u7528\u5c65\u7ea6\u4fdd\u8bc1\u91d1"
					+ "0.00" + "\u5143";
		}
		return result;
	}


	/**
	 * 初始化视图
	 */
	private void initViews() {
		marketPriceDelistText = (TextView) findViewById(R.id.market_price_delist_text);
		marketPriceDelistText.setOnClickListener(clickListener);
		referPriceDelistText = (TextView) findViewById(R.id.refer_price_delist_text);
		referPriceDelistText.setOnClickListener(clickListener);
		
		priceLayout = (LinearLayout) findViewById(R.id.price_layout);
		quotationLayout = (LinearLayout) findViewById(R.id.layout_indiv_quotation);
		//实时价格
		realTimePriceText = (TextView)findViewById(R.id.tv_real_time_price);
		realTimePriceText.setText("--");
		//挂牌价格
		listingPriceText = (TextView)findViewById(R.id.tv_listing_price);
		listingPriceText.setText("--");
		//回购价（卖出价）
		buyBackPriceText = (TextView)findViewById(R.id.tv_buy_back_price);
		buyBackPriceText.setText("--");
		
		// When AppConfig.releaseType is "VC" the per-contract quotation block replaces the general
		// price block; any other release type shows the price block instead.
		if ("VC".equals(AppConfig.releaseType)) {
			priceLayout.setVisibility(View.GONE);
			quotationLayout.setVisibility(View.VISIBLE);
		}else{
			priceLayout.setVisibility(View.VISIBLE);
			quotationLayout.setVisibility(View.GONE);
		}
		//时时行情最新价
		priceText = (TextView) findViewById(R.id.price_text);
		//涨跌值
		risePriceText = (TextView) findViewById(R.id.rose_price_text);
		//涨跌幅
		riseText = (TextView) findViewById(R.id.rose_text);
		//开盘价
		openPriceText = (TextView) findViewById(R.id.open_price_text);
		//收盘价
		closePriceText = (TextView) findViewById(R.id.close_price_text);
		//买价
		buyPriceText = (TextView) findViewById(R.id.buy_price_text);
		//卖价
		sellPriceText = (TextView) findViewById(R.id.sell_price_text);
		//(买入)价差
		priceSecondText = (TextView) findViewById(R.id.price_second_text);
		(priceSecond) = (TextView) findViewById(R.id.price_second);
		// The initial fill mirrors refreshQuote but sets no trend colors; those first appear on
		// the first refresh.
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if(quoteInfo.getQuote(contractCode) != null){
			//实时价格
			realTimePriceText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			//挂牌价格
			listingPriceText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			//回购价（卖出价）
			buyBackPriceText.setText(quoteInfo.getQuote(contractCode).getSellPrice());
			
			//时时行情最新价
			priceText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			//涨跌值
			risePriceText.setText(quoteInfo.getQuote(contractCode).getChange());
			//涨跌幅
			riseText.setText(quoteInfo.getQuote(contractCode).getChangePercent());
			//买价
			buyPriceText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
			//卖价
			sellPriceText.setText(quoteInfo.getQuote(contractCode).getSellPrice());
			//(买入)价差
			priceSecondText.setText(quoteInfo.getQuote(contractCode).getBuyPrice());
		}else{
			priceText.setText("--");
			//涨跌值
			risePriceText.setText("--");
			//涨跌幅
			riseText.setText("--");
			//(买入)价差
			priceSecondText.setText("--");
			//买价
			buyPriceText.setText("--");
			//卖价
			sellPriceText.setText("--");
			//实时价格
			realTimePriceText.setText("--");
			//挂牌价格
			listingPriceText.setText("--");
			//回购价（卖出价）
			buyBackPriceText.setText("--");
		}
		ContractCache contractList = CacheManager.getInstance().getContractCache();
		String decimals = contractList.getPriceFormat(contractCode);
		// Same open/close handling as refreshQuote, except that the open value is not colored
		// against the close.
		if(contractList.getPrices(marketCode, contractCode) != null){
			if(((Double) contractList.getPrices(marketCode, contractCode).get(1)).doubleValue() == -1){
				openPriceText.setText("--");
				closePriceText.setText("--");
				openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
			}else if(((Double) contractList.getPrices(marketCode, contractCode).get(0)).doubleValue() == -1){
				openPriceText.setText("--");
				closePriceText.setText("--");
				openPriceText.setTextColor(CommonUtils.getTrendColor(this, 0));
			}else{
				String opens = CommonUtils.formatDecimalWithScale(String.valueOf(contractList.getPrices(marketCode, contractCode).get(0)),decimals);
				String closes = CommonUtils.formatDecimalWithScale(String.valueOf(contractList.getPrices(marketCode, contractCode).get(1)),decimals);
				openPriceText.setText(opens);
				closePriceText.setText(closes);
			}
		}else{
			openPriceText.setText("--");
			closePriceText.setText("--");
		}
		// Environment name, user id, goods name, other id and direction are set only here;
		// refreshQuote does not touch them.
		UserInfo userInfo = CacheManager.getInstance().getUserInfo();
		environmentText = (TextView) findViewById(R.id.environment_text);
		environmentText.setText(userInfo.getEnvironmentName());
		userIdText = (TextView) findViewById(R.id.user_id_text);
		userIdText.setText(userInfo.getUserId());
		// A missing contract or product ends setup with a toast and finish(). The return leaves
		// every view bound below this point null, so nothing that can run afterwards may assume
		// those views exist.
		ContractInfo contract = contractList.getContract(contractCode);
		if (contract == null) {
			DialogUtils.showCustomToast("\u6b64\u4ea7\u54c1\u65e0\u6cd5\u4ea4\u6613\uff01", this);
			this.finish();
			return;
		}
		// This reads the goods list captured when the activity was constructed, while the rest of
		// the class re-reads CacheManager.
		ProductInfo goodsId = contractInfo.getProduct(contract.getProductId());
		if (goodsId == null) {
			DialogUtils.showCustomToast("\u6b64\u4ea7\u54c1\u65e0\u6cd5\u4ea4\u6613\uff01", this);
			this.finish();
			return;
		}
		goodsText = (TextView) findViewById(R.id.goods_text);
		goodsText.setText(goodsId.getName());
		nowRightText = (TextView) findViewById(R.id.now_right_text);
		nowRightText.setText(AccountSummary.getEquity());
		availableMoneyText = (TextView) findViewById(R.id.available_money_text);
		availableMoneyText.setText(AccountSummary.getAvailableFunds());
		countText = (TextView) findViewById(R.id.count_text);
		countText.setText(""+AccountSummary.getAvailableCount(contractCode));
		otherIdText = (TextView) findViewById(R.id.other_id_text);
		otherIdText.setText(contract.getOtherId());
		directionText = (TextView) findViewById(R.id.direction_text);
		// The direction is parsed with Integer.valueOf, so a non-numeric direction string throws
		// NumberFormatException out of onCreate.
		directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(contract.getDirection())));
		rangeText = (TextView) findViewById(R.id.range_text);// 范围
		// priceMode is still 0 here, as set by initResources, so during creation only the
		// getRangeText branch runs.
		if(priceMode == 0){
			rangeText.setText(getRangeText(goodsId.getMinQuantity(), AccountSummary.getMaxQuantity(contractCode)));
		}else{
			rangeText.setText("(\u8303\u56f4 "+goodsId.getMinQuantity()+"-"+goodsId.getMaxQuantity()+")");
		}
		diffText = (TextView) findViewById(R.id.diff_text);// 复选框价差

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);
		maxButton = (Button) findViewById(R.id.max_btn);
		maxButton.setOnClickListener(clickListener);
		footButton = (Button) findViewById(R.id.foot_button);
		footButton.setOnClickListener(clickListener);

		// The count starts at "1", with the cursor placed after that single character.
		countEdit = (EditText) findViewById(R.id.count_edit);//手数
		countEdit.setText("1");
		countEdit.setSelection(1);

		diffEdit = (EditText) findViewById(R.id.diff_edit);
		diffEdit.setText(CommonUtils.formatDecimalWithScale(goodsId.getDefaultDiff(),"0"));
		diffLayout = (LinearLayout) findViewById(R.id.diff_layout);
		diffLayout.setOnClickListener(clickListener);
		remindText = (TextView) findViewById(R.id.remind_text);
		nowPriceLayout = (LinearLayout) findViewById(R.id.now_price_layout);
		stopLossLayout = (LinearLayout) findViewById(R.id.stop_loss_layout);
		stopProfitLayout = (LinearLayout) findViewById(R.id.stop_profit_layout);
		availableLayout = (LinearLayout) findViewById(R.id.available_layout);
		nowPriceEdit = (EditText) findViewById(R.id.now_price_text);//挂牌价格

		// Focus changes on the listing-price box go to a DelistingFocusListener built with this
		// activity.
		nowPriceEdit.setOnFocusChangeListener(new DelistingFocusListener(this));
		nowPriceConditionText = (TextView) findViewById(R.id.now_price_condition);
		nowPriceConditionText.setText("<="+getLowerPriceLimit()+"\u6216>="+getUpperPriceLimit());

		stopLossText = (TextView) findViewById(R.id.stop_loss_text);
		stopLossText.setOnClickListener(clickListener);
		stopLossRangeText = (TextView) findViewById(R.id.stop_loss_range_text);
		stopLossEdit = (EditText) findViewById(R.id.stop_loss_edit);

		stopProfitText = (TextView) findViewById(R.id.stop_profit_text);
		stopProfitText.setOnClickListener(clickListener);
		stopProfitRangeText = (TextView) findViewById(R.id.stop_profit_range_text);
		stopProfitEdit = (EditText) findViewById(R.id.stop_profit_edit);



		relativeLayout =(RelativeLayout) findViewById(R.id.relativeline);
		confirmCheckBox = (CheckBox) findViewById(R.id.chkbox_confirm_before_order);
		// The checkbox starts from AppConfig.confirmBeforeOrder as it stands when initViews runs;
		// later toggles go to DelistingCheckedListener.
		confirmCheckBox.setChecked(AppConfig.confirmBeforeOrder);
		confirmCheckBox.setOnCheckedChangeListener(new DelistingCheckedListener(this));
		tipsView = (V3TipsView) findView(R.id.tv_help);
		tipsView.setContentTextHtml(getString(R.string.v3_tip_market_price_delisting));

			// setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
			// set from its minimum size first. The screen then opens in diff mode: the pressed
			// icon on diffText, diffEdit visible and diffEnabled true. The reminder is built last
			// because it reads countEdit and nowPriceEdit, which are bound only above.
			choicePressDrawable
					.setBounds(0, 0, choicePressDrawable.getMinimumWidth(),
							choicePressDrawable.getMinimumHeight());
			diffText.setCompoundDrawables(choicePressDrawable, null, null, null);
			setDiffVisible(View.VISIBLE);
			diffEnabled = true;
			remindText.setText(buildRemindText());
	}
	//可交易手数范围
	private String getRangeText(String min,String amounts){
		String range = "(\u8303\u56f4 1-1)";
		try{
			int minNum = Integer.valueOf(min);
			int amount = Integer.valueOf(amounts);
			int maxNum = amount < minNum ? minNum : amount;
			range = "(\u8303\u56f4 "+String.valueOf(minNum)+"-"+String.valueOf(maxNum)+")";
		}catch(Exception e){
			// 数值无效时使用默认范围
		}
		return range;

	}

	/**
	 * Labels each stop field with its bound. For direction "1", stop-loss shows "<="
	 * getStopLossUpperLimit and stop-profit shows ">=" getStopProfitLowerLimit. Any other
	 * direction shows stop-loss ">=" getStopLossLowerLimit and stop-profit "<="
	 * getStopProfitUpperLimit. A missing contract, or any exception such as an empty listing price
	 * failing to parse or a null direction, shows ">= 0" and "<= 0".
	 */
	final void updateStopRange() {
		ContractInfo myContract = CacheManager.getInstance().getContractCache().getContract(contractCode);

		try {
			if (myContract == null) {
					stopLossRangeText.setText(">= 0");
					stopProfitRangeText.setText("<= 0");
			} else {
					stopLossRangeText.setText(myContract.getDirection().equals("1") ? "<="+getStopLossUpperLimit() : ">="+getStopLossLowerLimit());
					stopProfitRangeText.setText(myContract.getDirection().equals("1") ? ">="+getStopProfitLowerLimit() : "<="+getStopProfitUpperLimit());
			}
		} catch (Exception ex) {

			stopLossRangeText.setText(">= 0");
			stopProfitRangeText.setText("<= 0");
		}
	}

	/**
	 * 设置价差模式
	 */
	void setDiffMode(boolean isDiffMode) {
		if (!isDiffMode) {
			nowPriceLayout.setVisibility(View.VISIBLE);
			stopLossLayout.setVisibility(View.VISIBLE);
			stopProfitLayout.setVisibility(View.VISIBLE);
			availableLayout.setVisibility(View.VISIBLE);
			diffLayout.setVisibility(View.GONE);
		} else {
			nowPriceLayout.setVisibility(View.GONE);
			stopLossLayout.setVisibility(View.GONE);
			stopProfitLayout.setVisibility(View.GONE);
			availableLayout.setVisibility(View.GONE);
			diffLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置价差输入框可见
	 */
	final void setDiffVisible(int visible) {
		diffEdit.setVisibility(visible);
	}

	/**
	 * 设置止损可见
	 */
	void setStopLossVisible(int visible) {
		// The range label and the edit box share the given visibility, and focus is requested on
		// the box whatever value is passed.
		stopLossRangeText.setVisibility(visible);
		stopLossEdit.setVisibility(visible);
		stopLossEdit.requestFocus();
	}

	/**
	 * 设置止盈可见
	 */
	void setStopProfitVisible(int visible) {
		// Same pattern as setStopLossVisible, applied to the stop-profit label and box.
		stopProfitRangeText.setVisibility(visible);
		stopProfitEdit.setVisibility(visible);
		stopProfitEdit.requestFocus();
	}

	/**
	 * Validates a market-price delist, using the same first-failure-wins order as
	 * checkLimitDelist. In priceMode 0 the maximum count comes from AccountSummary; otherwise it
	 * comes from the goods entry.
	 */
	final boolean checkMarketDelist(){

		AccountStatusCache accountStatus = CacheManager.getInstance().getAccountStatusCache();
		ContractInfo myContract = CacheManager.getInstance().getContractCache().getContract(contractCode);
		boolean marketOk = false;
		if (myContract == null) {
			DialogUtils.showCustomToast(
					"\u6ca1\u6709\u6b64\u6302\u724c\u7684\u4fe1\u606f\uff0c\u65e0\u6cd5\u4ea4\u6613\uff01",
					this);
			marketOk = false;
		} else {
			ProductInfo goodsInfo = CacheManager.getInstance().getProductCache()
					.getProduct(myContract.getProductId());
			String directionStr = myContract.getDirection();
			if (goodsInfo != null) {
				String count = null;
				String maxCount = null;
				if (priceMode == 0) {
					count = goodsInfo.getMinQuantity();
					maxCount = AccountSummary.getMaxQuantity(contractCode);
				} else {
					count = goodsInfo.getMinQuantity();
					maxCount = goodsInfo.getMaxQuantity();
				}
				String minDiff = goodsInfo.getMinDiff();
				// 最大价差
				String maxDiff = goodsInfo.getMaxDiff();
				// The account status entry "C_STA" must exist and be non-empty; otherwise the
				// account-status toast is shown and none of the later checks run. Of its values,
				// only "N" passes the status branch below.
				if (accountStatus.getStatus("C_STA") != null && !accountStatus.getStatus("C_STA").getValue().equals("")) {
					String orderStatus = accountStatus.getStatus("C_STA").getValue();
					// Quote presence is tested before the account status value, so a missing quote
					// is the message shown even when the account would also fail.
					if (CacheManager.getInstance().getQuoteCache()
							.getQuote(contractCode) == null) {
						DialogUtils.showCustomToast(
								"\u6682\u65f6\u6ca1\u6709\u6b64\u4ea7\u54c1\u7684\u884c\u60c5\uff0c\u65e0\u6cd5\u4ea4\u6613\uff01",
								this);
						marketOk = false;
					} else if (!"N".equals(orderStatus)) {
						DialogUtils.showCustomToast(
								"\u60a8\u7684\u8d26\u6237\u5904\u4e8e\u975e\u6b63\u5e38\u72b6\u6001\uff0c\u8bf7\u786e\u8ba4\u8d26\u6237\u72b6\u6001\uff01\u5982\u679c\u786e\u8ba4\u72b6\u6001\u6b63\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u91cd\u8bd5\uff01",
								this);
						marketOk = false;
					} else if (myContract.getBuyBackFlag().equals("0")) {
						DialogUtils.showCustomToast("\u4e0d\u53ef\u56de\u8d2d\u7684\u724c\u65e0\u6cd5\u6458\u724c",
								this);
						marketOk = false;
					} else if (count.equals("0") && maxCount.equals("0")) {
						DialogUtils.showCustomToast("\u60a8\u7684\u53ef\u4ea4\u6613\u6570\u91cf\u4e3a0\uff0c\u8bf7\u786e\u8ba4\u8d26\u6237\u72b6\u6001\uff01\u5982\u786e\u8ba4\u8d26\u6237\u72b6\u6001\u6b63\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u91cd\u8bd5\uff01",
								this);
						marketOk = false;
					} else if ("1".equals(directionStr) && "-1".equals((goodsInfo.getReceivePermission()))) {
						DialogUtils.showCustomToast("\u4ea4\u6613\u6743\u9650\u8bbe\u7f6e\uff0c\u60a8\u65e0\u8be5\u4ea7\u54c1\u5e02\u4ef7\u6458\u724c\u6536\u8d27\u6743\u9650\uff0c\u8bf7\u53ca\u65f6\u54a8\u8be2\u6240\u5c5e\u4f1a\u5458\u5355\u4f4d!",
								this);
						marketOk = false;
					} else if ("2".equals(directionStr) && "-1".equals((goodsInfo.getDeliverPermission()))) {
						DialogUtils.showCustomToast("\u4ea4\u6613\u6743\u9650\u8bbe\u7f6e\uff0c\u60a8\u65e0\u8be5\u4ea7\u54c1\u5e02\u4ef7\u6458\u724c\u4ea4\u8d27\u6743\u9650\uff0c\u8bf7\u53ca\u65f6\u54a8\u8be2\u6240\u5c5e\u4f1a\u5458\u5355\u4f4d!",
								this);
						marketOk = false;
					} else if("-2".equals(goodsInfo.getReceivePermission())||"-2".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u76ee\u524d\u6240\u5728\u9636\u68af\u65e0\u8be5\u4ea7\u54c1\u6458\u724c\u6743\u9650\uff0c\u8bf7\u53ca\u65f6\u54a8\u8be2\u6240\u5c5e\u4f1a\u5458\u5355\u4f4d!",
								this);
						marketOk = false;
					} else if("-3".equals(goodsInfo.getReceivePermission())||"-3".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u5df2\u8d85\u8fc7\u4ea4\u6613\u6240\u89c4\u5b9a\u5929\u6570\u672a\u53d1\u751f\u4ea4\u6613\uff0c\u8bf7\u5bf9\u300a\u6295\u8d44\u8005\u9002\u5f53\u6027\u63d0\u793a\u51fd\u300b\u4e88\u4ee5\u786e\u8ba4\uff0c\u4e0d\u786e\u8ba4\u5219\u65e0\u6458\u724c\u6743\u9650!",
								this);
						marketOk = false;
					} else if("-4".equals(goodsInfo.getReceivePermission())||"-4".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u5e74\u9f84\u5df2\u7ecf\u8d85\u8fc7\u89c4\u5b9a\u9650\u5236\uff0c\u9700\u8981\u91cd\u65b0\u8bc4\u4f30\u98ce\u9669\uff0c\u8bf7\u5bf9\u300a\u6295\u8d44\u98ce\u9669\u7279\u522b\u63d0\u793a\u300b\u4e88\u4ee5\u786e\u8ba4\uff0c\u4e0d\u786e\u8ba4\u5219\u65e0\u6458\u724c\u6743\u9650!",
								this);
						marketOk = false;
					} else if("-5".equals(goodsInfo.getReceivePermission())||"-5".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u5df2\u6210\u529f\u8fc1\u8f6c\u81f3\u65b0\u4f1a\u5458\uff0c\u8bf7\u5bf9\u300a\u8d26\u6237\u8f6c\u79fb\u534f\u8bae\u300b\u53ca\u300a\u534f\u8bae\u4e66\u300b\u4e88\u4ee5\u786e\u8ba4\uff0c\u4e0d\u786e\u8ba4\u5219\u65e0\u6458\u724c\u6743\u9650!",
								this);
						marketOk = false;
					} else if("-6".equals(goodsInfo.getReceivePermission())||"-6".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u5e74\u9f84\u5df2\u7ecf\u8d85\u8fc7\u89c4\u5b9a\u9650\u5236\u4e14\u5df2\u62d2\u7edd\u300a\u6295\u8d44\u98ce\u9669\u7279\u522b\u63d0\u793a\u300b\uff0c\u65e0\u6458\u724c\u6743\u9650!",
								this);
						marketOk = false;
					} else if (countEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast(
								"\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a",
								this);
						marketOk = false;
					} else if (!CommonUtils.isNumber(countEdit
							.getText().toString())
							|| countEdit.getText()
							.toString().contains(".")) {
						DialogUtils.showCustomToast(
								"\u6570\u91cf\u5fc5\u987b\u4e3a\u6574\u6570",
								this);
						marketOk = false;
					} else if (Double.valueOf(countEdit
							.getText().toString()) < Double
							.valueOf(count)
							|| Double
							.valueOf(countEdit
									.getText().toString()) > Double
							.valueOf(maxCount)) {

						DialogUtils.showCustomToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6570\u91cf:"
										+ count
										+ "--" + maxCount,this);
						marketOk = false;
					} else if (diffEnabled && !CommonUtils.isNumber(diffEdit.getText().toString())) {
						DialogUtils.showCustomToast(
								"\u4ef7\u5dee\u5fc5\u987b\u4e3a\u6574\u6570",
								this);
						marketOk = false;
					} else if (diffEnabled
						&& diffEdit.getText().toString().contains(".")) {
						DialogUtils.showCustomToast(
								"\u4ef7\u5dee\u5fc5\u987b\u4e3a\u6574\u6570",
								this);
						marketOk = false;
					} else if (diffEnabled
						&& (Double.valueOf(diffEdit.getText().toString()) < Double.valueOf(minDiff)
							|| Double.valueOf(diffEdit.getText().toString()) > Double.valueOf(maxDiff))) {
						DialogUtils.showCustomToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4ef7\u5dee:"
										+ CommonUtils.formatDecimalWithScale(minDiff,"0")+"--"+ CommonUtils.formatDecimalWithScale(maxDiff,"0"), this);
						marketOk = false;
					} else {
						marketOk = true;
					}
				} else {
					DialogUtils.showCustomToast(
							"\u83b7\u53d6\u8d26\u6237\u72b6\u6001\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01",
							this);
					marketOk = false;
				}
			} else {
				DialogUtils.showCustomToast(
						"\u83b7\u53d6\u4ea7\u54c1\u72b6\u6001\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01",
						this);
				marketOk = false;
			}
		}
		return marketOk;
	}

	/**
	 * Runs the same preamble as checkMarketDelist up to the count range, then validates stop
	 * rights, the listing price and the stop prices. The first failure shows a toast and leaves
	 * priceOk false.
	 */
	final boolean checkLimitDelist() {
		boolean priceOk = false;
		AccountStatusCache accountStatus = CacheManager.getInstance().getAccountStatusCache();
		ContractInfo myContract = CacheManager.getInstance().getContractCache().getContract(contractCode);
		if (myContract == null) {
			DialogUtils.showCustomToast(
					"\u6ca1\u6709\u6b64\u6302\u724c\u7684\u4fe1\u606f\uff0c\u65e0\u6cd5\u4ea4\u6613\uff01",
					this);
		} else {
			ProductInfo goodsInfo = CacheManager.getInstance().getProductCache()
					.getProduct(myContract.getProductId());
			String directionStr = myContract.getDirection();
			if (goodsInfo != null) {
				// Here the count bounds always come from the product entry, regardless of
				// priceMode or AccountSummary.
				String count = goodsInfo.getMinQuantity();
				String maxCount = goodsInfo.getMaxQuantity();
				if (accountStatus.getStatus("C_STA") != null && !accountStatus.getStatus("C_STA").getValue().equals("")) {
					String orderStatus = accountStatus.getStatus("C_STA").getValue();
					if (CacheManager.getInstance().getQuoteCache().getQuote(
							contractCode) == null) {
						DialogUtils.showCustomToast(
								"\u6682\u65f6\u6ca1\u6709\u6b64\u4ea7\u54c1\u7684\u884c\u60c5\uff0c\u65e0\u6cd5\u4ea4\u6613\uff01",
								this);
					} else if (!"N".equals(orderStatus)) {
						DialogUtils.showCustomToast("\u60a8\u7684\u8d26\u6237\u5904\u4e8e\u975e\u6b63\u5e38\u72b6\u6001\uff0c\u8bf7\u786e\u8ba4\u8d26\u6237\u72b6\u6001\uff01\u5982\u679c\u786e\u8ba4\u72b6\u6001\u6b63\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u91cd\u8bd5\uff01",
								this);
					} else if (myContract.getBuyBackFlag().equals("0")) {
						DialogUtils.showCustomToast("\u4e0d\u53ef\u56de\u8d2d\u7684\u724c\u65e0\u6cd5\u6458\u724c",
								this);
					} else if (count.equals("0") && maxCount.equals("0")) {
						DialogUtils.showCustomToast("\u60a8\u7684\u53ef\u4ea4\u6613\u6570\u91cf\u4e3a0\uff0c\u8bf7\u786e\u8ba4\u8d26\u6237\u72b6\u6001\uff01\u5982\u786e\u8ba4\u8d26\u6237\u72b6\u6001\u6b63\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u91cd\u8bd5\uff01",
								this);
					} else if ("1".equals(directionStr) && "-1".equals((goodsInfo.getReceivePermission()))) {
						DialogUtils.showCustomToast("\u4ea4\u6613\u6743\u9650\u8bbe\u7f6e\uff0c\u60a8\u65e0\u8be5\u4ea7\u54c1\u6307\u4ef7\u6458\u724c\u6536\u8d27\u6743\u9650\uff0c\u8bf7\u53ca\u65f6\u54a8\u8be2\u6240\u5c5e\u4f1a\u5458\u5355\u4f4d!",
								this);
					} else if ("2".equals(directionStr) && "-1".equals((goodsInfo.getDeliverPermission()))) {
						DialogUtils.showCustomToast("\u4ea4\u6613\u6743\u9650\u8bbe\u7f6e\uff0c\u60a8\u65e0\u8be5\u4ea7\u54c1\u6307\u4ef7\u6458\u724c\u4ea4\u8d27\u6743\u9650\uff0c\u8bf7\u53ca\u65f6\u54a8\u8be2\u6240\u5c5e\u4f1a\u5458\u5355\u4f4d!",
								this);
					} else if("-2".equals(goodsInfo.getReceivePermission())||"-2".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u76ee\u524d\u6240\u5728\u9636\u68af\u65e0\u8be5\u4ea7\u54c1\u6458\u724c\u6743\u9650\uff0c\u8bf7\u53ca\u65f6\u54a8\u8be2\u6240\u5c5e\u4f1a\u5458\u5355\u4f4d!",
								this);
					} else if("-3".equals(goodsInfo.getReceivePermission())||"-3".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u5df2\u8d85\u8fc7\u4ea4\u6613\u6240\u89c4\u5b9a\u5929\u6570\u672a\u53d1\u751f\u4ea4\u6613\uff0c\u8bf7\u5bf9\u300a\u6295\u8d44\u8005\u9002\u5f53\u6027\u63d0\u793a\u51fd\u300b\u4e88\u4ee5\u786e\u8ba4\uff0c\u4e0d\u786e\u8ba4\u5219\u65e0\u6458\u724c\u6743\u9650!",
								this);
					} else if("-4".equals(goodsInfo.getReceivePermission())||"-4".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u5e74\u9f84\u5df2\u7ecf\u8d85\u8fc7\u89c4\u5b9a\u9650\u5236\uff0c\u9700\u8981\u91cd\u65b0\u8bc4\u4f30\u98ce\u9669\uff0c\u8bf7\u5bf9\u300a\u6295\u8d44\u98ce\u9669\u7279\u522b\u63d0\u793a\u300b\u4e88\u4ee5\u786e\u8ba4\uff0c\u4e0d\u786e\u8ba4\u5219\u65e0\u6458\u724c\u6743\u9650!",
								this);
					} else if("-5".equals(goodsInfo.getReceivePermission())||"-5".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u5df2\u6210\u529f\u8fc1\u8f6c\u81f3\u65b0\u4f1a\u5458\uff0c\u8bf7\u5bf9\u300a\u8d26\u6237\u8f6c\u79fb\u534f\u8bae\u300b\u53ca\u300a\u534f\u8bae\u4e66\u300b\u4e88\u4ee5\u786e\u8ba4\uff0c\u4e0d\u786e\u8ba4\u5219\u65e0\u6458\u724c\u6743\u9650!",
								this);
					} else if("-6".equals(goodsInfo.getReceivePermission())||"-6".equals(goodsInfo.getDeliverPermission())){
						DialogUtils.showCustomToast(
								"\u60a8\u5e74\u9f84\u5df2\u7ecf\u8d85\u8fc7\u89c4\u5b9a\u9650\u5236\u4e14\u5df2\u62d2\u7edd\u300a\u6295\u8d44\u98ce\u9669\u7279\u522b\u63d0\u793a\u300b\uff0c\u65e0\u6458\u724c\u6743\u9650!",
								this);
					} else if (countEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast(
								"\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a",
								this);
					} else if (!CommonUtils.isNumber(countEdit
								.getText().toString())
							|| countEdit.getText()
									.toString().contains(".")) {
						DialogUtils.showCustomToast(
								"\u6570\u91cf\u5fc5\u987b\u4e3a\u6574\u6570",
								this);
					} else if (Double.valueOf(countEdit
							.getText().toString()) < Double
							.valueOf(count)
							|| Double
									.valueOf(countEdit
											.getText().toString()) > Double
									.valueOf(maxCount)) {

						DialogUtils.showCustomToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6570\u91cf:"
														+ count
														+ "--" + maxCount,
												this);
					} else if (stopLossEnabled&&directionStr.equals("1")&&goodsInfo.getDeliverStopLossRight().equals("0")){
						DialogUtils.showCustomToast("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u4ea7\u54c1\u4ea4\u8d27\u6b62\u635f\u6743\u9650",this);
					} else if (stopProfitEnabled&&directionStr.equals("1")&&goodsInfo.getDeliverStopProfitRight().equals("0")) {
						DialogUtils.showCustomToast("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u4ea7\u54c1\u4ea4\u8d27\u6b62\u76c8\u6743\u9650",this);
					} else if (stopLossEnabled&&directionStr.equals("2")&&goodsInfo.getReceiveStopLossRight().equals("0")){
						DialogUtils.showCustomToast("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u4ea7\u54c1\u6536\u8d27\u6b62\u635f\u6743\u9650",this);
					} else if (stopProfitEnabled&&directionStr.equals("2")&&goodsInfo.getReceiveStopProfitRight().equals("0")) {
						DialogUtils.showCustomToast("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6ca1\u6709\u6b64\u4ea7\u54c1\u6536\u8d27\u6b62\u76c8\u6743\u9650",this);
					} else if (nowPriceEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast(
								"\u4ef7\u683c\u4e0d\u80fd\u4e3a\u7a7a",
								this);
					} else if (!CommonUtils.isNumber(nowPriceEdit.getText().toString())) {
						DialogUtils.showCustomToast(
								"\u4ef7\u683c\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57",
								this);
					} else if (!CommonUtils.hasAtMostDecimals(nowPriceEdit.getText().toString(),
							CommonUtils.getDecimalPlaces(CacheManager.getInstance()
									.getContractCache().getPriceFormat(contractCode)))) {
						DialogUtils.showCustomToast(
								"\u4ef7\u683c\u6700\u591a\u4e3a" + CommonUtils.getDecimalPlaces(CacheManager.getInstance()
										.getContractCache().getPriceFormat(contractCode)) + "\u4f4d\u5c0f\u6570",
								this);
					} else if (Double.parseDouble(nowPriceEdit.getText().toString())== 0) {
						DialogUtils.showCustomToast(
								"\u4ef7\u683c\u4e0d\u80fd\u4e3a0",
								this);
					} else if (Double.parseDouble(nowPriceEdit.getText().toString()) >Double.parseDouble(getLowerPriceLimit())
						&&Double.parseDouble(nowPriceEdit.getText().toString()) < Double.parseDouble(getUpperPriceLimit())) {
						DialogUtils.showCustomToast(
								"\u4ef7\u683c\u4e0d\u7b26\u5408\u6761\u4ef6",
								this);
					} else if (stopLossEnabled&&stopLossEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast(
								"\u8bf7\u8f93\u5165\u6b62\u635f\u4ef7\u683c",
								this);
					} else if (stopLossEnabled&&!CommonUtils.isNumber(stopLossEdit.getText().toString())) {
						DialogUtils.showCustomToast(
								"\u6b62\u635f\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57",
								this);
					} else if (stopLossEnabled&&!CommonUtils.hasAtMostDecimals(stopLossEdit.getText().toString(),
							CommonUtils.getDecimalPlaces(CacheManager.getInstance()
									.getContractCache().getPriceFormat(contractCode)))) {
						DialogUtils.showCustomToast(
								"\u6b62\u635f\u4ef7\u683c\u6700\u591a\u4e3a" + CommonUtils.getDecimalPlaces(CacheManager.getInstance()
										.getContractCache().getPriceFormat(contractCode)) + "\u4f4d\u5c0f\u6570",
								this);
					} else if (stopLossEnabled&&Double.parseDouble(stopLossEdit.getText().toString()) <= 0) {
						DialogUtils.showCustomToast(
								"\u6b62\u635f\u4ef7\u683c\u5e94\u5927\u4e8e0\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6b62\u635f\u4ef7\u683c",
								this);
					} else if (stopLossEnabled&&Double.parseDouble(stopLossEdit.getText().toString()) >= 100000000) {
						DialogUtils.showCustomToast(
								"\u6b62\u635f\u4ef7\u683c\u4e0a\u9650\u4e3a1\u4ebf\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6b62\u635f\u4ef7\u683c",
								this);
					} else if (stopProfitEnabled&&stopProfitEdit.getText().toString().length() <= 0) {
						DialogUtils.showCustomToast(
								"\u8bf7\u8f93\u5165\u6b62\u76c8\u4ef7\u683c",
								this);
					} else if (stopProfitEnabled&&!CommonUtils.isNumber(stopProfitEdit.getText().toString())) {
						DialogUtils.showCustomToast(
								"\u6b62\u76c8\u5fc5\u987b\u4e3a\u6570\u5b57\uff0c\u8bf7\u8f93\u5165\u6570\u5b57",
								this);
					} else if (stopProfitEnabled&&!CommonUtils.hasAtMostDecimals(stopProfitEdit.getText().toString(),
							CommonUtils.getDecimalPlaces(CacheManager.getInstance()
									.getContractCache().getPriceFormat(contractCode)))) {
						DialogUtils.showCustomToast(
								"\u6b62\u76c8\u4ef7\u683c\u6700\u591a\u4e3a" + CommonUtils.getDecimalPlaces(CacheManager.getInstance()
										.getContractCache().getPriceFormat(contractCode)) + "\u4f4d\u5c0f\u6570",
								this);
					} else if (stopProfitEnabled&&Double.parseDouble(stopProfitEdit.getText().toString()) <= 0) {
						DialogUtils.showCustomToast(
								"\u6b62\u76c8\u4ef7\u683c\u5e94\u5927\u4e8e0\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6b62\u76c8\u4ef7\u683c",
								this);
					} else if (stopProfitEnabled&&Double.parseDouble(stopProfitEdit.getText().toString()) >= 100000000) {
						DialogUtils.showCustomToast(
								"\u6b62\u76c8\u4ef7\u683c\u4e0a\u9650\u4e3a1\u4ebf\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6b62\u76c8\u4ef7\u683c",
								this);
					}else{
						// Final stage. Direction "1" refuses a stop-loss above
						// getStopLossUpperLimit and a stop-profit below getStopProfitLowerLimit.
						// Any other direction refuses a stop-loss below getStopLossLowerLimit and
						// a stop-profit above getStopProfitUpperLimit. Each refusal returns false
						// at once, so stop-profit is checked only after stop-loss has passed. For
						// example, a ceiling of 97.5 refuses a stop-loss of 98.
						if(stopLossEnabled && myContract !=null){
							if(myContract.getDirection().equals("1")){
								if(Double.valueOf(stopLossEdit.getText().toString()) > Double.valueOf(getStopLossUpperLimit())){
									DialogUtils.showCustomToast("\u6b62\u635f\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6",this);
									return priceOk;
								}
							}else if(Double.valueOf(stopLossEdit.getText().toString()) < Double.valueOf(getStopLossLowerLimit())){
								DialogUtils.showCustomToast("\u6b62\u635f\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6",this);
								return priceOk;
							}
						}
						if(stopProfitEnabled && myContract !=null){
							if(myContract.getDirection().equals("1")){
								if(Double.valueOf(stopProfitEdit.getText().toString()) < Double.valueOf(getStopProfitLowerLimit())){
									DialogUtils.showCustomToast("\u6b62\u76c8\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6",this);
									return priceOk;
								}
							}else if(Double.valueOf(stopProfitEdit.getText().toString()) > Double.valueOf(getStopProfitUpperLimit())){
								DialogUtils.showCustomToast("\u6b62\u76c8\u8bbe\u7f6e\u4e0d\u7b26\u5408\u6761\u4ef6",this);
								return priceOk;
							}
						}

						// Reached only when every earlier branch and both stop bounds have passed.
						priceOk = true;
					}
				} else {
					DialogUtils
							.showCustomToast("\u83b7\u53d6\u8d26\u6237\u72b6\u6001\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01",
									this);
				}
			} else {
				DialogUtils.showCustomToast(
						"\u83b7\u53d6\u4ea7\u54c1\u72b6\u6001\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01",
						this);
			}
		}

		return priceOk;
	}

	/**
	 * 下单成功后查询账户数据
	 */
	private void requestAccountQuery() {
		// Sends the holdings query under tag 2; onResponse's case 2 then dismisses the progress
		// dialog and closes the screen.
		showProgressDialog();
		protocolSender.send(OrderProtocol.buildListingHoldingQuery("", "", "10000"), AppConfig.tradeUrl, 2);
	}

	/**
	 * 提交市价摘牌订单
	 */
	final void submitDelistOrder() {
		// Call this only after checkMarketDelist has passed, because that check confirms the quote
		// and contract that are dereferenced here without null tests. The progress dialog is shown
		// before the staleness test, so the stale branch must dismiss it itself.
		showProgressDialog();
		String direction = "1";
		String count = countEdit.getText().toString();
		QuoteCache quoteInfo = CacheManager.getInstance().getQuoteCache();
		if (!quoteInfo.getQuote(contractCode).isUpToDate()) {
			DialogUtils.showCustomToast("\u60a8\u7684\u7f51\u7edc\u83b7\u53d6\u884c\u60c5\u5ef6\u540e\uff0c\u6682\u65f6\u4e0d\u80fd\u4ea4\u6613\uff01", this);
			dismissProgressDialog();
		}else{
		// The order is priced at the current buy quote and is always sent with direction "1".
		String price = quoteInfo.getQuote(contractCode).getBuyPrice();
		ProductListResponse goodsList = CacheManager.getInstance().getProductCache();
		// The diff comes from diffEdit's raw text when diffEnabled, and otherwise from the
		// product's default diff. This initial value survives only when diff is off and the
		// product is missing.
		String diff = "65535";

		if (goodsList.getProduct(CacheManager.getInstance().getContractCache().getContract(contractCode).getProductId()) != null && !diffEnabled ) {
			diff = goodsList.getProduct(CacheManager.getInstance().getContractCache().getContract(contractCode).getProductId()).getDefaultDiff();
		} else if(diffEnabled){
			diff = diffEdit.getText().toString();
		}
		// Tag 0 routes the reply to onResponse's first case.
		protocolSender.send(OrderProtocol.buildMarketOrder(contractCode, price,
				count, direction, diff, "", "", "0", "0"), AppConfig.tradeUrl, 0);
	}}

	/**
	 * 提交指价摘牌订单
	 */
	final void submitStopDelistOrder() {
		// Sends the listing price, count and stop prices exactly as typed, with "0" for any
		// disabled stop. There is no quote or staleness test here, so checkLimitDelist must pass
		// before this runs.
		showProgressDialog();
		String count = countEdit.getText().toString();
		// 挂牌价格
		String nowPrice = nowPriceEdit.getText().toString();
		//止损价
		String stopLoss = "0";
		if (stopLossEnabled) {
			stopLoss = stopLossEdit.getText().toString();
		}
		//止盈价
		String stopProfit = "0";
		if (stopProfitEnabled) {
			stopProfit = stopProfitEdit.getText().toString();
		}
		// Tag 1 routes the reply to onResponse's second case.
		protocolSender.send(OrderProtocol.buildDelistingOrder(contractCode, nowPrice,
				count, stopLoss, stopProfit, "0"), AppConfig.tradeUrl, 1);
	}

	/**
	 * orderType is the tag passed to protocolSender.send: 0 for market delist, 1 for limit delist,
	 * 2 for the holdings query. A response code of 0 means success, and any other code shows the
	 * server's message. A parse failure shows the system-busy message, and a failed request shows
	 * the network-busy message.
	 */
	@Override
	public void onResponse(boolean result, byte[] contents, int orderType) {
		// Cases 0 and 1 process replies identically and differ only in which order produced them;
		// a success chains into requestAccountQuery rather than closing the screen.
		switch (orderType) {
		case 0:
			if (result) {
				try {
					BaseResponse joinResponse = ResponseParser3
							.parseBaseResponse(contents);
					if (joinResponse.getCode() == 0L) {
						DialogUtils.showToast(this, "\u4e0b\u5355\u6210\u529f");
						requestAccountQuery();
					} else {
						DialogUtils.showToast(this, joinResponse.getMessage());
					}
				} catch (Exception ex) {
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		case 1:
			if (result) {
				try {
					BaseResponse response = ResponseParser3
							.parseBaseResponse(contents);
					if (response.getCode() == 0L) {
						DialogUtils.showToast(this,
								"\u4e0b\u5355\u6210\u529f");
						requestAccountQuery();
					} else {
						DialogUtils.showToast(this,
								response.getMessage());
					}
				} catch (Exception ex) {
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		// The screen always closes with RESULT_OK after the holdings query, even if the request
		// failed or its parsing threw. It returns early because the progress dialog is already
		// dismissed here.
		case 2:
			if (result) {
				try {
					// The parsed holdings are not kept in this method, and parse errors are only
					// printed.
					ResponseParser3.parseHoldingDetail(contents);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The intent that started this screen is handed back as the result data.
			setResult(Activity.RESULT_OK, getIntent());
			dismissProgressDialog();
			finish();
			return;
		default:
			break;
		}
		// Shared dismissal for tags 0 and 1 and for unknown tags; tag 2 returned earlier after its
		// own dismissal.
		dismissProgressDialog();
	}


}
