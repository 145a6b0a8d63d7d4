/*
 * Robolectric tests of the trade login screen, run against the OSP stub server. Each test drives
 * the screen through the TradeLogin helpers and checks the stub's per-operation counters, the
 * latest toast, the cached user and the chosen trade URL. Every test starts the stub through
 * TradeLogin.open, and tearDown stops it so the next test begins with a fresh server.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.AppConfig;
import com.midalin.trade.IdRes;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;

/** 交易登录: 新装的应用经线路探测登录; 密码错误; 验证码为空; 交易商菜单换环境 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so the stub started by TradeLogin.open is
        // always stopped.
        OspServer.stop();
    }

    @Test
    public void freshAppLogsInThroughTheProbedLine() throws Exception {
        TradeLogin.login();
        // Only the servlet suffix on port 10811 is checked, so a URL on either probed line passes.
        assertTrue(AppConfig.tradeUrl.endsWith(".example:10811/ospinterface/httpReportServlet"));
        // The probed URL must also be stored as the selection for environment 1001.
        assertEquals(AppConfig.tradeUrl, V3LoginActivity.envSelections.get("1001"));
        // Exactly one trade_logon request reached the stub, so the login was neither skipped nor
        // repeated.
        assertEquals(1, (int) OspServer.COUNTS.get("trade_logon"));
    }

    @Test
    public void wrongPasswordStaysLoggedOut() throws Exception {
        V3LoginActivity screen = TradeLogin.open();
        TradeLogin.submit(screen, TradeLogin.ACCOUNT, "999999");
        // String.valueOf turns a missing toast into "null", so contains never throws while the
        // wait is still polling.
        TradeLogin.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("账号或密码错误"));
        // After the rejected password, the cached user must still be marked as logged out.
        assertFalse(CacheManager.getInstance().getUserInfo().isLoggedIn());
    }

    @Test
    public void emptyCaptchaSendsNothing() throws Exception {
        V3LoginActivity screen = TradeLogin.open();
        ((EditText) screen.findViewById(IdRes.account_edit)).setText(TradeLogin.ACCOUNT);
        ((EditText) screen.findViewById(IdRes.password_edit)).setText("111111");
        // The captcha field is left blank on purpose; unlike TradeLogin.submit, only the account
        // and password are filled.
        screen.findViewById(IdRes.login_btn).performClick();
        // An always-true condition still idles the main looper once, which lets the click post its
        // toast.
        TradeLogin.await(() -> true);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        // Neither the captcha check nor the logon request may reach the stub when the captcha is
        // blank.
        assertFalse(OspServer.COUNTS.containsKey("trade_check") || OspServer.COUNTS.containsKey("trade_logon"));
    }

    @Test
    public void brokerMenuMarksAndSwitchesTheEnvironment() throws Exception {
        V3LoginActivity screen = TradeLogin.open();
        screen.findViewById(IdRes.en_layout).performClick();
        // Clicking the environment row opens a popup, which the application shadow records as its
        // latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) menu.getContentView().findViewById(IdRes.listview_bank);
        assertEquals(2, list.getAdapter().getCount());
        // Two environments are listed, and only row 0, the current one, shows its marker image.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(com.midalin.trade.R.id.img).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(com.midalin.trade.R.id.img).getVisibility());
        // Picking row 1 must close the popup and put the second environment's name into the label.
        list.performItemClick(null, 1, 1);
        assertFalse(menu.isShowing());
        assertEquals("商品挂牌交易中心(二)", ((TextView) screen.findViewById(IdRes.en_text)).getText().toString());
    }
}
