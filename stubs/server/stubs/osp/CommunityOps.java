/*
 * No SMS, captcha image or push ever leaves this server: codes and device registrations are only
 * kept in the static maps, so a test walks a flow by reading SMS or CAPTCHAS for the code and by
 * seeding state through addAccount and addMessage. Most handlers run check on the token and module
 * before they read or change an account, and install has to run before any request because it also
 * registers the handlers in OspServer.OPS.
 */
package stubs.osp;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * 社区 (天通号) 与在线客服的 stand-in (测试用): 会员基本信息 (get_member_basic_info, 模块 301004), 天通号的
 * 登录、注册 (图形验证码与短信验证码)、找回与修改密码、手机绑定/更换/解绑、昵称、头像上传、第三方绑定、
 * 推送设备、消息分类与列表、推送设置、注销 (模块 301003 / 300103); res.jsp 给出上传的头像与会员标志。
 * 会员、会话、验证码、消息都在内存中, 由请求计算应答; 状态在静态字段中, install() 重置。
 */
public class CommunityOps {
    public static final String SERVICE_MODULE = "301004";
    public static final String ACCOUNT_MODULE = "301003", BIND_MODULE = "300103";
    /** 会员号 → 简称, 标志文件名, 网址, 在线客服QQ (逗号分隔), 在线客服电话 (逗号分隔) */
    public static final Map<String, String[]> MEMBERS = new LinkedHashMap<String, String[]>();

    /** 一个天通号 */
    public static class Account {
        public volatile String tt, phone = "", password = "", nickname = "", headL = "", headS = "", session = "";
        /** 第三方绑定: 类型 2 QQ, 3 微博, 4 微信 → {账号, 昵称} */
        public final Map<String, String[]> binds = Collections.synchronizedMap(new LinkedHashMap<String, String[]>());
        /** 推送设置: 商品号 → {开仓, 平仓} ("1"/"0") */
        public final Map<String, String[]> pushSet = new LinkedHashMap<String, String[]>();
    }

    /** 一条消息: 类型 1 名家, 2 系统 */
    public static class Message {
        public String id, type, title, summary, time, operType = "2", traderId = "", content;
    }

    public static final Map<String, Account> ACCOUNTS = Collections.synchronizedMap(new LinkedHashMap<String, Account>());
    /** 图形验证码: RANDOMCODE → 图中的字 */
    public static final Map<String, String> CAPTCHAS = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** 已发出的短信验证码: 手机号/操作码 → 验证码 */
    public static final Map<String, String> SMS = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** 推送设备: 设备号 → 天通号 ("" 为解绑) */
    public static final Map<String, String> DEVICES = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** res.jsp 给出的文件 (上传的头像, 会员标志): 文件名 → 内容 */
    public static final Map<String, byte[]> FILES = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    public static final List<Message> MESSAGES = new ArrayList<Message>();
    /** 可设推送的商品: 商品号 → 名称 */
    public static final Map<String, String> COMMODITIES = new LinkedHashMap<String, String>();
    private static final Random RANDOM = new Random();
    private static int nextNo;

