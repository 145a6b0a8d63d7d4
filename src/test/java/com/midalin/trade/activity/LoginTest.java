package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.AppConfig;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.trade.IdRes;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.osp.OspServer;

/** T1 交易登录: 新装的应用经线路探测登录; 密码错误; 交易商菜单换环境 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @After
    public void tearDown() {
        OspServer.stop();
    }

    @Test
    public void freshAppLogsInThroughTheProbedLine() throws Exception {
        TradeLogin.login();
        assertTrue(AppConfig.tradeUrl.endsWith(".example:10811/ospinterface/httpReportServlet"));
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

    @Test
    public void brokerMenuMarksAndSwitchesTheEnvironment() throws Exception {
        V3LoginActivity screen = TradeLogin.open();
        screen.findViewById(IdRes.en_layout).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) menu.getContentView().findViewById(IdRes.listview_bank);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(com.midalin.trade.R.id.img).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(com.midalin.trade.R.id.img).getVisibility());
        list.performItemClick(null, 1, 1);
        assertFalse(menu.isShowing());
        assertEquals("商品挂牌交易中心(二)", ((TextView) screen.findViewById(IdRes.en_text)).getText().toString());
    }
}
