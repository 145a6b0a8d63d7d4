/*
 * Shows a landscape quote screen for one contract on two swipeable pages: a time-share chart, and
 * a K-line chart with period and indicator drawers. onCreate resolves the contract from the
 * intent's listingId and subscribes to quotes. It then inflates both pages, builds the period and
 * indicator button rows, and picks the starting page from the static ChartConfig.currentChartType.
 * Chart state is shared through static fields of ChartConfig, ChartDataBuilder and ChartDataCache,
 * which this activity reads on each refresh; refreshChart(2) and refreshChart(3) redraw the
 * time-share or K-line views, and the K-line path also rewrites the moving-average and indicator
 * readouts. Quote updates arrive through onQuotationUpdated and repaint the price header, and a
 * three-step guide image over the K-line page advances through onIndexChanged, with its progress
 * stored in preferences.
 */
package com.midalin.mobilev3.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.QuoteSnapshot;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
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
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.view.chat.V3KLineViewCrossLandscape;
import com.midalin.mobilev3.view.chat.V3KLineViewLandscape;
import com.midalin.mobilev3.view.chat.V3TimeShareViewAxisLandscape;
import com.midalin.mobilev3.view.chat.V3TimeShareViewCrossLandscape;
import com.midalin.mobilev3.view.chat.V3TimeShareViewLandscape;
import com.midalin.mobilev3.view.listener.IndexChangeListener;
import com.midalin.trade.adapter.ViewPagerAdapter;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.trade.view.V3MyScrollViewHorizontal;
import com.midalin.trade.view.V3MyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Implements IndexChangeListener so chart gestures reported by index can advance the guide image;
 * it extends ReconnectPromptActivity, whose receiver registration and onQuotationUpdated it builds
 * on.
 */
public class V3QuotationDetailHorizontalActivity extends ReconnectPromptActivity implements IndexChangeListener {

    /**
     * Static flag other code can read: set true in onCreate and onResume, false in onPause and
     * onDestroy, so it is true only while this screen is being created or is in the foreground.
     */
    public static boolean isForeground = false;
    /**
     * Contract shown on screen; after initData it is never null, because a failed lookup is
     * replaced by an empty ContractInfo.
     */
    private ContractInfo quoteItem;

    private TextView goodsNameText;
    private TextView priceText;
    private TextView profitText;
    private TextView rateText;
    private Button backButton;
    /**
     * 分时按钮
     */
    Button tsButton;
    /**
     * K线按钮
     */
    Button klButton;

    /**
     * Pager holding two pages, index 0 time-share and index 1 K-line, in the order initViews adds
     * them.
     */
    V3MyViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * 分时图横屏
     */
    private V3TimeShareViewLandscape tsLandscape;
    /**
     * 分时图横屏-十字光标
     */
    private V3TimeShareViewCrossLandscape tsCrossLandscape;
    /**
     * 分时图横屏-坐标轴
     */
    private V3TimeShareViewAxisLandscape tsAxisLandscape;
    /**
     * K线图横屏
     */
    private V3KLineViewLandscape klLandscape;
    /**
     * K线-十字光标
     */
    V3KLineViewCrossLandscape klCrossLandscape;


    /**
     * 分时进度条
     */
    private ProgressBar tsProgressBar;
    /**
     * K-line page spinner; refreshChart(3) hides it only once the visible K-line list is
     * non-empty.
     */
    private ProgressBar klProgressBar;

    /**
     * 起始时间
     */
    private TextView startTimeText;
    /**
     * 结束时间
     */
    private TextView stopTimeText;
    /**
     * 当前均线指标的参考
     */
    private TextView maFiveText;
    /**
     * Moving-average readouts use the contract's price format, unlike the indicator readouts,
     * which always use two decimals.
     */
    private TextView maTenText;
    private TextView maTwentyText;
    private TextView maThirtyText;
    /**
     * MACD指标布局
     */
    private LinearLayout macdLayout;
    /**
     * kdj指标布局
     */
    private LinearLayout kdjLayout;
    /**
     * rsi指标布局
     */
    private LinearLayout rsiLayout;
    /**
     * BOLL指标布局
     */
    private LinearLayout bollLayout;
    /**
     * 参考值-macd
     */
    private TextView macdDataText;
    /**
     * 参考值-diff
     */
    private TextView diffDataText;
    /**
     * 参考值-dea
     */
    private TextView deaDataText;
    /**
     * 参考值-k
     */
    private TextView kDataText;
    /**
     * 参考值-d
     */
    private TextView dDataText;
    /**
     * 参考值-j
     */
    private TextView jDataText;
    /**
     * 参考值-rsi1
     */
    private TextView rsi1DataText;
    /**
     * 参考值-rsi2
     */
    private TextView rsi2DataText;
    /**
     * 参考值-rsi3
     */
    private TextView rsi3DataText;
    /**
     * 参考值-mb
     */
    private TextView bollMbText;
    /**
     * 参考值-up
     */
    private TextView bollUpText;
    /**
     * 参考值-down
     */
    private TextView bollDownText;
    /**
     * 周期
     */
    Button periodButton;
    /**
     * 指标
     */
    Button kpiButton;


