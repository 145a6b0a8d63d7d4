/*
 * Shows one listing's quote detail: header prices, a pager holding a time-share chart (page 0) and
 * a K-line chart (page 1), and a pager of quick build and close order forms. onCreate and onResume
 * resolve the listing from the intent extra "listingId" and finish the screen when none is found.
 * Quote pushes reach onQuotationUpdated, which refreshes prices and account figures, while
 * refreshTab redraws one chart page. Orders pass canBuy or canSell, go out through submitBuy or
 * submitSell, and come back to onResponse as request code 0 or 1. Chart state is shared through
 * static fields of three helper classes.
 */
package com.midalin.mobilev3.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.QuoteSnapshot;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.mobile.ColorResources;
import com.midalin.mobile.DimenResources;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.adapter.PeriodRegistry;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.chart.model.QuoteInfo;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.service.V3ChartService;
import com.midalin.mobilev3.view.chat.V3KLineViewAxisPortrait;
import com.midalin.mobilev3.view.chat.V3KLineViewCrossPortrait;
import com.midalin.mobilev3.view.chat.V3KLineViewPortrait;
import com.midalin.mobilev3.view.chat.V3TimeShareViewAxisPortrait;
import com.midalin.mobilev3.view.chat.V3TimeShareViewCrossPortrait;
import com.midalin.mobilev3.view.chat.V3TimeShareViewPortrait;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.adapter.ViewPagerAdapter;
import com.midalin.trade.control.InstitutionNoticeManager;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3MyScrollViewHorizontal;
import com.midalin.trade.view.V3MyViewPager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Quotation detail content
 */
