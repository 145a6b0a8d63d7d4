/*
 * Account opening here has no bank or identity service behind it, so any well-formed application
 * succeeds; packetService and OPEN_MODULES are plain fields a test may change after install.
 */
package stubs.osp;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页与在线开户的 stand-in (测试用): 打包的模块 (get_packet_service), 模块准入 (get_module_access), 浏览历程上报
 * (add_mb_client_trail), 以及开户网页 GET /html5/openaccount.html 和它提交的申请 (POST /html5/openaccount/apply, verify)。
 * 状态在静态字段中, install() 重置。
 */
public class DiscoveryOps {
    /** 打包的模块类型 S1..S7 */
    public static String packetService;
    /** 开放的模块号 (1002 开户, 1003 我, 1004 在线客服, 1006 名嘴) */
    public static final List<String> OPEN_MODULES = new ArrayList<String>();
    /** 收到的浏览记录: 设备号, 客户号, 模块号, 按钮号 */
    public static final List<String[]> VISITS = new ArrayList<String[]>();
    /** 开户申请, 按账号: 字段名 → 值 (memId, status, type, name, sex, idCard, realAccount, demoAccount) */
    public static final Map<String, Map<String, String>> ACCOUNTS = new LinkedHashMap<String, Map<String, String>>();
    static int nextAccount;

    public static void install() {
        packetService = "S3";
        OPEN_MODULES.clear();
        OPEN_MODULES.add("1002");
        OPEN_MODULES.add("1003");
        OPEN_MODULES.add("1004");
        VISITS.clear();
        ACCOUNTS.clear();
        nextAccount = 1;
        OspServer.OPS.put("get_packet_service", req -> new OspReply(1, "").el("PACKETSERVICE", packetService));
        OspServer.OPS.put("get_module_access", DiscoveryOps::moduleAccess);
        OspServer.OPS.put("add_mb_client_trail", DiscoveryOps::clientTrail);
        OspServer.route(OspServer.PORT, "/html5/", DiscoveryOps::html5);
    }

    static OspReply moduleAccess(OspRequest req) {
        if (req.attr("security_no") == null) return new OspReply(-1, "安全校验失败");
        if (!"V3".equals(req.value("VERSIONID"))) return new OspReply(0, "版本不存在");
        return OPEN_MODULES.contains(req.value("MODULEID")) ? new OspReply(1, "") : new OspReply(0, "该功能未开通");
    }

    /** MODULEID "a|b" 与 BUTTONID "x,y|z" 按 "|" 一一对应, 每个按钮号记一次浏览 */
    static OspReply clientTrail(OspRequest req) {
        if (req.attr("security_no") == null) return new OspReply(-1, "安全校验失败");
        String[] modules = req.value("MODULEID").split("\\|", -1), buttons = req.value("BUTTONID").split("\\|", -1);
        if (req.value("DEVICE_UNIQUE_ID").isEmpty() || modules.length != buttons.length) return new OspReply(0, "浏览记录无效");
        for (int i = 0; i < modules.length; i++) {
            for (String b : buttons[i].split(",")) {
                VISITS.add(new String[]{req.value("DEVICE_UNIQUE_ID"), req.value("CUSTOMERNO"), modules[i], b});
            }
        }
        return new OspReply(1, "");
    }

