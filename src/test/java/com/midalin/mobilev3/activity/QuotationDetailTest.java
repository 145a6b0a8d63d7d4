/*
 * Exercises the quotation detail screens against a QuoteServer on port 8003 and the OSP stub.
 * setUp clears the cache, starts both stubs, builds the home activity from StartApp.toHome, takes
 * its quotation tab and starts services. It then waits until QuotationManager is ready and three
 * air listings are cached. tearDown destroys the services and the home activity, resets
 * ConnectionManager and stops both stubs. browseCharts is shared by the logged-out and logged-in
 * portrait runs; the other tests cover a quick order from the drawer, landscape K-line paging, the
 * gesture guide, listing info and favourites. shot saves PNG screenshots under target.
 */
package com.midalin.mobilev3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.V3MainHomeActivity;
import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.adapter.PeriodRegistry;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.quotation.data.model.ChartDataBuffer;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.trade.IdRes;
import com.midalin.trade.activity.TradeLogin;
import com.sybelia.StartApp;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;
import stubs.quote.QuoteServer;

/** 竖屏详情 (未登录与登录), 快速下单抽屉, 横屏 (拖动取更早的K线) 与手势引导, 挂牌信息, 增删自选: 行情替身推来的合约 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotationDetailTest {
    QuoteServer quotes;
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<V3MainHomeActivity> home;
    V3QuotationActivity tab;
    /**
     * Collects every ServiceController handed back by StartApp.startServices, including the batch
     * started after a login inside a test, so tearDown destroys them all.
     */
    List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();

    @Before
    public void setUp() throws Exception {
        // 新开的应用 (同退出时的清空), 前一测试的登录不留下
        CacheManager.getInstance().clear();
        // The quote stub is listening before the home activity is built, because the quotation tab
        // opens its session while home is being set up.
        quotes = new QuoteServer().start(8003);
        // 启动页 (手机横持时启动): 屏幕尺寸, 版本检查, 替身的环境链接 (行情市场 1、2)
        OspServer.start();
        OspServer.reset();
        // toHome runs with the +land qualifier, matching the launch with the phone held sideways.
        // The qualifier is set back to +port before the home activity is built, so home and the
        // screens opened later are laid out portrait unless a test switches again.
        RuntimeEnvironment.setQualifiers("+land");
        Intent toHome = StartApp.toHome();
        RuntimeEnvironment.setQualifiers("+port");
        // 首页的行情页签起行情会话, 其行情服务订阅推送
        home = Robolectric.buildActivity(V3MainHomeActivity.class, toHome).setup();
        tab = (V3QuotationActivity) StartApp.tabPage(home.get());
        services.addAll(StartApp.startServices());
        // Both conditions must hold. Three cached air listings is the count the other tests
        // expect, such as three rows in the add/delete list.
        TradeLogin.await(() -> QuotationManager.getInstance().isReady()
                && CacheManager.getInstance().getContractCache().getAirListings().size() == 3);
    }

    @After
    public void tearDown() {
        for (ServiceController<? extends Service> service : services) service.destroy();
        // 同退出应用: 首页 onDestroy 清掉登录与行情 (会话、K线) 的状态
        home.destroy();
        // ConnectionManager comes from getInstance and so outlives a single test. Its connections
        // are reset after the home activity and services are gone and before the quote stub stops.
        ConnectionManager.getInstance().reconnectAll();
        ConnectionManager.getInstance().clearActive();
        quotes.stop();
        OspServer.stop();
    }

    /**
     * Passes the listing through the listingId extra and runs setup and visible, so the activity's
     * views are attached and laid out before a test reads or draws them.
     */
    static <T extends Activity> T open(Class<T> type, String listingId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("listingId", listingId);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void shot(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so shot only works on a screen
        // that has been made visible and laid out, as open does.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there. The try-with-resources block closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** 让主线程时钟前进 ms 毫秒 (翻页动画、绘制帧) */
    static void idle(int ms) {
        // Runs whatever falls due on the main looper within that span of simulated time, so
        // delayed page-flip and drawing work happens without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 时分、K线、周期与指标切换、十字光标 */
    void browseCharts(V3QuotationDetailActivity screen) throws Exception {
        assertFalse(screen.isFinishing());
        // 分时图画过一次才有坐标, 分时数据 (303 的回复) 才入序列
        TradeLogin.await(() -> quotes.received.contains(303));
        shot(screen, "q4-portrait");
        // The chart walk needs both K-line bars held by MarketDataManager for listing 1001 and a
        // time label that no longer shows the "--" placeholder.
        TradeLogin.await(() -> MarketDataManager.getInstance().getKlineBars("1", "1001") != null && !"--".equals(text(screen, ViewIds.time_text)));

        screen.findViewById(ViewIds.kl_btn).performClick();
        idle(1000);
        TradeLogin.await(() -> ChartDataBuilder.candleCache.get("1001") != null);
        // Once the K-line page is shown, the candle cache for 1001 must hold exactly as many bars
        // as ChartDataCache reports visible. The stub's newest K-line request must carry the chart
        // config's period code as its first element.
        List<KLineData> bars = ChartDataCache.getInstance().getVisibleKlines("1", "1001", ChartDataBuilder.chartConfig);
        assertEquals(bars.size(), ChartDataBuilder.candleCache.get("1001").size());
        assertEquals(ChartDataBuilder.chartConfig.getPeriodCode(), quotes.klineRequests.get(quotes.klineRequests.size() - 1)[0] + "");

        // 换下一个周期, 向替身取该周期的K线
        int next = (ChartDataBuilder.selectedIndex + 1) % screen.periodButtons.length;
        // next wraps with the modulo, so from the last period button it goes back to the first.
        // The period code at that same index in PeriodRegistry is what the stub's newest request
        // must then carry.
        screen.periodButtons[next].performClick();
        String period = PeriodRegistry.getInstance().getPeriodCodes().get(next);
        TradeLogin.await(() -> period.equals(quotes.klineRequests.get(quotes.klineRequests.size() - 1)[0] + "")
                && ChartDataBuilder.candleCache.get("1001") != null);
        // 指标: KDJ; 十字光标: 点在左边第二根K线上, 显示该K线的 KDJ 值
        screen.kpiButtons[1].performClick();
        View cross = screen.findViewById(ViewIds.kl_cross_port);
        // pointX[1] is the x of the second bar from the left. A DOWN and then an UP at that x, 10
        // ms apart at y 50, place the cross on that bar.
        float x = ChartDataBuilder.pointX[1];
        cross.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        cross.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 50, 0));
        idle(100);
        // The visible bars are read again after the period switch, so index 1 is the bar the cross
        // now marks. Its K value, formatted to two decimals, must equal Ktext.
        bars = ChartDataCache.getInstance().getVisibleKlines("1", "1001", ChartDataBuilder.chartConfig);
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.kdj_layout).getVisibility());
        assertEquals(CommonUtils.formatDoubleWithScale(bars.get(1).getK(), "0.00"), text(screen, ViewIds.Ktext));
        shot(screen, "q4-portrait-kline");
    }

    @Test
    public void portraitDetailLoggedOutAndLoggedIn() throws Exception {
        // The first pass runs logged out. The screen is finished before logging in, and a fresh
        // detail screen is opened for the logged-in pass.
        V3QuotationDetailActivity screen = open(V3QuotationDetailActivity.class, "1001");
        assertEquals("交货", text(screen, ViewIds.direction_text));
        browseCharts(screen);
        screen.finish();

        TradeLogin.login();
        screen = open(V3QuotationDetailActivity.class, "1001");
        // The logged-in screen must show the goods name from the stub before the same chart walk
        // repeats.
        assertEquals("白糖一号", text(screen, ViewIds.goods_name_text));
        browseCharts(screen);
        screen.finish();
    }

    @Test
    public void quickOrderFromTheDrawer() throws Exception {
        // 在行情页签点交易登录, 带着登录起的服务回到行情页签
        TradeLogin.loginFromHome(home.get());
        // The trade login starts further services; they are added here so tearDown destroys them
        // too.
        services.addAll(StartApp.startServices());
        home.get().findViewById(ViewIds.quotationLayout).performClick();
        // 白糖一号的行显示推送的最新价, 点它开详情
        ListView list = (ListView) tab.findViewById(ViewIds.listview);
        // Row index 1 is used because row 0 of this list is the grid header, as QuotationTest
        // notes. The price text must consist only of digits and dots before the row is clicked.
        TradeLogin.await(() -> list.getAdapter().getCount() == 3
                && text(list.getAdapter().getView(1, null, list), ViewIds.text_one).matches("[0-9.]+"));
        list.getAdapter().getView(1, null, list).findViewById(ViewIds.item_layout).performClick();
        // The row click only starts an intent, so the test builds the detail activity from that
        // intent itself.
        Intent intent = shadowOf(tab).getNextStartedActivity();
        V3QuotationDetailActivity screen = Robolectric.buildActivity(V3QuotationDetailActivity.class, intent).setup().visible().get();
        assertEquals("白糖一号", text(screen, ViewIds.goods_name_text));
        // 建仓: 抽屉开在买入页, 输数量, 确认框中确定; 买价为行情推送的最新价
        screen.findViewById(ViewIds.build_btn).performClick();
        // Half a second of looper time lets the drawer finish opening before isOpened is checked.
        idle(500);
        assertTrue(screen.tradeDrawer.isOpened());
        screen.buyCountEdit.setText("2");
        screen.findViewById(ViewIds.build_btn_submit).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(IdRes.btn_left).performClick();
        TradeLogin.await(() -> !TradeOps.LOTS.isEmpty());
        assertEquals("1001", TradeOps.LOTS.get(0).code);
        assertEquals(2, TradeOps.LOTS.get(0).qty);
        TradeLogin.await(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void landscapeDetailAndGestureGuide() throws Exception {
        V3QuotationDetailActivity portrait = open(V3QuotationDetailActivity.class, "1001");
        portrait.findViewById(ViewIds.change_btn).performClick();
        Intent intent = shadowOf(portrait).getNextStartedActivity();
        // The qualifier switches to +land before the landscape activity is built from the intent
        // started by change_btn, so it gets the landscape layout.
        RuntimeEnvironment.setQualifiers("+land");
        V3QuotationDetailHorizontalActivity landscape = Robolectric.buildActivity(V3QuotationDetailHorizontalActivity.class, intent)
                .setup().visible().get();
        TradeLogin.await(() -> quotes.received.contains(303));
        shot(landscape, "q5-landscape-ts");
        landscape.findViewById(ViewIds.kl_btn).performClick();
        idle(1000);
        TradeLogin.await(() -> ChartDataBuilder.candleCache.get("1001") != null);
        idle(100);
        shot(landscape, "q5-landscape");
        // K线页翻到眼前; K线图高为代码所读的屏高减 135dp, 周期与指标栏整条在屏内
        View chart = landscape.findViewById(ViewIds.kl_land), row = landscape.findViewById(ViewIds.kpi_btn);
        int[] at = new int[2];
        chart.getLocationOnScreen(at);
        // A left edge within the first 10 pixels means the K-line page is the one on screen. Its
        // height must equal ChartConfig.chartBodyHeight within one pixel, and the bottom of the
        // period and indicator row must not run past the bottom of the decor view.
        assertTrue(at[0] >= 0 && at[0] < 10);
        assertEquals(ChartConfig.chartBodyHeight, chart.getHeight(), 1);
        row.getLocationOnScreen(at);
        assertTrue(at[1] + row.getHeight() <= landscape.getWindow().getDecorView().getHeight());
        assertFalse(landscape.isFinishing());
        // 向右拖K线: 左边余下的不足 150 根, 以最早一根的日期向替身取更早的 200 根 (离上次取数满 1 秒)
        ChartDataBuffer<KLineData> bars = ChartDataCache.getInstance().getChartBuffer("1", "1001", ChartDataBuilder.chartConfig);
        // Both values are read before the drag. asked is the index the next K-line request will
        // take in klineRequests, and held is the buffer's bar count, so the test can find that
        // request and see the buffer grow.
        int asked = quotes.klineRequests.size(), held = bars.totalSize();
        // The first of the left items is the earliest bar held, and its time is what the older
        // page is asked for from.
        String oldest = bars.getLeftItems().getFirst().getTime();
        // The real one-second sleep meets the minimum gap since the last fetch noted above; a
        // shorter pause would not trigger a new request.
        Thread.sleep(1000);
        View cross = landscape.findViewById(ViewIds.kl_cross_land);
        // to is x plus twice ChartDataBuilder.stepY. DOWN at 100, MOVE to that point and UP there
        // drag the chart to the right by that distance.
        float x = 100, to = x + ChartDataBuilder.stepY * 2;
        cross.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        cross.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 50, 0));
        cross.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 50, 0));
        TradeLogin.await(() -> bars.totalSize() > held);
        long[] page = quotes.klineRequests.get(asked);
        // Stripping every non-digit from oldest (for example, "yyyy-MM-dd HH:mm:ss" becomes a run
        // of 14 digits) must give a value that starts with the digits the request sent in page[1].
        // page[2] must be -200, the number of older bars asked for.
        assertTrue(oldest.replaceAll("[^0-9]", "").startsWith(String.valueOf(page[1])));
        assertEquals(-200, page[2]);

        // The guide is opened with type 1 and a target box of width 80 and height 60 at left 100,
        // top 300. The test checks only that its text is the v3_nav_quo_switch_hor string.
        Intent guide = new Intent(context, V3GestureNavigation.class).putExtra("type", 1)
                .putExtra("width", 80).putExtra("height", 60).putExtra("left", 100).putExtra("top", 300);
        V3GestureNavigation nav = Robolectric.buildActivity(V3GestureNavigation.class, guide).setup().get();
        assertEquals(context.getString(com.midalin.mobile.ResourceIds.v3_nav_quo_switch_hor), text(nav, ViewIds.txv_gesturetext));
    }

    @Test
    public void listingInfoLoggedOut() throws Exception {
        V3QuotationDetailActivity detail = open(V3QuotationDetailActivity.class, "1001");
        detail.findViewById(ViewIds.deatil_btn).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Listing info is built from the intent the detail screen started while logged out. Its
        // order id, direction and rescind labels must show listing 1001's values from the stub.
        V3ListingInfoActivity info = Robolectric.buildActivity(V3ListingInfoActivity.class, intent).setup().get();
        assertEquals("1001", text(info, ViewIds.order_id_text));
        assertEquals("交货", text(info, ViewIds.direction_text));
        assertEquals("可回购", text(info, ViewIds.rescind_text));
    }

    @Test
    public void favouritesListedLoggedOutAndStoredUnderTheGridKey() throws Exception {
        // No login here. The add/delete list shows all three cached listings, and the item at
        // position 1 is clicked twice to add it and then remove it.
        V3AddDeleteListingActivity screen = Robolectric.buildActivity(V3AddDeleteListingActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(ViewIds.listview);
        assertEquals(3, list.getAdapter().getCount());
        String code = ((com.midalin.core.model.http.ContractInfo) list.getAdapter().getItem(1)).getCode();
        list.performItemClick(null, 1, 1);
        // After the first click, the code must appear in the v3_midalin preferences under the
        // self-select key and in CacheManager's self-select ids. After the second click, only the
        // cache is checked.
        String stored = context.getSharedPreferences("v3_midalin", Context.MODE_PRIVATE).getString(AccountSummary.getSelfSelectKey(), "");
        assertTrue(stored, stored.contains(code));
        assertTrue(CacheManager.getInstance().getSelfSelectIds().contains(code));
        list.performItemClick(null, 1, 1);
        assertFalse(CacheManager.getInstance().getSelfSelectIds().contains(code));
    }
}
