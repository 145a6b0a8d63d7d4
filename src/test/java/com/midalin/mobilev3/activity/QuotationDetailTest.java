package com.midalin.mobilev3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.trade.activity.TradeLogin;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.osp.OspServer;
import stubs.quote.QuoteServer;

/** Q4 竖屏详情 (未登录与登录), Q5 横屏与手势引导, Q7 挂牌信息, Q3 增删自选: 行情替身推来的合约 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotationDetailTest {
    QuoteServer quotes;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // 新开的应用 (同退出时的清空), 前一测试的登录不留下
        CacheManager.getInstance().clear();
        quotes = new QuoteServer().start(8003);
        // 启动页取得的行情市场 (同 QuoteFeedTest)
        List<CodeItem> codes = new ArrayList<>();
        for (String id : new String[] {"1", "2"}) {
            CodeItem item = new CodeItem();
            item.setQuotationMarketId(id);
            codes.add(item);
        }
        EnvironmentConfig v3 = new EnvironmentConfig();
        v3.setVersionId("V3");
        v3.setCodeItems(codes);
        SystemVersionResponse env = new SystemVersionResponse();
        env.setEnvironments(Arrays.asList(v3));
        CacheManager.getInstance().setSystemVersion(env);
        AppConfig.defaultCode = "1";
        QuotationManager.getInstance().reset();
        QuotationManager.getInstance().setContext(context);
        MarketDataManager.getInstance().clear();
        ConnectionManager.getInstance().reconnectAll();
        ConnectionManager.getInstance().sendHeartbeat(1);
        TradeLogin.await(() -> QuotationManager.getInstance().isReady()
                && CacheManager.getInstance().getContractCache().getAirListings().size() == 3);
    }

    @After
    public void tearDown() {
        ConnectionManager.getInstance().reconnectAll();
        ConnectionManager.getInstance().clearActive();
        quotes.stop();
        OspServer.stop();
    }

    static <T extends Activity> T open(Class<T> type, String listingId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("listingId", listingId);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void shot(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** 时分、K线、周期与指标切换 */
    void browseCharts(V3QuotationDetailActivity screen) throws Exception {
        assertFalse(screen.isFinishing());
        // 分时请求 (303) 发往行情替身
        TradeLogin.await(() -> quotes.received.contains(303));
        screen.findViewById(ViewIds.kl_btn).performClick();
        TradeLogin.await(() -> true);
        screen.periodButtons[1].performClick();
        screen.kpiButtons[1].performClick();
        TradeLogin.await(() -> true);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void portraitDetailLoggedOutAndLoggedIn() throws Exception {
        V3QuotationDetailActivity screen = open(V3QuotationDetailActivity.class, "1001");
        assertEquals("交货", text(screen, ViewIds.direction_text));
        browseCharts(screen);
        shot(screen, "q4-portrait");
        screen.finish();

        TradeLogin.login();
        screen = open(V3QuotationDetailActivity.class, "1001");
        assertEquals("白糖一号", text(screen, ViewIds.goods_name_text));
        browseCharts(screen);
    }

    @Test
    public void landscapeDetailAndGestureGuide() throws Exception {
        V3QuotationDetailActivity portrait = open(V3QuotationDetailActivity.class, "1001");
        portrait.findViewById(ViewIds.change_btn).performClick();
        Intent intent = shadowOf(portrait).getNextStartedActivity();
        RuntimeEnvironment.setQualifiers("+land");
        V3QuotationDetailHorizontalActivity landscape = Robolectric.buildActivity(V3QuotationDetailHorizontalActivity.class, intent)
                .setup().visible().get();
        TradeLogin.await(() -> quotes.received.contains(303));
        landscape.findViewById(ViewIds.kl_btn).performClick();
        Thread.sleep(1000);
        TradeLogin.await(() -> true);
        shot(landscape, "q5-landscape");
        assertFalse(landscape.isFinishing());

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
        V3ListingInfoActivity info = Robolectric.buildActivity(V3ListingInfoActivity.class, intent).setup().get();
        assertEquals("1001", text(info, ViewIds.order_id_text));
        assertEquals("交货", text(info, ViewIds.direction_text));
        assertEquals("可回购", text(info, ViewIds.rescind_text));
    }

    @Test
    public void favouritesListedLoggedOutAndStoredUnderTheGridKey() throws Exception {
        V3AddDeleteListingActivity screen = Robolectric.buildActivity(V3AddDeleteListingActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(ViewIds.listview);
        assertEquals(3, list.getAdapter().getCount());
        String code = ((com.midalin.core.model.http.ContractInfo) list.getAdapter().getItem(1)).getCode();
        list.performItemClick(null, 1, 1);
        String stored = context.getSharedPreferences("v3_midalin", Context.MODE_PRIVATE).getString(AccountSummary.getSelfSelectKey(), "");
        assertTrue(stored, stored.contains(code));
        assertTrue(CacheManager.getInstance().getSelfSelectIds().contains(code));
        list.performItemClick(null, 1, 1);
        assertFalse(CacheManager.getInstance().getSelfSelectIds().contains(code));
    }
}
