/*
 * A single scenario drives V3MainHomeActivity against the OspServer test server and a quote server
 * on port 8003. Its stages run in order because each depends on the state left by the one before:
 * the accepted disclaimer, the quote session, then the trade login. setUp starts both servers, and
 * tearDown resets the ConnectionManager's connections before stopping the quote server and then
 * OspServer.
 */
package com.midalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.midalin.control.DisclaimerDialog;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.trade.activity.TradeLogin;
import com.midalin.trade.activity.V3LoginActivity;
import com.sybelia.StartApp;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.CommunityOps;
import stubs.osp.OspServer;
import stubs.osp.TradeOps;
import stubs.quote.QuoteServer;

/** 首页: 推送设备注册, 按发行类型的页签, 交易页签转登录, 交易登录后的行情登录, 免责声明, 按两次返回退出, 退出时停服务并登出 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {
    QuoteServer quotes;

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        OspServer.reset();
        quotes = new QuoteServer().start(8003);
    }

    @After
    public void tearDown() {
        // Connection cleanup runs before the quote server is stopped.
        ConnectionManager.getInstance().reconnectAll();
        ConnectionManager.getInstance().clearActive();
        quotes.stop();
        OspServer.stop();
    }

    @Test
    public void tabsTradeLoginQuoteSessionAndLeaving() throws Exception {
        ActivityController<V3MainHomeActivity> c = Robolectric.buildActivity(V3MainHomeActivity.class, StartApp.toHome()).setup();
        V3MainHomeActivity home = c.get();
        // 启动即注册推送设备 (add_msg_device 到社区替身)
        TradeLogin.await(() -> CommunityOps.DEVICES.containsKey("standin-device-token"));
        // 本版首次打开: 免责声明, 同意后记下
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer instanceof DisclaimerDialog && disclaimer.isShowing());
        disclaimer.findViewById(ViewIds.btn_left).performClick();
        assertFalse(disclaimer.isShowing());
        // Agreeing stores a disclaimer value other than "noValue", and the final check depends on
        // it.
        assertFalse("noValue".equals(DisclaimerDialog.getDisclaimerValue(home)));

        // 发行类型 VB: 行情 交易 发现 服务
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.discoveryLayout).getVisibility());
        home.findViewById(ViewIds.discoveryLayout).performClick();
        assertEquals("发现", home.getTabHost().getCurrentTabTag());
        home.findViewById(ViewIds.serverLayout).performClick();
        assertEquals("服务", home.getTabHost().getCurrentTabTag());
        home.findViewById(ViewIds.quotationLayout).performClick();
        assertEquals("行情", home.getTabHost().getCurrentTabTag());
        // 行情页签起行情会话 (匿名登录), 未登录时列出主市场的行情合约 (首行为自选网格)
        ListView rows = (ListView) StartApp.tabPage(home).findViewById(ViewIds.listview);
        // The quote session and the contract list fill asynchronously, so both conditions are
        // polled together.
        TradeLogin.await(() -> quotes.logins.size() == 1 && rows.getAdapter().getCount() == 4);

        // 未登录点交易: 转登录页; 登录后回到交易页签, 行情以账户名再登录
        home.findViewById(ViewIds.tradeLayout).performClick();
        // The tab stays on 行情 while the login screen is pending.
        assertEquals("行情", home.getTabHost().getCurrentTabTag());
        V3LoginActivity login = TradeLogin.next(home);
        assertEquals(0, login.getIntent().getIntExtra("loginType", -1));
        // The form is submitted only after the server has issued a captcha.
        TradeLogin.await(() -> !TradeOps.CAPTCHAS.isEmpty());
        TradeLogin.submit(login, TradeLogin.ACCOUNT, "111111");
        TradeLogin.await(() -> login.isFinishing());
        assertEquals("交易", home.getTabHost().getCurrentTabTag());
        // A second quote login follows the trade login and must carry the cached account name, not
        // an empty one.
        TradeLogin.await(() -> quotes.logins.size() == 2);
        assertFalse(quotes.logins.get(1).isEmpty());
        assertEquals(CacheManager.getInstance().getUserInfo().getAccountName(), quotes.logins.get(1));

        // 按一次返回只提示, 再按退出: 停后台服务; 销毁时登出
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        List<String> stopped = new ArrayList<String>();
        // Drains every stopped-service record, and containsAll allows other services to have
        // stopped as well.
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(s.getComponent().getShortClassName());
        }
        assertTrue(stopped.toString(), stopped.containsAll(Arrays.asList("com.midalin.mobilev3.service.V3QuotationService",
                "com.midalin.trade.service.V3TradeQuotationService", "com.midalin.trade.service.V3HeartService",
                "com.midalin.mobilev3.service.V3ChartService")));
        c.destroy();
        // Polls for trade_logoff after destroy, then checks that the cached user is logged out.
        TradeLogin.await(() -> OspServer.COUNTS.containsKey("trade_logoff"));
        assertFalse(CacheManager.getInstance().getUserInfo().isLoggedIn());
        // 同一版本再开首页: 不再弹免责声明
        Robolectric.buildActivity(V3MainHomeActivity.class).setup();
        // getShownDialogs still holds the first disclaimer, so any other DisclaimerDialog would
        // mean it was shown again.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(d == disclaimer || !(d instanceof DisclaimerDialog));
        }
    }
}