    public static void install() throws IOException {
        MEMBERS.clear();
        MEMBERS.put("000", new String[]{"示例会员", "logo_000.png", "http://www.member.example/", "10001,10002", "010-12345678"});
        ACCOUNTS.clear();
        CAPTCHAS.clear();
        SMS.clear();
        DEVICES.clear();
        FILES.clear();
        // 会员标志: 一张 48×48 的 PNG
        ByteArrayOutputStream logo = new ByteArrayOutputStream();
        // The member logo is a blank black image of fixed size, not a real logo; the client only
        // gets some PNG it can decode.
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", logo);
        FILES.put(MEMBERS.get("000")[1], logo.toByteArray());
        MESSAGES.clear();
        COMMODITIES.clear();
        COMMODITIES.put("1001", "白糖");
        COMMODITIES.put("1002", "棉花");
        nextNo = 800001;
        OspServer.OPS.put("get_member_basic_info", CommunityOps::memberBasicInfo);
        OspServer.OPS.put("get_image_code", CommunityOps::imageCode);
        OspServer.OPS.put("get_verification_code", CommunityOps::verificationCode);
        OspServer.OPS.put("regist_tiantongno", CommunityOps::register);
        OspServer.OPS.put("logon_tiantongno", CommunityOps::logon);
        OspServer.OPS.put("logon_by_change_password", CommunityOps::logonByChangePassword);
        OspServer.OPS.put("get_my_information", CommunityOps::myInformation);
        OspServer.OPS.put("logout_tiantongno", CommunityOps::logout);
        OspServer.OPS.put("binding_phoneno", r -> phone(r, "102"));
        OspServer.OPS.put("unbanding_phoneno", r -> phone(r, "103"));
        OspServer.OPS.put("change_banding_phoneno", r -> phone(r, "104"));
        OspServer.OPS.put("change_password", CommunityOps::changePassword);
        OspServer.OPS.put("change_nickname", CommunityOps::changeNickname);
        OspServer.OPS.put("#multipart/form-data", CommunityOps::upload);
        OspServer.OPS.put("change_headpic", CommunityOps::changeHeadpic);
        OspServer.OPS.put("unorbundling_qqno", CommunityOps::bindThirdParty);
        OspServer.OPS.put("add_msg_device", CommunityOps::addDevice);
        OspServer.OPS.put("msg_classified_list", CommunityOps::classifiedList);
        OspServer.OPS.put("msg_detailed_list", CommunityOps::detailedList);
        OspServer.OPS.put("sys_msg_detailed_data", CommunityOps::messageContent);
        OspServer.OPS.put("push_notification_set_query", CommunityOps::pushSetQuery);
        OspServer.OPS.put("push_notification_set", CommunityOps::pushSet);
        OspServer.route(OspServer.PORT, "/ospinterface/res/res.jsp", CommunityOps::res);
    }

    /** res.jsp?type=4&fileName=…: 类型 4 的文件 (头像, 会员标志) */
    static void res(HttpExchange ex) throws IOException {
        Map<String, String> q = DiscoveryOps.form(ex.getRequestURI().getRawQuery());
        byte[] file = "4".equals(q.get("type")) ? FILES.get(q.get("fileName")) : null;
        if (file == null) OspServer.send(ex, 404, "text/plain", new byte[0]);
        else OspServer.send(ex, 200, "application/octet-stream", file);
    }

    /** 建一个有密码、绑定了手机的天通号 (测试的起点) */
    public static Account addAccount(String phone, String password, String nickname) {
        Account a = new Account();
        a.tt = String.valueOf(nextNo++);
        a.phone = phone;
        a.password = password;
        a.nickname = nickname;
        for (String id : COMMODITIES.keySet()) a.pushSet.put(id, new String[]{"1", "1"});
        ACCOUNTS.put(a.tt, a);
        return a;
    }

    /** 服务器收到一条新消息 (推送的内容), 返回它 */
    public static Message addMessage(String type, String title, String summary, String content) {
        Message m = new Message();
        m.id = String.valueOf(MESSAGES.size() + 1);
        m.type = type;
        m.title = title;
        m.summary = summary;
        m.content = content;
        m.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        MESSAGES.add(m);
        return m;
    }

    public static Account byPhone(String phone) {
        for (Account a : ACCOUNTS.values()) if (a.phone.length() > 0 && a.phone.equals(phone)) return a;
        return null;
    }

