package com.midalin.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.ServerInfo;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.core.utils.procotol.ResponseParser2;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.osp.OspServer;
import stubs.osp.PlatformOps;

/** 启动时的平台请求: 版本检查, 环境配置, 设备上报 (经 RequestSender 与 OSP 替身) */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
    static final String SERVLET = "http://z.vendor.example:10811/ospinterface/httpReportServlet";
    static final String UPDATE = "http://soft.vendor.example:10804/android/TMBS/";

    boolean ok;
    byte[] body;
    int type = -1;
    final RequestSender sender = new RequestSender(new ResponseListener() {
        @Override
        public void onResponse(boolean success, byte[] data, int requestType) {
            ok = success;
            body = data;
            type = requestType;
        }
    });

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        OspServer.reset();
        AppConfig.appKey = "KEY01";
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    /** 等主线程收到回调 */
    private void await() throws InterruptedException {
        for (int i = 0; i < 1500 && type < 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply", type >= 0);
    }

    private ServerInfo checkUpdate(String clientVersion) throws Exception {
        AppConfig.versionName = clientVersion;
        type = -1;
        sender.sendRequest(UPDATE + clientVersion, 1);
        await();
        assertTrue(ok);
        return ResponseParser2.parseUpdateInfo(body);
    }

    @Test
    public void updateCheckNewerSameAndMandatory() throws Exception {
        ServerInfo newer = checkUpdate("2.5.0");
        assertTrue(newer.hasUpdate());
        assertFalse(newer.isMandatory());
        assertEquals("http://soft.vendor.example:10804/download/M000/TMBS_A.apk", newer.getDownloadUrl());
        assertEquals("版本 3.0.0\n修正若干问题", newer.getDescription());

        assertFalse(checkUpdate("3.0.0").hasUpdate());

        ServerInfo mandatory = checkUpdate("2.0.0");
        assertTrue(mandatory.hasUpdate() && mandatory.isMandatory());

        type = -1;
        sender.sendRequest(newer.getDownloadUrl(), 3);
        await();
        assertTrue(ok && body.length > 0 && type == 3);
    }

    @Test
    public void environmentListWithTwoCodes() throws Exception {
        sender.send(RequestBuilder.buildEnvironmentalLinkRequest(), SERVLET, 2);
        await();
        SystemVersionResponse env = ResponseParser2.parseSystemVersions(body);
        assertEquals(1L, env.getCode());
        EnvironmentConfig v3 = env.getEnvironmentGroups().get("V3");
        assertEquals(2, v3.getCodeItems().size());
        CodeItem second = v3.getEnvironmentMap().get("1002");
        assertEquals("2", second.getQuotationMarketId());
        assertEquals("http://z.example:10811/ospinterface/httpReportServlet", second.getServers().get(0).getUrl());
        assertEquals("1", AppConfig.defaultCode);
    }

    @Test
    public void deviceReportIsStored() throws Exception {
        sender.send(RequestBuilder.buildAddDeviceInfoRequest("dev-1", "Acme", "X1", "安卓15", "3.0.0", "1080*1920", "10.0.0.2"), SERVLET, 4);
        await();
        assertEquals(1L, ResponseParser2.parseBaseResponse(body).getCode());
        Map<String, String> row = PlatformOps.devices.get("dev-1");
        assertEquals("1080*1920", row.get("DEVICE_SCREEN_RESOLUTION"));
        assertEquals("安卓15", row.get("DEVICE_SOFT_TYPE"));
        assertEquals("KEY01", row.get("APPKEY"));
    }

    @Test
    public void failingRetcodeGivesNoEnvironments() throws Exception {
        PlatformOps.environments.clear();
        sender.send(RequestBuilder.buildEnvironmentalLinkRequest(), SERVLET, 2);
        await();
        SystemVersionResponse env = ResponseParser2.parseSystemVersions(body);
        assertEquals(0L, env.getCode());
        assertTrue(env.getEnvironments().isEmpty());
    }

    @Test
    public void alteredSecurityFieldIsRefused() throws Exception {
        String xml = new String(RequestBuilder.buildAddDeviceInfoRequest("dev-2", "a", "b", "c", "d", "e", "f"), StandardCharsets.UTF_8);
        int at = xml.indexOf("security_no2=\"") + 14;
        char c = xml.charAt(at);
        xml = xml.substring(0, at) + (c == '0' ? '1' : '0') + xml.substring(at + 1);
        sender.send(xml.getBytes(StandardCharsets.UTF_8), SERVLET, 4);
        await();
        BaseResponse r = ResponseParser2.parseBaseResponse(body);
        assertEquals(-1L, r.getCode());
        assertNull(PlatformOps.devices.get("dev-2"));
    }

    @Test
    public void serverThatDoesNotAnswer() throws Exception {
        OspServer.stop();
        sender.send(RequestBuilder.buildEnvironmentalLinkRequest(), SERVLET, 2);
        await();
        assertFalse(ok);
        assertNull(body);
        assertEquals(2, type);
    }
}
