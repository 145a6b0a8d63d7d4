/*
 * Exercises the ttaccountv3 account screens against OspServer, whose CommunityOps state records
 * accounts, SMS codes, captchas, binds and uploaded files. Each test gets a fresh server and
 * session, passes through the logo screen so environment data is cached, and seeds one member. It
 * then types into screens, clicks, and waits with await until the reply shows in a view, a toast
 * or the member record. The helpers await, login and text are shared with CommunityMessageTest.
 * imageSize turns an ImageView's bitmap into a width-by-height string for comparing avatars.
 */
package com.midalin.ttaccountv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.mobile.ViewIds;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.CommunityOps;
import stubs.osp.OspServer;

/** 天通号: 登录、注册、找回密码、修改密码、手机绑定、昵称、第三方登录与绑定、注销, 对着社区 stand-in */
@RunWith(RobolectricTestRunner.class)
public class CommunityAccountTest {
    /**
     * The seeded member. Tests read its password, phone, nickname, binds, session and avatar
     * fields to see what the server stored.
     */
    CommunityOps.Account member;

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        // Reset comes before addAccount so the seeded member survives it. The session cache is
        // cleared too, so no login from an earlier test carries over.
        OspServer.reset();
        SessionCache.getInstance().reset();
        loadEnvironment();
        member = CommunityOps.addAccount("13800000001", "secret1", "老张");
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    /** 经启动画面进入: 它取环境列表放入缓存 (账号应答按它给交易账号命名) 并读入应用的 appKey */
    public static void loadEnvironment() throws Exception {
        com.sybelia.V3LogoActivity logo = Robolectric.buildActivity(com.sybelia.V3LogoActivity.class).setup().get();
        // The logo screen finishing marks the end of its start-up work. Only after that is the
        // environment data in place for the account replies.
        await(logo::isFinishing);
        assertNotNull(Shadows.shadowOf(logo).getNextStartedActivity()); // 它打开的欢迎页, 这里不跟进
    }

    /**
     * Checks done up to 1500 times, idling the main looper and sleeping 10 ms between checks,
     * which gives a reply roughly 15 seconds of sleep to arrive. If done is already true, no
     * looper work runs at all. A condition still false at the end fails the test with "no reply".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply", done.getAsBoolean());
    }

    /**
     * Setting the text directly skips key events, but EditText still notifies its text watchers.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 经登录画面用手机号和密码登录 */
    static V3TTLoginActivity login(String phone, String password) throws Exception {
        // Returns as soon as the button is clicked. The logon reply arrives later, so callers wait
        // on isFinishing or on a toast.
        V3TTLoginActivity login = Robolectric.buildActivity(V3TTLoginActivity.class).setup().get();
        type(login, ViewIds.edit_phone, phone);
        type(login, ViewIds.edit_pwd, password);
        login.findViewById(ViewIds.btn_login).performClick();
        return login;
    }

    /**
     * Each call builds a new hub, so its views reflect the session as it stands at that moment.
     */
    static V3TTAccountMainActivity hub() {
        return Robolectric.buildActivity(V3TTAccountMainActivity.class).setup().get();
    }

