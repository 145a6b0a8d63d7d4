/*
 * Drives the quotation session end to end under Robolectric. Each test starts the OSP server and a
 * quote server on port 8003, opens the home screen's quotation tab and polls with TradeLogin.await
 * until the quote server or the UI reaches the expected state. The first test checks which message
 * types the quote server received, in what order and how often, and that exactly one line ends up
 * enabled and connected. The second starts with no quote server to get the retry prompt, then
 * drops the clients to get a second prompt. tearDown resets the shared singletons so the next test
 * starts clean.
 */
package com.midalin.mobilev3.quotation.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Service;
import android.widget.TextView;

import com.midalin.V3MainHomeActivity;
import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.trade.IdRes;
import com.midalin.trade.activity.TradeLogin;
import com.sybelia.StartApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import stubs.osp.OspServer;
import stubs.quote.QuoteServer;

/** The quote session against the stand-in on 127.0.0.1:8003, started by the home's quotation tab after the splash. */
@RunWith(RobolectricTestRunner.class)
public class QuoteFeedTest {
    QuoteServer server;
    ActivityController<V3MainHomeActivity> home;
    /**
     * Holds the services that openQuotationTab starts; tearDown destroys each one so none keeps
     * running into the next test.
     */
    List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();

    @Before
    public void setUp() throws Exception {
        // The OSP server is started and then reset, so state left by an earlier test is cleared
        // before the quote server comes up.
        OspServer.start();
        OspServer.reset();
        server = new QuoteServer().start(8003);
    }

    @After
    public void tearDown() {
        for (ServiceController<? extends Service> service : services) service.destroy();
        // 同退出应用: 首页 onDestroy 清掉行情会话的状态
        if (home != null) home.destroy();
        // ConnectionManager is a process-wide singleton that outlives the test, so it is reset
        // here with reconnectAll and clearActive. Without this, the next test would begin with
        // this test's lines and active choice.
        ConnectionManager.getInstance().reconnectAll();
        ConnectionManager.getInstance().clearActive();
        server.stop();
        OspServer.stop();
    }

    /** 经启动页到首页, 开出行情页签 (它起行情会话) 与它请起的行情服务 */
    void openQuotationTab() throws Exception {
        // setup() runs create, start and resume on the home activity, using the intent that
        // StartApp.toHome() builds.
        home = Robolectric.buildActivity(V3MainHomeActivity.class, StartApp.toHome()).setup();
        StartApp.tabPage(home.get());
        // Robolectric does not run started services on its own, so the services the tab requested
        // are started here and kept for tearDown.
        services.addAll(StartApp.startServices());
    }

    /** 正显示的、有正文 (txtview_content) 的提示框 */
    static Dialog asking() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is showing and has a content text view, which lets
        // await poll it until a prompt appears.
        return d != null && d.isShowing() && d.findViewById(IdRes.txtview_content) != null ? d : null;
    }

    @Test
    public void sessionOrderAndActiveLine() throws Exception {
        openQuotationTab();
        // The message list is read only after the single login arrives, so every message sent
        // before the login is already recorded.
        TradeLogin.await(() -> server.logins.size() == 1);
        // both lines probed, then subscribe, one commodity request per market, market subscriptions, anonymous login
        List<Integer> r = server.received;
        // Type 2 must be the first message and occur exactly twice; types 101 and 205 must each
        // occur twice.
        assertEquals(2, r.get(0).intValue());
        assertEquals(2, r.stream().filter(t -> t == 2).count());
        assertEquals(2, r.stream().filter(t -> t == 101).count());
        assertEquals(2, r.stream().filter(t -> t == 205).count());
        // Type 80 must come before the first 101, and type 20 must come after the last 101.
        assertTrue(r.indexOf(80) < r.indexOf(101));
        assertTrue(r.indexOf(20) > r.lastIndexOf(101));
        assertEquals("anonymous", server.logins.get(0));
        // Counts the lines that are both enabled and connected; exactly one must be.
        int active = 0;
        for (QuoteConnection line : ConnectionManager.getInstance().getConnections()) {
            active += line.isEnabled() && line.isConnected() ? 1 : 0;
        }
        assertEquals(1, active);
        // The price format and the three subscribed codes come from what the quote server sent
        // during the session, so they show the cache and the registry were filled.
        assertEquals("0.00", CacheManager.getInstance().getContractCache().getPriceFormat("1001"));
        assertEquals(3, QuoteSubscriptionRegistry.getInstance().getSubscribedCodes().length);
    }

    @Test
    public void reconnectAskedWhenNoLineAnswersAndWhenTheActiveLineDrops() throws Exception {
        // 行情替身未起: 两条线路都不应答, 行情页签问是否重试
        server.stop();
        openQuotationTab();
        TradeLogin.await(() -> asking() != null);
        Dialog ask = asking();
        assertEquals("行情服务连接超时，是否重试?", ((TextView) ask.findViewById(IdRes.txtview_content)).getText().toString());
        // 替身起来后点确定: 重新测速, 会话建立
        server = new QuoteServer().start(8003);
        ask.findViewById(IdRes.btn_left).performClick();
        TradeLogin.await(() -> QuotationManager.getInstance().isReady() && server.logins.size() == 1);
        // 在用的线路断开: 再问
        server.dropClients();
        // The wait needs a different dialog instance from the first prompt, so the earlier prompt
        // lingering as the latest dialog does not end it.
        TradeLogin.await(() -> asking() != null && asking() != ask);
        // After the drop, no line may report itself connected.
        for (QuoteConnection line : ConnectionManager.getInstance().getConnections()) {
            assertTrue(!line.isConnected());
        }
    }
}
