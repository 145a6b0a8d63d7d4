package com.midalin.trade.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.trade.IdRes;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 测试用: 起 OSP 替身, 取环境链接 (同启动页), 经登录页登录 */
public final class TradeLogin {
    public static final String ACCOUNT = "100000000000001";

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply", done.getAsBoolean());
    }

    /** 开登录页, 环境链接取自替身, 等验证码到达 */
    public static V3LoginActivity open() throws Exception {
        OspServer.start();
        OspServer.reset();
        V3LoginActivity.envSelections.clear();
        final byte[][] env = new byte[1][];
        new RequestSender(new ResponseListener() {
            public void onResponse(boolean success, byte[] data, int requestType) {
                env[0] = data;
            }
        }).send(RequestBuilder.buildEnvironmentalLinkRequest(), "http://z.tradeservice.example:10811/ospinterface/httpReportServlet", 0);
        await(() -> env[0] != null);
        CacheManager.getInstance().setSystemVersion(ResponseParser2.parseSystemVersions(env[0]));
        // 同交易页的登录跳转
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V3LoginActivity.class).putExtra("loginType", 0);
        ActivityController<V3LoginActivity> c = Robolectric.buildActivity(V3LoginActivity.class, intent).setup();
        await(() -> !TradeOps.CAPTCHAS.isEmpty());
        return c.get();
    }

    /** 以账号、密码和替身发出的验证码点登录 */
    public static void submit(V3LoginActivity screen, String account, String password) throws Exception {
        ((EditText) screen.findViewById(IdRes.account_edit)).setText(account);
        ((EditText) screen.findViewById(IdRes.password_edit)).setText(password);
        ((EditText) screen.findViewById(IdRes.authcode_edit)).setText(TradeOps.CAPTCHAS.values().iterator().next());
        screen.findViewById(IdRes.login_btn).performClick();
    }

    /** 登录成功后返回 */
    public static void login() throws Exception {
        submit(open(), ACCOUNT, "111111");
        await(() -> CacheManager.getInstance().getUserInfo().isLoggedIn());
    }
}