    /**
     * 周期与指标类型的抽屉
     */
    SlidingDrawer kpiDrawer;
    /**
     * 周期按钮的父窗体
     */
    private RadioGroup periodRadio;
    /**
     * 指标类型按钮的父窗体
     */
    private RadioGroup kpiRadio;
    /**
     * 侧滑抽屉中周期按钮的父窗体
     */
    private V3MyScrollViewHorizontal scrollView;
    /**
     * 周期按钮集合
     */
    public Button[] periodButtons;
    /**
     * 公式按钮集合
     */
    public Button[] kpiButtons;
    /**
     * K线-周期
     */
    private TextView periodText;

    /**
     * 引导页
     */
    private ImageView welcomeImage;

    /**
     * Goods-info popup, created on the first showPeriodPopup call and reused afterwards, so its
     * 110 by 50 dp size is fixed then.
     */
    private PopupWindow popupWindow;

    /**
     * Shared cache singleton that supplies login state, contracts, quotes and price formats.
     */
    private CacheManager cacheManager = CacheManager.getInstance();
    /**
     * Most recently created instance, set in initData and returned by getInstance so other code
     * can reach this screen; null until the first onCreate.
     */
    private static V3QuotationDetailHorizontalActivity instance;

    public static V3QuotationDetailHorizontalActivity getInstance() {
        return instance;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isForeground = true;
        setContentView(LayoutIds.v3_quotatil_deatil_horizal);
        // initData must run before initViews, because initViews reads quoteItem for the title
        // text.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration made in initData before the base class is torn down.
        unregisterActionReceiver();
        isForeground = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared after the base pause; onResume sets it again.
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // The quotation manager is handed this activity on every resume, not only on creation.
        QuotationManager.getInstance().setContext(this);
        if (QuotationManager.getInstance().isPending()) {
            // When the manager reports a pending state, a QuoteRefreshTask runs once with zero
            // delay on a new java.util.Timer, so it runs on that timer's background thread, not
            // the UI thread.
            new Timer().schedule(new QuoteRefreshTask(this), 0);
        }
    }

    private void initData() {
        instance = this;
        registerActionReceiver("v3_quotationUpdate");
        // Precondition: the launching intent carries extras with a listingId string; if
        // getExtras() returns null, this line throws.
        final String listingId = getIntent().getExtras().getString("listingId");
        // Logged-in users get the contract from the tradable set and guests from the full contract
        // cache; either lookup may return null, which the next check handles.
        if (cacheManager.getUserInfo().isLoggedIn()) {
            quoteItem = cacheManager.getContractCache().findTradableContract(listingId);
        } else {
            quoteItem = cacheManager.getContractCache().getContract(listingId);
        }
        // An empty contract keeps later calls such as getName() and getCode() from running on
        // null.
        if (quoteItem == null) {
            quoteItem = new ContractInfo();
        }
        // 订阅报价
        MarketDataManager.getInstance().subscribeQuote(ChartConfig.exchangeCode, ChartConfig.commodityCode, this);
    }