    @Test
    public void loginShowsTheAccountOnTheHubAndLogoutEndsTheSession() throws Exception {
        V3TTLoginActivity login = login("13800000001", "secret1");
        await(login::isFinishing);
        // A successful login finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        V3TTAccountMainActivity hub = hub();
        assertEquals("老张", text(hub, ViewIds.txtview_nickname));
        // The TT number shown is the one the server assigned when the member was added.
        assertEquals(member.tt, text(hub, ViewIds.txtview_ttnumber));
        hub.findViewById(ViewIds.rlayout_password_modify).performClick();
        // The password row only starts V3TTPwdChangeActivity here. Changing the password is
        // covered by passwordChangeWithTheOldPassword.
        assertEquals(V3TTPwdChangeActivity.class.getName(), Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Logout asks for confirmation. btn_left in that dialog confirms, after which the member's
        // server session is expected to empty.
        hub.findViewById(ViewIds.rlayout_ttlogout).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(com.midalin.trade.IdRes.btn_left).performClick();
        await(() -> member.session.isEmpty());
        // Logout also makes the hub start another screen; the test only checks that something was
        // started.
        await(() -> Shadows.shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(false, SessionCache.getInstance().getUserProfile().isVerified());
        // A hub built after logout has no TT number view.
        assertNull(hub().findViewById(ViewIds.txtview_ttnumber));
    }

    @Test
    public void wrongPasswordAndEmptyFieldKeepTheLoginScreen() throws Exception {
        V3TTLoginActivity login = login("13800000001", "wrong99");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login leaves the screen open.
        assertTrue(!login.isFinishing());
        login = login("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The empty password is refused before any request is sent. The logon count therefore
        // stays at 1, from the wrong-password attempt alone.
        assertEquals(1, (int) OspServer.COUNTS.get("logon_tiantongno"));
    }

    @Test
    public void registrationWithCaptchaAndSmsCodeCreatesTheMember() throws Exception {
        V3TTLoginActivity login = Robolectric.buildActivity(V3TTLoginActivity.class).setup().get();
        // The register link switches the same login screen to its registration fields.
        login.findViewById(ViewIds.txtview_register).performClick();
        type(login, ViewIds.edit_register_phone, "13900000002");
        // Asking for an SMS code first shows a captcha dialog.
        login.findViewById(ViewIds.btn_verify_code_get).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 图形验证码显示出来后再照图输入
        await(() -> dialog.findViewById(ViewIds.authcode_img).getVisibility() == android.view.View.VISIBLE);
        // After the reset, the captcha issued for this dialog is the only one stored, so the first
        // value is that captcha.
        String captcha = CommunityOps.CAPTCHAS.values().iterator().next();
        int[] boxes = {ViewIds.edit_verycode1, ViewIds.edit_verycode2, ViewIds.edit_verycode3, ViewIds.edit_verycode4};
        // Each of the four boxes takes one character of the captcha. Once all four are filled, the
        // SMS code is requested with no further click.
        for (int i = 0; i < 4; i++) ((EditText) dialog.findViewById(boxes[i])).setText(captcha.substring(i, i + 1));
        // SMS codes are keyed by phone and a number that differs between the flows in these tests.
        await(() -> CommunityOps.SMS.containsKey("13900000002/101"));
        type(login, ViewIds.edit_verify_code, CommunityOps.SMS.get("13900000002/101"));
        type(login, ViewIds.edit_register_pwd, "newpass1");
        type(login, ViewIds.edit_register_pwd_confirm, "newpass1");
        type(login, ViewIds.edit_register_nickname, "小李");
        login.findViewById(ViewIds.btn_register).performClick();
        await(login::isFinishing);
        // The new member exists on the server with the typed nickname and password. The session
        // also holds its TT number, so registration logs the member in as well.
        CommunityOps.Account created = CommunityOps.byPhone("13900000002");
        assertEquals("小李", created.nickname);
        assertEquals("newpass1", created.password);
        assertEquals(created.tt, SessionCache.getInstance().getUserProfile().getAccount());
    }

    @Test
    public void thirdPartySignInIsRefusedAndTheScreenStays() throws Exception {
        V3TTLoginActivity login = Robolectric.buildActivity(V3TTLoginActivity.class).setup().get();
        // QQ and Weibo sign-ins end in a cancelled-authorisation toast, and WeChat reports its
        // client missing, all without leaving the screen.
        login.findViewById(ViewIds.rlayout_qq_account).performClick();
        assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
        login.findViewById(ViewIds.rlayout_sinaweibo_account).performClick();
        assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
        login.findViewById(ViewIds.rlayout_weixin_account).performClick();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        // No logon request was ever made, so the count key is absent and get returns null rather
        // than 0.
        assertNull(OspServer.COUNTS.get("logon_tiantongno"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndLogsIn() throws Exception {
        V3TTPwdForgetActivity forget = Robolectric.buildActivity(V3TTPwdForgetActivity.class).setup().get();
        // This screen reuses the edit_phone, edit_pwd and btn_login ids, with btn_login submitting
        // the reset.
        type(forget, ViewIds.edit_phone, "13800000001");
        forget.findViewById(ViewIds.btn_verify_code_get).performClick();
        await(() -> CommunityOps.SMS.containsKey("13800000001/105"));
        type(forget, ViewIds.edit_verify_code, CommunityOps.SMS.get("13800000001/105"));
        type(forget, ViewIds.edit_pwd, "fresh123");
        type(forget, ViewIds.edit_pwd_confirm, "fresh123");
        forget.findViewById(ViewIds.btn_login).performClick();
        await(forget::isFinishing);
        // The reset changes the stored password and also logs the member in. The profile is
        // verified, and the TT number is saved under spkey_logon_ttaccount_account in the
        // v3_midalin preferences.
        assertEquals("fresh123", member.password);
        assertTrue(SessionCache.getInstance().getUserProfile().isVerified());
        assertEquals(member.tt, RuntimeEnvironment.getApplication()
                .getSharedPreferences("v3_midalin", 0).getString("spkey_logon_ttaccount_account", ""));
    }

    @Test
    public void passwordChangeWithTheOldPassword() throws Exception {
        // Logging in and waiting for the login screen to finish sets the session before the screen
        // under test is built. The tests below do the same.
        await(login("13800000001", "secret1")::isFinishing);
        V3TTPwdChangeActivity change = Robolectric.buildActivity(V3TTPwdChangeActivity.class).setup().get();
        type(change, ViewIds.edit_pwd_old, "secret1");
        type(change, ViewIds.edit_pwd_new, "secret2");
        type(change, ViewIds.edit_pwd_again, "secret2");
        change.findViewById(ViewIds.btn_pwd_change).performClick();
        // With the correct old password, the server password becomes secret2.
        await(() -> "secret2".equals(member.password));
        type(change, ViewIds.edit_pwd_old, "nope123");
        type(change, ViewIds.edit_pwd_new, "secret3");
        type(change, ViewIds.edit_pwd_again, "secret3");
        change.findViewById(ViewIds.btn_pwd_change).performClick();
        // With a wrong old password the server refuses, a toast says so, and secret2 stays.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret2", member.password);
    }

    @Test
    public void phoneIsUnboundThenBoundAgain() throws Exception {
        await(login("13800000001", "secret1")::isFinishing);
        V3BindingPhoneRemoveActivity remove = Robolectric.buildActivity(V3BindingPhoneRemoveActivity.class).setup().get();
        // Unbinding needs the currently bound number and an SMS code sent to it.
        type(remove, ViewIds.edit_bound_phone, "13800000001");
        remove.findViewById(ViewIds.btn_verify_code_get).performClick();
        await(() -> CommunityOps.SMS.containsKey("13800000001/103"));
        type(remove, ViewIds.edit_verify_code, CommunityOps.SMS.get("13800000001/103"));
        remove.findViewById(ViewIds.btn_bound_phone_remove).performClick();
        // An unbound phone is stored as an empty string.
        await(() -> member.phone.isEmpty());
        V3StatusPhoneUnbindActivity bind = Robolectric.buildActivity(V3StatusPhoneUnbindActivity.class).setup().get();
        // With no phone bound, this screen shows the member's TT number.
        assertEquals(member.tt, text(bind, ViewIds.txtview_ttuser));
        type(bind, ViewIds.edit_bind_phone, "13700000003");
        bind.findViewById(ViewIds.btn_verify_code_get).performClick();
        await(() -> CommunityOps.SMS.containsKey("13700000003/102"));
        type(bind, ViewIds.edit_verify_code, CommunityOps.SMS.get("13700000003/102"));
        bind.findViewById(ViewIds.btn_bound_phone).performClick();
        await(() -> "13700000003".equals(member.phone));
    }

    @Test
    public void boundPhoneIsChangedWithTheNewPhonesSmsCode() throws Exception {
        await(login("13800000001", "secret1")::isFinishing);
        ActivityController<V3StatusPhoneBindingActivity> status = Robolectric.buildActivity(V3StatusPhoneBindingActivity.class).setup();
        status.get().findViewById(ViewIds.btn_phone_change).performClick();
        // The change screen is built from the intent the status screen started, so it gets
        // whatever extras that intent carries.
        V3BindingPhoneChangeActivity change = Robolectric.buildActivity(V3BindingPhoneChangeActivity.class,
                Shadows.shadowOf(status.get()).getNextStartedActivity()).setup().get();
        type(change, ViewIds.edit_original_bound_phone, "13800000001");
        type(change, ViewIds.edit_will_bind_phone, "13700000003");
        change.findViewById(ViewIds.btn_verify_code_get).performClick();
        // The SMS code for a change goes to the new number, not the old one.
        await(() -> CommunityOps.SMS.containsKey("13700000003/104"));
        type(change, ViewIds.edit_verify_code, CommunityOps.SMS.get("13700000003/104"));
        change.findViewById(ViewIds.btn_phone_change).performClick();
        await(() -> "13700000003".equals(member.phone));
        // Advances the main looper by two seconds, by which point the change screen is expected to
        // have finished.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(change.isFinishing());
        // Pausing and resuming the status screen makes it show the new number without rebuilding
        // the screen.
        status.pause().resume();
        // The mask keeps the first two and last two of the 11 digits and replaces the 7 between
        // them with asterisks, so 13700000003 becomes 13*******03.
        assertEquals("已绑定手机：13*******03", text(status.get(), ViewIds.txtview_status));
    }

    @Test
    public void nicknameIsChanged() throws Exception {
        await(login("13800000001", "secret1")::isFinishing);
        V3NicknameEditorActivity editor = Robolectric.buildActivity(V3NicknameEditorActivity.class).setup().get();
        type(editor, ViewIds.edit_nickname, "老王");
        editor.findViewById(ViewIds.txtview_finish).performClick();
        await(editor::isFinishing);
        assertEquals("老王", member.nickname);
        // A newly built manage screen shows the nickname just saved.
        assertEquals("老王", text(Robolectric.buildActivity(V3TTManageActivity.class).setup().get(), ViewIds.txtview_nickname));
    }

    @Test
    public void boundQqIsShownByNicknameAndUnbound() throws Exception {
        // The QQ bind is seeded before login. The array holds an open id and the nickname that the
        // manage screen shows.
        member.binds.put("2", new String[]{"QQ-OPENID-1", "张三的QQ"});
        await(login("13800000001", "secret1")::isFinishing);
        V3CommunityManageActivity manage = Robolectric.buildActivity(V3CommunityManageActivity.class).setup().get();
        assertEquals("张三的QQ", text(manage, ViewIds.txtview_qqnicknamevalue));
        assertEquals("已绑定", text(manage, ViewIds.txtview_qq));
        // Unbinding is confirmed through btn_left in the dialog that follows.
        manage.findViewById(ViewIds.txtview_qqremove).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(com.midalin.trade.IdRes.btn_left).performClick();
        await(() -> "未绑定".equals(text(manage, ViewIds.txtview_qq)));
        // The server no longer holds a bind under "2".
        assertNull(member.binds.get("2"));
    }

    /** 长按头像, 从相册选图, 相册/裁剪把图存到给定的位置并返回: 上传后替身持有该头像, 本画面与主页显示从替身取回的小头像; 主页点头像显示大头像 */
    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        await(login("13800000001", "secret1")::isFinishing);
        // External storage is marked mounted and registered with 4096 blocks of 4096 bytes, all
        // available, before the manage screen is built.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 4096, 4096, 4096);
        V3TTManageActivity manage = Robolectric.buildActivity(V3TTManageActivity.class).setup().get();
        manage.findViewById(ViewIds.imgview_avatar).performLongClick();
        // Long-pressing the avatar opens a popup window. Its gallery row starts the pick for a
        // result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.rlayout_photo_from_gallery).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The app names the output file through EXTRA_OUTPUT. The test writes a 37 by 23 JPEG
        // there itself, as the gallery would.
        java.io.File picked = new java.io.File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(37, 23, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picked);
        byte[] image = java.nio.file.Files.readAllBytes(picked.toPath());
        // An empty OK result tells the screen that the image is in place at that path.
        Shadows.shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        await(() -> member.headS.length() > 0);
        // The large avatar stored under headL is byte for byte the file written, so it was
        // uploaded without re-encoding.
        assertTrue(java.util.Arrays.equals(image, CommunityOps.FILES.get(member.headL)));
        // 小头像为原图的一半
        await(() -> "18x11".equals(imageSize(manage.findViewById(ViewIds.imgview_avatar))));
        V3TTAccountMainActivity hub = hub();
        await(() -> "18x11".equals(imageSize(hub.findViewById(ViewIds.imgview_avatar))));
        // 天通号首页点头像: 全屏显示大头像
        hub.findViewById(ViewIds.imgview_avatar).performClick();
        // The dialog opened from the hub shows the full 37x23 image.
        await(() -> "37x23".equals(imageSize(ShadowDialog.getLatestDialog().findViewById(ViewIds.imgbig))));
    }

    /** 相册返回的是 content:// 地址时, 仍上传相册/裁剪存在给定位置的图 */
    @Test
    public void avatarPickedAsAContentUriIsUploadedFromTheGivenPath() throws Exception {
        await(login("13800000001", "secret1")::isFinishing);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 4096, 4096, 4096);
        V3TTManageActivity manage = Robolectric.buildActivity(V3TTManageActivity.class).setup().get();
        manage.findViewById(ViewIds.imgview_avatar).performLongClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.rlayout_photo_from_gallery).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(manage).getNextStartedActivityForResult();
        java.io.File picked = new java.io.File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(37, 23, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picked);
        // The result now carries a content URI, yet the uploaded bytes must still be those of the
        // EXTRA_OUTPUT file.
        Shadows.shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        await(() -> member.headS.length() > 0);
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(picked.toPath()), CommunityOps.FILES.get(member.headL)));
    }

    /** 图片控件所显示图片的大小 (宽x高), 不是图片时为 null */
    static String imageSize(android.view.View view) {
        // Gives "WxH" for a bitmap drawable, such as "18x11". Any other drawable, or none, gives
        // null, so await keeps polling until a bitmap is loaded.
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) view).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() + "x" + ((BitmapDrawable) d).getBitmap().getHeight() : null;
    }
}
