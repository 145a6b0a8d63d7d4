/*
 * Checks that RequestSender reports failure through its ResponseListener when the servlet does not
 * answer. The listener copies the callback's success flag, data and request type into fields.
 * await then pumps the main looper until type turns non-negative, and the test asserts a failed,
 * empty reply tagged with the request type it sent.
 */
package com.midalin.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midalin.core.utils.procotol.RequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** RequestSender: 服务器不应答时在主线程回调失败 (启动时的平台请求经 LogoActivityTest 走启动页) */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
    static final String SERVLET = "http://z.vendor.example:10811/ospinterface/httpReportServlet";

    boolean ok;
    byte[] body;
    /**
     * Starts at -1 so await can tell "no callback yet" apart from a real request type, which is
     * never negative here (the test sends 2).
     */
    int type = -1;
    final RequestSender sender = new RequestSender(new ResponseListener() {
        @Override
        public void onResponse(boolean success, byte[] data, int requestType) {
            ok = success;
            body = data;
            type = requestType;
        }
    });

    /** 等主线程收到回调 */
    private void await() throws InterruptedException {
        // At most 1500 rounds of a 10 ms sleep bounds the wait to about 15 seconds. Idling the
        // main looper each round lets a callback posted to the main thread run, which is what sets
        // type.
        for (int i = 0; i < 1500 && type < 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply", type >= 0);
    }

    @Test
    public void serverThatDoesNotAnswer() throws Exception {
        sender.send(RequestBuilder.buildEnvironmentalLinkRequest(), SERVLET, 2);
        await();
        assertFalse(ok);
        assertNull(body);
        assertEquals(2, type);
    }
}