    private void initViews() {
        // The title text doubles as a button; the one shared clickListener handles it along with
        // the back, tab, period and indicator buttons.
        goodsNameText = (TextView) findViewById(ViewIds.goods_name_text);
        goodsNameText.setText(quoteItem.getName());
        goodsNameText.setOnClickListener(clickListener);

        priceText = (TextView) findViewById(ViewIds.price_text);
        // The header starts at "--" and stays there until updateQuoteInfo runs on the first quote
        // update.
        priceText.setText("--");
        profitText = (TextView) findViewById(ViewIds.profit_text);
        profitText.setText("--");
        rateText = (TextView) findViewById(ViewIds.rate_text);
        rateText.setText("--");
        backButton = (Button) findViewById(ViewIds.back_btn);
        backButton.setOnClickListener(clickListener);
        tsButton = (Button) findViewById(ViewIds.ts_btn);
        tsButton.setOnClickListener(clickListener);
        klButton = (Button) findViewById(ViewIds.kl_btn);
        klButton.setOnClickListener(clickListener);

        // 初始化分时图-K线图相关控件
        viewPager = (V3MyViewPager) findViewById(ViewIds.viewpager);
        LayoutInflater inflater = LayoutInflater.from(this);
        // 把要显示的View添加到ArrayList中
        ArrayList<View> views = new ArrayList<View>();
        // 加载分时图横屏
        View timeshareLayout = inflater.inflate(LayoutIds.v3_ts_land, null);
        initTimeShareViews(timeshareLayout);
        views.add(timeshareLayout);
        // 加载K线图横屏
        View klineLayout = inflater.inflate(LayoutIds.v3_kl_land, null);
        initKLineViews(klineLayout);
        views.add(klineLayout);
        // 实例化PagerAdapter
        pagerAdapter = new ViewPagerAdapter(views, this);
        viewPager.setAdapter(pagerAdapter);
        // Page swipes are reported to ChartTabPageChangeListener, which is given this activity.
        viewPager.setOnPageChangeListener(new ChartTabPageChangeListener(this));
        // Only the time-share spinner is shown here, whichever tab opens; the K-line spinner keeps
        // its layout visibility until refreshChart(3) hides it.
        showProgress(2);
        // 根据需要选中相应的TAB
        if (ChartConfig.currentChartType == 0) {
            // 选中分时图TAB
            viewPager.setCurrentItem(0);
            // currentChartType uses two pairs of codes: 0 and 1 name the tab to open on entry,
            // while 2 and 3 name the tab now on screen and match refreshChart's argument. finish()
            // maps 2 back to 0 and 3 back to 1. Any other value skips both branches, leaving the
            // pager on page 0 and the buttons with their layout backgrounds.
            ChartConfig.currentChartType = 2;
            // The pressed background marks the selected half of the two-part tab control.
            tsButton.setBackgroundResource(DrawableIds.v3_orange_left_press);
            klButton.setBackgroundResource(DrawableIds.v3_orange_right);
            // 刷新分时图
            ChartConfig.refreshChart(this);
        } else if (ChartConfig.currentChartType == 1) {
            // 选中K线图TAB
            viewPager.setCurrentItem(1);
            // Same switch for the K-line tab: page 1 is shown and code 3 is stored.
            ChartConfig.currentChartType = 3;
            tsButton.setBackgroundResource(DrawableIds.v3_orange_left);
            klButton.setBackgroundResource(DrawableIds.v3_orange_right_press);
            // 刷新K线图
            ChartConfig.refreshChart(this);
        }


    }

    private void initTimeShareViews(View timeshareLayout) {
        // 分时图进度条
        tsProgressBar = (ProgressBar) timeshareLayout.findViewById(ViewIds.progressbar);
        // 初始化分时图坐标轴
        tsAxisLandscape = (V3TimeShareViewAxisLandscape) timeshareLayout.findViewById(ViewIds.ts_axis_land);
        // 给分时图坐标轴传入当前上下文
        tsAxisLandscape.setContext(this);
        // 初始化分时图
        tsLandscape = (V3TimeShareViewLandscape) timeshareLayout.findViewById(ViewIds.ts_land);
        // 给分时图传入当前上下文
        tsLandscape.setContext(this);
        // The cross-cursor overlay is a separate view over the time-share chart; refreshChart(2)
        // invalidates both so they redraw together.
        tsCrossLandscape = (V3TimeShareViewCrossLandscape) timeshareLayout.findViewById(ViewIds.ts_cross_land);
        tsCrossLandscape.setContext(this);
    }

