/*
 * install() resets the latest version, the history, one environment list under "V3" and the device
 * map, then registers three servlet operations and two GET routes on UPDATE_PORT.
 * environmentalLink gives each environment two links: the first points every url at the
 * environment's host, the second only urltrade at another host. tradeModuleAccess answers 1 when
 * VERSIONID and ENVIRONMENTID name a listed environment. addDeviceInfo stores the device fields
 * plus the third and fourth parts of the decrypted security_no. updateCheck requires two non-empty
 * segments after /android/, and download zips the latest version string.
 */
package stubs.osp;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Platform operations of the start (stand-in): update check and download on :10804, get_environmental_link and
 * add_device_info and get_trade_module_access on the servlet. State is in the static fields; install() resets it.
 */
public class PlatformOps {
    public static final String UPDATE_HOST = "http://soft.vendor.example:" + OspServer.UPDATE_PORT;
    public static final String SERVLET_URL = ":" + OspServer.PORT + OspServer.SERVLET;

    /** 最新版本, 历史版本 → 是否必须更新 */
    public static String latest;
    public static final Map<String, Boolean> history = new LinkedHashMap<String, Boolean>();
    /** 版本号 → 环境列表; 环境: id, name, 行情市场, 默认, 线路主机 */
    public static final Map<String, List<String[]>> environments = new LinkedHashMap<String, List<String[]>>();
    /** 上报的设备 (DEVICE_UNIQUE_ID → 字段) */
    public static final Map<String, Map<String, String>> devices = new LinkedHashMap<String, Map<String, String>>();
    static final String[] DEVICE_FIELDS = {"DEVICE_UNIQUE_ID", "DEVICE_BRAND", "DEVICE_MODEL", "DEVICE_SOFT_TYPE",
            "DEVICE_SOFT_VER", "DEVICE_SCREEN_RESOLUTION", "IP"};

    public static void install() {
        latest = "3.0.0";
        history.clear();
        history.put("2.0.0", true);
        environments.clear();
        List<String[]> v3 = new ArrayList<String[]>();
        v3.add(new String[]{"1001", "商品挂牌交易中心", "1", "1", "z.tradeservice.example"});
        v3.add(new String[]{"1002", "商品挂牌交易中心(二)", "2", "0", "z.example"});
        environments.put("V3", v3);
        devices.clear();
        OspServer.OPS.put("get_environmental_link", PlatformOps::environmentalLink);
        OspServer.OPS.put("add_device_info", PlatformOps::addDeviceInfo);
        OspServer.OPS.put("get_trade_module_access", PlatformOps::tradeModuleAccess);
        OspServer.route(OspServer.UPDATE_PORT, "/android/", PlatformOps::updateCheck);
        OspServer.route(OspServer.UPDATE_PORT, "/download/", PlatformOps::download);
    }

    static OspReply environmentalLink(OspRequest req) {
        if (req.attr("security_no1") == null) return new OspReply(-1, "安全校验失败");
        if (environments.isEmpty()) return new OspReply(0, "无环境配置");
        StringBuilder versions = new StringBuilder();
        for (Map.Entry<String, List<String[]>> v : environments.entrySet()) {
            StringBuilder envs = new StringBuilder();
            for (String[] e : v.getValue()) {
                String url = "http://" + e[4] + SERVLET_URL;
                String links = OspReply.tag("P_SYSTEM_ENVIRONMENT_LINK", null, "id", e[0] + "1", "linkname", "线路一", "isdefault", "1",
                        "urltrade", url, "urlfund", url, "urlnotice", url, "urlsettle", url)
                        + OspReply.tag("P_SYSTEM_ENVIRONMENT_LINK", null, "id", e[0] + "2", "linkname", "线路二", "isdefault", "0",
                        "urltrade", "http://z.host.example" + SERVLET_URL, "urlfund", url, "urlnotice", url, "urlsettle", url);
                envs.append(OspReply.tag("P_SYSTEM_ENVIRONMENT", links, "id", e[0], "name", e[1], "verify", "0",
                        "quotationMarketID", e[2], "quotationDefault", e[3]));
            }
            versions.append(OspReply.tag("P_SYSTEM_VERSION", envs.toString(), "versionid", v.getKey(), "versionname", v.getKey()));
        }
        return new OspReply(1, "").raw(OspReply.tag("RESULTLIST", versions.toString()));
    }

    /** 交易登录前的接入检查: 1 可继续登录 */
    static OspReply tradeModuleAccess(OspRequest req) {
        if (req.attr("security_no") == null) return new OspReply(-1, "安全校验失败");
        List<String[]> envs = environments.get(req.value("VERSIONID"));
        if (envs != null) for (String[] e : envs) if (e[0].equals(req.value("ENVIRONMENTID"))) return new OspReply(1, "");
        return new OspReply(0, "交易环境不存在");
    }

    static OspReply addDeviceInfo(OspRequest req) {
        if (req.attr("security_no") == null || req.attr("security_no1") == null) return new OspReply(-1, "安全校验失败");
        String id = req.value("DEVICE_UNIQUE_ID");
        if (id.isEmpty()) return new OspReply(0, "设备编号为空");
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (String f : DEVICE_FIELDS) row.put(f, req.value(f));
        String[] t = OspServer.tokenParts(req);
        row.put("MEMBER", t[2]);
        row.put("APPKEY", t[3]);
        devices.put(id, row);
        return new OspReply(1, "");
    }

    /** GET /android/<产品>/<平台 (启动页) 或版本号 (服务页)>: 最新版本, 历史版本及其是否必须更新, 下载地址; 版本由客户端比较 */
    static void updateCheck(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/");
        if (p.length != 4 || p[2].isEmpty() || p[3].isEmpty()) {
            OspServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StringBuilder hv = new StringBuilder();
        for (Map.Entry<String, Boolean> h : history.entrySet()) {
            hv.append(OspReply.tag("HVersion", null, "version", h.getKey(), "must_update", h.getValue() ? "1" : "0"));
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Update>"
                + OspReply.tag("Application", OspReply.el0("Version", latest) + OspReply.tag("HistoryVersion", hv.toString()), "product", p[2])
                + OspReply.tag("Updater", OspReply.el0("TelUrl", UPDATE_HOST + "/download"))
                + OspReply.el0("Title", "发现新版本 " + latest)
                + OspReply.el0("Description", "版本 " + latest + "newLine修正若干问题") + "</Update>";
        OspServer.send(ex, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** GET /download/<会员>/<文件>: 最新版本的安装包 */
    static void download(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(latest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        OspServer.send(ex, 200, "application/vnd.android.package-archive", bos.toByteArray());
    }
}
