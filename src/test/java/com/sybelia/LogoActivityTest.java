package com.sybelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.midalin.V3MainHomeActivity;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.trade.IdRes;
import com.midalin.trade.activity.TradeLogin;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.osp.OspServer;
import stubs.osp.PlatformOps;

/** 版本检查与更新, 环境信息及其后备与设备上报, 无法连接的对话框, 首次运行的欢迎页 */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
    Application app;
    /**
     * The app's own preferences file, opened private (mode 0); the tests read the saved
     * environment copy from it and plant a broken one in it.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        OspServer.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("v3_midalin", 0);
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    /** 开启动页, 等它开出下一个界面 */
    Intent launch() throws Exception {
        // setup() takes the splash through create, start and resume, as under a real launch; it is
        // a new splash each call, so its shadow holds only the starts of this launch.
        V3LogoActivity splash = Robolectric.buildActivity(V3LogoActivity.class).setup().get();
        // peek leaves the recorded start in place so the next line can take it; the wait is needed
        // because the splash starts its next screen some time after setup returns.
        TradeLogin.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** 等启动页弹出两个按钮的对话框 */
    static Dialog dialog(String right) throws Exception {
        // Requiring the right button makes the wait pass over dialogs that lack it, such as the
        // download's ProgressDialog, and over one already dismissed.
        TradeLogin.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(IdRes.btn_right) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The right button's label tells the three dialogs apart: "进入应用" for an optional update,
        // "退出" for a mandatory one, "关闭" when the server cannot be reached.
        assertEquals(right, text(d, IdRes.btn_right));
        return d;
    }

    static String text(Dialog d, int id) {
        // Throws if the id is not in the dialog or is not a TextView.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static SystemVersionResponse environment() {
        // Reads what the last splash launch put in the cache, so call it only after the splash has
        // moved on.
        return CacheManager.getInstance().getSystemVersionResponse();
    }

    @Test
    public void environmentFallsBackToTheSavedThenTheRawCopyAndTheDeviceIsReported() throws Exception {
        // 首次运行, 替身没有环境配置: 用应用自带的环境信息, 进欢迎页
        PlatformOps.environments.clear();
        assertEquals(V3WelcomeActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("默认环境配置", environment().getMessage());
        // The device report may arrive after the next screen is started, so the test waits for it
        // instead of reading it at once.
        TradeLogin.await(() -> !PlatformOps.devices.isEmpty());
        Map<String, String> device = PlatformOps.devices.get(AppConfig.deviceUuid);
        // Width and height are joined with "*", so 480 and 800 give "480*800".
        assertEquals(AppConfig.screenWidth + "*" + AppConfig.screenHeight, device.get("DEVICE_SCREEN_RESOLUTION"));
        assertEquals("3.0", device.get("DEVICE_SOFT_VER"));

        // 替身答出环境配置: 两个交易中心, 并存为本地副本
        OspServer.reset();
        launch();
        assertEquals(2, environment().getEnvironments().get(0).getCodeItems().size());
        assertTrue(prefs.getString("spkey_environment_info", "").contains("商品挂牌交易中心(二)"));

        // 替身又没有环境配置: 用存下的副本, 不用自带的
        PlatformOps.environments.clear();
        launch();
        assertEquals(2, environment().getEnvironments().get(0).getCodeItems().size());
    }

    @Test
    public void optionalUpdateSkippedEntersTheApp() throws Exception {
        // A latest version above the installed one, reported as "3.0", makes the splash offer an
        // update; without the history entry that the mandatory test adds, the update is optional.
        PlatformOps.latest = "3.1.0";
        V3LogoActivity splash = Robolectric.buildActivity(V3LogoActivity.class).setup().get();
        Dialog d = dialog("进入应用");
        assertEquals("发现新版本 3.1.0", text(d, IdRes.txtview_title));
        assertEquals("更新", text(d, IdRes.btn_left));
        d.findViewById(IdRes.btn_right).performClick();
        assertFalse(d.isShowing());
        TradeLogin.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The cast unboxes the count, so a missing entry would throw instead of failing the
        // assertion; skipping the update leads to exactly one environment request.
        assertEquals(1, (int) OspServer.COUNTS.get("get_environmental_link"));
    }

    @Test
    public void mandatoryUpdateDownloadsWithProgressAndInstallsThePackageSignedLikeTheApp() throws Exception {
        PlatformOps.latest = "3.1.0";
        // Marking version "3.0" true in the history turns the same update into a mandatory one,
        // whose right button is "退出".
        PlatformOps.history.put("3.0", true);
        // 设备: SD 卡已插入, 空间足够; 下载的包与已装的应用同一签名
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        // The SD card reports 10000 blocks in total, free and available, enough room for the
        // download.
        ShadowStatFs.registerStats(sd, 10000, 10000, 10000);
        File apk = new File(sd, AppConfig.DOWNLOAD_PATH + "/TMBS_A.apk");
        // The downloaded package gets the same signature as the installed app, which this test
        // needs for the install to go ahead.
        sign(apk, "308201a2");

        V3LogoActivity splash = Robolectric.buildActivity(V3LogoActivity.class).setup().get();
        Dialog d = dialog("退出");
        // The left button starts the download, shown in a ProgressDialog.
        d.findViewById(IdRes.btn_left).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the Intent it peeked, since a lambda cannot
        // assign a local variable.
        TradeLogin.await(() -> (install[0] = shadowOf(splash).peekNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(Uri.fromFile(apk), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(apk.length() > 0);
        // Max and progress both equal the file length, so the bar ends full on a complete
        // download.
        assertEquals(apk.length(), progress.getMax());
        assertEquals(apk.length(), progress.getProgress());
        // The mandatory path goes to install without asking for the environment, so the counter
        // has no entry at all.
        assertNull(OspServer.COUNTS.get("get_environmental_link"));
    }

    /** 包管理器读出 apk 的签名 (已装应用的签名为 308201a2) */
    void sign(File apk, String signature) {
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // The installed app always gets "308201a2", so passing a different signature to sign makes
        // the two differ.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("308201a2")};
    }

    @Test
    public void cannotReachDialogRetriesTheEnvironment() throws Exception {
        // 替身没有环境配置, 存下的副本只写了一半 (解析不出)
        PlatformOps.environments.clear();
        // commit() writes at once, so the half-written copy is in place before the splash reads
        // it; a copy that exists but does not parse gives the cannot-reach dialog, not the bundled
        // copy.
        prefs.edit().putString("spkey_environment_info", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><TPME><REP retcode=\"1\"").commit();
        V3LogoActivity splash = Robolectric.buildActivity(V3LogoActivity.class).setup().get();
        Dialog d = dialog("关闭");
        assertEquals("提示", text(d, IdRes.txtview_title));
        assertEquals("无法连接服务器，请检查网络后重试", text(d, IdRes.txtview_content));
        assertEquals("重试", text(d, IdRes.btn_left));

        // 替身恢复后重试: 取到环境, 进入应用
        OspServer.reset();
        d.findViewById(IdRes.btn_left).performClick();
        assertFalse(d.isShowing());
        TradeLogin.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(2, environment().getEnvironments().get(0).getCodeItems().size());
    }

    @Test
    public void welcomePagesOnFirstRunOnly() throws Exception {
        Intent intent = launch();
        // The welcome page is built from the Intent the splash started, as the system would.
        V3WelcomeActivity welcome = Robolectric.buildActivity(V3WelcomeActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.vp);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 4 is the last of the five pages, where the start button is clicked.
        pager.setCurrentItem(4);
        welcome.findViewById(R.id.button_start).performClick();
        assertTrue(welcome.isFinishing());
        intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(V3MainHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("loginType", 0));

        // 再次启动: 直接进首页
        intent = launch();
        assertEquals(V3MainHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("loginType", 0));
    }
}