    private void initKLineViews(View klineLayout) {
        // K线进度条
        klProgressBar = (ProgressBar) klineLayout.findViewById(ViewIds.progressbar);
        // 初始化K线图
        klLandscape = (V3KLineViewLandscape) klineLayout.findViewById(ViewIds.kl_land);
        // 给K线图传入当前上下文
        klLandscape.setContext(this);


        // Same overlay arrangement for the K-line chart; refreshChart(3) invalidates the chart and
        // the overlay together.
        klCrossLandscape = (V3KLineViewCrossLandscape) klineLayout.findViewById(ViewIds.kl_cross_land);
        klCrossLandscape.setContext(this);

        kpiDrawer = (SlidingDrawer) klineLayout.findViewById(ViewIds.kpi_drawer);
        // The drawer's open and close events go to listeners that are given this activity.
        kpiDrawer.setOnDrawerOpenListener(new HorizontalDrawerOpenListener(this));
        kpiDrawer.setOnDrawerCloseListener(new HorizontalDrawerCloseListener(this));

        macdLayout = (LinearLayout) klineLayout.findViewById(ViewIds.macd_layout);
        kdjLayout = (LinearLayout) klineLayout.findViewById(ViewIds.kdj_layout);
        rsiLayout = (LinearLayout) klineLayout.findViewById(ViewIds.rsi_layout);
        bollLayout = (LinearLayout) klineLayout.findViewById(ViewIds.boll_layout);
        startTimeText = (TextView) klineLayout.findViewById(ViewIds.start_time);
        stopTimeText = (TextView) klineLayout.findViewById(ViewIds.stop_time);
        maFiveText = (TextView) klineLayout.findViewById(ViewIds.ma_five_text);
        // Every readout starts at "--" until refreshIndicators writes values into it.
        maFiveText.setText("--");
        maTenText = (TextView) klineLayout.findViewById(ViewIds.ma_ten_text);
        maTenText.setText("--");
        maTwentyText = (TextView) klineLayout.findViewById(ViewIds.ma_twenty_text);
        maTwentyText.setText("--");
        maThirtyText = (TextView) klineLayout.findViewById(ViewIds.ma_thirty_text);
        maThirtyText.setText("--");
        macdDataText = (TextView) klineLayout.findViewById(ViewIds.macd_data);
        macdDataText.setText("--");
        diffDataText = (TextView) klineLayout.findViewById(ViewIds.diff_data);
        diffDataText.setText("--");
        deaDataText = (TextView) klineLayout.findViewById(ViewIds.dea_data);
        deaDataText.setText("--");
        kDataText = (TextView) klineLayout.findViewById(ViewIds.k_data);
        kDataText.setText("--");
        dDataText = (TextView) klineLayout.findViewById(ViewIds.d_data);
        dDataText.setText("--");
        jDataText = (TextView) klineLayout.findViewById(ViewIds.j_data);
        jDataText.setText("--");
        rsi1DataText = (TextView) klineLayout.findViewById(ViewIds.rsi1_data);
        rsi1DataText.setText("--");
        rsi2DataText = (TextView) klineLayout.findViewById(ViewIds.rsi2_data);
        rsi2DataText.setText("--");
        rsi3DataText = (TextView) klineLayout.findViewById(ViewIds.rsi3_data);
        rsi3DataText.setText("--");
        bollMbText = (TextView) klineLayout.findViewById(ViewIds.tv_boll_mb);
        bollMbText.setText("--");
        bollUpText = (TextView) klineLayout.findViewById(ViewIds.tv_boll_up);
        bollUpText.setText("--");
        bollDownText = (TextView) klineLayout.findViewById(ViewIds.tv_boll_down);
        bollDownText.setText("--");
        periodButton = (Button) klineLayout.findViewById(ViewIds.period_btn);
        periodButton.setOnClickListener(clickListener);
        kpiButton = (Button) klineLayout.findViewById(ViewIds.kpi_btn);
        kpiButton.setOnClickListener(clickListener);

        periodRadio = (RadioGroup) klineLayout.findViewById(ViewIds.period_radio);
        kpiRadio = (RadioGroup) klineLayout.findViewById(ViewIds.kpi_radio);

        scrollView = (V3MyScrollViewHorizontal) klineLayout.findViewById(ViewIds.scrollview);
        // Period buttons are built before periodText is set, because buildPeriodButtons sets
        // ChartDataBuilder.chartConfig to the first period when it is still null.
        buildPeriodButtons(periodRadio, scrollView, this);
        buildKpiButtons(kpiRadio, this);
        periodText = (TextView) klineLayout.findViewById(ViewIds.period_text);
        periodText.setText(ChartDataBuilder.chartConfig.getName());

        // The guide image sits on the K-line page, so it is set up after that page's views exist.
        initWelcomeImage(klineLayout);
    }


    /**
     * 刷新分时图或K线图
     *
     * @param chartType 图表类型
     */
    public void refreshChart(int chartType) {
        // Codes match currentChartType's on-screen values: 2 for time-share, 3 for K-line; any
        // other value does nothing.
        switch (chartType) {
            case 2:
                // The time-share spinner is hidden on every time-share refresh, whether or not
                // data has arrived.
                hideProgress(2);
                tsLandscape.invalidate();
                tsCrossLandscape.invalidate();
                break;
            case 3:

                // The visible K-line slice is fetched here only to decide on the spinner;
                // refreshIndicators fetches it again for the readouts.
                List<KLineData> list = ChartDataCache.getInstance().getVisibleKlines(ChartConfig.exchangeCode, ChartConfig.commodityCode, ChartDataBuilder.chartConfig);
                if (list != null && list.size() != 0) {
                    hideProgress(3);
                }
                // The chart and its cross overlay are invalidated even when the list is empty or
                // null, so they redraw with whatever data they read.
                klLandscape.invalidate();
                klCrossLandscape.invalidate();
                refreshIndicators();
                break;
            default:
                break;
        }
    }