    static void html5(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String reply;
        if (path.equals("/html5/openaccount.html")) {
            if (!memKeyValid(q.get("memKey"), q.get("memId"))) {
                OspServer.send(ex, 403, "text/plain; charset=UTF-8", "memKey 无效".getBytes(StandardCharsets.UTF_8));
                return;
            }
            OspServer.send(ex, 200, "text/html; charset=UTF-8", PAGE.replace("$MEMID", q.get("memId")).getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.equals("/html5/openaccount/apply")) {
            reply = apply(q);
        } else if (path.equals("/html5/openaccount/verify")) {
            reply = verify(q);
        } else {
            OspServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        OspServer.send(ex, reply.startsWith("{") ? 200 : 400, "text/plain; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    /** memKey 解密为 acmetrade_<t36>_<memId>_<键>, 时间新鲜 */
    static boolean memKeyValid(String memKey, String memId) {
        String plain = memKey == null ? null : OspServer.decrypt(memKey);
        String[] p = plain == null ? new String[0] : plain.split("_", -1);
        return p.length == 4 && "acmetrade".equals(p[0]) && OspServer.fresh(p[1]) && p[2].equals(memId);
    }

    /** 开户申请: 模拟盘即刻给账号并完成 (-1); 实盘给账号 (4), 待银行验证 */
    static synchronized String apply(Map<String, String> q) {
        String type = q.get("type"), name = q.getOrDefault("name", ""), idCard = q.getOrDefault("idCard", "");
        if (!"0".equals(type) && !"1".equals(type)) return "开户类型无效";
        // Only the digit pattern is tested, so a wrong check digit or an unknown person still gets
        // an account.
        if (name.isEmpty() || !idCard.matches("\\d{17}[\\dX]")) return "请填写姓名和18位身份证号";
        String account = ("1".equals(type) ? "8" : "9") + String.format("%07d", nextAccount++);
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("status", "1".equals(type) ? "4" : "-1");
        r.put("type", type);
        r.put("name", name);
        r.put("sex", "1".equals(q.get("sex")) ? "1" : "0");
        r.put("idCard", idCard);
        r.put("realAccount", "1".equals(type) ? account : "");
        r.put("demoAccount", "1".equals(type) ? "" : account);
        r.put("memId", q.getOrDefault("memId", ""));
        ACCOUNTS.put(account, r);
        return json(r);
    }

    /** 实盘的银行验证: 状态 4 → -1 */
    static synchronized String verify(Map<String, String> q) {
        Map<String, String> r = ACCOUNTS.get(q.getOrDefault("realAccount", ""));
        if (r == null || !"1".equals(r.get("type"))) return "账号不存在";
        r.put("status", "-1");
        return json(r);
    }

    /** 页面存入客户端的记录 (不含 memId) */
    static String json(Map<String, String> r) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : r.entrySet()) {
            if (e.getKey().equals("memId")) continue;
            if (sb.length() > 1) sb.append(',');
            sb.append('"').append(e.getKey()).append("\":\"").append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return sb.append('}').toString();
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<String, String>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /**
     * 开户网页: 首页选实盘或模拟盘, 填写资料提交, 实盘再做银行验证。经 openJs 存记录、切换标题; 客户端调用
     * back(), backIndex(), newBegin(type), initView()。
     */
    static final String PAGE = """
            <!DOCTYPE html><html><head><meta charset="UTF-8"><title>在线开户</title></head><body>
            <div id="index"><button onclick="choose('1')">实盘开户</button> <button onclick="choose('0')">模拟盘开户</button>
            <p><a href="tel:4000000000">客服电话</a> <a href="openqq:10001">在线QQ</a></p></div>
            <div id="step1" style="display:none">姓名 <input id="name"> 性别 <select id="sex"><option value="0">男</option>
            <option value="1">女</option></select> 身份证号 <input id="idCard"> <button onclick="apply()">提交</button></div>
            <div id="step2" style="display:none">实盘账号 <span id="account"></span> <button onclick="verify()">银行验证</button></div>
            <div id="done" style="display:none"><p id="result"></p><button onclick="openJs.backIndex()">完成</button></div>
            <script>
            var memId = "$MEMID", type = null, view = "index";
            function show(v) {
              ["index", "step1", "step2", "done"].forEach(function (d) { document.getElementById(d).style.display = d == v ? "" : "none"; });
              view = v;
            }
            function choose(t) { type = t; openJs.openAccount(t); }
            function post(path, body) {
              var x = new XMLHttpRequest();
              x.open("POST", path);
              x.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
              x.onload = function () { if (x.status == 200) saved(x.responseText); else alert(x.responseText); };
              x.send("memId=" + memId + "&" + body);
            }
            function saved(text) {
              openJs.saveRecord(text);
              fill(JSON.parse(text));
              openJs.showStep(type);
            }
            function fill(r) {
              if (r.status == "-1") {
                document.getElementById("result").innerText = "开户成功, 账号 " + (r.type == "1" ? r.realAccount : r.demoAccount);
                show("done");
              } else if (r.status == "4") {
                document.getElementById("account").innerText = r.realAccount;
                show("step2");
              } else {
                show("step1");
              }
            }
            function apply() {
              post("/html5/openaccount/apply", "type=" + type + "&name=" + encodeURIComponent(document.getElementById("name").value)
                + "&sex=" + document.getElementById("sex").value + "&idCard=" + encodeURIComponent(document.getElementById("idCard").value));
            }
            function verify() { post("/html5/openaccount/verify", "realAccount=" + document.getElementById("account").innerText); }
            function newBegin(t) { type = String(t); show("step1"); }
            function initView() { fill(JSON.parse(openJs.getRecord(type))); }
            function backIndex() { show("index"); }
            function back() { if (view == "index") openJs.exit(); else openJs.backIndex(); }
            </script></body></html>
            """;
}
