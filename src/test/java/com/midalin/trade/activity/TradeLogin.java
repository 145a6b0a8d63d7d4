/*
 * Shared test steps for the trade tests. They start and reset the OSP stub, load the environment
 * list, open the login screen, and submit credentials with the captcha the stub issued. Tests call
 * open, login or trade first, because those start the stub and clear envSelections. After every
 * click, await pumps the main looper until a condition holds, and next builds the activity the app
 * just started.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.trade.IdRes;
import com.midalin.ttaccountv3.activity.CommunityAccountTest;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 测试用: 起 OSP 替身, 取环境链接 (同启动页), 经登录页登录 */
public final class TradeLogin {
    /**
     * Paired with password 111111 wherever a successful login is needed.
     */
    public static final String ACCOUNT = "100000000000001";

    /**
     * Each round idles the main looper and sleeps 10 ms. It runs for at most 1500 rounds, about 15
     * s plus looper time, and then asserts done, failing with "no reply".
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 至少走一次主线程
        for (int i = 0; i == 0 || i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply", done.getAsBoolean());
    }

    /** 经启动画面取环境链接后开登录页, 等验证码到达 */
    public static V3LoginActivity open() throws Exception {
        // The stub is started and reset, and remembered environment selections are cleared, before
        // the environment list is loaded. A login therefore has to probe a line again.
        OspServer.start();
        OspServer.reset();
        V3LoginActivity.envSelections.clear();
        CommunityAccountTest.loadEnvironment();
        // 同交易页的登录跳转
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V3LoginActivity.class).putExtra("loginType", 0);
        // setup runs create, start and resume, and the screen then requests a captcha. open
        // returns only after the stub has issued one.
        ActivityController<V3LoginActivity> c = Robolectric.buildActivity(V3LoginActivity.class, intent).setup();
        await(() -> !TradeOps.CAPTCHAS.isEmpty());
        return c.get();
    }

    /** 以账号、密码和替身发出的验证码点登录 */
    public static void submit(V3LoginActivity screen, String account, String password) throws Exception {
        ((EditText) screen.findViewById(IdRes.account_edit)).setText(account);
        ((EditText) screen.findViewById(IdRes.password_edit)).setText(password);
        ((EditText) screen.findViewById(IdRes.authcode_edit)).setText(TradeOps.CAPTCHAS.values().iterator().next());
        // The captcha typed above is the first one the stub issued, so one must exist before
        // submit runs. open and loginFromHome wait for it.
        screen.findViewById(IdRes.login_btn).performClick();
    }

    /** 登录成功后返回 */
    public static void login() throws Exception {
        submit(open(), ACCOUNT, "111111");
        // Success needs both a trade_logon request at the stub and the cached user marked as
        // logged in.
        await(() -> OspServer.COUNTS.containsKey("trade_logon") && CacheManager.getInstance().getUserInfo().isLoggedIn());
    }

    /** 首页未登录时点交易页签, 在它开出的登录页登录, 等登录页关闭 */
    public static void loginFromHome(Activity home) throws Exception {
        home.findViewById(com.midalin.mobile.ViewIds.tradeLayout).performClick();
        // With nobody logged in, the trade tab starts the login screen, which is built from that
        // intent.
        V3LoginActivity screen = next(home);
        await(() -> !TradeOps.CAPTCHAS.isEmpty());
        submit(screen, ACCOUNT, "111111");
        // The login screen finishing is taken as the sign that the login completed.
        await(screen::isFinishing);
    }

    /** 开出 from 最近启动的界面 (应用自己发出的 Intent) */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent, so each started screen can be built only
        // once. Callers use peekNextStartedActivity to wait without consuming it.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        try {
            // The class is read from the intent's component. The unchecked cast relies on the
            // caller's T, so a wrong T fails at the caller's assignment.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 登录后开交易首页 */
    public static V3TradeActivity trade() throws Exception {
        login();
        // The trade home page is built directly after login rather than from an intent.
        return Robolectric.buildActivity(V3TradeActivity.class).setup().get();
    }

    /** 在刚弹出的日期框中选 daysAgo 天前 */
    public static void pickDate(int daysAgo) {
        // The latest dialog must be a DatePickerDialog. Its listener is called directly, as if the
        // user had confirmed. Calendar months are zero-based, matching onDateSet's month argument.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        Shadows.shadowOf(d).getOnDateSetListenerCallback().onDateSet(d.getDatePicker(), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.dismiss();
    }
}
