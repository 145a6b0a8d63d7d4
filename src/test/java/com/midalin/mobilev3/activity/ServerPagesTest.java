/*
 * Checks pages reached from the service tab. open clicks a row, asserts that the started intent
 * names the expected activity and builds that activity from it. texts joins the text of every
 * TextView under a view, one per line, so a page's wording can be searched. The tests cover the
 * agreement text, saving the Weibo code under the app directory, and the update row against the
 * OSP stub, where dialog waits for a showing dialog that has a given button.
 */
package com.midalin.mobilev3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalin.V3MainHomeActivity;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.StorageUtils;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.TradeLogin;
import com.sybelia.StartApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.osp.PlatformOps;

/** 服务页: 协议页的正文, 微博二维码存到提示所说的位置, 版本更新 */
@RunWith(RobolectricTestRunner.class)
public class ServerPagesTest {

    static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names catches a row that opens the wrong page before the activity is
        // built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks depth first with children in order. A TextView, which includes subclasses such as
     * Button, ends its branch, and a view that is neither a TextView nor a group adds nothing. For
     * example, a group holding a title TextView and an inner group with one TextView gives
     * "title\nbody\n".
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void agreementPageShowsTheAgreement() {
        V3ServerActivity server = Robolectric.buildActivity(V3ServerActivity.class).setup().get();
        V3ExceptionActivity page = open(server, ViewIds.agreement_layout, V3ExceptionActivity.class);
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.contains("用户服务协议"));
        assertTrue(shown.contains("交易有风险"));
    }

    @Test
    public void weiboCodeIsSavedWhereTheMessageSays() {
        // External storage is marked mounted before the page is built. The toast must end with the
        // relative image path, and the file under StorageUtils' app directory must not be empty.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        V3ServerActivity server = Robolectric.buildActivity(V3ServerActivity.class).setup().get();
        V3WeiboActivity page = open(server, ViewIds.weibo_layout, V3WeiboActivity.class);
        page.findViewById(ViewIds.save).performClick();
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.endsWith("v3_demoapp/images/weibo.jpg"));
        File saved = new File(new StorageUtils().getAppDirectory(), "images/weibo.jpg");
        assertTrue(saved.length() > 0);
    }

    /** 等服务页弹出带 button 的对话框 */
    static Dialog dialog(int button) throws Exception {
        // All three checks must hold, so an earlier dialog, or one without that button, is not
        // taken as the answer.
        TradeLogin.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(button) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateRowChecksTheVersionAndInstallsTheNewPackage() throws Exception {
        // The stub is started only inside this test and stopped in finally, even when an assertion
        // fails, so no later test meets a running stub.
        OspServer.start();
        OspServer.reset();
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // StatFs for the external storage directory reports 10000 blocks in each of its
            // counts.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
            V3MainHomeActivity home = Robolectric.buildActivity(V3MainHomeActivity.class, StartApp.toHome()).setup().get();
            home.findViewById(ViewIds.serverLayout).performClick();
            V3ServerActivity server = (V3ServerActivity) StartApp.tabPage(home);
            // 替身的最新版本 3.0.0 与本版 3.0 相同
            server.findViewById(ViewIds.update_layout).performClick();
            Dialog d = dialog(ViewIds.btn_single);
            assertEquals("您当前为最新版本", ((TextView) d.findViewById(ViewIds.txtview_content)).getText().toString());
            // The "up to date" dialog is closed before the stub's version is raised and the row is
            // clicked again.
            d.findViewById(ViewIds.btn_single).performClick();

            // 替身发布 3.1.0: 立即更新, 下载后交系统安装 (服务页不校验签名)
            PlatformOps.latest = "3.1.0";
            server.findViewById(ViewIds.update_layout).performClick();
            d = dialog(ViewIds.btn_left);
            assertEquals("发现新版本 3.1.0", ((TextView) d.findViewById(ViewIds.txtview_title)).getText().toString());
            d.findViewById(ViewIds.btn_left).performClick();
            // The result goes into a one-element array because a lambda cannot assign a local
            // variable. peekNextStartedActivity reads the intent without taking it off the queue.
            Intent[] install = new Intent[1];
            TradeLogin.await(() -> (install[0] = shadowOf(server).peekNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            File apk = new File(Environment.getExternalStorageDirectory(), AppConfig.DOWNLOAD_PATH + "/TMBS_A.apk");
            // The install intent must be ACTION_VIEW on a file Uri for TMBS_A.apk under
            // DOWNLOAD_PATH on external storage, and that file must hold downloaded bytes.
            assertEquals(Uri.fromFile(apk), install[0].getData());
            assertTrue(apk.length() > 0);
        } finally {
            OspServer.stop();
        }
    }
}