    static OspReply memberBasicInfo(OspRequest req) {
        if (req.attr("security_no") == null || !SERVICE_MODULE.equals(req.attr("module_id"))) return new OspReply(-1, "安全校验失败");
        String[] m = MEMBERS.get(req.value("MEMBERNO"));
        if (m == null) return new OspReply(0, "会员不存在");
        return new OspReply(1, "").raw(OspReply.tag("RESULTLIST", OspReply.tag("MEMBER_BASIC_INFO", null,
                "memberNo", req.value("MEMBERNO"), "shortName", m[0], "logName", m[1], "fullName", m[0], "webSite", m[2],
                "cusSerOnLineQq", m[3], "cusSerOnLinePhone", m[4])));
    }

    /** 安全字段 (令牌) 与模块号; 不合时为失败应答 */
    static OspReply check(OspRequest req, String module) {
        String[] p = OspServer.tokenParts(req);
        if (p == null || !"midalin".equals(p[0])) return new OspReply(-1, "安全校验失败");
        if (module != null && !module.equals(req.attr("module_id"))) return new OspReply(-1, "模块号错误");
        return null;
    }

    /** 会话: SESSIONID 须属于 TIANTONGNO, 否则 4107 */
    static Account session(OspRequest req, String ttTag) {
        Account a = ACCOUNTS.get(req.value(ttTag));
        String s = req.value("SESSIONID");
        return a != null && s.length() > 0 && s.equals(a.session) ? a : null;
    }

    static OspReply invalidSession() {
        return new OspReply(4107, "会话已失效，请重新登录");
    }

    /** 短信验证码用过即失效 */
    static boolean smsOk(String phone, String op, String code) {
        String sent = SMS.get(phone + "/" + op);
        if (sent == null || !sent.equals(code)) return false;
        SMS.remove(phone + "/" + op);
        return true;
    }

    static String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static OspReply imageCode(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        String token = UUID.randomUUID().toString().replace("-", "");
        String code = code(4);
        CAPTCHAS.put(token, code);
        // 图片内容只是验证码字样的字节 (stand-in 不画图)
        return new OspReply(1, "").el("IMAGE", OspServer.hex(("captcha:" + code).getBytes(StandardCharsets.UTF_8))).el("RANDOMCODE", token);
    }

    static OspReply verificationCode(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        String phone = req.value("PHONENO"), op = req.value("OPERATECODE");
        if (!phone.matches("1\\d{10}")) return new OspReply(0, "手机号格式不正确");
        Account owner = byPhone(phone);
        if ("101".equals(op)) {
            String code = CAPTCHAS.remove(req.value("RANDOMCODE"));
            if (code == null || !code.equals(req.value("CODE"))) return new OspReply(0, "图形验证码错误");
            if (owner != null) return new OspReply(0, "该手机号已注册");
        } else if ("102".equals(op) || "104".equals(op)) {
            if (owner != null) return new OspReply(0, "该手机号已被绑定");
        } else if ("103".equals(op) || "105".equals(op)) {
            if (owner == null) return new OspReply(0, "该手机号未绑定天通号");
        } else if (!"106".equals(op)) {
            return new OspReply(0, "操作码错误");
        }
        // No SMS is sent: the four-digit code is only stored under phone/op, where a test reads
        // it; a later request for the same pair replaces it, and smsOk removes it on its first
        // correct use.
        SMS.put(phone + "/" + op, code(4));
        return new OspReply(1, "验证码已发送");
    }

    /** 登录: 新会话, 应答账号信息 */
    static OspReply signIn(Account a) {
        a.session = UUID.randomUUID().toString().replace("-", "");
        return accountBlock(a);
    }

    static OspReply accountBlock(Account a) {
        OspReply r = new OspReply(1, "").el("TIANTONGNO", a.tt).el("ISBANDPHONE", a.phone.length() > 0 ? "1" : "0").el("PHONENO", a.phone);
        String[][] kinds = {{"2", "ISBANDQQ", "QQ", "QQNICKNAME"}, {"3", "ISBANDBLOG", "MICBLOG", "BLOGNICKNAME"}, {"4", "ISBANDWECHAT", "WECHAT", "WENICKNAME"}};
        for (String[] k : kinds) {
            String[] b = a.binds.get(k[0]);
            r.el(k[1], b != null ? "1" : "0").el(k[2], b != null ? b[0] : "").el(k[3], b != null ? b[1] : "");
        }
        return r.el("ISSETPASSWORD", a.password.length() > 0 ? "1" : "0").el("NICKNAME", a.nickname)
                .el("HEADPICS", a.headS).el("HEADPICL", a.headL).el("SESSIONID", a.session);
    }