public class V3QuotationDetailActivity extends BaseActivity implements
		ResponseListener {

	private Button gotoCloseButton;
	private TextView startTimeText;
	private TextView stopTimeText;
	/**
	 * Most recently created screen, returned by getInstance. It is set in onCreate and never
	 * cleared anywhere in this class.
	 */
	private static V3QuotationDetailActivity instance;
	/**
	 * Quantity field of the build page. It is prefilled with "1" and read by canBuy, submitBuy and
	 * getMarginHint.
	 */
	EditText buyCountEdit;
	/**
	 * Listing shown on this screen, resolved from "listingId" in loadListing and again in
	 * onResume. It stays null only when the lookup failed, and in that case the screen finishes.
	 */
	ContractInfo contract;
	/**
	 * Handles the local broadcast "V3_GESTURE_TO_HOR". initComponents registers it and onDestroy
	 * unregisters it.
	 */
	private BroadcastReceiver gestureReceiver = new GestureBroadcastReceiver(
			this);
	V3KLineViewCrossPortrait klineCross;
	private V3KLineViewPortrait klinePortrait;
	Button periodButton;
	Button changeButton;
	private LinearLayout baseLayout;
	private LinearLayout macdLayout;
	private LinearLayout kdjLayout;
	private LinearLayout rsiLayout;
	private LinearLayout bollLayout;
	V3MyViewPager quotePager;
	V3MyViewPager tradePager;
	SharedPreferences prefs;
	private Button backButton;
	private Button buildButton;
	private Button closeButton;
	private Button refreshButton;
	private Button detailButton;
	private FrameLayout cancelLayout;
	private TextView priceText;
	private TextView risePriceText;
	private TextView riseText;
	private TextView buyPriceText;
	private TextView sellPriceText;
	private TextView openPriceText;
	private TextView closePriceText;
	EditText sellCountEdit;
	Button timeShareButton;
	PopupWindow numPopup;
	private TextView remindText;

	SlidingDrawer tradeDrawer;
	SlidingDrawer kpiDrawer;
	Button kLineButton;
	Button kpiButton;
	private V3KLineViewAxisPortrait klineAxis;
	private ViewPagerAdapter quoteAdapter;
	private ViewPagerAdapter tradeAdapter;
	private TextView timeText;
	private TextView tsPriceText;
	private TextView tsAvgText;
	private TextView tsProfitText;
	private V3TimeShareViewPortrait timeSharePortrait;
	private V3TimeShareViewCrossPortrait timeShareCross;
	private V3TimeShareViewAxisPortrait timeShareAxis;
	private TextView buyRightText;
	private TextView buyMoneyText;
	private TextView buyProfitText;
	private TextView buyCountText;
	private TextView sellRightText;
	private TextView sellMoneyText;
	private TextView sellProfitText;
	private TextView sellCountText;
	private TextView buyDirectionText;
	private TextView sellDirectionText;
	private TextView buyMemberIdText;
	private TextView sellMemberIdText;
	TextView sellPriceText2;
	TextView buyPriceValue;
	private TextView sellRangeText;
	private TextView buyRangeText;
	private TextView buyUserText;
	private TextView sellUserText;
	private PopupWindow goodsInfoPopup;
	private TextView diffText;
	private TextView deaText;
	private TextView macdText;
	private TextView Ktext;
	private TextView Dtext;
	private TextView Jtext;
	private ProgressBar tsProgressBar;
	private ProgressBar klProgressBar;
	private Button maxButton;
	private Button oneButton;
	private Button twoButton;
	private Button threeButton;
	private Button fourButton;
	private Button fiveButton;
	private Button sixButton;
	private Button sevenButton;
	private Button eightButton;
	private Button nineButton;
	private Button zeroButton;
	private Button deleteButton;
	private Button submitBuyButton;
	private Button sellMaxButton;
	private Button sellOneButton;
	private Button sellTwoButton;
	private Button sellThreeButton;
	private Button sellFourButton;
	private Button sellFiveButton;
	private Button sellSixButton;
	private Button sellSevenButton;
	private Button sellEightButton;
	private Button sellNineButton;
	private Button sellZeroButton;
	private Button sellDeleteButton;
	private Button gotoBuyButton;
	private Button submitSellButton;
	TextView goodsNameText;
	private TextView sellEnText;
	private TextView buyEnText;
	private TextView ma5Text;
	private TextView ma10Text;
	private TextView ma20Text;
	private TextView ma30Text;
	/**
	 * Holds one button per entry of ChartConfig.indicatorNames. buildKpiButtons rebuilds it and
	 * tags each button with its index.
	 */
	public Button[] kpiButtons;
	private TextView rsi1Text;
	private TextView rsi2Text;
	private TextView rsi3Text;
	private RadioGroup periodRadio;
	private RadioGroup kpiRadio;
	private V3MyScrollViewHorizontal kpiScroll;
	private TextView bollMbText;
	private TextView bollUpText;
	private TextView bollDownText;
	/**
	 * Holds one button per period code from PeriodRegistry. buildPeriodButtons rebuilds it and
	 * tags each button with its index, which is also its position in the config list passed to its
	 * click listener.
	 */
	public Button[] periodButtons;
	Button choiceButton;

	/**
	 * Sends order requests. It is created in initComponents, and its replies arrive in onResponse
	 * with the request code given to send.
	 */
	private RequestSender sender;
	private CacheManager cacheManager = CacheManager.getInstance();
	long lastClickTime = 0;
	/**
	 * When this flag is set and the user is logged in, onResume replays a tap on the build button
	 * and then clears the flag. pendingSell does the same with the close button.
	 */
	boolean pendingBuy = false;
	boolean pendingSell = false;
	AlertDialog confirmDialog;
	/**
	 * True from onCreate or onResume until onPause or finish. Because the field is static, it
	 * reflects whichever instance changed it last.
	 */
	public static boolean isForeground = false;
	/**
	 * Reference taken when the activity object is constructed. refreshAccountInfo ignores it and
	 * fetches its own through a local of the same name.
	 */
	ProductListResponse productCache = CacheManager.getInstance().getProductCache();

	/**
	 * Returns the instance last stored by onCreate.
	 */
	public static V3QuotationDetailActivity getInstance() {
		return instance;
	}

	/**
	 * One touch handler shared by every digit and delete key on both order pages.
	 */
	View.OnTouchListener keypadTouchListener = new KeypadTouchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isForeground = true;
		instance = this;
		// Zeroes the shared screen size and sets chart type 0, so a new screen always opens on the
		// time-share page.
		ChartData.screenHeight = 0;
		ChartData.screenWidth = 0;
		ChartConfig.currentChartType = 0;
		setContentView(LayoutIds.v3_quotation_deatil);
		// Must run before initViews because it resolves contract, and initViews reads the name,
		// direction and member id from it.
		initComponents();
		// the listing was not found and the activity is already finishing
		if (contract == null) {
			return;
		}
		initViews();
		refreshAccountInfo();
		// Registers the resolved commodity code. finish and onDestroy unregister it again.
		QuoteSubscriptionRegistry.getInstance().register(ChartConfig.commodityCode);

	}

	/**
	 * One click handler shared by the header, chart-page and order-page buttons.
	 */
	View.OnClickListener detailClickListener = new QuotationDetailClickListener(
			this);

	@Override
	protected void onResume() {
		super.onResume();
		// A logged-in user whose listing belongs to a market other than AppConfig.marketId is sent
		// away from this screen.
		if (cacheManager.getUserInfo().isLoggedIn()
				&& !AppConfig.marketId.equals(contract.getMarketId())) {
			finish();
		} else {
			// The listing is looked up again on every resume. A login that happened since the last
			// visit therefore switches to the tradable-only lookup, and a listing that is no
			// longer found finishes the screen.
			String tempId = getIntent().getExtras().getString("listingId");
			if (cacheManager.getUserInfo().isLoggedIn()) {
				contract = cacheManager.getContractCache().findTradableContract(
						tempId);
			} else {

				contract = cacheManager.getContractCache().getContract(tempId);
			}
			if (contract == null) {
				finish();
				return;
			}
			// The global chart keys follow the listing. refreshKLine, reloadQuotes and the cache
			// lookups in this class use these keys.
			ChartConfig.commodityCode = contract.getCode();
			ChartConfig.exchangeCode = contract.getMarketId();
			MarketDataManager.getInstance().subscribeQuote(
					ChartConfig.exchangeCode, ChartConfig.commodityCode, this);
			isForeground = true;

			// Restores the chart page: type 0 is the time-share page at pager index 0, and type 1
			// is the K-line page at index 1.
			if (ChartConfig.currentChartType == 0) {
				quotePager.setCurrentItem(0);
			} else if (ChartConfig.currentChartType == 1) {
				quotePager.setCurrentItem(1);
			}

			// Re-highlights the saved period and indicator buttons. The static ChartDataBuilder
			// indexes keep these selections across visits.
			ChartDataBuilder.selectButton(ChartDataBuilder.selectedIndex,
					periodButtons, V3QuotationDetailActivity.this);
			ChartDataBuilder.selectButton(ChartDataBuilder.selectedKpiIndex,
					kpiButtons, V3QuotationDetailActivity.this);
			ChartConfig.refreshChart(this);
			// Resumes a trade that was requested while logged out. performClick runs the same
			// handler as a real tap, and clearing the flag makes it fire only once.
			if (pendingBuy && cacheManager.getUserInfo().isLoggedIn()) {
				buildButton.performClick();
				pendingBuy = false;
			}
			if (pendingSell && cacheManager.getUserInfo().isLoggedIn()) {
				closeButton.performClick();
				pendingSell = false;
			}
			InstitutionNoticeManager.getInstance().requestNotices(this);
			QuotationManager.getInstance().setContext(V3QuotationDetailActivity.this);
			if(QuotationManager.getInstance().isPending()){
				// With a delay of 0 the refresh task runs at once, but on the Timer's own thread,
				// not on the UI thread.
				new Timer().schedule(new DetailRefreshTask(this), 0L);
			}
		}
	}

	private void initComponents() {
		sender = new RequestSender(this);
		IntentFilter filter = new IntentFilter();
		// Because the receiver goes through LocalBroadcastManager, only broadcasts sent within
		// this process reach gestureReceiver.
		filter.addAction("V3_GESTURE_TO_HOR");
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
				gestureReceiver, filter);
		// The chart service runs for the life of this screen. onDestroy stops it.
		this.startService(new Intent(this, V3ChartService.class));
		// Registers both actions through the receiver helper inherited from BaseActivity.
		// onDestroy releases them with unregisterActionReceiver.
		registerActionReceiver("v3_finish");
		registerActionReceiver("v3_quotationUpdate");
		prefs = getSharedPreferences(
				"v3_midalin", MODE_PRIVATE);
		ChartConfig.computeIndicatorLayout(this);
		// When no listing is found, this call finishes the screen and leaves contract null.
		// onCreate checks for that before building any views.
		loadListing();
	}

	private void loadListing() {
		// The launching intent must carry extras that include "listingId", because getExtras() is
		// used directly.
		String tempId = getIntent().getExtras().getString("listingId");
		// Logged-in users can only open listings they can trade. Other users see any cached
		// contract with that id.
		if (cacheManager.getUserInfo().isLoggedIn()) {
			contract = cacheManager.getContractCache().findTradableContract(
					tempId);
		} else {

			contract = cacheManager.getContractCache().getContract(tempId);
		}
		if (contract == null) {
			finish();
			return;
		}
		ChartConfig.commodityCode = contract.getCode();
		ChartConfig.exchangeCode = contract.getMarketId();
		// Registers this screen as the listener for the listing's quote pushes.
		MarketDataManager.getInstance().subscribeQuote(ChartConfig.exchangeCode,
				ChartConfig.commodityCode, this);
	}

	private void initViews() {
		refreshButton = (Button) findViewById(ViewIds.btn_refresh);
		refreshButton.setOnClickListener(detailClickListener);
		goodsNameText = (TextView) findViewById(ViewIds.goods_name_text);
		goodsNameText.setText(contract.getName());
		goodsNameText.setOnClickListener(detailClickListener);
		priceText = (TextView) findViewById(ViewIds.price_text);
		// Each header price field shows "--" until refreshPriceTexts finds a cached quote.
		priceText.setText("--");
		risePriceText = (TextView) findViewById(ViewIds.rose_price_text);
		risePriceText.setText("--");
		riseText = (TextView) findViewById(ViewIds.rose_text);
		riseText.setText("--");
		openPriceText = (TextView) findViewById(ViewIds.open_price_text);
		openPriceText.setText("--");
		closePriceText = (TextView) findViewById(ViewIds.close_price_text);
		closePriceText.setText("--");
		buyPriceText = (TextView) findViewById(ViewIds.buy_price_text);
		buyPriceText.setText("--");
		sellPriceText = (TextView) findViewById(ViewIds.sell_price_text);
		sellPriceText.setText("--");
		timeShareButton = (Button) findViewById(ViewIds.ts_btn);
		timeShareButton.setOnClickListener(detailClickListener);
		kLineButton = (Button) findViewById(ViewIds.kl_btn);
		kLineButton.setOnClickListener(detailClickListener);
		// 初始化ViewPager滑动切换分时、K线
		LayoutInflater inflater = LayoutInflater.from(this);
		// Page order matters: index 0 (time-share) and index 1 (K-line) match the values of
		// ChartConfig.currentChartType and the index taken by refreshTab.
		ArrayList<View> viewList1 = new ArrayList<View>();
		View view1 = inflater.inflate(LayoutIds.v3_ts_port, null);
		// The page initialisers look up ids inside the inflated page. Ids used on several pages,
		// such as progressbar and price_text, therefore resolve to that page's own view.
		initTimeShareViews(view1);
		viewList1.add(view1);
		View view2 = inflater.inflate(LayoutIds.v3_kl_port, null);
		initKLineViews(view2);
		viewList1.add(view2);
		quoteAdapter = new ViewPagerAdapter(viewList1,
				V3QuotationDetailActivity.this);
		quotePager = (V3MyViewPager) findViewById(ViewIds.viewpager);
		quotePager.setAdapter(quoteAdapter);
		// Page changes go to PeriodPageChangeListener, which receives this activity.
		quotePager.setOnPageChangeListener(new PeriodPageChangeListener(this));
		// 初始化ViewPager滑动切换快速平仓、建仓
		ArrayList<View> viewList2 = new ArrayList<View>();
		// Trade pages: index 0 is the quick build form and index 1 is the quick close form.
		View build = inflater.inflate(LayoutIds.v3_quick_build,
				null);
		initBuildViews(build);
		viewList2.add(build);
		View close = inflater.inflate(LayoutIds.v3_quick_close, null);
		initCloseViews(close);
		viewList2.add(close);
		tradeAdapter = new ViewPagerAdapter(viewList2,
				V3QuotationDetailActivity.this);
		tradePager = (V3MyViewPager) findViewById(ViewIds.my_view_pager);
		tradePager.init();
		tradePager.setAdapter(tradeAdapter);
		// 抽屉
		tradeDrawer = (SlidingDrawer) findViewById(ViewIds.drawer);

		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(detailClickListener);
		buildButton = (Button) findViewById(ViewIds.build_btn);
		buildButton.setOnClickListener(detailClickListener);
		closeButton = (Button) findViewById(ViewIds.close_btn);
		closeButton.setOnClickListener(detailClickListener);
		changeButton = (Button) findViewById(ViewIds.change_btn);
		changeButton.setOnClickListener(detailClickListener);
		detailButton = (Button) findViewById(ViewIds.deatil_btn);
		detailButton.setOnClickListener(detailClickListener);
		cancelLayout = (FrameLayout) findViewById(ViewIds.cancel_layout);
		cancelLayout.setOnClickListener(detailClickListener);
		choiceButton = (Button) findViewById(ViewIds.choice_btn);
		choiceButton.setOnClickListener(detailClickListener);

		// The choice button shows one drawable when the listing's code is in the self-select set
		// and the other drawable when it is not.
		if (CacheManager.getInstance().getSelfSelectIds()
				.contains(contract.getCode())) {
			choiceButton.setBackgroundResource(DrawableIds.v3_ic_circle_in_sub_blue);
		} else {
			choiceButton.setBackgroundResource(DrawableIds.v3_ic_circle_in_plus_blue);
		}

		openPriceText = (TextView) findViewById(ViewIds.open_price_text);
		closePriceText = (TextView) findViewById(ViewIds.close_price_text);
		// The time-share spinner stays visible until refreshTab(0) hides it.
		showProgress(0);
		ChartConfig.refreshChart(this);
		// The pre-draw listener runs before changeButton's view tree is drawn, when layout sizes
		// are already known.
		changeButton.getViewTreeObserver().addOnPreDrawListener(
				new DetailPreDrawListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the flag is cleared here. The commodity's registry entry stays until finish or
		// onDestroy.
		isForeground = false;
	}

	private void initTimeShareViews(View v) {
		tsProgressBar = (ProgressBar) v.findViewById(ViewIds.progressbar);
		timeText = (TextView) v.findViewById(ViewIds.time_text);
		tsPriceText = (TextView) v.findViewById(ViewIds.price_text);
		tsAvgText = (TextView) v.findViewById(ViewIds.avg_text);
		tsProfitText = (TextView) v.findViewById(ViewIds.profit_text);
		timeShareAxis = (V3TimeShareViewAxisPortrait) v
				.findViewById(ViewIds.ts_axis_port);
		// Each of the three time-share layers gets this activity as its context.
		timeShareAxis.setContext(this);
		timeSharePortrait = (V3TimeShareViewPortrait) v
				.findViewById(ViewIds.ts_port);
		timeSharePortrait.setContext(this);
		timeShareCross = (V3TimeShareViewCrossPortrait) v
				.findViewById(ViewIds.ts_cross_port);
		timeShareCross.setContext(this);
	}

	private void initKLineViews(View v) {
		baseLayout = (LinearLayout) v.findViewById(ViewIds.base_layout);
		macdLayout = (LinearLayout) v.findViewById(ViewIds.macd_layout);
		kdjLayout = (LinearLayout) v.findViewById(ViewIds.kdj_layout);
		rsiLayout = (LinearLayout) v.findViewById(ViewIds.rsi_layout);
		bollLayout = (LinearLayout) v.findViewById(ViewIds.boll_layout);

		klProgressBar = (ProgressBar) v.findViewById(ViewIds.progressbar);
		kpiDrawer = (SlidingDrawer) v.findViewById(ViewIds.kpi_drawer);
		// The indicator drawer reports opening and closing to listeners that receive this
		// activity.
		kpiDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		kpiDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

		startTimeText = (TextView) v.findViewById(ViewIds.start_time);
		stopTimeText = (TextView) v.findViewById(ViewIds.stop_time);
		
		ma5Text = (TextView) v.findViewById(ViewIds.ma_five_text);
		ma10Text = (TextView) v.findViewById(ViewIds.ma_ten_text);
		ma20Text = (TextView) v.findViewById(ViewIds.ma_twenty_text);
		ma30Text = (TextView) v.findViewById(ViewIds.ma_thirty_text);

		diffText = (TextView) v.findViewById(ViewIds.diff_data);
		deaText = (TextView) v.findViewById(ViewIds.dea_data);
		macdText = (TextView) v.findViewById(ViewIds.macd_data);

		Ktext = (TextView) v.findViewById(ViewIds.Ktext);
		Dtext = (TextView) v.findViewById(ViewIds.Dtext);
		Jtext = (TextView) v.findViewById(ViewIds.Jtext);

		rsi1Text = (TextView) v.findViewById(ViewIds.rsi1text);
		rsi2Text = (TextView) v.findViewById(ViewIds.rsi2text);
		rsi3Text = (TextView) v.findViewById(ViewIds.rsi3text);

		bollMbText = (TextView) v.findViewById(ViewIds.tv_boll_mb);
		bollUpText = (TextView) v.findViewById(ViewIds.tv_boll_up);
		bollDownText = (TextView) v.findViewById(ViewIds.tv_boll_down);

		periodButton = (Button) v.findViewById(ViewIds.period_btn);
		periodButton.setOnClickListener(detailClickListener);
		kpiButton = (Button) v.findViewById(ViewIds.kpi_btn);
		kpiButton.setOnClickListener(detailClickListener);
		klineAxis = (V3KLineViewAxisPortrait) v.findViewById(ViewIds.kl_axis_port);
		klineAxis.setContext(this);
		klinePortrait = (V3KLineViewPortrait) v.findViewById(ViewIds.kl_port);
		klinePortrait.setContext(this);
		klineCross = (V3KLineViewCrossPortrait) v.findViewById(ViewIds.kl_cross_port);
		klineCross.setContext(this);
		periodRadio = (RadioGroup) v.findViewById(ViewIds.period_radio);
		kpiRadio = (RadioGroup) v.findViewById(ViewIds.kpi_radio);
		kpiScroll = (V3MyScrollViewHorizontal) v.findViewById(ViewIds.scrollview);
		// Period buttons are rebuilt from PeriodRegistry, and indicator buttons from
		// ChartConfig.indicatorNames, every time the K-line page is inflated.
		buildPeriodButtons(periodRadio, kpiScroll, this);
		buildKpiButtons(kpiRadio, V3QuotationDetailActivity.this);
	}

	private void initBuildViews(View v) {
		buyUserText = (TextView) v.findViewById(ViewIds.change_user_text);
		buyEnText = (TextView) v.findViewById(ViewIds.en_text);
		maxButton = (Button) v.findViewById(ViewIds.max_btn);
		maxButton.setOnClickListener(detailClickListener);
		gotoCloseButton = (Button) v.findViewById(ViewIds.goto_close_btn);
		gotoCloseButton.setOnClickListener(detailClickListener);
		submitBuyButton = (Button) v.findViewById(ViewIds.build_btn_submit);
		submitBuyButton.setOnClickListener(detailClickListener);
		oneButton = (Button) v.findViewById(ViewIds.one_btn);
		// Digit keys use a touch listener rather than a click listener, so the keypad handler
		// receives each touch event on the key.
		oneButton.setOnTouchListener(keypadTouchListener);
		twoButton = (Button) v.findViewById(ViewIds.two_btn);
		twoButton.setOnTouchListener(keypadTouchListener);
		threeButton = (Button) v.findViewById(ViewIds.three_btn);
		threeButton.setOnTouchListener(keypadTouchListener);
		fourButton = (Button) v.findViewById(ViewIds.four_btn);
		fourButton.setOnTouchListener(keypadTouchListener);
		fiveButton = (Button) v.findViewById(ViewIds.five_btn);
		fiveButton.setOnTouchListener(keypadTouchListener);
		sixButton = (Button) v.findViewById(ViewIds.six_btn);
		sixButton.setOnTouchListener(keypadTouchListener);
		sevenButton = (Button) v.findViewById(ViewIds.seven_btn);
		sevenButton.setOnTouchListener(keypadTouchListener);
		eightButton = (Button) v.findViewById(ViewIds.eight_btn);
		eightButton.setOnTouchListener(keypadTouchListener);
		nineButton = (Button) v.findViewById(ViewIds.nine_btn);
		nineButton.setOnTouchListener(keypadTouchListener);
		zeroButton = (Button) v.findViewById(ViewIds.zero_btn);
		zeroButton.setOnTouchListener(keypadTouchListener);
		deleteButton = (Button) v.findViewById(ViewIds.delete_btn);
		deleteButton.setOnTouchListener(keypadTouchListener);
		buyRightText = (TextView) v.findViewById(ViewIds.right_text);
		buyMoneyText = (TextView) v.findViewById(ViewIds.money_text);
		buyProfitText = (TextView) v.findViewById(ViewIds.profit_text);
		buyCountText = (TextView) v.findViewById(ViewIds.count_text);
		buyDirectionText = (TextView) v.findViewById(ViewIds.direction_text);
		// contract.getDirection() must hold an integer string, because Integer.valueOf throws on
		// anything else.
		buyDirectionText.setText(DirectionUtils.getDirectionName(Integer
				.valueOf(contract.getDirection())));
		buyMemberIdText = (TextView) v.findViewById(ViewIds.member_id_text);
		buyMemberIdText.setText(contract.getOtherId());

		// This price_text belongs to the build page and is separate from the header's priceText.
		// refreshAccountInfo fills it with the last price.
		buyPriceValue = (TextView) v.findViewById(ViewIds.price_text);
		buyRangeText = (TextView) v.findViewById(ViewIds.range_text);
		buyCountEdit = (EditText) v.findViewById(ViewIds.count_edit);
		// Quantities are typed on the in-page keypad, so the system keyboard is kept away from
		// this field.
		disableSoftKeyboard(buyCountEdit);
		// Starts the empty field at 1, inserted at the cursor.
		buyCountEdit.getText().insert(buyCountEdit.getSelectionStart(), "1");
		remindText = (TextView) v.findViewById(ViewIds.remind_text);
	}

	/**
	 * Builds the hint under the build form from the entered quantity and the cached last price,
	 * using AccountSummary.calculateMargin. A missing quote keeps the default "0.00". So does any
	 * exception, for example an empty quantity making Double.valueOf throw.
	 */
	private String getMarginHint() {
		String margin = "0.00";
		try {
			QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
			if (quoteCache.getQuote(contract.getCode()) != null) {
				String count = buyCountEdit.getText().toString();
				margin = AccountSummary.calculateMargin(contract.getCode(),
						Double.valueOf(count),
						Double.valueOf(quoteCache.getQuote(
								contract.getCode()).getLastPrice()));
			}
		} catch (Exception e) {
		}

		return " 提示 所需占用履约保证金 " + margin + "元";
	}

	/**
	 * Mirrors initBuildViews for the close page, whose keypad uses the ids ending in 2.
	 */
	private void initCloseViews(View v) {
		sellUserText = (TextView) v.findViewById(ViewIds.change_user_text);
		sellEnText = (TextView) v.findViewById(ViewIds.en_text);
		sellMaxButton = (Button) v.findViewById(ViewIds.max_btn2);
		sellMaxButton.setOnClickListener(detailClickListener);
		gotoBuyButton = (Button) v.findViewById(ViewIds.goto_build_btn);
		gotoBuyButton.setOnClickListener(detailClickListener);
		submitSellButton = (Button) v.findViewById(ViewIds.close_btn_submit);
		submitSellButton.setOnClickListener(detailClickListener);

		sellOneButton = (Button) v.findViewById(ViewIds.one_btn2);
		sellOneButton.setOnTouchListener(keypadTouchListener);
		sellTwoButton = (Button) v.findViewById(ViewIds.two_btn2);
		sellTwoButton.setOnTouchListener(keypadTouchListener);
		sellThreeButton = (Button) v.findViewById(ViewIds.three_btn2);
		sellThreeButton.setOnTouchListener(keypadTouchListener);
		sellFourButton = (Button) v.findViewById(ViewIds.four_btn2);
		sellFourButton.setOnTouchListener(keypadTouchListener);
		sellFiveButton = (Button) v.findViewById(ViewIds.five_btn2);
		sellFiveButton.setOnTouchListener(keypadTouchListener);
		sellSixButton = (Button) v.findViewById(ViewIds.six_btn2);
		sellSixButton.setOnTouchListener(keypadTouchListener);
		sellSevenButton = (Button) v.findViewById(ViewIds.seven_btn2);
		sellSevenButton.setOnTouchListener(keypadTouchListener);
		sellEightButton = (Button) v.findViewById(ViewIds.eight_btn2);
		sellEightButton.setOnTouchListener(keypadTouchListener);
		sellNineButton = (Button) v.findViewById(ViewIds.nine_btn2);
		sellNineButton.setOnTouchListener(keypadTouchListener);
		sellZeroButton = (Button) v.findViewById(ViewIds.zero_btn2);
		sellZeroButton.setOnTouchListener(keypadTouchListener);
		sellDeleteButton = (Button) v.findViewById(ViewIds.delete_btn2);
		sellDeleteButton.setOnTouchListener(keypadTouchListener);
		sellRightText = (TextView) v.findViewById(ViewIds.right_text);
		sellMoneyText = (TextView) v.findViewById(ViewIds.money_text);
		sellProfitText = (TextView) v.findViewById(ViewIds.profit_text);
		sellCountText = (TextView) v.findViewById(ViewIds.count_text);
		sellDirectionText = (TextView) v.findViewById(ViewIds.direction_text);
		sellDirectionText.setText(DirectionUtils.getDirectionName(Integer
				.valueOf(contract.getDirection())));
		sellMemberIdText = (TextView) v.findViewById(ViewIds.member_id_text);
		sellMemberIdText.setText(contract.getOtherId());

		sellPriceText2 = (TextView) v.findViewById(ViewIds.price_text);
		sellRangeText = (TextView) v.findViewById(ViewIds.range_text);
		// The close page's quantity field is count_edit2, while the build page uses count_edit.
		sellCountEdit = (EditText) v.findViewById(ViewIds.count_edit2);
		disableSoftKeyboard(sellCountEdit);
		sellCountEdit.getText().insert(sellCountEdit.getSelectionStart(), "1");
	}

	/**
	 * Sets the whole window to keep the soft keyboard hidden, then stops this field from opening
	 * it on focus. On API 16 and up it calls setShowSoftInputOnFocus(false) through reflection,
	 * and on 14 and 15 it calls setSoftInputShownOnFocus. Below 14 it sets TYPE_NULL as the input
	 * type.
	 */
	public void disableSoftKeyboard(EditText editText) {
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.
		 SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		Method method;
		String methodName = null;
		if (currentapiVersion >= 16) {
			methodName = "setShowSoftInputOnFocus";
		} else if (currentapiVersion >= 14) {
			methodName = "setSoftInputShownOnFocus";
		}
		if (methodName == null) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			try {
				method = EditText.class.getMethod(methodName, boolean.class);
				method.setAccessible(true);
				method.invoke(editText, false);
			} catch (NoSuchMethodException e) {
				// If the method is missing, the fallback is the same TYPE_NULL input type used on
				// older APIs.
				editText.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Fills both order pages with equity, available funds, profit and maximum buy-back count for
	 * the commodity, along with the current prices, quantity ranges and margin hint. It does
	 * nothing without a commodity code, a contract or a login, so the fields keep their previous
	 * text.
	 */
	private void refreshAccountInfo() {
		if (TextUtils.isEmpty(ChartConfig.commodityCode) || contract == null)
			return;
		if (!CacheManager.getInstance().getUserInfo().isLoggedIn())
			return;
		String equity = AccountSummary.getEquity();
		String margin = AccountSummary.getAvailableFunds();
		String profit = CommonUtils.formatTwoDecimals(String.valueOf(AccountSummary
				.calcProfit(ChartConfig.commodityCode)));
		int count = AccountSummary.getMaxBuyBackCount(ChartConfig.commodityCode);
		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		// When a quote is cached, the build page shows the last price and the close page shows the
		// sell price.
		if (quoteCache.getQuote(ChartConfig.commodityCode) != null) {
			buyPriceValue.setText(quoteCache.getQuote(
					ChartConfig.commodityCode).getLastPrice());
			sellPriceText2.setText(quoteCache.getQuote(
					ChartConfig.commodityCode).getSellPrice());
		}
		// Profit colour is red above zero, green below zero and white at zero. compareTo ignores
		// scale, so "0.00" counts as zero. For example, "-3.20" compares below zero and turns both
		// profit fields green.
		BigDecimal p = new BigDecimal(profit);
		BigDecimal zeroBigDecimal = new BigDecimal(0);
		if (p.compareTo(zeroBigDecimal) == 0) {// 等于0
			buyProfitText.setTextColor(getResources().getColor(
					ColorResources.v3_white));
			sellProfitText.setTextColor(getResources().getColor(
					ColorResources.v3_white));
		} else if (p.compareTo(zeroBigDecimal) > 0) {// 大于0
			buyProfitText
					.setTextColor(getResources().getColor(ColorResources.v3_red));
			sellProfitText
					.setTextColor(getResources().getColor(ColorResources.v3_red));
		} else if (p.compareTo(zeroBigDecimal) < 0) {// 小于0
			buyProfitText
					.setTextColor(getResources().getColor(ColorResources.v3_green1));
			sellProfitText.setTextColor(getResources().getColor(
					ColorResources.v3_green1));
		}
		ProductListResponse productCache = CacheManager.getInstance().getProductCache();
		String range = "--";
		ProductInfo _product = productCache.getProduct(contract
				.getProductId());
		if (_product != null) {
			// The build range runs from the product's minimum quantity to the account's maximum.
			// Without product info it stays "--".
			range = formatRange(_product.getMinQuantity(),
					AccountSummary.getMaxQuantity(contract.getCode()));
		}
		// The close range is 0--0 when nothing can be bought back, and otherwise 1 to the maximum.
		// For a maximum of 3 it reads "（范围：1--3）".
		String range2 = "（范围：" + (AccountSummary.getMaxBuyBackCount(contract.getCode()) == 0 ? "0" : "1") + "--"
				+ String.valueOf(AccountSummary.getMaxBuyBackCount(contract.getCode())) + "）";
		buyEnText.setText(CacheManager.getInstance().getUserInfo().getAccountName());
		sellEnText.setText(CacheManager.getInstance().getUserInfo()
				.getAccountName());
		buyUserText.setText(CacheManager.getInstance().getUserInfo()
				.getAccount());
		sellUserText.setText(CacheManager.getInstance().getUserInfo()
				.getAccount());

		buyRangeText.setText(range);
		sellRangeText.setText(range2);
		buyRightText.setText(equity);
		buyMoneyText.setText(margin);
		buyProfitText.setText(profit);
		buyCountText.setText("" + count);
		sellRightText.setText(equity);
		sellMoneyText.setText(margin);
		sellProfitText.setText(profit);
		sellCountText.setText("" + count);
		// The margin hint is recomputed from the current build quantity on every refresh.
		remindText.setText(getMarginHint());
	}

	/**
	 * 格式化下单范围
	 */
	private String formatRange(String availableQty, String contractQty) {
		// Both arguments must parse as integers, otherwise the default "(范围 1-1)" is returned. The
		// upper bound is raised to at least the lower: "5" and "2" give "(范围 5-5)", and "1" and
		// "10" give "(范围 1-10)".
		String range = "(范围 1-1)";
		try {
			int oty = Integer.valueOf(availableQty);
			int oty1 = Integer.valueOf(contractQty);
			if (oty1 < oty) {
				oty1 = oty;
			}
			range = "(范围 " + String.valueOf(oty) + "-"
					+ String.valueOf(oty1) + ")";
		} catch (Exception e) {

		}

		return range;
	}

	/**
	 * Shows the pressed digit in a bubble above its key. A popup that is still showing is reused
	 * rather than replaced. The x offset centres the popup on the key. The y offset lifts it by
	 * its own height plus the key's: with an 80-pixel key and popup, -160 moves it from the key's
	 * bottom edge so that it ends at the key's top.
	 */
	void showNumPopup(Button btn) {
		View popupView = LayoutInflater.from(this).inflate(
				LayoutIds.v3_num_btn_popupwindow, null);
		TextView text = (TextView) popupView.findViewById(ViewIds.num_text);
		text.setText(btn.getText().toString().trim());
		if (numPopup == null || !numPopup.isShowing()) {
			numPopup = new PopupWindow(popupView, btn.getWidth(),
					btn.getHeight());
		}
		int xoffInPixels = (numPopup.getWidth() / 2) - (btn.getWidth() / 2);
		numPopup.setBackgroundDrawable(new BitmapDrawable());
		numPopup.showAsDropDown(btn, -xoffInPixels, -numPopup.getHeight()
				- btn.getHeight());
	}

	/**
	 * Uses the same placement as showNumPopup, but for the delete key, with a layout that has no
	 * digit text.
	 */
	void showDeletePopup(View parent) {
		View popupView = LayoutInflater.from(this).inflate(
				LayoutIds.v3_num_btn_popupwindow_del, null);
		if (numPopup == null || !numPopup.isShowing()) {
			numPopup = new PopupWindow(popupView, parent.getWidth(),
					parent.getHeight());
		}
		int xoffInPixels = (numPopup.getWidth() / 2) - (parent.getWidth() / 2);
		numPopup.setBackgroundDrawable(new BitmapDrawable());
		numPopup.showAsDropDown(parent, -xoffInPixels, -numPopup.getHeight()
				- parent.getHeight());
	}

	/**
	 * Toggles a 110 by 50 dp popup under the name that shows the listing's member id and
	 * direction. The window is created on first use and kept, a second tap dismisses it, and
	 * because a background is set, an outside touch can close it too.
	 */
	void showGoodsInfoPopup(View btn) {
		View popupView = LayoutInflater.from(this).inflate(
				LayoutIds.v3_goods_info_popup, null);
		TextView text = (TextView) popupView.findViewById(ViewIds.firm_id_text);
		text.setText(contract.getOtherId());
		TextView via = (TextView) popupView.findViewById(ViewIds.dircetion_text);
		via.setText(DirectionUtils.getDirectionName(Integer.valueOf(contract
				.getDirection())));
		if (goodsInfoPopup == null) {
			goodsInfoPopup = new PopupWindow(popupView, ChartConfig.dpToPx(
					110f, this), ChartConfig.dpToPx(50f, this));
			goodsInfoPopup.setOutsideTouchable(true);
		}
		int xoffInPixels = (goodsInfoPopup.getWidth() / 2) - (btn.getWidth() / 2);
		goodsInfoPopup.setBackgroundDrawable(new BitmapDrawable());
		if (!goodsInfoPopup.isShowing())
			goodsInfoPopup.showAsDropDown(btn, -xoffInPixels, 0);
		else
			goodsInfoPopup.dismiss();
	}

	/**
	 * Pattern 0 is the time-share spinner and 1 is the K-line spinner. Other values do nothing.
	 */
	public void showProgress(int pattern) {
		switch (pattern) {
		case 0:
			tsProgressBar.setVisibility(View.VISIBLE);
			break;
		case 1:
			klProgressBar.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Counterpart of showProgress, using the same pattern numbers.
	 */
	private void hideProgress(int pattern) {
		switch (pattern) {
		case 0:
			tsProgressBar.setVisibility(View.GONE);
			break;
		case 1:
			klProgressBar.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 刷新分时页（0）或K线页（1）
	 */
	public void refreshTab(int index) {
		// Index 0 always hides the time-share spinner. Index 1 hides the K-line spinner only when
		// visible K-lines exist, so it keeps spinning while the list is empty. Both cases
		// invalidate the chart and crosshair layers, then refresh the text labels.
		switch (index) {
		case 0:
			hideProgress(0);
			timeSharePortrait.invalidate();
			timeShareCross.invalidate();
			 refreshTimeShare();
			break;
		case 1:
			List<KLineData> list = ChartDataCache.getInstance().getVisibleKlines(
					ChartConfig.exchangeCode, ChartConfig.commodityCode,
					ChartDataBuilder.chartConfig);
			if (list != null && list.size() != 0) {
				hideProgress(1);
			} 
			klinePortrait.invalidate();
			klineCross.invalidate();
			refreshKLine();
		}
	}
	
	/**
	 * 刷新分时页
	 */
	public void refreshTimeShare() {
		// Without entries, every time-share label shows "--".
		if (ChartData.klineEntries == null
				|| ChartData.klineEntries.size() == 0) {
			tsPriceText.setText("--");
			tsProfitText.setText("--");
			tsAvgText.setText("--");
			timeText.setText("--");
			return;
		}
		
		if (contract == null) {
			tsPriceText.setText("--");
			tsProfitText.setText("--");
			tsAvgText.setText("--");
			timeText.setText("--");
			return;
		}
		
		// When needReload is false, the labels follow the newest entry. Otherwise they follow the
		// entry at ChartData.selectedPointIndex.
		if (!ChartConfig.needReload) {
			QuoteInfo es = ChartData.klineEntries
					.get(ChartData.klineEntries.size() - 1);
			timeText.setText(ChartConfig.extractHourMinute(es.getTime()));
			tsPriceText.setTextColor(CommonUtils.getTrendColor(this, es.getTrend()));
			// The price is formatted with the contract's price format from the contract cache. The
			// average and change percent are shown as given.
			String scale = cacheManager.getContractCache().getPriceFormat(contract.getCode());
			tsPriceText.setText(CommonUtils.formatDecimalWithScale(es.getPriceLabel(), scale));
			String avg = es.getAveragePriceLabel();
			tsAvgText.setText(avg);
			tsProfitText.setTextColor(CommonUtils.getTrendColor(this, es.getTrend()));
			tsProfitText.setText(es.getChangePercent());
		} else {
			// An out-of-range selection is reset to -1. For example, with 10 entries an index of
			// 12 becomes -1, and the labels show "--" in white.
			if (ChartData.klineEntries == null
					|| ChartData.klineEntries.size() < 1) {
				ChartData.selectedPointIndex = -1;
			} else if (ChartData.selectedPointIndex >= ChartData.klineEntries
					.size()) {
				ChartData.selectedPointIndex = -1;
			}
			if(ChartData.selectedPointIndex != -1){
				QuoteInfo es = ChartData.klineEntries
						.get(ChartData.selectedPointIndex);
				timeText.setText(ChartConfig.extractHourMinute(es
						.getTime()));
				tsPriceText.setTextColor(CommonUtils.getTrendColor(this, es.getTrend()));
				String scale = cacheManager.getContractCache().getPriceFormat(contract.getCode());
				String avg = es.getAveragePriceLabel();
				tsAvgText.setText(avg);
				tsPriceText.setText(CommonUtils.formatDecimalWithScale(es.getPriceLabel(), scale));
				tsProfitText.setTextColor(CommonUtils.getTrendColor(this, es.getTrend()));
				tsProfitText.setText(es.getChangePercent());
			}else{
				tsPriceText.setText("--");
				tsPriceText.setTextColor(Color.WHITE);
				tsProfitText.setText("--");
				tsProfitText.setTextColor(Color.WHITE);
				tsAvgText.setText("--");
				timeText.setText("--");
			}
		}

	}

	/**
	 * 刷新K线页
	 */
	public void refreshKLine() {
		// Without a contract code, it blanks the labels of the current mode and stops. In
		// refreshing mode these are the indicator and MA values. Otherwise the base layout is
		// shown with "--" start and stop times.
		if(contract == null || TextUtils.isEmpty(contract.getCode())){
			if (ChartConfig.isRefreshing) {
				ChartConfig.previousIndex = -1;
				diffText.setText("--");
				deaText.setText("--");
				macdText.setText("--");
				Ktext.setText("--");
				Dtext.setText("--");
				Jtext.setText("--");
				ma5Text.setText("--");
				ma10Text.setText("--");
				ma20Text.setText("--");
				ma30Text.setText("--");
				rsi1Text.setText("--");
				rsi2Text.setText("--");
				rsi3Text.setText("--");
				bollMbText.setText("--");
				bollUpText.setText("--");
				bollDownText.setText("--");
			} else {
				baseLayout.setVisibility(View.VISIBLE);
				macdLayout.setVisibility(View.GONE);
				kdjLayout.setVisibility(View.GONE);
				rsiLayout.setVisibility(View.GONE);
				bollLayout.setVisibility(View.GONE);
				startTimeText.setText("--");
				stopTimeText.setText("--");
			}
			return;
		}
		
		// MA values use the contract's price format, while indicator values use a fixed "0.00".
		String scale = cacheManager.getContractCache().getPriceFormat(contract.getCode());
		
		// In refreshing mode, the values come from the K-line at ChartConfig.previousIndex.
		// Otherwise the base layout shows the visible range's first and last times and the last
		// K-line's MAs.
		if (ChartConfig.isRefreshing) {
			List<KLineData> list = ChartDataCache.getInstance().getVisibleKlines(
					ChartConfig.exchangeCode, ChartConfig.commodityCode,
					ChartDataBuilder.chartConfig);
			// An index past the end of the list is reset. With 50 visible K-lines, previousIndex
			// 50 becomes -1 and every value shows "--".
			if (list == null
					|| ChartConfig.previousIndex >= list.size()) {
				ChartConfig.previousIndex = -1;
			}
			if (list == null || list.size() == 0
					|| ChartConfig.previousIndex == -1) {

				diffText.setText("--");
				deaText.setText("--");
				macdText.setText("--");
				Ktext.setText("--");
				Dtext.setText("--");
				Jtext.setText("--");
				ma5Text.setText("--");
				ma10Text.setText("--");
				ma20Text.setText("--");
				ma30Text.setText("--");
				rsi1Text.setText("--");
				rsi2Text.setText("--");
				rsi3Text.setText("--");
				bollMbText.setText("--");
				bollUpText.setText("--");
				bollDownText.setText("--");
			} else {
				Log.e("==================# KL #", "list size = " + list.size()
						+ ",Tool.index_kl =" + ChartConfig.previousIndex);
				KLineData mKLineEntry = list
						.get(ChartConfig.previousIndex);
				// selectedKpiIndex selects the indicator panel: 0 MACD, 1 KDJ, 2 RSI, 3 BOLL. Any
				// other value leaves the panel visibility unchanged.
				switch (ChartDataBuilder.selectedKpiIndex) {
				case 0:
					baseLayout.setVisibility(View.GONE);
					macdLayout.setVisibility(View.VISIBLE);

					kdjLayout.setVisibility(View.GONE);
					rsiLayout.setVisibility(View.GONE);
					bollLayout.setVisibility(View.GONE);
					diffText.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getDif(), "0.00"));
					deaText.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getDea(), "0.00"));
					macdText.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMacd(), "0.00"));
					break;
				case 1:
					baseLayout.setVisibility(View.GONE);
					macdLayout.setVisibility(View.GONE);

					kdjLayout.setVisibility(View.VISIBLE);
					bollLayout.setVisibility(View.GONE);
					rsiLayout.setVisibility(View.GONE);
					Ktext.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getK(), "0.00"));
					Dtext.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getD(), "0.00"));
					Jtext.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getJ(), "0.00"));
					break;
				case 2:
					baseLayout.setVisibility(View.GONE);
					macdLayout.setVisibility(View.GONE);

					kdjLayout.setVisibility(View.GONE);
					bollLayout.setVisibility(View.GONE);
					rsiLayout.setVisibility(View.VISIBLE);
					rsi1Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getRsi6(), "0.00"));
					rsi2Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getRsi12(), "0.00"));
					rsi3Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getRsi24(), "0.00"));
					break;
				case 3:
					baseLayout.setVisibility(View.GONE);
					macdLayout.setVisibility(View.GONE);
					kdjLayout.setVisibility(View.GONE);
					rsiLayout.setVisibility(View.GONE);
					bollLayout.setVisibility(View.VISIBLE);
					bollMbText.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getBollMid(), "0.00"));
					bollUpText.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getBollUpper(), "0.00"));
					bollDownText.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getBollLower(), "0.00"));
					break;
				}
				// MA values are filled in whichever indicator panel is selected.
				ma5Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMa5(), scale));
				ma10Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMa10(), scale));
				ma20Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMa20(), scale));
				ma30Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMa30(), scale));
			}
		} else {
			// Outside refreshing mode, only the base layout is visible.
			baseLayout.setVisibility(View.VISIBLE);
			macdLayout.setVisibility(View.GONE);
			kdjLayout.setVisibility(View.GONE);
			rsiLayout.setVisibility(View.GONE);
			bollLayout.setVisibility(View.GONE);
			List<KLineData> list = ChartDataCache.getInstance().getVisibleKlines(
					ChartConfig.exchangeCode, ChartConfig.commodityCode,
					ChartDataBuilder.chartConfig);
			// Times are shown only when the visible list is non-empty and ChartDataCache holds a
			// series for the current period.
			if (list == null || list.size() == 0 
					|| !ChartDataCache.getInstance().hasSeries(ChartConfig.exchangeCode, ChartConfig.commodityCode,
					ChartDataBuilder.chartConfig)) {
				startTimeText.setText("--");
				stopTimeText.setText("--");
			} else {
				KLineData mKLineEntry = list.get(list
						.size() - 1);
				// Times are parsed as "yyyy-MM-dd HH:mm:ss" and reformatted with the current
				// period's date pattern. The start comes from the first visible K-line and the
				// stop from the last.
				startTimeText.setText(CommonUtils.formatDateWithPattern(
						CommonUtils.parseDate(list.get(0).getTime(), "yyyy-MM-dd HH:mm:ss"),
						ChartDataBuilder.chartConfig.getDatePattern()));
				stopTimeText.setText(CommonUtils.formatDateWithPattern(
						CommonUtils.parseDate(mKLineEntry.getTime(), "yyyy-MM-dd HH:mm:ss"),
						ChartDataBuilder.chartConfig.getDatePattern()));

				ma5Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMa5(), scale));
				ma10Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMa10(), scale));
				ma20Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMa20(), scale));
				ma30Text.setText(CommonUtils.formatDoubleWithScale(mKLineEntry.getMa30(), scale));
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Releases what initComponents and onCreate set up: the action receivers, the gesture
		// receiver, the chart service and the commodity's registry entry.
		unregisterActionReceiver();
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(gestureReceiver);
		stopService(new Intent( this,
				V3ChartService.class));
		if (contract != null) {
			QuoteSubscriptionRegistry.getInstance()
					.unregister(contract.getCode());
		}
		// Period selection returns to the first registered code, so the next detail screen opens
		// on it. With no codes, chartConfig keeps its current value.
		ChartDataBuilder.selectedIndex = 0;
		if (PeriodRegistry.getInstance().getPeriodCodes() != null
				&& PeriodRegistry.getInstance().getPeriodCodes().size() != 0) {
			ChartDataBuilder.chartConfig = PeriodRegistry
					.getInstance()
					.getPeriodMap()
					.get(PeriodRegistry.getInstance()
							.getPeriodCodes().get(0));
		}
		super.onDestroy();
	}

	/**
	 * Fills the header from the cached quote snapshot and MarketDataManager. Without a contract
	 * code or a cached quote, every field shows "--" in the colour of trend 0. The locals shadow
	 * the field names, so the fields are reached through this.
	 */
	private void refreshPriceTexts() {
		CacheManager cache = CacheManager.getInstance();
		QuoteCache quoteCache = cache.getQuoteCache();
		String lastPriceStr = "--";
		String riseText = "--";
		String riseRatio = "--";
		int trendFlag = 0; // 0:相等，1：上涨，－1：下跌
		String buyPriceText = "--";
		String sellPriceText = "--";
		String openPriceText = "--";
		String closePriceText = "--";

		if (contract != null && !TextUtils.isEmpty(contract.getCode())
				&& quoteCache.getQuote(contract.getCode()) != null) {
			QuoteSnapshot snapshot = quoteCache.getQuote(contract
					.getCode());
			lastPriceStr = snapshot.getLastPrice();
			riseText = snapshot.getChangePercent();
			riseRatio = snapshot.getChange();
			trendFlag = snapshot.getTrend();
			buyPriceText = snapshot.getLastPrice();
			sellPriceText = snapshot.getSellPrice();
			openPriceText = MarketDataManager.getInstance().getLatestPrice(
					contract.getMarketId(), contract.getCode());
			closePriceText = MarketDataManager.getInstance().getPriceDisplay(
					contract.getMarketId(), contract.getCode());
		}

		priceText.setText(lastPriceStr);
		priceText.setTextColor(CommonUtils.getTrendColor(this, trendFlag));
		risePriceText.setText(riseRatio);
		risePriceText.setTextColor(CommonUtils.getTrendColor(this, trendFlag));
		this.riseText.setText(riseText);
		this.riseText.setTextColor(CommonUtils.getTrendColor(this, trendFlag));
		// The open field is coloured only when both MarketDataManager values are present, by
		// comparing them. "10.5" against "10.2" uses trend 1, the reverse uses -1, and equal
		// values use 0. Both values must parse as numbers.
		if (!"--".equals(openPriceText) && !"--".equals(closePriceText)) {
			if (Double.valueOf(openPriceText) > Double.valueOf(closePriceText)) {
				this.openPriceText
						.setTextColor(CommonUtils.getTrendColor(this, 1));
			} else if (Double.valueOf(openPriceText) < Double
					.valueOf(closePriceText)) {
				this.openPriceText.setTextColor(CommonUtils.getTrendColor(this,
						-1));
			} else {
				this.openPriceText.setTextColor(CommonUtils.getTrendColor(this,
						0));
			}
		}
		this.openPriceText.setText(openPriceText);
		this.closePriceText.setText(closePriceText);
		// The buy field shows the last price and the sell field shows the sell price, both in the
		// trend colour.
		this.buyPriceText.setText(buyPriceText);
		this.buyPriceText
				.setTextColor(CommonUtils.getTrendColor(this, trendFlag));
		this.sellPriceText.setText(sellPriceText);
		this.sellPriceText.setTextColor(CommonUtils.getTrendColor(this,
				trendFlag));
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		refreshPriceTexts();
		refreshAccountInfo();
	}

	/**
	 * Builds one period button per registered code, in registry order. It does nothing when no
	 * codes exist, which leaves periodButtons as it was. When chartConfig is unset, it defaults to
	 * the first code's config.
	 */
	private void buildPeriodButtons(RadioGroup rg,
			V3MyScrollViewHorizontal hScrollView, Context context) {
		List<String> codes = PeriodRegistry.getInstance().getPeriodCodes();
		Map<String, ChartComponent> map = PeriodRegistry.getInstance()
				.getPeriodMap();
		if (codes == null || codes.size() == 0) {
			return;
		}
		if (ChartDataBuilder.chartConfig == null) {
			ChartDataBuilder.chartConfig = PeriodRegistry
					.getInstance()
					.getPeriodMap()
					.get(PeriodRegistry.getInstance()
							.getPeriodCodes().get(0));
		}
		ChartComponent[] configList = new ChartComponent[codes.size()];
		for (int i = 0; i < configList.length; i++) {
			// configList[i] is the config for codes.get(i), so button i, tagged i, maps to
			// configList[i] in its listener.
			configList[i] = map.get(codes.get(i));
		}
		String[] nameList = new String[configList.length];
		for (int i = 0; i < configList.length; i++) {
			nameList[i] = configList[i].getName();
		}
		rg.removeAllViews();
		periodButtons = new Button[nameList.length];

		for (int i = 0; i < nameList.length; i++) {
			periodButtons[i] = (Button) LayoutInflater.from(context).inflate(
					LayoutIds.v3_kpi_btn, null);
			periodButtons[i].setWidth((int) getResources().getDimension(
					DimenResources.v3_button_drawer_period_width));
			periodButtons[i].setHeight(ChartConfig.dpToPx(25f, context));
			periodButtons[i].setText(nameList[i]);
			periodButtons[i].setTag(i);
			periodButtons[i].setOnClickListener(new PeriodTabClickListener(
					this, configList, context));
			rg.addView(periodButtons[i]);
		}
		// A saved index above 3 scrolls the strip by 60 pixels per index, so index 5 scrolls 300.
		// The index is then reset to 0, and button 0 is highlighted.
		if (hScrollView != null) {
			if (ChartDataBuilder.selectedIndex > 3) {
				hScrollView.scrollBy(ChartDataBuilder.selectedIndex * 60, 0);
			}
		}
		ChartDataBuilder.selectedIndex = 0;
		ChartDataBuilder.selectButton(ChartDataBuilder.selectedIndex,
				periodButtons, context);
	}

	/**
	 * Builds one indicator button per name, tags each with its index as an Integer, and highlights
	 * ChartDataBuilder.selectedKpiIndex.
	 */
	private void buildKpiButtons(RadioGroup rg, Context context) {
		rg.removeAllViews();
		kpiButtons = new Button[ChartConfig.indicatorNames.length];

		for (int i = 0; i < ChartConfig.indicatorNames.length; i++) {
			kpiButtons[i] = (Button) LayoutInflater.from(context).inflate(
					LayoutIds.v3_kpi_btn, null);
			kpiButtons[i].setText(ChartConfig.indicatorNames[i]);
			kpiButtons[i].setWidth((int) getResources().getDimension(
					DimenResources.v3_button_drawer_kpi_width));
			kpiButtons[i].setHeight(ChartConfig.dpToPx(25f, context));
			kpiButtons[i].setTag(Integer.valueOf(i));
			kpiButtons[i].setOnClickListener(new ChartTypeClickListener(this,
					context));
			rg.addView(kpiButtons[i]);
		}
		ChartDataBuilder.selectButton(ChartDataBuilder.selectedKpiIndex,
				kpiButtons, context);
	}

	/**
	 * Checks these conditions in order: the listing is tradable, product info exists, the "C_STA"
	 * status is present and equals "N", a quote is cached, the buy-back flag is not "0", min and
	 * max are not both "0", product permissions allow the direction, and the entered count lies
	 * between min and max. Each failure shows a toast and returns false.
	 */
	final boolean canBuy() {
		AccountStatusCache response = CacheManager.getInstance()
				.getAccountStatusCache();
		ProductInfo _product = CacheManager.getInstance().getProductCache()
				.getProduct(contract.getProductId());

		ContractInfo tradableContract = CacheManager.getInstance().getContractCache()
				.findTradableContract(contract.getCode());
		if (tradableContract == null) {
			DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！",
					V3QuotationDetailActivity.this);
			return false;
		}
		String direction = tradableContract.getDirection();
		String buy_count;

		String max_count;
		if (_product != null) {
			buy_count = _product.getMinQuantity();
			max_count = AccountSummary.getMaxQuantity(contract.getCode());
		} else {
			DialogUtils.showCustomToast("获取产品状态出错，请重新登录！", this);
			return false;
		}
		// The status is read from the cached account status under key "C_STA". A missing or empty
		// value counts as unreadable.
		if (response.getStatus("C_STA") == null
				|| response.getStatus("C_STA").getValue().equals("")) {
			DialogUtils.showCustomToast("获取账户状态出错，请重新登录！", this);
			return false;
		}
		String account_status = response.getStatus("C_STA").getValue();

		if (CacheManager.getInstance().getQuoteCache()
				.getQuote(ChartConfig.commodityCode) == null) {
			DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！",
					V3QuotationDetailActivity.this);

			return false;
		}
		if (!"N".equals(account_status)) {
			DialogUtils.showCustomToast("您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！",
					V3QuotationDetailActivity.this);
			return false;
		}
		if (tradableContract.getBuyBackFlag().equals("0")) {
			DialogUtils
					.showCustomToast("不可回购的牌无法摘牌", V3QuotationDetailActivity.this);
			return false;
		} else if (buy_count.equals("0") && max_count.equals("0")) {
			DialogUtils.showCustomToast(
					"您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！",
					V3QuotationDetailActivity.this);
			return false;

		} else if ("1".equals(direction)
				&& "-1".equals(_product.getReceivePermission())) {
			DialogUtils.showCustomToast("交易权限设置，您无该产品市价摘牌收货权限，请及时咨询所属会员单位!",
					V3QuotationDetailActivity.this);
		} else if ("2".equals(direction)
				&& "-1".equals(_product.getDeliverPermission())) {
			DialogUtils.showCustomToast("交易权限设置，您无该产品市价摘牌交货权限，请及时咨询所属会员单位!",
					V3QuotationDetailActivity.this);
		} else if ("-2".equals(_product.getReceivePermission())
				|| "-2".equals(_product.getDeliverPermission())) {
			DialogUtils.showCustomToast("您目前所在阶梯无该产品摘牌权限，请及时咨询所属会员单位!",
					V3QuotationDetailActivity.this);
		} else if ("-3".equals(_product.getReceivePermission())
				|| "-3".equals(_product.getDeliverPermission())) {
			DialogUtils.showCustomToast(
					"您已超过交易所规定天数未发生交易，请对《投资者适当性提示函》予以确认，不确认则无摘牌权限!",
					V3QuotationDetailActivity.this);
		} else if ("-4".equals(_product.getReceivePermission())
				|| "-4".equals(_product.getDeliverPermission())) {
			DialogUtils.showCustomToast(
					"您年龄已经超过规定限制，需要重新评估风险，请对《投资风险特别提示》予以确认，不确认则无摘牌权限!",
					V3QuotationDetailActivity.this);
		} else if ("-5".equals(_product.getReceivePermission())
				|| "-5".equals(_product.getDeliverPermission())) {
			DialogUtils.showCustomToast(
					"您已成功迁转至新会员，请对《账户转移协议》及《协议书》予以确认，不确认则无摘牌权限!",
					V3QuotationDetailActivity.this);
		} else if ("-6".equals(_product.getReceivePermission())
				|| "-6".equals(_product.getDeliverPermission())) {
			DialogUtils.showCustomToast(
					"您年龄已经超过规定限制且已拒绝《投资风险特别提示》，无摘牌权限!",
					V3QuotationDetailActivity.this);
		} else if (buyCountEdit.getText().toString().length() <= 0) {
			DialogUtils.showCustomToast("数量不能为空",
					V3QuotationDetailActivity.this);
		} else if (Double.valueOf(buyCountEdit.getText().toString()) < Double
				.valueOf(buy_count)
				|| Double.valueOf(buyCountEdit.getText().toString()) > Double
						.valueOf(max_count)) {
			DialogUtils.showCustomToast("请输入正确的数量:" + buy_count + "--"
					+ max_count, V3QuotationDetailActivity.this);
		} else {
			return true;
		}

		return false;
	}

	/**
	 * Applies the same kind of gate for closing. The limits come from
	 * AccountSummary.getMaxBuyBackCount: the lower bound sale_flag is "0" when that count is 0 and
	 * "1" otherwise, and the upper bound is the count itself. Direction "2" needs a receive
	 * buy-back right other than "0", and direction "1" needs a deliver buy-back right other than
	 * "0".
	 */
	final boolean canSell() {
		AccountStatusCache response = CacheManager.getInstance()
				.getAccountStatusCache();
		ProductInfo _product = CacheManager.getInstance().getProductCache()
				.getProduct(contract.getProductId());
		ContractInfo tradableContract = CacheManager.getInstance().getContractCache()
				.findTradableContract(contract.getCode());

		String sale_flag;
		if (AccountSummary.getMaxBuyBackCount(contract.getCode()) == 0) {
			sale_flag = "0";
		} else {
			sale_flag = "1";
		}
		String sale_count = String.valueOf(AccountSummary.getMaxBuyBackCount(contract
				.getCode()));
		if (tradableContract == null) {
			DialogUtils.showCustomToast("没有此挂牌的信息，无法交易！",
					V3QuotationDetailActivity.this);
			return false;
		}
		String direction = tradableContract.getDirection();
		if (_product == null) {
			DialogUtils.showCustomToast("获取产品状态出错，请重新登录！",
					V3QuotationDetailActivity.this);
			return false;
		}
		if (response.getStatus("C_STA") == null
				|| response.getStatus("C_STA").getValue().equals("")) {
			DialogUtils.showCustomToast("获取账户状态出错，请重新登录！",
					V3QuotationDetailActivity.this);
			return false;
		}
		String account_status = response.getStatus("C_STA").getValue();
		QuoteCache quoteCache = CacheManager.getInstance().getQuoteCache();
		if (quoteCache.getQuote(ChartConfig.commodityCode) == null) {
			DialogUtils.showCustomToast("暂时没有此产品的行情，无法交易！",
					V3QuotationDetailActivity.this);

			return false;
		}
		if (!"N".equals(account_status)) {
			DialogUtils.showCustomToast("您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！",
					V3QuotationDetailActivity.this);
			return false;
		}

		if (tradableContract.getBuyBackFlag().equals("0")) {
			DialogUtils.showCustomToast("不可回购的牌无法回购",
					V3QuotationDetailActivity.this);

			return false;
		} else if (sale_flag.equals("0") && sale_count.equals("0")) {
			DialogUtils.showCustomToast("您没有可回购的持牌！",
					V3QuotationDetailActivity.this);
			return false;

		} else if (direction.equals("2")
				&& _product.getReceiveBuyBackRight().equals("0")) {
			DialogUtils.showCustomToast(
					"对不起，您没有此产品市价回购收货权限 ",
					V3QuotationDetailActivity.this);
			return false;
		} else if (direction.equals("1")
				&& _product.getDeliverBuyBackRight().equals("0")) {
			DialogUtils.showCustomToast(
					"对不起，您没有此产品市价回购交货权限 ",
					V3QuotationDetailActivity.this);
			return false;
		} else if (sellCountEdit.getText().toString().length() <= 0) {
			DialogUtils.showCustomToast("数量不能为空",
					V3QuotationDetailActivity.this);
			return false;
		} else if (Double.valueOf(sellCountEdit.getText().toString()) < Double
				.valueOf(sale_flag)
				|| Double.valueOf(sellCountEdit.getText().toString()) > Double
						.valueOf(sale_count)) {
			DialogUtils.showCustomToast("请输入正确的数量:" + sale_flag + "--"
					+ sale_count, V3QuotationDetailActivity.this);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Call only after canBuy() has passed. canBuy() has already confirmed that a quote snapshot
	 * exists for the commodity, so getQuote() here is not null-checked again.
	 */
	final void submitBuy() {
		// A progress dialog covers the request, and onResponse dismisses it whatever the outcome.
		showProgressDialog();
		final String qty = buyCountEdit.getText().toString();
		final String askPrice = CacheManager.getInstance().getQuoteCache()
				.getQuote(ChartConfig.commodityCode).getLastPrice();
		final ProductListResponse cache = CacheManager.getInstance().getProductCache();
		// Fallback price diff, used only when no product info is cached for the listing's product.
		String stupPrice = "65535";
		if (cache.getProduct(contract.getProductId()) != null)
			stupPrice = cache.getProduct(contract.getProductId())
				.getDefaultDiff();
		// Sends a market order at the last price with side "1". Request code 0 routes the reply to
		// the buy branch of onResponse.
		sender.send(OrderProtocol.buildMarketOrder(
				ChartConfig.commodityCode, askPrice, qty, "1", stupPrice,
				"", "", "0", ""), AppConfig.tradeUrl, 0);
	}

	/**
	 * Call only after canSell has passed, which confirms that a quote is cached before
	 * getSellPrice is read here.
	 */
	final void submitSell() {
		showProgressDialog();
		final String qty = sellCountEdit.getText().toString();
		final String bidPrice = CacheManager.getInstance().getQuoteCache()
				.getQuote(ChartConfig.commodityCode).getSellPrice();
		final ProductListResponse cache = CacheManager.getInstance()
				.getProductCache();
		// Fallback price diff, used only when no product info is cached for the listing's product.
		String stupPrice = "65535";
		if (cache.getProduct(contract.getProductId()) != null)
			stupPrice = cache.getProduct(contract.getProductId())
					.getDefaultDiff();
		// Sends the close at the sell price with side "2", passing "1" in the sixth argument where
		// submitBuy passes "". Request code 1 routes the reply.
		sender.send(OrderProtocol.buildMarketOrder(
				ChartConfig.commodityCode, bidPrice, qty, "2", stupPrice,
				"1", "", "0", ""), AppConfig.tradeUrl, 1);
	}

	@Override
	public void finish() {
		// Resets the shared chart state before closing: isRefreshing and needReload are cleared,
		// and both indexes are set to -1. The registry entry for the current commodity code is
		// also dropped.
		ChartConfig.isRefreshing = false;
		ChartConfig.needReload = false;
		ChartConfig.previousIndex = -1;
		ChartConfig.selectedIndex = -1;
		isForeground = false;
		QuoteSubscriptionRegistry.getInstance()
				.unregister(ChartConfig.commodityCode);
		super.finish();
	}

	@Override
	public void onResponse(boolean success, byte[] body, int requestCode) {
		BaseResponse response;
		// Both request codes handle the reply the same way. A parsed code 0 shows a success toast,
		// and any other code shows the response message. A parse failure shows the system-busy
		// notice, and a failed request shows the network-busy notice.
		switch (requestCode) {
		case 0:
			if (success) {
				try {
					response = ResponseParser3.parseBaseResponse(body);
					if (response.getCode() == 0) {
						DialogUtils.showToast(this, "下单成功");
					} else {
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		case 1:
			if (success) {
				try {
					response = ResponseParser3.parseBaseResponse(body);
					if (response.getCode() == 0) {
						DialogUtils.showToast(this, "下单成功");
					} else {
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		}
		// Dismisses the dialog from submitBuy or submitSell for every request code, including
		// unknown ones.
		dismissProgressDialog();
	}

	final void reloadQuotes() {
		// Shows a progress dialog that closes itself after 500 ms, then reloads data for the
		// visible chart page.
		DialogUtils.showAutoCloseProgressDialog(this, 500L);
		// The time-share page resubscribes to quotes. The K-line page asks ChartDataCache to check
		// and request data, but only when a series for the current period already exists.
		if (ChartConfig.currentChartType == 0) {
			MarketDataManager.getInstance().subscribeQuote(
					ChartConfig.exchangeCode, ChartConfig.commodityCode, this);
		} else if (ChartConfig.currentChartType == 1) {
			if (ChartDataCache.getInstance().hasSeries(
					ChartConfig.exchangeCode, ChartConfig.commodityCode,
					ChartDataBuilder.chartConfig)) {
				ChartDataCache.getInstance().checkAndRequest(
						3, ChartDataBuilder.chartConfig,
						ChartConfig.exchangeCode, ChartConfig.commodityCode, this);
			}
		}
	}

	@Override
	public void finishActivity() {
		// Reports with a toast that the login state has expired, then leaves the rest to
		// BaseActivity.
		DialogUtils.showToast(this, "登录状态已失效！");
		super.finishActivity();
	}

}