    /**
     * 显示相应TAB的进度条
     *
     * @param pos
     */
    public void showProgress(int pos) {
        // Accepts the same 2 and 3 codes as refreshChart; any other value is ignored.
        switch (pos) {
            case 2:
                tsProgressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                klProgressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏相应TAB的进度条
     *
     * @param pos
     */
    private void hideProgress(int pos) {
        // View.GONE is used, so a hidden spinner also gives up its layout space.
        switch (pos) {
            case 2:
                tsProgressBar.setVisibility(View.GONE);
                break;
            case 3:
                klProgressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Created during field initialisation, before onCreate runs, so it already exists when
     * initViews attaches it to the buttons.
     */
    View.OnClickListener clickListener = new HorizontalDetailClickListener(V3QuotationDetailHorizontalActivity.this);

    /**
     * 商品信息弹出框
     */
    void showPeriodPopup(final View view) {
        // Fills a popup with the contract's otherId and direction name and shows it below the
        // tapped view; a second call while it is showing closes it.
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(LayoutIds.v3_goods_info_popup, null);
        ((TextView) layout.findViewById(ViewIds.firm_id_text)).setText(quoteItem.getOtherId());
        ((TextView) layout.findViewById(ViewIds.dircetion_text)).setText(DirectionUtils.getDirectionName(Integer.valueOf(quoteItem.getDirection())));
        if (popupWindow == null) {
            // Sizes are given in dp and turned into pixels by ChartConfig.dpToPx; outside touches
            // are enabled so that a tap elsewhere can close the popup.
            popupWindow = new PopupWindow(layout, ChartConfig.dpToPx(110, this),
                    ChartConfig.dpToPx(50, this));
            popupWindow.setOutsideTouchable(true);
        }
        int windowW = popupWindow.getWidth();
        int btnW = view.getWidth();
        // Centres the popup under the view: a 330 px window over a 200 px button gives xMove = 165
        // - 100 = 65, and the negative offset shifts the popup 65 px left.
        int xMove = windowW / 2 - btnW / 2;
        int yMove = 0;
        // A background drawable is set before showing, which PopupWindow needs for
        // setOutsideTouchable to dismiss it on outside taps.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, -xMove, yMove);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * 刷新当前指标值
     */
    private void refreshIndicators() {
        // The period label is refreshed on every call, so it follows a period change even when no
        // data is present.
        periodText.setText(ChartDataBuilder.chartConfig.getName());
        List<KLineData> list = ChartDataCache.getInstance().getVisibleKlines(ChartConfig.exchangeCode, ChartConfig.commodityCode, ChartDataBuilder.chartConfig);
        // Price format for this contract, used only for the moving averages; the indicator values
        // always use "0.00".
        String scale = cacheManager.getContractCache().getPriceFormat(quoteItem.getCode());
        // isRefreshing selects the mode. When true, the readouts follow the K-line at
        // ChartConfig.previousIndex, where -1 means none is chosen. Otherwise they follow the
        // newest candle of the visible list.
        if (ChartConfig.isRefreshing) {
            // An index past the end (for example 50 after the list shrank to 40 entries) is reset
            // to -1 in the shared static, so the get() below cannot go out of range.
            if (list != null && ChartConfig.previousIndex >= list.size()) {
                ChartConfig.previousIndex = -1;
            }
            if (list == null || list.size() == 0 || ChartConfig.previousIndex == -1) {
                // 没有选择K线时，设置日期均线指标值为“--”
                diffDataText.setText("--");
                deaDataText.setText("--");
                macdDataText.setText("--");
                kDataText.setText("--");
                dDataText.setText("--");
                jDataText.setText("--");
                rsi1DataText.setText("--");
                rsi2DataText.setText("--");
                rsi3DataText.setText("--");
                bollMbText.setText("--");
                bollUpText.setText("--");
                bollDownText.setText("--");
                maFiveText.setText("--");
                maTenText.setText("--");
                maTwentyText.setText("--");
                maThirtyText.setText("--");
                startTimeText.setText("--");
                stopTimeText.setText("--");
            } else {
                // Values come from the chosen candle, not the newest one.
                KLineData kData = list.get(ChartConfig.previousIndex);
                // The date range spans the whole visible list, first to last entry, whatever
                // candle is chosen; times are parsed as yyyy-MM-dd HH:mm:ss and reformatted with
                // the current period's date pattern.
                startTimeText.setText(CommonUtils.formatDateWithPattern(CommonUtils.parseDate(list.get(0).getTime(), "yyyy-MM-dd HH:mm:ss"), ChartDataBuilder.chartConfig.getDatePattern()));
                stopTimeText.setText(CommonUtils.formatDateWithPattern(CommonUtils.parseDate(list.get(list.size() - 1).getTime(), "yyyy-MM-dd HH:mm:ss"), ChartDataBuilder.chartConfig.getDatePattern()));
                // selectedKpiIndex picks the indicator panel: 0 MACD, 1 KDJ, 2 RSI, 3 BOLL. Exactly
                // one layout is made visible. Any other value leaves visibility and texts as they
                // were.
                switch (ChartDataBuilder.selectedKpiIndex) {
                    case 0:
                        macdLayout.setVisibility(View.VISIBLE);
                        kdjLayout.setVisibility(View.GONE);
                        rsiLayout.setVisibility(View.GONE);
                        bollLayout.setVisibility(View.GONE);
                        diffDataText.setText(CommonUtils.formatDoubleWithScale(kData.getDif(), "0.00"));
                        deaDataText.setText(CommonUtils.formatDoubleWithScale(kData.getDea(), "0.00"));
                        macdDataText.setText(CommonUtils.formatDoubleWithScale(kData.getMacd(), "0.00"));
                        break;
                    case 1:
                        macdLayout.setVisibility(View.GONE);
                        kdjLayout.setVisibility(View.VISIBLE);
                        rsiLayout.setVisibility(View.GONE);
                        bollLayout.setVisibility(View.GONE);
                        kDataText.setText(CommonUtils.formatDoubleWithScale(kData.getK(), "0.00"));
                        dDataText.setText(CommonUtils.formatDoubleWithScale(kData.getD(), "0.00"));
                        jDataText.setText(CommonUtils.formatDoubleWithScale(kData.getJ(), "0.00"));
                        break;
                    case 2:
                        rsiLayout.setVisibility(View.VISIBLE);
                        macdLayout.setVisibility(View.GONE);
                        kdjLayout.setVisibility(View.GONE);
                        bollLayout.setVisibility(View.GONE);
                        rsi1DataText.setText(CommonUtils.formatDoubleWithScale(kData.getRsi6(), "0.00"));
                        rsi2DataText.setText(CommonUtils.formatDoubleWithScale(kData.getRsi12(), "0.00"));
                        rsi3DataText.setText(CommonUtils.formatDoubleWithScale(kData.getRsi24(), "0.00"));
                        break;
                    case 3:
                        macdLayout.setVisibility(View.GONE);
                        kdjLayout.setVisibility(View.GONE);
                        rsiLayout.setVisibility(View.GONE);
                        bollLayout.setVisibility(View.VISIBLE);
                        bollMbText.setText(CommonUtils.formatDoubleWithScale(kData.getBollMid(), "0.00"));
                        bollUpText.setText(CommonUtils.formatDoubleWithScale(kData.getBollUpper(), "0.00"));
                        bollDownText.setText(CommonUtils.formatDoubleWithScale(kData.getBollLower(), "0.00"));
                        break;
                    default:
                        break;
                }
                // Moving averages are written for every selectedKpiIndex, including values outside
                // 0 to 3.
                maFiveText.setText(CommonUtils.formatDoubleWithScale(kData.getMa5(), scale));
                maTenText.setText(CommonUtils.formatDoubleWithScale(kData.getMa10(), scale));
                maTwentyText.setText(CommonUtils.formatDoubleWithScale(kData.getMa20(), scale));
                maThirtyText.setText(CommonUtils.formatDoubleWithScale(kData.getMa30(), scale));
            }
        } else {
            // In this mode nothing is written until ChartDataCache reports the series as updated.
            // Until then, only the date range is reset to "--", and the other readouts keep their
            // earlier text.
            if (list == null || list.size() == 0 || !ChartDataCache.getInstance().isSeriesUpdated(ChartConfig.exchangeCode, ChartConfig.commodityCode, ChartDataBuilder.chartConfig)) {
                startTimeText.setText("--");
                stopTimeText.setText("--");
            } else {
                // The newest visible candle supplies every value, and its time also ends the date
                // range.
                KLineData kData = list.get(list.size() - 1);
                maFiveText.setText(CommonUtils.formatDoubleWithScale(kData.getMa5(), scale));
                maTenText.setText(CommonUtils.formatDoubleWithScale(kData.getMa10(), scale));
                maTwentyText.setText(CommonUtils.formatDoubleWithScale(kData.getMa20(), scale));
                maThirtyText.setText(CommonUtils.formatDoubleWithScale(kData.getMa30(), scale));
                startTimeText.setText(CommonUtils.formatDateWithPattern(CommonUtils.parseDate(list.get(0).getTime(),
                        "yyyy-MM-dd HH:mm:ss"), ChartDataBuilder.chartConfig.getDatePattern()));
                stopTimeText.setText(CommonUtils.formatDateWithPattern(CommonUtils.parseDate(kData.getTime(),
                        "yyyy-MM-dd HH:mm:ss"), ChartDataBuilder.chartConfig.getDatePattern()));
                // Same panel choice as the first mode, but the values come from the newest candle.
                switch (ChartDataBuilder.selectedKpiIndex) {
                    case 0:
                        macdLayout.setVisibility(View.VISIBLE);
                        kdjLayout.setVisibility(View.GONE);
                        rsiLayout.setVisibility(View.GONE);
                        bollLayout.setVisibility(View.GONE);
                        diffDataText.setText(CommonUtils.formatDoubleWithScale(kData.getDif(), "0.00"));
                        deaDataText.setText(CommonUtils.formatDoubleWithScale(kData.getDea(), "0.00"));
                        macdDataText.setText(CommonUtils.formatDoubleWithScale(kData.getMacd(), "0.00"));
                        break;
                    case 1:
                        macdLayout.setVisibility(View.GONE);
                        kdjLayout.setVisibility(View.VISIBLE);
                        rsiLayout.setVisibility(View.GONE);
                        bollLayout.setVisibility(View.GONE);
                        kDataText.setText(CommonUtils.formatDoubleWithScale(kData.getK(), "0.00"));
                        dDataText.setText(CommonUtils.formatDoubleWithScale(kData.getD(), "0.00"));
                        jDataText.setText(CommonUtils.formatDoubleWithScale(kData.getJ(), "0.00"));
                        break;
                    case 2:
                        rsiLayout.setVisibility(View.VISIBLE);
                        macdLayout.setVisibility(View.GONE);
                        kdjLayout.setVisibility(View.GONE);
                        bollLayout.setVisibility(View.GONE);
                        rsi1DataText.setText(CommonUtils.formatDoubleWithScale(kData.getRsi6(), "0.00"));
                        rsi2DataText.setText(CommonUtils.formatDoubleWithScale(kData.getRsi12(), "0.00"));
                        rsi3DataText.setText(CommonUtils.formatDoubleWithScale(kData.getRsi24(), "0.00"));
                        break;
                    case 3:
                        macdLayout.setVisibility(View.GONE);
                        kdjLayout.setVisibility(View.GONE);
                        rsiLayout.setVisibility(View.GONE);
                        bollLayout.setVisibility(View.VISIBLE);
                        bollMbText.setText(CommonUtils.formatDoubleWithScale(kData.getBollMid(), "0.00"));
                        bollUpText.setText(CommonUtils.formatDoubleWithScale(kData.getBollUpper(), "0.00"));
                        bollDownText.setText(CommonUtils.formatDoubleWithScale(kData.getBollLower(), "0.00"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void buildPeriodButtons(RadioGroup parent, V3MyScrollViewHorizontal scrollView,
                                    Context context) {
        // The code list fixes the button order; the map turns each code into its ChartComponent.
        List<String> codeList = PeriodRegistry.getInstance().getPeriodCodes();
        Map<String, ChartComponent> periodMap = PeriodRegistry.getInstance().getPeriodMap();
        // With no period codes, no buttons are built and periodButtons keeps its earlier value,
        // which is null on the first build.
        if (codeList == null || codeList.size() == 0) {
            return;
        }
        // The default period is the first registered code; it is applied only when no period is
        // chosen yet.
        if (ChartDataBuilder.chartConfig == null) {
            ChartDataBuilder.chartConfig = PeriodRegistry.getInstance()
                    .getPeriodMap().get(
                            PeriodRegistry.getInstance().getPeriodCodes().get(0));
        }
        ChartComponent[] periods = new ChartComponent[codeList.size()];
        for (int i = 0; i < periods.length; i++) {
            periods[i] = periodMap.get(codeList.get(i));
        }
        // 赋值数组
        String[] desc = new String[periods.length];
        for (int i = 0; i < desc.length; i++) {
            desc[i] = periods[i].getName();
        }
        // Clearing first means a rebuild never leaves buttons from an earlier call in the row.
        parent.removeAllViews();
        periodButtons = new Button[desc.length];

        for (int i = 0; i < desc.length; i++) {
            periodButtons[i] = (Button) LayoutInflater.from(context).inflate(LayoutIds.v3_kpi_btn, null);
            periodButtons[i].setWidth((int) getResources().getDimension(DimenResources.v3_button_drawer_period_width));
            periodButtons[i].setHeight(ChartConfig.dpToPx(25, context));
            periodButtons[i].setText(desc[i]);
            // The tag holds the button's position, which is the same index as in the periods
            // array.
            periodButtons[i].setTag(i);
            // Each button gets its own listener instance, but they all share the same periods
            // array.
            periodButtons[i].setOnClickListener(new ChartPeriodClickListener(this, periods, context));
            parent.addView(periodButtons[i]);
        }
        // 移动周期按钮栏到选中区域
        if (scrollView != null && ChartDataBuilder.selectedIndex > 3) {
            scrollView.scrollBy(60 * ChartDataBuilder.selectedIndex, 0);
        }
        // Highlights the chosen period's button through ChartDataBuilder; this relies on
        // selectedIndex being a valid position in periodButtons.
        ChartDataBuilder.selectButton(ChartDataBuilder.selectedIndex, periodButtons, context);
    }

    /**
     * 初始化指标类型按钮栏
     *
     * @param parent
     * @param context
     */
    private void buildKpiButtons(RadioGroup parent, Context context) {
        parent.removeAllViews();
        // One button per entry in ChartConfig.indicatorNames; button i is tagged with i, and the
        // button at selectedKpiIndex is highlighted after the loop.
        kpiButtons = new Button[ChartConfig.indicatorNames.length];
        for (int i = 0; i < ChartConfig.indicatorNames.length; i++) {
            kpiButtons[i] = (Button) LayoutInflater.from(context).inflate(LayoutIds.v3_kpi_btn, null);
            kpiButtons[i].setText(ChartConfig.indicatorNames[i]);
            kpiButtons[i].setWidth((int) getResources().getDimension(DimenResources.v3_button_drawer_kpi_width));
            kpiButtons[i].setHeight(ChartConfig.dpToPx(25, context));
            kpiButtons[i].setTag(i);
            kpiButtons[i].setOnClickListener(new HorizontalChartTypeClickListener(this, context));
            parent.addView(kpiButtons[i]);
        }
        ChartDataBuilder.selectButton(ChartDataBuilder.selectedKpiIndex, kpiButtons, context);
    }

    private void updateQuoteInfo() {
        // Reads this contract's latest quote from the shared QuoteCache; with no quote, all three
        // fields show "--" and status 0 picks the colour.
        QuoteCache qc = CacheManager.getInstance().getQuoteCache();
        String price = "--";
        String rate = "--";
        String profit = "--";
        int status = 0;
        if (qc.getQuote(quoteItem.getCode()) != null) {
            QuoteSnapshot qs = qc.getQuote(quoteItem.getCode());
            price = qs.getLastPrice();
            rate = qs.getChangePercent();
            profit = qs.getChange();
            status = qs.getTrend();
        }
        priceText.setText(price);
        // The same trend colour from CommonUtils is applied to the price, the change and the
        // percent.
        priceText.setTextColor(CommonUtils.getTrendColor(this, status));
        profitText.setText(profit);
        profitText.setTextColor(CommonUtils.getTrendColor(this, status));
        rateText.setText(rate);
        rateText.setTextColor(CommonUtils.getTrendColor(this, status));
    }

    @Override
    public void finish() {
        // Turns the on-screen code back into the entry code (3 to 1, 2 to 0), so the next onCreate
        // reopens the same tab.
        if (ChartConfig.currentChartType == 3) {
            ChartConfig.currentChartType = 1;
        } else if (ChartConfig.currentChartType == 2) {
            ChartConfig.currentChartType = 0;
        }
        super.finish();
    }

    @Override
    public void onQuotationUpdated() {
        // Base handling runs first, then the price header is repainted from the quote cache.
        super.onQuotationUpdated();
        updateQuoteInfo();
    }

    @Override
    public void onIndexChanged(int index) {
        // Guide steps in order: index 2 completes zoom, 1 completes move, 0 completes click. Each
        // step fires only once the earlier ones are stored; for example, index 0 before zoom and
        // move are both done changes nothing. Other indexes are ignored.
        switch (index) {
            case 0:
                boolean isZoomed = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_zoom", false);
                boolean isMoved = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_move", false);
                boolean isClicked = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_click", false);
                // Final step: it is recorded and the guide is hidden, and initWelcomeImage keeps
                // it hidden on later visits.
                if (isZoomed && isMoved && !isClicked) {
                    PreferenceUtils.putBoolean(this, "spkey_kline_landscape_welcome_click", true);
                    welcomeImage.setVisibility(View.GONE);
                }
                break;
            case 1:
                boolean isZoomedPinch = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_zoom", false);
                boolean isMovedTouch = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_move", false);
                if (isZoomedPinch && !isMovedTouch) {
                    PreferenceUtils.putBoolean(this, "spkey_kline_landscape_welcome_move", true);
                    // The image advances to the click hint.
                    welcomeImage.setBackgroundResource(DrawableIds.v3_click);
                }
                break;
            case 2:
                boolean isZoomedPinchOut = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_zoom", false);
                if (!isZoomedPinchOut) {
                    PreferenceUtils.putBoolean(this, "spkey_kline_landscape_welcome_zoom", true);
                    // The image advances to the move hint.
                    welcomeImage.setBackgroundResource(DrawableIds.v3_move);
                }
                break;
        }
    }

    private void initWelcomeImage(View klineLayout) {
        // The guide image is looked up inside the K-line page, not the activity's root layout.
        welcomeImage = findImageViewIn(ViewIds.iv_welcome, klineLayout);
        welcomeImage.setVisibility(View.VISIBLE);
        boolean isZoomed = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_zoom", false);
        boolean isMoved = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_move", false);
        boolean isClicked = PreferenceUtils.getBoolean(this, "spkey_kline_landscape_welcome_click", false);

        // The stage comes from the stored flags: no zoom shows the zoom hint, zoom without move
        // shows the move hint, both without click shows the click hint, and all three done hides
        // the image.
        if (!isZoomed) {
            welcomeImage.setBackgroundResource(DrawableIds.v3_zoom);
        } else if (isZoomed && !isMoved) {
            welcomeImage.setBackgroundResource(DrawableIds.v3_move);
        } else if (isZoomed && isMoved && !isClicked) {
            welcomeImage.setBackgroundResource(DrawableIds.v3_click);
        } else {
            welcomeImage.setVisibility(View.GONE);
        }
    }
}