    static OspReply register(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        String phone = req.value("PHONENO"), nick = req.value("NICKNAME");
        if (byPhone(phone) != null) return new OspReply(0, "该手机号已注册");
        if (!smsOk(phone, "101", req.value("VERIFYCODE"))) return new OspReply(0, "短信验证码错误");
        if (req.value("PASSWORD").length() < 6) return new OspReply(0, "密码长度不足");
        if (nick.length() == 0) return new OspReply(0, "昵称不能为空");
        return signIn(addAccount(phone, req.value("PASSWORD"), nick));
    }

    static OspReply logon(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        String type = req.value("LOGONTYPE");
        if ("1".equals(type)) {
            Account a = byPhone(req.value("PHONENO"));
            if (a == null || a.password.length() == 0 || !a.password.equals(req.value("PASSWORD"))) return new OspReply(0, "手机号或密码错误");
            return signIn(a);
        }
        String tag = "2".equals(type) ? "QQ" : "3".equals(type) ? "MICBLOG" : "4".equals(type) ? "WECHAT" : null;
        if (tag == null || req.value(tag).length() == 0) return new OspReply(0, "登录类型错误");
        for (Account a : ACCOUNTS.values()) {
            String[] b = a.binds.get(type);
            if (b != null && b[0].equals(req.value(tag))) return signIn(a);
        }
        Account a = addAccount("", "", req.value("NICKNAME"));
        a.binds.put(type, new String[]{req.value(tag), req.value("NICKNAME")});
        return signIn(a);
    }

    static OspReply logonByChangePassword(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = byPhone(req.value("PHONENO"));
        if (a == null) return new OspReply(0, "该手机号未绑定天通号");
        if (!smsOk(a.phone, "105", req.value("VERIFYCODE"))) return new OspReply(0, "短信验证码错误");
        a.password = req.value("PASSWORD");
        return signIn(a);
    }

    static OspReply myInformation(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = session(req, "TIANTONGNO");
        if (a == null) return invalidSession();
        return accountBlock(a);
    }

    static OspReply logout(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = session(req, "TIANTONGNO");
        if (a == null) return invalidSession();
        a.session = "";
        return new OspReply(1, "");
    }

