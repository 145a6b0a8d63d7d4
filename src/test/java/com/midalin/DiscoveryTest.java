/*
 * Robolectric tests of the discovery screen against the OspServer test server. setUp restarts the
 * server from a reset state, builds V3DiscoveryMainActivity and waits until its module list has an
 * adapter. await polls the main looper until a condition holds, rows reads each row's title, and
 * open clicks a row and consumes the activity it starts. The tests cover which modules open, a
 * failed question request in the online-service screen, the account hub before and after login,
 * and visit reporting.
 */
package com.midalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.pvuv.V3PvUvService;
import com.midalin.mobile.ViewIds;
import com.midalin.ttaccountv3.activity.CommunityAccountTest;
import com.midalin.ttaccountv3.activity.V3TTAccountMainActivity;
import com.midalin.ttaccountv3.activity.V3TTLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.CommunityOps;
import stubs.osp.DiscoveryOps;
import stubs.osp.OspServer;

/** 发现页: 模块列表来自平台替身, 各行按模块准入打开; 浏览记录由 PV/UV 服务报给替身 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    V3DiscoveryMainActivity screen;
    ListView list;

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        OspServer.reset();
        screen = Robolectric.buildActivity(V3DiscoveryMainActivity.class).setup().get();
        list = (ListView) screen.findViewById(ViewIds.lv_module);
        // Tests begin only after the module list has an adapter.
        await(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1500 rounds of idling the main looper and sleeping 10 ms (about 15 s), so
        // callbacks posted from network threads get executed. A condition still false after that
        // fails with "no reply".
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply", done.getAsBoolean());
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built through the adapter without a recycled view, and its
            // tv_content text is taken.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(ViewIds.tv_content)).getText().toString());
        }
        return titles;
    }

    /** 点一行, 等到打开了某个界面 */
    private Intent open(int row) throws InterruptedException {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that peek only looked at, so the next open
        // waits for a new one.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void modulesOpenWhereTheServerAllowsThem() throws Exception {
        assertEquals(List.of("我", "在线开户", "在线客服"), rows());
        assertEquals("com.midalin.olaccountv3.activity.V3OpenAccountActivity", open(1).getComponent().getClassName());
        Intent service = open(2);
        assertEquals("com.midalin.olservicev3.V3OLServiceActivity", service.getComponent().getClassName());
        // 客服页头的会员标志是从替身取回的 48x48 图
        ImageView logo = (ImageView) Robolectric.buildActivity(com.midalin.olservicev3.V3OLServiceActivity.class, service).setup().get()
                .findViewById(ViewIds.wbview_viplogo);
        // The wait ends only once a bitmap 48 pixels wide is set, not on any other drawable.
        await(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 48);

        // After 1004 is removed from the server's open modules, row 2 gives the no-permission
        // toast and starts nothing, which shows that access is checked at click time.
        DiscoveryOps.OPEN_MODULES.remove("1004");
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        await(() -> "您暂时无权使用此功能".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** 在线客服: 替身停下后点一个问题, 内容取不到, 进度框随之关闭 */
    @Test
    public void aFailedQuestionRequestClosesTheProgressDialog() throws Exception {
        com.midalin.olservicev3.V3OLServiceActivity service = Robolectric.buildActivity(com.midalin.olservicev3.V3OLServiceActivity.class, open(2)).setup().get();
        // 列表载入后改了 id, 按位置取
        ListView questions = (ListView) ((android.view.ViewGroup) service.findViewById(ViewIds.rlayout_online_service)).getChildAt(2);
        await(() -> questions.getAdapter().getCount() > 1);
        // The server stops only after the question list has loaded, so only the item request
        // fails.
        OspServer.stop();
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);
        // The progress dialog must be showing right after the click, before the looper runs, and
        // must close once the failed reply is handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
    }

    /** 我: 未登录时打开天通号主页的未登录界面; 经登录画面登录后, 主页显示该账号 */
    @Test
    public void meOpensTheAccountHubSignedOutAndSignedIn() throws Exception {
        CommunityAccountTest.loadEnvironment();
        CommunityOps.Account member = CommunityOps.addAccount("13800000001", "secret1", "老张");

        V3TTAccountMainActivity hub = Robolectric.buildActivity(V3TTAccountMainActivity.class, open(0)).setup().get();
        // The null lookup shows that the signed-out layout has no number view at all.
        assertEquals(null, hub.findViewById(ViewIds.txtview_ttnumber));
        hub.findViewById(ViewIds.rlayout_login).performClick();
        // The login screen is built from the intent that the hub's login row started.
        V3TTLoginActivity login = Robolectric.buildActivity(V3TTLoginActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(ViewIds.edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(ViewIds.edit_pwd)).setText("secret1");
        login.findViewById(ViewIds.btn_login).performClick();
        // isFinishing turns true once the login reply has been handled and the screen exits.
        await(login::isFinishing);

        hub = Robolectric.buildActivity(V3TTAccountMainActivity.class, open(0)).setup().get();
        assertEquals("老张", ((TextView) hub.findViewById(ViewIds.txtview_nickname)).getText().toString());
        assertEquals(member.tt, ((TextView) hub.findViewById(ViewIds.txtview_ttnumber)).getText().toString());
        // get_my_information reaches the server exactly twice over the whole test.
        assertEquals(2, (int) OspServer.COUNTS.get("get_my_information"));
    }

    @Test
    public void visitsAreReportedToTheServer() throws Exception {
        open(1);
        open(2);
        Application app = RuntimeEnvironment.getApplication();
        // After the two opens, the first service started from the application must be the PV/UV
        // service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(V3PvUvService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the test creates this one itself and
        // destroys it in finally even if the wait times out.
        ServiceController<V3PvUvService> service = Robolectric.buildService(V3PvUvService.class, started).create();
        try {
            await(() -> DiscoveryOps.VISITS.size() >= 2);
        } finally {
            service.destroy();
        }
        List<String> visits = new ArrayList<String>();
        // Each visit record is reduced to fields 2 and 3, and field 0 of the first record must be
        // V3.
        for (String[] v : DiscoveryOps.VISITS) visits.add(v[2] + "/" + v[3]);
        assertTrue(visits.contains("31002/31002") && visits.contains("31004/31004"));
        assertEquals("V3", DiscoveryOps.VISITS.get(0)[0]);
    }
}
