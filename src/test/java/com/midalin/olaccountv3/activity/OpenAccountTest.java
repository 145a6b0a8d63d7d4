/*
 * Robolectric tests of the online account-opening screen and its history screen. setUp starts and
 * resets OspServer before building the activity, so each test begins with fresh server data, and
 * tearDown stops it. Each test plays the page's part itself: page() calls methods on the WebView's
 * registered openJs object, and http() sends the page's forms to OspServer. The tests then check
 * titles, the last URL loaded into the WebView, toasts, dialogs and saved preferences. The history
 * screen is built from the intent the opening screen starts, because Robolectric records started
 * activities but does not launch them.
 */
package com.midalin.olaccountv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.mobile.ViewIds;
import com.midalin.trade.IdRes;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.DiscoveryOps;
import stubs.osp.OspServer;

/** 在线开户: 开户页的各步经 openJs 到达界面并存下记录; 开户记录列出、复制账号、删除 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest {
    V3OpenAccountActivity screen;
    WebView web;
    Object openJs;

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        OspServer.reset();
        screen = Robolectric.buildActivity(V3OpenAccountActivity.class).setup().get();
        // The WebView is found by position as the first child of the first child of the
        // v3_open_main container, so this breaks if that layout's nesting changes.
        web = (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(ViewIds.v3_open_main)).getChildAt(0)).getChildAt(0);
        // The interface registered under the name the page script uses; page() calls methods on
        // this object.
        openJs = shadowOf(web).getJavascriptInterface("openJs");
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    /** 页面脚本对 openJs 的调用 */
    private Object page(String method, String... args) throws Exception {
        // Every argument from the page arrives as a String, so the lookup uses an all-String
        // signature; a method with other parameter types throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = openJs.getClass().getMethod(method, types);
        // Lets the call go through even when the interface's class is not public.
        m.setAccessible(true);
        Object r = m.invoke(openJs, (Object[]) args);
        // Runs the work the method posted to the main thread, so titles and loaded URLs are up to
        // date before the test checks them.
        ShadowLooper.idleMainLooper();
        return r;
    }

    /** 页面向替身提交的表单 (GET 时 body 为 null) */
    private static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A null body means GET; anything else becomes a POST with the form body written out.
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                // Every POST body is prefixed with memId=000, so callers pass only the remaining
                // fields.
                os.write(("memId=000&" + body).getBytes(StandardCharsets.UTF_8));
            }
        }
        // Fails the test on any status other than 200, before the response body is read.
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String title() {
        return ((TextView) screen.findViewById(ViewIds.title)).getText().toString();
    }

    private static void clickMenu(ListView list, int row, int index) {
        // Builds a fresh row view with no convertView. The row's second child holds the menu
        // buttons: the tests use index 0 to view and copy the account and index 1 to delete the
        // record.
        View item = list.getAdapter().getView(row, null, list);
        ((ViewGroup) ((ViewGroup) item).getChildAt(1)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensRealAndSimulatedAccountsAndKeepsTheHistory() throws Exception {
        // With no saved record, the history button only shows a toast and opens nothing.
        screen.findViewById(ViewIds.openhis).performClick();
        assertEquals("您暂时没有开户记录！", ShadowToast.getTextOfLatestToast());
        String base = "http://z.acmetrade.example:10811/html5/openaccount/";
        // The page first loaded is fetched with GET to confirm that its script calls
        // openJs.openAccount.
        assertTrue(http(shadowOf(web).getLastLoadedUrl(), null).contains("openJs.openAccount"));

        // 模拟盘: 选类型, 提交资料即完成, 回首页
        page("openAccount", "0");
        // openAccount("0") starts the simulated flow: the WebView runs newBegin(0), the title
        // changes, and the history button is hidden while the flow is in progress.
        assertEquals("javascript:newBegin(0)", shadowOf(web).getLastLoadedUrl());
        assertEquals("模拟盘在线开户", title());
        assertEquals(View.GONE, screen.findViewById(ViewIds.openhis).getVisibility());
        // The raw response to the apply form is what the page hands to saveRecord.
        page("saveRecord", http(base + "apply", "type=0&name=李四&sex=1&idCard=110101199001011234"));
        page("backIndex");
        assertEquals("javascript:backIndex()", shadowOf(web).getLastLoadedUrl());
        assertEquals("在线开户", title());

        // 实盘: 提交得账号 (未完成), 再进来时续办, 银行验证后完成
        page("openAccount", "1");
        // The real-account response is kept so it can be compared with what getRecord returns
        // after resuming.
        String applied = http(base + "apply", "type=1&name=张三&sex=0&idCard=11010119800101567X");
        page("saveRecord", applied);
        page("showStep", "1");
        assertEquals("实盘在线开户", title());
        page("backIndex");
        page("openAccount", "1");
        // Opening a real account again while a record is unfinished brings up a dialog; its left
        // button continues the saved application, and the WebView then runs initView().
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getWindow().findViewById(IdRes.btn_left).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:initView()", shadowOf(web).getLastLoadedUrl());
        assertEquals(applied, page("getRecord", "1"));
        // Verifying the bank account makes the server set that account's status to "-1", and the
        // unfinished real record is cleared, so getRecord("1") then returns "".
        page("saveRecord", http(base + "verify", "realAccount=80000002"));
        assertEquals("-1", DiscoveryOps.ACCOUNTS.get("80000002").get("status"));
        assertEquals("", page("getRecord", "1"));

        // 开户记录: 新的在上; 查看复制账号并去首页登录; 删除到没有记录时关闭
        screen.findViewById(ViewIds.openhis).performClick();
        // The history screen is built from the intent the history button started.
        Intent open = shadowOf(screen).getNextStartedActivity();
        V3OpenHistoryActivity history = Robolectric.buildActivity(V3OpenHistoryActivity.class, open).setup().get();
        ListView list = (ListView) history.findViewById(ViewIds.openhislist);
        // Both the simulated and the real record are listed; row 0 holds the newer real account,
        // whose name is shown with the suffix the assertion expects for sex=0.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三先生", ((TextView) row.findViewById(ViewIds.name)).getText().toString());
        assertEquals("验证成功", ((TextView) row.findViewById(ViewIds.status)).getText().toString());
        assertEquals("80000002", ((TextView) row.findViewById(ViewIds.account)).getText().toString());
        // Row 1 is the simulated record. Viewing it copies its account number to the clipboard,
        // shows a toast and starts the home screen with isOpen=true, because no trading session is
        // signed in here.
        clickMenu(list, 1, 0);
        ClipboardManager clip = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("90000001", clip.getText().toString());
        assertEquals("账号已经复制到剪切板！", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(history).getNextStartedActivity();
        assertEquals("com.midalin.V3MainHomeActivity", home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isOpen", false));

        // The dialog's left button confirms the deletion. After that, the completed-accounts
        // preference keeps only the remaining account.
        clickMenu(list, 0, 1);
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(IdRes.btn_left).performClick();
        assertEquals(1, list.getAdapter().getCount());
        String over = screen.getSharedPreferences("v3_midalin", 0).getString("openaccountover_v3", "");
        assertTrue(over.contains("90000001") && !over.contains("80000002"));
        // Deleting the last record shows a toast and finishes the history screen.
        clickMenu(list, 0, 1);
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(IdRes.btn_left).performClick();
        assertEquals("没有开户记录", ShadowToast.getTextOfLatestToast());
        assertTrue(history.isFinishing());
    }

    /** 已登录交易时, 开户记录的查看只复制账号, 提示先注销, 不去首页 */
    @Test
    public void viewingARecordWhileSignedInAsksToSignOutFirst() throws Exception {
        // Signs in to trading first, so that viewing a record stops after copying the account.
        com.midalin.trade.activity.TradeLogin.login();
        page("openAccount", "0");
        page("saveRecord", http("http://z.acmetrade.example:10811/html5/openaccount/apply", "type=0&name=李四&sex=1&idCard=110101199001011234"));
        page("backIndex");
        screen.findViewById(ViewIds.openhis).performClick();
        V3OpenHistoryActivity history = Robolectric.buildActivity(V3OpenHistoryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        clickMenu((ListView) history.findViewById(ViewIds.openhislist), 0, 0);
        assertEquals("您已经处于登录状态,请注销后再登录此账号", ShadowToast.getTextOfLatestToast());
        // Only the sign-out toast appears, and no home screen is started.
        assertEquals(null, shadowOf(history).getNextStartedActivity());
    }

    /** 开户页加载失败: 结束后仍显示错误面板、隐藏页面; 点刷新重试, 重新加载完成后显示页面 */
    @Test
    public void aFailedLoadShowsTheErrorPanelUntilARetryLoads() {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // The error panel is the third child of the WebView's parent. Its second child is the
        // retry button clicked below.
        ViewGroup error = (ViewGroup) ((ViewGroup) web.getParent()).getChildAt(2);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebViewClient callbacks are called by hand in load order, because no real page load
        // happens under Robolectric.
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", url);
        // The error is reported before the page finishes, and finishing must not hide the panel
        // again.
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        error.getChildAt(1).performClick(); // 刷新重试
        // After retry, a load with no error shows the page and hides the panel.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** 开户页上的链接: 本站页面在原页面里打开, 外站页面交给浏览器, 不带 openJs */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        String page = shadowOf(web).getLastLoadedUrl();
        // The same-site URL is built from the loaded page's prefix up to "/html5/".
        String own = page.substring(0, page.indexOf("/html5/")) + "/html5/openaccount.html?android=0";
        // A same-site link is loaded inside the WebView and starts no activity.
        client.shouldOverrideUrlLoading(web, own);
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // An external link leaves the WebView on the same page and is sent out as an ACTION_VIEW
        // intent with that URL.
        client.shouldOverrideUrlLoading(web, "http://www.member.example/risk.html");
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.member.example/risk.html", browser.getDataString());
    }
}
