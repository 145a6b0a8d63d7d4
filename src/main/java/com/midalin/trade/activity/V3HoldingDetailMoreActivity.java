/*
 * Shows the full details of one cached holding, looked up by the "h_id" intent extra, and lets the
 * user cancel its stop-loss or stop-profit order. onCreate registers for finish and quotation
 * broadcasts and loads the holding before any view is bound. bindViews then fills every field from
 * the holding, product and quote caches, which the constructor takes from the CacheManager
 * singleton. Quotation updates go to refreshDisplay, which redraws only the buy-back price and the
 * floating profit. Cancel requests go out through RequestSender and come back in onResponse, which
 * routes on the same request codes, updates the screen and writes the cleared value back into the
 * shared holding cache.
 */
package com.midalin.trade.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.HoldingCache;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.core.utils.AppConfig;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.DensityUtils;
import com.midalin.trade.view.V3TipsView;

public class V3HoldingDetailMoreActivity extends BaseActivity implements
		ResponseListener {
	private Button backButton, mrButton, oprButton, stopProfitButton,
			stopLossButton;
	private TextView holdNoView, otherIdView, productsView, directionView,
			oQtyView, cQtyView, cutPriceView, holdPriceView, backPriceView,
			profitView, marRateView, marView, orTimeView, latestApplyTimeView;
	TextView stopLossView, stopProfitView;
	CacheManager cacheManager;
	private RequestSender requestSender;
	/**
	 * Starts as an empty HoldingInfo and is replaced by the cached holding in loadHolding. Its
	 * stop values use the string "0" to mean none set.
	 */
	HoldingInfo holdingData;
	private HoldingCache holdingCache;
	private ProductListResponse productCache;

	private QuoteCache quotationCache;
	/**
	 * These two codes tag both the cancel requests routed in onResponse and the results switched
	 * on in onActivityResult. Because they are final ints with constant initializers, they are
	 * constant expressions, which the switch case labels require.
	 */
	private final int stopLossRequestCode = 0, stopProfitRequestCode = 1;
	AlertDialog dialog = null;
	private V3TipsView tipsView;

	/**
	 * Runs before onCreate, so the caches are already in place when initEvents calls loadHolding.
	 */
	public V3HoldingDetailMoreActivity() {
		cacheManager = CacheManager.getInstance();
		holdingData = new HoldingInfo();
		holdingCache = cacheManager.getHoldingCache();
		productCache = cacheManager.getProductCache();
		quotationCache = cacheManager.getQuoteCache();
	}

	/**
	 * One listener instance is shared by all five buttons. cancelStopLoss and cancelStopProfit are
	 * package-visible rather than private, so code outside this class in the same package can call
	 * them.
	 */
	View.OnClickListener clickListener = new HoldingDetailMoreClickListener(
			this);

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(LayoutIds.v3_hold_detail_detail);
		initEvents();
		if (isFinishing()) {
			return;
		}
		bindViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initEvents() {
		// Both receivers are registered before loadHolding may call finish, and onDestroy
		// unregisters them either way.
		registerActionReceiver("v3_finish");
		registerActionReceiver("v3_quotationUpdate");
		// If loadHolding calls finish(), onCreate stops before bindViews.
		loadHolding();
		// Only the two cancel methods use the sender, so creating it after the lookup is enough.
		requestSender = new RequestSender(this);
	}

	private void bindViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		mrButton = (Button) findViewById(IdRes.mr_btn);
		mrButton.setOnClickListener(clickListener);
		oprButton = (Button) findViewById(IdRes.opr_btn);
		oprButton.setOnClickListener(clickListener);
		stopProfitButton = (Button) findViewById(IdRes.csp_btn);
		stopProfitButton.setOnClickListener(clickListener);
		stopLossButton = (Button) findViewById(IdRes.csl_btn);
		stopLossButton.setOnClickListener(clickListener);

		holdNoView = (TextView) findViewById(IdRes.hold_no);
		otherIdView = (TextView) findViewById(IdRes.other_id);
		productsView = (TextView) findViewById(IdRes.products);
		directionView = (TextView) findViewById(IdRes.direction);
		oQtyView = (TextView) findViewById(IdRes.o_qty);
		cQtyView = (TextView) findViewById(IdRes.c_qty);
		cutPriceView = (TextView) findViewById(IdRes.cut_price);
		holdPriceView = (TextView) findViewById(IdRes.hold_price);
		backPriceView = (TextView) findViewById(IdRes.back_price);
		stopLossView = (TextView) findViewById(IdRes.stop_loss);
		stopProfitView = (TextView) findViewById(IdRes.stop_profit);
		profitView = (TextView) findViewById(IdRes.profit);
		marRateView = (TextView) findViewById(IdRes.mar_rate);
		marView = (TextView) findViewById(IdRes.mar);
		orTimeView = (TextView) findViewById(IdRes.or_time);
		latestApplyTimeView = (TextView) findViewById(IdRes.lastest_apply_time_);
		holdNoView.setText(holdingData.getHoldingId());
		otherIdView.setText(holdingData.getOtherId());
		// The name falls back to "--" when the product id is empty, the product is not cached, or
		// its name is empty. getProduct is looked up again for each of these checks.
		if (!TextUtils.isEmpty(holdingData.getProductId())
				&& productCache.getProduct(holdingData.getProductId()) != null
				&& !TextUtils.isEmpty(productCache
						.getProduct(holdingData.getProductId()).getName())) {
			productsView.setText(productCache
					.getProduct(holdingData.getProductId())
					.getName());
		} else {
			productsView.setText("--");
		}
		// The direction must be a numeric string, because Integer.valueOf throws
		// NumberFormatException otherwise.
		directionView.setText(DirectionUtils.getDirectionName(Integer.valueOf(holdingData
				.getDirection())));
		oQtyView.setText(holdingData.getOQty());
		cQtyView.setText(holdingData.getCQty());
		cutPriceView.setText(CommonUtils.formatTwoDecimals(holdingData
				.getCutPrice()));
		holdPriceView.setText(CommonUtils.formatTwoDecimals(holdingData
				.getHoldPrice()));
		String backPrice = "--";
		// The buy-back price is the cached quote's sell price for the holding's code. It stays
		// "--" until a quote for that code exists.
		if (quotationCache.getQuote(holdingData.getCode()) != null) {
			backPrice = CommonUtils.formatTwoDecimals(quotationCache
					.getQuote(holdingData.getCode()).getSellPrice());
		}
		backPriceView.setText(backPrice);
		String stopLoss;
		// A stored "0" means no stop-loss is set. Only a real value makes the cancel button
		// clickable and orange; otherwise the button keeps its layout state.
		if (holdingData.getStopLoss().equals("0")) {
			stopLoss = "--";
		} else {
			stopLoss = CommonUtils.formatTwoDecimals(holdingData
					.getStopLoss());
			stopLossButton.setClickable(true);
			stopLossButton
					.setBackgroundResource(DrawableResources.v3_button_big_orange);
		}
		stopLossView.setText(stopLoss);
		String stopProfit;
		if (holdingData.getStopProfit().equals("0")) {
			stopProfit = "--";
		} else {
			stopProfit = CommonUtils.formatTwoDecimals(holdingData
					.getStopProfit());
			stopProfitButton.setClickable(true);
			stopProfitButton
					.setBackgroundResource(DrawableResources.v3_button_big_orange);
		}
		stopProfitView.setText(stopProfit);
		double profit = AccountSummary
				.getHoldingProfit(holdingData.getHoldingId());
		// Positive profit is drawn red, negative green and zero white. For example, 12.5 is shown
		// red and -3 is shown green.
		if (profit > 0.00d) {
			profitView.setTextColor(0xffff0000);
		} else if (profit < 0.00d) {
			profitView.setTextColor(0xff00ff00);
		} else {
			profitView.setTextColor(0xffffffff);
		}
		String profitStr = CommonUtils.formatTwoDecimals(String
				.valueOf(profit));
		profitView.setText(profitStr);
		marRateView.setText(CommonUtils.formatPercent(holdingData
				.getMarginRate()));
		marView.setText(CommonUtils.formatTwoDecimals(holdingData
				.getMargin()));
		// The order time and the latest apply time are stored as numeric strings and parsed to
		// long before formatting.
		orTimeView.setText(CommonUtils.formatDateTime(Long
				.valueOf(holdingData.getOrderTime())));
		latestApplyTimeView.setText(CommonUtils.formatDate(Long
				.valueOf(holdingData.getLatestApplyTime())));
		// This call comes last because it assigns tipsView, which onBackPressed reads.
		setupTipsText();
	}

	@Override
	public void onBackPressed() {
		// A first back press only closes an open tips popup; the next one leaves the screen.
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else {
			super.onBackPressed();
		}
	}

	private void loadHolding() {
		// This assumes the launching intent carries extras; getExtras() returning null would throw
		// here.
		String hId = getIntent().getExtras().getString("h_id");
		// A missing id, a missing cache or an unknown holding shows a toast and finishes the
		// activity, leaving holdingData as the empty default.
		if (hId == null || holdingCache == null
				|| holdingCache.getHolding(hId) == null) {
			DialogUtils.showToast(this, "此持牌不存在");
			finish();
		} else {
			holdingData = holdingCache.getHolding(hId);

		}
	}

	/**
	 * Quote updates change only the buy-back price and the profit, so the rest of what bindViews
	 * set is left alone. The else branch blanks every field and resets the profit color to white.
	 */
	private void refreshDisplay() {
		if (holdingData != null) {
			String backPrice = "--";
			if (quotationCache.getQuote(holdingData.getCode()) != null) {
				backPrice = CommonUtils.formatTwoDecimals(quotationCache
						.getQuote(holdingData.getCode()).getSellPrice());
			}
			backPriceView.setText(backPrice);
			double profit = AccountSummary
					.getHoldingProfit(holdingData.getHoldingId());
			if (profit > 0.00d) {
				profitView.setTextColor(0xffff0000);
			} else if (profit < 0.00d) {
				profitView.setTextColor(0xff00ff00);
			} else {
				profitView.setTextColor(0xffffffff);
			}
			String profitStr = CommonUtils.formatTwoDecimals(String
					.valueOf(profit));
			profitView.setText(profitStr);
		} else {
			holdNoView.setText("--");
			otherIdView.setText("--");
			productsView.setText("--");
			directionView.setText("--");
			cQtyView.setText("--");
			cutPriceView.setText("--");
			holdPriceView.setText("--");
			backPriceView.setText("--");
			stopLossView.setText("--");
			stopProfitView.setText("--");
			profitView.setText("--");
			marRateView.setText("--");
			marView.setText("--");
			orTimeView.setText("--");
			oQtyView.setText("--");
			latestApplyTimeView.setText("--");
			profitView.setTextColor(0xffffffff);
		}
	}

	final void cancelStopLoss() {
		showProgressDialog();
		// This differs from cancelStopProfit only in the "1" passed as the last argument and in
		// the request code that routes the reply. The progress dialog shown here is dismissed at
		// the end of onResponse.
		requestSender.send(OrderProtocol.buildCancelStopRequest(holdingData
				.getHoldingId(), holdingData.getProductId(), "1"),
				AppConfig.tradeUrl, stopLossRequestCode);
	}

	final void cancelStopProfit() {
		showProgressDialog();
		requestSender.send(OrderProtocol.buildCancelStopRequest(holdingData
				.getHoldingId(), holdingData.getProductId(), "2"),
				AppConfig.tradeUrl, stopProfitRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When a child screen started with either code returns RESULT_OK, this passes RESULT_OK
		// and the original intent up to the caller and closes.
		switch (requestCode) {
		case stopLossRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}
			break;
		case stopProfitRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		// super runs first, then only the price-dependent fields are redrawn.
		refreshDisplay();
	}

	@Override
	public void onResponse(boolean isSuccess, byte[] data, int requestCode) {
		switch (requestCode) {
		case stopLossRequestCode:
			if (isSuccess) {
				try {
					BaseResponse r = ResponseParser3
							.parseBaseResponse(data);
					// Code 0 counts as success. The cached holding, found again by the intent's
					// "h_id", gets "0" so a later bindViews shows no stop-loss and leaves the
					// button unenabled. Any other code is shown as a toast with the code and
					// message on two lines.
					if (r.getCode() == 0) {
						stopLossButton.setClickable(false);
						stopLossButton
								.setBackgroundResource(DrawableResources.v3_button_big_blue);
						stopLossView.setText("--");
						holdingCache.getHolding(
								getIntent().getExtras().getString("h_id"))
								.setStopLoss("0");
						DialogUtils.showToast(this, "撤销止损成功");

					} else {
						DialogUtils.showToast(this, r.getCode() + "\n"
								+ r.getMessage());
					}
				} catch (Exception e) {
					// An exception while parsing or applying the reply is reported as system busy,
					// while isSuccess false is reported as network busy.
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		case stopProfitRequestCode:
			if (isSuccess) {
				try {
					BaseResponse r = ResponseParser3
							.parseBaseResponse(data);
					// Same handling as the stop-loss branch, applied to the stop-profit button,
					// view and cached value.
					if (r.getCode() == 0) {
						stopProfitButton.setClickable(false);
						stopProfitButton
								.setBackgroundResource(DrawableResources.v3_button_big_blue);
						stopProfitView.setText("--");
						holdingCache.getHolding(
								getIntent().getExtras().getString("h_id"))
								.setStopProfit("0");
						DialogUtils.showToast(this, "撤销止盈成功");

					} else {
						DialogUtils.showToast(this, r.getCode() + "\n"
								+ r.getMessage());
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
		// This runs for every request code, including failures, so the dialog from a cancel call
		// never stays open.
		dismissProgressDialog();
	}

	private void setupTipsText() {
		ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xff000000);
		// The big size is 12dp and the small size is 11dp, both converted to pixels for
		// AbsoluteSizeSpan.
		AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(this,
				12.0F));
		AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(this,
				11.0F));

		String introText = "蓝海小助手提示：\n"
				+ "蓝海手机版暂不支持交收功能，有关交\n" + "收字段均已滤去。\n"
				+ "a) 通过展示摘牌价、持牌价、回购价可以为\n"
				+ "用户提供交易盈亏状况，并随着挂牌价格的\n" + "变化而及时变化。\n"
				+ "b) 持牌单号同时也可以在成交查询中与委托\n"
				+ "单号、成交单号关联，为用户提供有效的查\n" + "询依据。\n"
				+ "c) 最晚交收申请日，为摘牌后最晚提交交收\n"
				+ "申请的时间。摘牌方需要在该日期前申请交\n"
				+ "收或者回购，否则持牌单会被系统强行了\n" + "结。\n"
				+ "d) 如果持牌过夜，持牌价将变成上一日结算\n" + "价。";
		String holdPriceText = "当日持牌持牌价=摘牌价\n历史持牌持牌价＝上一交易日结算价\n";
		String profitTitle = "e) 当日浮动盈亏\n";
		String contentText = introText
				+ holdPriceText
				+ profitTitle
				+ "当日浮动盈亏=（当前回购价-持牌价）×产品\n单位×持牌数量×方向，（方向：收货持牌为\n"
				+ "正，交货持牌为负）";

		// Styled copy of the help text; the tips view itself shows the HTML string resource
		SpannableString spanText = new SpannableString(contentText);

		spanText.setSpan(blackSpan, 0, contentText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Span offsets are derived from the part lengths. The small span covers exactly
		// holdPriceText, starting at introText.length(). The big span starts after profitTitle and
		// runs to the end, so only the formula is enlarged, and profitTitle gets the black color
		// but no size span.
		spanText.setSpan(smallSpan, introText.length(),
				introText.length() + holdPriceText.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spanText.setSpan(bigSpan, introText.length() + holdPriceText.length()
				+ profitTitle.length(), contentText.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// This uses the base class's findView instead of findViewById; tipsView must be set before
		// onBackPressed can be handled.
		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getString(TradeStringIds.v3_tip_hold_detail));
	}
}
