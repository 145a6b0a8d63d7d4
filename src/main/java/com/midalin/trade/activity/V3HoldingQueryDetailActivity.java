/*
 * Shows one holding, chosen by the "listing_id" extra and looked up in the cached holding list,
 * with its fixed fields and a sell price and profit that follow quotation broadcasts. onCreate
 * runs loadHolding first. If no holding matches, loadHolding finishes the activity and onCreate
 * returns before initViews, so the views are never bound. Later quotation updates run
 * refreshQuotation, which rewrites only the price and profit views. A RESULT_OK from a child
 * screen is passed up, and this screen then closes.
 */
package com.midalin.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingItem;
import com.midalin.core.model.http.HoldingListResponse;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

/**
 * 持仓查询详细页面
 *
 * @ClassName: V3HoldingQueryDetailActivity
 */
public class V3HoldingQueryDetailActivity extends BaseActivity {
	/**
	 * Shared singleton that supplies the product, holding and quote caches.
	 */
	private static final CacheManager cache = CacheManager.getInstance();

	private Button backButton, mrButton;
	private TextView otherIdText, productText, directionText, qtyText, avgPriceText, avgHoldPriceText, backPriceText, profitText, marginText;

	/**
	 * Read when the activity is constructed; loadHolding dereferences it, so a holding list must
	 * already be cached.
	 */
	private HoldingListResponse holdingList = cache.getHoldingList();
	/**
	 * An empty item until loadHolding finds the match; without one the screen finishes before
	 * initViews.
	 */
	HoldingItem holding = new HoldingItem();
	/**
	 * Taken once at construction; every price lookup goes through this same reference.
	 */
	private QuoteCache quotation = cache.getQuoteCache();

	/** 点击监听 **/
	View.OnClickListener clickListener = new HoldingQueryDetailClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_hold_query_detail);

		initData();
		// The finish() call in loadHolding does not stop onCreate, so this check is what keeps
		// initViews from running on the empty HoldingItem.
		if (isFinishing()) {
			return;
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/******************************** 初始化 画面 ********************************/
	private void initData() {
		loadHolding();
		// Receivers are registered even when loadHolding has already finished the screen;
		// onDestroy unregisters them either way.
		registerActionReceiver("v3_quotationUpdate");
		registerActionReceiver("v3_finish");
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		mrButton = (Button) findViewById(IdRes.mr_btn);
		mrButton.setOnClickListener(clickListener);

		otherIdText = (TextView) findViewById(IdRes.other_id);
		productText = (TextView) findViewById(IdRes.products);
		directionText = (TextView) findViewById(IdRes.direction);
		qtyText = (TextView) findViewById(IdRes.qty);
		avgPriceText = (TextView) findViewById(IdRes.ave_or_price);
		avgHoldPriceText = (TextView) findViewById(IdRes.ave_hold_price);
		backPriceText = (TextView) findViewById(IdRes.back_price);
		profitText = (TextView) findViewById(IdRes.profit);
		marginText = (TextView) findViewById(IdRes.mar);

		otherIdText.setText(holding.getOtherId());
		// Assumes the product cache has an entry for the holding's product code, since the name is
		// read straight off the lookup.
		String productName = cache.getProductCache().getProduct(holding.getProductCode()).getName();
		productText.setText(productName);
		// The direction is held as text and parsed with Integer.valueOf, which throws
		// NumberFormatException unless it is a whole number.
		directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(holding.getDirection())));
		qtyText.setText(holding.getQty());
		avgPriceText.setText(CommonUtils.formatTwoDecimals(holding.getAvgPrice()));
		avgHoldPriceText.setText(CommonUtils.formatTwoDecimals(holding.getAvgHoldPrice()));
		
		// The back price is the quote's sell price to two decimals; "--" is shown when there is no
		// quote for the listing or when its sell price is empty.
		if(quotation.getQuote(holding.getListingId())!=null && !TextUtils.isEmpty(quotation.getQuote(holding.getListingId()).getSellPrice())){
			backPriceText.setText(CommonUtils.formatTwoDecimals(quotation.getQuote(holding.getListingId()).getSellPrice()));
		}else{
			backPriceText.setText("--");
		}
		//盈亏
		double profit = AccountSummary.calcProfit(holding.getListingId());
		// Profit comes from AccountSummary.calcProfit for this listing; a positive value is drawn
		// red, a negative one green and zero white, so -12.5 turns the text green.
		if(profit>0){
			profitText.setTextColor(Color.RED);
		}else if(profit<0){
			profitText.setTextColor(Color.GREEN);
		}else{
			profitText.setTextColor(Color.WHITE);
		}
		String profitString = CommonUtils.formatTwoDecimals(String.valueOf(profit));
		profitText.setText(profitString);
		//保证金
		marginText.setText(CommonUtils.formatTwoDecimals(holding.getMargin()));

		// tip
		V3TipsView tv_help = (V3TipsView) findView(IdRes.tv_help);
		tv_help.setContentTextHtml(getString(TradeStringIds.v3_tip_hold_query_detail));
	}

	/************************** 获取传递数据 ********************************/
	public void loadHolding() {
		// Needs an extras bundle on the intent; the holding is looked up once to test for null and
		// again to assign it.
		String listingId = getIntent().getExtras().getString(
				"listing_id");
		if (holdingList.getHolding(listingId) == null) {
			// The toast is followed by finish, and onCreate then sees isFinishing and skips
			// initViews.
			DialogUtils.showToast(this, "此持牌不存在");
			finish();
		} else {
			holding = holdingList.getHolding(listingId);
		}
	}

	/**********************************
	 * 行情更新
	 ********************************/
	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		refreshQuotation();
	}

	private void refreshQuotation() {
		Log.i("quotation", quotation.getQuote(holding.getListingId()) + "");
		String back_price = "--";
		// Unlike initViews, only a missing quote gives "--" here; a quote with an empty sell price
		// is still passed to formatTwoDecimals.
		if(quotation.getQuote(holding.getListingId())!=null){
			back_price = CommonUtils.formatTwoDecimals(quotation.getQuote(holding.getListingId()).getSellPrice());
		}
		backPriceText.setText(back_price);
		//盈亏
		double profit = AccountSummary.calcProfit(holding.getListingId());
		// Same colour rule as initViews: red above zero, green below zero, white at zero.
		if(profit>0){
			profitText.setTextColor(Color.RED);
		}else if(profit<0){
			profitText.setTextColor(Color.GREEN);
		}else{
			profitText.setTextColor(Color.WHITE);
		}
		String format_profit = CommonUtils.formatTwoDecimals(String.valueOf(profit));
		profitText.setText(format_profit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Returns RESULT_OK with this screen's own intent, so a parent that started it for a
			// result sees the same outcome; other result codes leave this screen open.
			setResult(Activity.RESULT_OK, getIntent());
			finish();
		}
	}

}
