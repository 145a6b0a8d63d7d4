/*
 * Drives the logged-in trade screen under Robolectric against OspServer, whose TradeOps state the
 * tests read directly. The first test accepts the two consent dialogs that follow login and checks
 * that both acceptances reach TradeOps without ending the session. The second test reads the
 * account figures the screen formats. OspServer is stopped after each test.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.trade.IdRes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 登录后的机构公告与风险揭示; 交易首页的账户数字 */
@RunWith(RobolectricTestRunner.class)
public class TradeScreenTest {
    @After
    public void tearDown() {
        OspServer.stop();
    }

    @Test
    public void institutionNoticeThenRiskAfterLoginKeepTheSession() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        // The notice dialog opens only after the login reply is handled, so the test waits for a
        // showing dialog rather than reading one at once.
        TradeLogin.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("机构公告", ((TextView) notice.findViewById(IdRes.publish_title_text)).getText().toString());
        notice.findViewById(IdRes.btn_gree).performClick();
        // Comparing against notice stops the wait from matching the notice itself, which stays the
        // latest dialog until the risk dialog opens.
        TradeLogin.await(() -> ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TradeOps.INSTITUTION.containsKey(TradeLogin.ACCOUNT));
        Dialog risk = ShadowDialog.getLatestDialog();
        assertEquals("风险揭示书", ((TextView) risk.findViewById(IdRes.textview_title)).getText().toString());
        risk.findViewById(IdRes.btn_gree).performClick();
        // The account's risk field turning to "N" shows that the acceptance reached the server.
        TradeLogin.await(() -> "N".equals(TradeOps.ACCOUNTS.get(TradeLogin.ACCOUNT).risk));
        TradeLogin.await(() -> true);
        assertTrue(CacheManager.getInstance().getUserInfo().isLoggedIn());
        // No trade_logoff call was counted, so accepting both dialogs did not log the account out.
        assertTrue(!OspServer.COUNTS.containsKey("trade_logoff"));
        assertEquals("张三", ((TextView) trade.findViewById(IdRes.account_text)).getText().toString());
    }

    @Test
    public void tradeScreenShowsTheAccountFigures() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        assertEquals("张三", ((TextView) trade.findViewById(IdRes.account_text)).getText().toString());
        // Figures are shown with two decimals, as 100000.00 and a zero profit as 0.00.
        assertEquals("100000.00", ((TextView) trade.findViewById(IdRes.right_text)).getText().toString());
        assertEquals("0.00", ((TextView) trade.findViewById(IdRes.profit_text)).getText().toString());
    }
}
