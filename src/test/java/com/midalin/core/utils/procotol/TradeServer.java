package com.midalin.core.utils.procotol;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CaptchaResult;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 测试用: 经 RequestSender 把请求发到 OSP stand-in, 等主线程回调 */
final class TradeServer {
    static final String URL = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";
    static final String ACCOUNT = "100000000000001";

    static void start() throws Exception {
        OspServer.start();
        OspServer.reset();
    }

    static byte[] call(byte[] body) throws Exception {
        final byte[][] reply = new byte[1][];
        final boolean[] done = new boolean[1];
        new RequestSender(new ResponseListener() {
            public void onResponse(boolean success, byte[] data, int requestType) {
                reply[0] = data;
                done[0] = true;
            }
        }).send(body, URL, 0);
        for (int i = 0; i < 3000 && !done[0]; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (reply[0] == null) throw new AssertionError("no reply");
        return reply[0];
    }

    /** 取验证码并以它登录 */
    static UserInfo login() throws Exception {
        CaptchaResult captcha = ResponseParser3.parseCaptcha(call(OrderProtocol.buildCaptchaRequest()));
        return ResponseParser3.parseLogin(call(OrderProtocol.buildLoginRequest(ACCOUNT, "111111",
                TradeOps.CAPTCHAS.get(captcha.getKey()), captcha.getKey(), "2", "1.0")));
    }

    /** 登录后取商品、挂牌、行情和账户信息到缓存 */
    static void loadAccount() throws Exception {
        ResponseParser3.parsePositions(call(OrderProtocol.buildPositionQuery("")));
        ResponseParser3.parseOrders(call(OrderProtocol.buildOrderQuery("")));
        ResponseParser3.parseQuotation(call(OrderProtocol.buildQuoteRequest("", "", "10000")));
        ResponseParser3.parseAccountQuery(call(OrderProtocol.buildAccountQuery()));
        ResponseParser3.parseHoldingDetail(call(OrderProtocol.buildListingHoldingQuery("", "", "10000")));
    }

    static CacheManager cache() {
        return CacheManager.getInstance();
    }
}
