package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.osp.OspServer;

/** T1 交易登录: 新装的应用经线路探测登录; 密码错误 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @After
    public void tearDown() {
        OspServer.stop();
    }

    @Test
    public void freshAppLogsInThroughTheProbedLine() throws Exception {
        TradeLogin.login();
        assertEquals("http://z.tradeservice.example:10811/ospinterface/httpReportServlet", AppConfig.tradeUrl);
        assertEquals(AppConfig.tradeUrl, V3LoginActivity.envSelections.get("1001"));
        assertEquals(1, (int) OspServer.COUNTS.get("trade_logon"));
    }

    @Test
    public void wrongPasswordStaysLoggedOut() throws Exception {
        V3LoginActivity screen = TradeLogin.open();
        TradeLogin.submit(screen, TradeLogin.ACCOUNT, "999999");
        TradeLogin.await(() -> OspServer.COUNTS.containsKey("trade_logon"));
        TradeLogin.await(() -> true);
        assertFalse(CacheManager.getInstance().getUserInfo().isLoggedIn());
    }
}