    static OspReply phone(OspRequest req, String op) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = session(req, "TIANTONGNO");
        if (a == null) return invalidSession();
        String phone = req.value("PHONENO");
        if ("103".equals(op) && !phone.equals(a.phone)) return new OspReply(0, "手机号与绑定的不一致");
        if (!"103".equals(op) && byPhone(phone) != null) return new OspReply(0, "该手机号已被绑定");
        if ("102".equals(op) && a.phone.length() > 0) return new OspReply(0, "已绑定手机");
        if (!smsOk(phone, op, req.value("VERIFYCODE"))) return new OspReply(0, "短信验证码错误");
        a.phone = "103".equals(op) ? "" : phone;
        return new OspReply(1, "");
    }

    static OspReply changePassword(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = session(req, "TIANTONGNO");
        if (a == null) return invalidSession();
        String type = req.value("TYPE"), phone = req.value("PHONENO");
        if ("3".equals(type)) {
            if (!a.password.equals(req.value("OLDPASSWORD"))) return new OspReply(0, "原密码错误");
        } else if ("1".equals(type) && !phone.equals(a.phone) || "2".equals(type) && byPhone(phone) != null) {
            return new OspReply(0, "手机号不正确");
        } else if (!"1".equals(type) && !"2".equals(type) || !smsOk(phone, "106", req.value("VERIFYCODE"))) {
            return new OspReply(0, "短信验证码错误");
        }
        if (req.value("PASSWORD").length() < 6) return new OspReply(0, "密码长度不足");
        a.password = req.value("PASSWORD");
        // 用未绑定的手机验证时, 该手机随之绑定
        if ("2".equals(type)) a.phone = phone;
        return new OspReply(1, "");
    }

    static OspReply changeNickname(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = session(req, "TIANTONGNO");
        if (a == null) return invalidSession();
        if (req.value("NICKNAME").length() == 0) return new OspReply(0, "昵称不能为空");
        a.nickname = req.value("NICKNAME");
        return new OspReply(1, "").el("TIANTONGNO", a.tt).el("NICKNAME", a.nickname);
    }

    /** multipart 头像上传: 字段 SESSIONID, TIANTONGNO, 文件 userfile */
    static OspReply upload(OspRequest req) throws IOException {
        String boundary = req.contentType.substring(req.contentType.indexOf("boundary=") + 9).trim();
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<String, String>();
        byte[] file = null;
        for (String part : body.split("\r\n--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            int n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(h + 4);
            if (part.substring(0, h).contains("filename=")) file = value.getBytes(StandardCharsets.ISO_8859_1);
            else fields.put(name, value);
        }
        Account a = ACCOUNTS.get(fields.get("TIANTONGNO"));
        if (a == null || !a.session.equals(fields.get("SESSIONID"))) return invalidSession();
        if (file == null || file.length == 0) return new OspReply(0, "没有头像文件");
        String base = "avatar_" + a.tt + "_" + (FILES.size() / 2 + 1);
        FILES.put(base + "_l.jpg", file);
        // 小头像: 按原图缩小一半
        BufferedImage big = ImageIO.read(new java.io.ByteArrayInputStream(file));
        if (big == null) return new OspReply(0, "头像文件无法识别");
        BufferedImage small = new BufferedImage(Math.max(1, big.getWidth() / 2), Math.max(1, big.getHeight() / 2), BufferedImage.TYPE_INT_RGB);
        small.createGraphics().drawImage(big, 0, 0, small.getWidth(), small.getHeight(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(small, "jpg", out);
        FILES.put(base + "_s.jpg", out.toByteArray());
        return new OspReply(1, "").el("HEADPICL", base + "_l.jpg").el("HEADPICS", base + "_s.jpg");
    }

    static OspReply changeHeadpic(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = session(req, "TIANTONGNO");
        if (a == null) return invalidSession();
        if (!FILES.containsKey(req.value("HEADPICL")) || !FILES.containsKey(req.value("HEADPICS"))) return new OspReply(0, "头像文件不存在");
        a.headL = req.value("HEADPICL");
        a.headS = req.value("HEADPICS");
        return new OspReply(1, "").el("TIANTONGNO", a.tt).el("HEADPICL", a.headL).el("HEADPICS", a.headS);
    }

    static OspReply bindThirdParty(OspRequest req) {
        OspReply bad = check(req, BIND_MODULE);
        if (bad != null) return bad;
        Account a = ACCOUNTS.get(req.value("THNO"));
        if (a == null) return new OspReply(0, "天通号不存在");
        String type = req.value("TYPE"), how = req.value("UNORBAND");
        if (!"2".equals(type) && !"3".equals(type) && !"4".equals(type)) return new OspReply(0, "类型错误");
        if ("1".equals(how)) {
            if (a.binds.remove(type) == null) return new OspReply(0, "尚未绑定");
        } else if ("2".equals(how) || "3".equals(how)) {
            a.binds.put(type, new String[]{req.value("BANDNO"), req.value("NICKNAME")});
        } else {
            return new OspReply(0, "操作错误");
        }
        return new OspReply(1, "");
    }

    static OspReply addDevice(OspRequest req) {
        OspReply bad = check(req, null);
        if (bad != null) return bad;
        if (req.value("DEVICEID").length() == 0) return new OspReply(0, "设备号为空");
        // Only recorded; this server never pushes anything to the device.
        DEVICES.put(req.value("DEVICEID"), req.value("THNO"));
        return new OspReply(1, "");
    }

    static String record(Message m, boolean detail) {
        StringBuilder sb = new StringBuilder(OspReply.el0("MSGID", m.id)).append(OspReply.el0("TITLE", m.title));
        if (detail) sb.append(OspReply.el0("OPERATYPE", m.operType));
        sb.append(OspReply.el0("ABSTRACT", m.summary));
        if (!detail) sb.append(OspReply.el0("MSGTYPE", m.type));
        sb.append(OspReply.el0("LASTTIME", m.time));
        if (detail) sb.append(OspReply.el0("GOODTRADERID", m.traderId));
        return OspReply.tag("RECORD", sb.toString());
    }

    static OspReply classifiedList(OspRequest req) {
        OspReply bad = check(req, BIND_MODULE);
        if (bad != null) return bad;
        OspReply r = new OspReply(1, "");
        for (String type : new String[]{"1", "2"}) {
            Message last = null;
            for (Message m : MESSAGES) if (m.type.equals(type)) last = m;
            if (last != null) r.raw(record(last, false));
        }
        return r;
    }

    static OspReply detailedList(OspRequest req) {
        OspReply bad = check(req, BIND_MODULE);
        if (bad != null) return bad;
        int start, end;
        try {
            start = Integer.parseInt(req.value("STARTNUM"));
            end = Integer.parseInt(req.value("ENDNUM"));
        } catch (NumberFormatException e) {
            return new OspReply(0, "分页参数错误");
        }
        OspReply r = new OspReply(1, "");
        int i = 0;
        for (int k = MESSAGES.size() - 1; k >= 0; k--) {
            Message m = MESSAGES.get(k);
            if (!m.type.equals(req.value("MSGTYPE"))) continue;
            if (i >= start && i <= end) r.raw(record(m, true));
            i++;
        }
        return r;
    }

    static OspReply messageContent(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        for (Message m : MESSAGES) if (m.id.equals(req.value("MSGID"))) return new OspReply(1, "").el("CONTENT", m.content);
        return new OspReply(0, "消息不存在");
    }

    static OspReply pushSetQuery(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = ACCOUNTS.get(req.value("THNO"));
        if (a == null) return new OspReply(0, "天通号不存在");
        OspReply r = new OspReply(1, "");
        for (Map.Entry<String, String[]> e : a.pushSet.entrySet()) {
            r.raw(OspReply.tag("PNSET", OspReply.el0("COMMODITYID", e.getKey()) + OspReply.el0("COMMODITYNAME", COMMODITIES.get(e.getKey()))
                    + OspReply.el0("OFLAG", e.getValue()[0]) + OspReply.el0("CFLAG", e.getValue()[1])));
        }
        return r;
    }

    static OspReply pushSet(OspRequest req) {
        OspReply bad = check(req, ACCOUNT_MODULE);
        if (bad != null) return bad;
        Account a = ACCOUNTS.get(req.value("THNO"));
        String[] flags = a == null ? null : a.pushSet.get(req.value("COMMODITYID"));
        if (flags == null) return new OspReply(0, "商品不存在");
        String accept = req.value("ACCEPTFLAG");
        if (!"1".equals(accept) && !"0".equals(accept)) return new OspReply(0, "参数错误");
        // The flags are only stored and read back by pushSetQuery; no push is sent however they
        // are set.
        if ("O".equals(req.value("OCFLAG"))) flags[0] = accept;
        else if ("C".equals(req.value("OCFLAG"))) flags[1] = accept;
        else return new OspReply(0, "参数错误");
        return new OspReply(1, "");
    }
}
