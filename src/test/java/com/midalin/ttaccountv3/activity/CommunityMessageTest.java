/*
 * Tests the message centre, the message list and page, push settings, and push delivery against
 * OspServer with CommunityOps, reusing await, login and text from CommunityAccountTest. Setup
 * mirrors that class and also seeds one message, whose summary, title and HTML body are then
 * looked for on screen and in started intents. Screens launched through the application are read
 * with nextStarted, and those started by an activity are read from that activity's shadow. The
 * push test hands a UMessage to PushAgent, then checks the notification it shows and the page its
 * click opens.
 */
package com.midalin.ttaccountv3.activity;

import static com.midalin.ttaccountv3.activity.CommunityAccountTest.await;
import static com.midalin.ttaccountv3.activity.CommunityAccountTest.login;
import static com.midalin.ttaccountv3.activity.CommunityAccountTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.ViewIds;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.osp.CommunityOps;
import stubs.osp.OspServer;

/** 消息中心、消息列表与详情、推送设置、推送注册与通知点击, 对着社区 stand-in */
@RunWith(RobolectricTestRunner.class)
public class CommunityMessageTest {
    CommunityOps.Account member;
    /**
     * The seeded message of type "2". Its title, summary and id are reused in the pushed message
     * below.
     */
    CommunityOps.Message notice;

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        OspServer.reset();
        SessionCache.getInstance().reset();
        CommunityAccountTest.loadEnvironment();
        member = CommunityOps.addAccount("13800000001", "secret1", "老张");
        notice = CommunityOps.addMessage("2", "停机通知", "周六停机维护", "<p>本周六交易系统停机维护</p>");
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    /**
     * Takes the next activity started through the application rather than through one activity,
     * which is where the message page launches appear.
     */
    static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void messageCentreShowsTheLatestSystemMessageAndOpensItsPage() throws Exception {
        V3MessagePushGroup group = Robolectric.buildActivity(V3MessagePushGroup.class).setup().get();
        // The group screen fills the system-message row from the server, so the summary appears
        // only after that reply.
        await(() -> "周六停机维护".equals(text(group, ViewIds.txtview_system_message_content)));
        group.findViewById(ViewIds.rlayout_system_message).performClick();
        Intent open = Shadows.shadowOf(group).getNextStartedActivity();
        // The list is opened for message type "2", the type the notice was seeded with.
        assertEquals("2", open.getStringExtra("msg_push_type"));
        V3MessagePushList list = Robolectric.buildActivity(V3MessagePushList.class, open).setup().get();
        ListView rows = (ListView) list.findViewById(ViewIds.pull_down_view);
        // The adapter counts its header and footer views, so a count above them means at least one
        // message row has loaded.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        // The list screen's handler is called directly for position 0 with a null view.
        list.onItemClick(rows, null, 0, 0);
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = nextStarted();
        assertEquals(V3MessageWebView.class.getName(), page.getComponent().getClassName());
        // The page receives the message body as HTML in url_content, not as a web address.
        assertEquals("<p>本周六交易系统停机维护</p>", page.getStringExtra("url_content"));
    }

    @Test
    public void pushSettingIsStoredAndReadBack() throws Exception {
        await(login("13800000001", "secret1")::isFinishing);
        V3MessagePushSetting setting = Robolectric.buildActivity(V3MessagePushSetting.class).setup().get();
        ListView rows = (ListView) setting.findViewById(ViewIds.listview);
        await(() -> rows.getAdapter() != null);
        // The settings list holds two rows.
        assertEquals(2, rows.getAdapter().getCount());
        // Clicking the first row opens a dialog, and its btn_switch_o turns that setting off. The
        // server then stores "0" as the first value under "1001".
        rows.performItemClick(null, 0, 0);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(ViewIds.btn_switch_o).performClick();
        await(() -> "0".equals(member.pushSet.get("1001")[0]));
        // A second settings screen reads the setting back from the server. Its dialog gives
        // btn_switch_o the white close background and btn_switch_c the blue open one.
        V3MessagePushSetting again = Robolectric.buildActivity(V3MessagePushSetting.class).setup().get();
        ListView rows2 = (ListView) again.findViewById(ViewIds.listview);
        await(() -> rows2.getAdapter() != null);
        rows2.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(DrawableIds.v3_ic_switch_roundrect_white_close,
                Shadows.shadowOf(dialog.findViewById(ViewIds.btn_switch_o).getBackground()).getCreatedFromResId());
        assertEquals(DrawableIds.v3_ic_switch_roundrect_blue_open,
                Shadows.shadowOf(dialog.findViewById(ViewIds.btn_switch_c).getBackground()).getCreatedFromResId());
    }

    @Test
    public void pushedMessageIsShownAndItsNotificationOpensIt() throws Exception {
        V3MessagePushSetting setting = Robolectric.buildActivity(V3MessagePushSetting.class).setup().get();
        // 推送默认打开: 点一下关闭, 过一会再点一下重新打开并注册设备
        setting.findViewById(ViewIds.btn_switch).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // The switch state is kept in the v3_midalin preferences, and after the click it reads
        // false.
        assertEquals(false, app.getSharedPreferences("v3_midalin", 0).getBoolean("spkey_msg_push_switch", true));
        // Clearing the devices means a key found later can come only from the re-registration.
        CommunityOps.DEVICES.clear();
        // The second click comes over a second of real time after the first; this is a thread
        // sleep, not looper time.
        Thread.sleep(1100);
        setting.findViewById(ViewIds.btn_switch).performClick();
        await(() -> CommunityOps.DEVICES.containsKey("standin-device-token"));
        UMessage msg = new UMessage();
        msg.title = notice.title;
        msg.g = notice.summary;
        // The custom JSON carries type "2", the seeded notice's id, an opertype and an empty gtId.
        msg.custom = "{\"type\":\"2\",\"id\":\"" + notice.id + "\",\"opertype\":\"2\",\"gtId\":\"\"}";
        PushAgent agent = PushAgent.getInstance(app);
        // deliver returns how many notifications were shown. That number must match the single
        // notification the NotificationManager holds.
        int shown = agent.deliver(msg);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Shadows.shadowOf(nm).size());
        assertEquals(shown, Shadows.shadowOf(nm).getAllNotifications().size());
        // Clicking the notification opens the message page with the notice's title and HTML body.
        agent.click(msg);
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = nextStarted();
        assertEquals(V3MessageWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("停机通知", page.getStringExtra("url_title"));
        assertEquals("<p>本周六交易系统停机维护</p>", page.getStringExtra("url_content"));
    }
}
