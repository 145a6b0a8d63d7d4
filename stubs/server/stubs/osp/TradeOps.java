/*
 * install() clears every static collection, seeds one account, two products, two listings and
 * three notices, and registers handlers in OspServer.OPS. A client calls trade_captcha, then
 * trade_logon with that key and code (the key is removed even when the logon fails), then sends
 * the returned USER_ID and SESSION_ID; handlers wrapped in s() otherwise answer -201 with
 * LOGOUT_FLAG. Orders, trust cancels and buy-backs update the account's balance, margin and frozen
 * sums together with LOTS, TRUSTS, DEALS and listing remaining counts, while available() (balance
 * plus floating profit minus margin and frozen) gates delistings. SMS codes in CODES likewise pass
 * one check only.
 */
package stubs.osp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * 交易、资金、报表与公告操作的 stand-in (测试用): 账户、商品、挂牌、持牌、委托、成交、银行余额、出入金、公告都在内存中,
 * 每个应答由这些状态与请求算出。登录开启的会话由其后请求的 USER_ID / SESSION_ID 带来。
 */
public class TradeOps {
    /** 一个交易账户 */
    public static class Account {
        public final String id, userId, name;
        public String pwd, phonePwd = "888888", fundsPwd = "", phone = "", risk = "Y";
        public double balance, margin, frozen;
        public final Map<String, Double> banks = new LinkedHashMap<String, Double>();
        public final List<String[]> transfers = new ArrayList<String[]>(); // MID, TD, BANK, TT, AM
        public final List<String[]> flows = new ArrayList<String[]>(); // 时间, 金额, 余额, 类型

        Account(String id, String pwd, String userId, String name, double balance) {
            this.id = id;
            this.pwd = pwd;
            this.userId = userId;
            this.name = name;
            this.balance = balance;
        }
    }

    /** 商品: 代码, 名称, 交易单位, 保证金比例, 手续费率, 单笔上限 */
    public static class Product {
        public final String code, name;
        public double unit = 1, marginRate = 0.2, feeRate = 0.001, priceUnit = 0.01;
        public int maxQty = 1000, maxHold = 5000;

        Product(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /** 挂牌: 编号, 名称, 商品, 挂牌方, 剩余数量, 摘牌价 (买价), 回购价 (卖价) */
    public static class Listing {
        public final String code, name, product, other;
        public int remaining;
        public double buy, sell;

        Listing(String code, String name, String product, String other, int remaining, double buy, double sell) {
            this.code = code;
            this.name = name;
            this.product = product;
            this.other = other;
            this.remaining = remaining;
            this.buy = buy;
            this.sell = sell;
        }
    }

    /** 一笔持牌 */
    public static class Lot {
        public String id, account, code, product, orderNo, time, stopLoss = "0", stopProfit = "0"; // time: 毫秒
        public int qty, closed;
        public double price, margin;
    }

    /** 委托: 交易类型 1 摘牌, 2 回购; 类型 1 市价, 2 指价; 状态 1 未成交, 2 已成交, 3 已撤单; 回购指定的持牌号 ("0" 为不指定) */
    public static class Trust {
        public String no, account, code, product, tradeType, type, state, time, stopLoss = "0", stopProfit = "0", holdNo = "0";
        public int qty;
        public double price, frozenMargin, frozenFee;
    }

    public static final Map<String, Account> ACCOUNTS = new LinkedHashMap<String, Account>();
    public static final Map<String, Product> PRODUCTS = new LinkedHashMap<String, Product>();
    public static final Map<String, Listing> LISTINGS = new LinkedHashMap<String, Listing>();
    public static final List<Lot> LOTS = new ArrayList<Lot>();
    public static final List<Trust> TRUSTS = new ArrayList<Trust>();
    public static final List<String[]> DEALS = new ArrayList<String[]>(); // 成交号, 委托号, 时间, 账号, 挂牌, 商品, 方向, 类型, 价, 量, 盈亏, 手续费, 持牌号
    public static final List<String[]> NOTICES = new ArrayList<String[]>(); // ID, TITLE, CONTENT, SEND_TIME, EXPIRY_TIME (毫秒), TYPE, ISNEWNOTICE
    public static final Map<String, String> CAPTCHAS = new HashMap<String, String>();
    public static final Map<String, String> SESSIONS = new HashMap<String, String>(); // 会话 → 账号
    public static final Map<String, String> CODES = new HashMap<String, String>(); // 手机或账号 → 短信码
    public static final Map<String, Integer> INSTITUTION = new HashMap<String, Integer>();
    public static final Map<String, Integer> CLOCKS = new HashMap<String, Integer>(); // 会话 → 上次下发时钟时的交易状态
    public static int tradeStatus = 1, seq = 1000;
    public static long updateTime;
    static final Random RND = new Random();

    public static void install() {
        ACCOUNTS.clear(); PRODUCTS.clear(); LISTINGS.clear(); LOTS.clear(); TRUSTS.clear(); DEALS.clear();
        NOTICES.clear(); CAPTCHAS.clear(); SESSIONS.clear(); CODES.clear(); INSTITUTION.clear(); CLOCKS.clear();
        tradeStatus = 1;
        updateTime = System.currentTimeMillis();
        Account a = new Account("100000000000001", "111111", "U001", "张三", 100000);
        a.banks.put("B01", 50000.0);
        a.phone = "13800000001";
        a.transfers.add(new String[]{"900", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(updateTime - 3 * 24 * 3600 * 1000L)),
                "测试银行", "I", "20000.00"}); // 三天前的入金
        ACCOUNTS.put(a.id, a);
        PRODUCTS.put("P01", new Product("P01", "白糖"));
        PRODUCTS.put("P02", new Product("P02", "棉花"));
        // 挂牌编号为数字 (行情推送按 short 订阅), 与行情替身的商品代码相同
        LISTINGS.put("1001", new Listing("1001", "白糖一号", "P01", "M01", 500, 100.00, 99.00));
        LISTINGS.put("1002", new Listing("1002", "棉花一号", "P02", "M02", 300, 250.00, 248.00));
        long day = 24 * 3600 * 1000L;
        NOTICES.add(new String[]{"1", "开市公告", "今日正常开市", String.valueOf(updateTime), String.valueOf(updateTime + 30 * day), "1", "0"});
        NOTICES.add(new String[]{"2", "交收通知", "<p>本月交收安排</p>", String.valueOf(updateTime), String.valueOf(updateTime + 30 * day), "2", "1"});
        NOTICES.add(new String[]{"3", "休市公告", "节日休市", String.valueOf(updateTime - 10 * day), String.valueOf(updateTime - 2 * day), "1", "0"});
        Map<String, OspServer.Op> ops = OspServer.OPS;
        ops.put("trade_captcha", TradeOps::captcha);
        ops.put("trade_check", r -> new OspReply(0, ""));
        ops.put("trade_logon", TradeOps::logon);
        ops.put("trade_logoff", r -> s(r, (rq, acc) -> { SESSIONS.remove(rq.sessionId()); return ok(); }));
        ops.put("trade_account_delete", ops.get("trade_logoff"));
        ops.put("trade_heartbeat", TradeOps::heartbeat);
        ops.put("trade_status_query", r -> s(r, (rq, acc) -> ok().el("TRADE_STATUS", tradeStatus)));
        ops.put("trade_commodity_query", r -> s(r, TradeOps::products));
        ops.put("trade_listing_query", r -> s(r, TradeOps::listings));
        ops.put("trade_quotation_query", r -> s(r, TradeOps::quotes));
        ops.put("trade_account_query", r -> s(r, TradeOps::account));
        ops.put("trade_setting_query", r -> s(r, (rq, acc) -> ok().raw(list(rec("KIND", "CURRENCY", "ID", "1", "NAME", "人民币")
                + rec("KIND", "TRADE_TYPE", "NAME", "摘牌") + rec("KIND", "TRADE_TYPE", "NAME", "回购") + rec("KIND", "HOLDER", "NAME", acc.name)))));
        ops.put("trade_limit_query", r -> s(r, (rq, acc) -> {
            StringBuilder sb = new StringBuilder();
            for (Product p : PRODUCTS.values()) sb.append(rec("CODE", p.code, "MAX_HOLDING_QUANTITY", p.maxHold));
            return ok().raw(list(sb.toString()));
        }));
        ops.put("trade_notice_query", r -> s(r, (rq, acc) -> noticeList(rq)));
        ops.put("trade_order", r -> s(r, TradeOps::order));
        ops.put("trade_limit_order", r -> s(r, TradeOps::limitOrder));
        ops.put("trade_stop_order", r -> s(r, TradeOps::stopOrder));
        ops.put("trade_stop_cancel", r -> s(r, TradeOps::stopCancel));
        ops.put("trade_trust_cancel", r -> s(r, TradeOps::trustCancel));
        ops.put("trade_hold_query", r -> s(r, TradeOps::lots));
        ops.put("trade_hold_summary", r -> s(r, TradeOps::summary));
        ops.put("trade_trust_query", r -> s(r, TradeOps::trusts));
        ops.put("trade_deal_query", r -> s(r, TradeOps::deals));
        ops.put("trade_pwd_modify", r -> s(r, TradeOps::pwdModify));
        ops.put("trade_phone_query", r -> s(r, (rq, acc) -> ok().el("BINDING_STATE", acc.phone.isEmpty() ? "0" : "1").el("PHONE", acc.phone)));
        ops.put("trade_sms_code", r -> s(r, (rq, acc) -> sms(rq.value("PHONE"))));
        ops.put("trade_phone_bind", r -> s(r, TradeOps::bind));
        ops.put("trade_phonepwd_reset", r -> s(r, (rq, acc) -> reset(acc.phone, rq, () -> acc.phonePwd = rq.value("NPWD"))));
        ops.put("money_resetpwd", r -> s(r, (rq, acc) -> reset(acc.phone, rq, () -> acc.fundsPwd = rq.value("NPWD"))));
        ops.put("trade_pwd_forget_code", r -> ACCOUNTS.containsKey(r.value("ACCOUNT")) ? sms(r.value("ACCOUNT")) : new OspReply(-1, "账号不存在"));
        ops.put("trade_pwd_forget", r -> {
            Account acc = ACCOUNTS.get(r.value("ACCOUNT"));
            return acc == null ? new OspReply(-1, "账号不存在") : reset(acc.id, r, () -> acc.pwd = r.value("NPWD"));
        });
        ops.put("trade_risk_query", r -> s(r, (rq, acc) -> ok().raw(list("Y".equals(acc.risk)
                ? rec("ID", "R1", "TITLE", "风险揭示书", "URL", "http://osp.example:10811/risk.html", "CONFIRM_TYPE", "Y") : ""))));
        ops.put("trade_risk_confirm", r -> s(r, (rq, acc) -> {
            acc.risk = "1".equals(rq.value("CONFIRM")) ? "N" : "Y";
            return ok();
        }));
        OspServer.route(OspServer.PORT, "/risk.html", ex -> OspServer.send(ex, 200, "text/html; charset=UTF-8",
                "<html><body><h3>风险揭示书</h3><p>挂牌交易有价格波动的风险, 请确认已知悉。</p></body></html>".getBytes(StandardCharsets.UTF_8)));
    }

    /** 需要会话的操作 */
    interface SessionOp {
        OspReply handle(OspRequest r, Account acc) throws Exception;
    }

    /** 会话校验: SESSION_ID 须为登录所开, USER_ID 须为其用户号或账号 */
    static OspReply s(OspRequest r, SessionOp op) throws Exception {
        String account = SESSIONS.get(r.value("SESSION_ID"));
        Account acc = account == null ? null : ACCOUNTS.get(account);
        if (acc == null || !(acc.userId.equals(r.value("USER_ID")) || acc.id.equals(r.value("USER_ID")))) {
            return new OspReply(-201, "会话已失效，请重新登录").el("LOGOUT_FLAG", 1);
        }
        return op.handle(r, acc);
    }

    static OspReply ok() {
        return new OspReply(0, "成功");
    }

    /** REC 元素, 参数为名值对 */
    static String rec(Object... kv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) sb.append(OspReply.el0(String.valueOf(kv[i]), kv[i + 1]));
        return "<REC>" + sb + "</REC>";
    }

    static String list(String recs) {
        return "<RESULTLIST>" + recs + "</RESULTLIST>";
    }

    static String f2(double d) {
        return String.format(java.util.Locale.US, "%.2f", d);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" 的毫秒数 */
    static long ms(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /** 所在日零点的毫秒数 */
    static long day(long ms) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 时刻 ms 所在日是否在请求的 st、et (毫秒) 两日之间; 空的一端不限 */
    static boolean inDays(OspRequest r, String st, String et, long ms) {
        return (r.value(st).isEmpty() || day(ms) >= day(Long.parseLong(r.value(st))))
                && (r.value(et).isEmpty() || day(ms) <= day(Long.parseLong(r.value(et))));
    }

    /** 第 n 条 (从 1 起) 是否在请求的 STARTNUM、RECCNT 页内 */
    static boolean inPage(OspRequest r, int n) {
        int start = r.value("STARTNUM").isEmpty() ? 1 : Integer.parseInt(r.value("STARTNUM"));
        return n >= start && (r.value("RECCNT").isEmpty() || n < start + Integer.parseInt(r.value("RECCNT")));
    }

    static String next() {
        return String.valueOf(++seq);
    }

    static OspReply captcha(OspRequest r) throws Exception {
        String code = String.format("%04d", RND.nextInt(10000)), key = UUID.randomUUID().toString();
        CAPTCHAS.put(key, code);
        BufferedImage img = new BufferedImage(60, 24, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 60, 24);
        g.setColor(Color.BLACK);
        g.drawString(code, 10, 17);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return ok().el("CAPTCHA_KEY", key).el("IMAGE", Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    static OspReply logon(OspRequest r) {
        String code = CAPTCHAS.remove(r.value("VERIFY_KEY"));
        if (code == null || !code.equals(r.value("VERIFY_CODE"))) return new OspReply(-2, "验证码错误");
        Account acc = ACCOUNTS.get(r.value("ACCOUNT"));
        if (r.value("ACCOUNT").length() != 15 || acc == null || !acc.pwd.equals(r.value("PASSWORD"))) {
            return new OspReply(-3, "账号或密码错误");
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(session, acc.id);
        return ok().el("USER_ID", acc.userId).el("SESSION_ID", session).el("ACCOUNT_NAME", acc.name).el("BROKER_ID", "1001")
                .el("LISTING_MODE", 1).el("LAST_LOGIN_SOURCE", "Android").el("LAST_LOGIN_IP", "127.0.0.1")
                .el("LAST_LOGIN_TIME", now()).el("ENCRYPT", 0);
    }

    static OspReply heartbeat(OspRequest r) throws Exception {
        // 会话的首次心跳与交易状态变化后下发服务器时钟 (TIMER_VALUE 毫秒)
        return s(r, (rq, acc) -> ok().el("TRADE_STATUS", tradeStatus).el("TIMER_FLAG", Integer.valueOf(tradeStatus).equals(CLOCKS.put(rq.sessionId(), tradeStatus)) ? 0 : 1)
                .el("TIMER_VALUE", System.currentTimeMillis()).el("NEWEST_BROAD_ID", NOTICES.isEmpty() ? 0 : NOTICES.get(NOTICES.size() - 1)[0])
                .el("BROAD_NUM", NOTICES.size()).el("NEW_MESSAGE", 0).el("STATUS_FLAG", 0).el("UPDATE_TIME", updateTime));
    }

    /** 公告列表: EFFECTIVE 1 有效 / 2 失效, 类型, 标题, 发布与失效日期, 分页; 成功时 message 为空 */
    static OspReply noticeList(OspRequest r) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (String[] no : NOTICES) {
            long send = Long.parseLong(no[3]), expiry = Long.parseLong(no[4]);
            boolean valid = expiry >= System.currentTimeMillis();
            if ("1".equals(r.value("EFFECTIVE")) && !valid || "2".equals(r.value("EFFECTIVE")) && valid || !is(r, "TYPE", no[5])
                    || !no[1].contains(r.value("TITLE")) || !inDays(r, "ST", "ET", send) || !inDays(r, "EXPIRE_ST", "EXPIRE_ET", expiry)) continue;
            if (inPage(r, ++n)) sb.append(rec("ID", no[0], "TITLE", no[1], "TYPE", no[5], "PUBLISH", "交易所", "SEND_TIME", no[3], "EXPIRY_TIME", no[4]));
        }
        return new OspReply(0, "").el("TTLREC", n).raw(list(sb.toString()));
    }

    static OspReply products(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        for (Product p : PRODUCTS.values()) {
            if (!r.value("COMMODITY_ID").isEmpty() && !r.value("COMMODITY_ID").equals(p.code)) continue;
            sb.append(rec("CODE", p.code, "NAME", p.name, "STATE", "1", "UNIT_AMOUNT", p.unit, "UNIT_NAME", "吨", "PRICE_UNIT", p.priceUnit,
                    "DEFAULT_DIFF", 5, "MIN_DIFF", 0, "MAX_DIFF", 100, "MIN_QUANTITY", 1, "MAX_QUANTITY", p.maxQty, "MAX_HOLDING_QUANTITY", p.maxHold,
                    "MIN_DELIVERY_UNITS", 2, "DELIVERY_MARGIN_RATIO", p.marginRate, "QUALITY_STANDARD", "国标一级", "MIN_REVERSE_COUNT", 1, "MAX_REVERSE_COUNT", p.maxQty, "LOWER_RANGE_TICKS", 10, "UPPER_RANGE_TICKS", 10,
                    "STOP_LOSS_TICKS", 5, "STOP_PROFIT_TICKS", 5, "MARGIN_ALGORITHM", 1, "MARGIN_RATE", p.marginRate,
                    "FEE_ALGORITHM", 1, "DELISTING_FEE_RATE", p.feeRate, "BUYBACK_FEE_RATE", p.feeRate,
                    "RECEIVE_PERMISSION", 1, "DELIVER_PERMISSION", 1, "RECEIVE_BUY_BACK_RIGHT", 1, "DELIVER_BUY_BACK_RIGHT", 1,
                    "RECEIVE_STOP_LOSS_RIGHT", 1, "RECEIVE_STOP_PROFIT_RIGHT", 1, "DELIVER_STOP_LOSS_RIGHT", 1, "DELIVER_STOP_PROFIT_RIGHT", 1,
                    "CANCEL_STOP_LOSS_RIGHT", 1, "CANCEL_STOP_PROFIT_RIGHT", 1, "CANCEL_REFER_DELIST_RIGHT", 1));
        }
        return ok().raw(list(sb.toString()));
    }

    static OspReply listings(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        for (Listing l : LISTINGS.values()) {
            if (r.value("LISTING_ID").isEmpty() || r.value("LISTING_ID").equals(l.code)) {
                sb.append(rec("CODE", l.code, "NAME", l.name, "PRODUCT_ID", l.product, "DIRECTION", "2", "OTHER_ID", l.other,
                        "BUY_BACK_FLAG", 1, "SURPLUS_COUNT", l.remaining,
                        "LAST_DELIVERY_DATE", java.time.LocalDate.now().plusDays(30).toString()));
            }
        }
        return ok().raw(list(sb.toString()));
    }

    static OspReply quotes(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        for (Listing l : LISTINGS.values()) sb.append(rec("CODE", l.code, "BUY_PRICE", f2(l.buy), "SELL_PRICE", f2(l.sell), "UP_TO_DATE", "1"));
        return ok().raw(list(sb.toString()));
    }

    /** 持牌的浮动盈亏 (按回购价) */
    static double floating(Account acc) {
        double sum = 0;
        for (Lot lot : LOTS) {
            if (lot.account.equals(acc.id)) sum += (LISTINGS.get(lot.code).sell - lot.price) * lot.qty * PRODUCTS.get(lot.product).unit;
        }
        return sum;
    }

    public static double available(Account acc) {
        return acc.balance + floating(acc) - acc.margin - acc.frozen;
    }

    static OspReply account(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        for (Listing l : LISTINGS.values()) sb.append(rec("CODE", l.code, "TRADABLE", l.remaining));
        return ok().el("C_STA", "N").el("BALANCE", f2(acc.balance)).el("MARGIN", f2(acc.margin)).el("FROZEN", f2(acc.frozen))
                .el("EQT", f2(acc.balance + floating(acc))).el("UF", f2(available(acc))).raw(list(sb.toString()));
    }

    static void flow(Account acc, double amount, String type) {
        acc.balance += amount;
        acc.flows.add(new String[]{now(), f2(amount), f2(acc.balance), type});
    }

    static Trust trust(Account acc, Listing l, String tradeType, String type, int qty, double price) {
        Trust t = new Trust();
        t.no = next();
        t.account = acc.id;
        t.code = l.code;
        t.product = l.product;
        t.tradeType = tradeType;
        t.type = type;
        t.qty = qty;
        t.price = price;
        t.time = String.valueOf(System.currentTimeMillis());
        TRUSTS.add(t);
        return t;
    }

    /** 摘牌成交: 扣手续费, 占用保证金, 生成持牌与成交 */
    static void delist(Account acc, Listing l, Trust t, int qty, double price) {
        Product p = PRODUCTS.get(l.product);
        double fee = price * qty * p.unit * p.feeRate;
        Lot lot = new Lot();
        lot.id = next();
        lot.account = acc.id;
        lot.code = l.code;
        lot.product = l.product;
        lot.orderNo = t.no;
        lot.time = String.valueOf(System.currentTimeMillis());
        lot.qty = qty;
        lot.price = price;
        lot.margin = price * qty * p.unit * p.marginRate;
        lot.stopLoss = t.stopLoss;
        lot.stopProfit = t.stopProfit;
        LOTS.add(lot);
        acc.margin += lot.margin;
        flow(acc, -fee, "摘牌手续费");
        l.remaining -= qty;
        t.state = "2";
        DEALS.add(new String[]{next(), t.no, now(), acc.id, l.code, l.product, "1", "1", f2(price), String.valueOf(qty), "0.00", f2(fee), lot.id});
    }

    static OspReply order(OspRequest r, Account acc) {
        Listing l = LISTINGS.get(r.value("LISTING_ID"));
        int qty = Integer.parseInt(r.value("QUANTITY"));
        if (l == null) return new OspReply(-10, "挂牌不存在");
        if (tradeStatus != 1) return new OspReply(-11, "非交易时间");
        Product p = PRODUCTS.get(l.product);
        boolean delist = "1".equals(r.value("TRADE_TYPE"));
        double price = delist ? l.buy : l.sell;
        int diff = Integer.parseInt(r.value("PRICE_DIFF").isEmpty() ? "65535" : r.value("PRICE_DIFF"));
        if (diff != 65535 && !r.value("PRICE").matches("\\d+(\\.\\d+)?")) return new OspReply(-16, "委托价格无效");
        if (diff != 65535 && Math.abs(Double.parseDouble(r.value("PRICE")) - price) > diff * p.priceUnit + 1e-9) {
            return new OspReply(-12, "价格超出允许点差");
        }
        if (delist) {
            if (qty <= 0 || qty > l.remaining || qty > p.maxQty) return new OspReply(-13, "摘牌数量超出范围");
            if (price * qty * p.unit * (p.marginRate + p.feeRate) > available(acc)) return new OspReply(-14, "可用资金不足");
            delist(acc, l, trust(acc, l, "1", "1", qty, price), qty, price);
            return ok();
        }
        List<Lot> lots = new ArrayList<Lot>();
        int held = 0;
        for (Lot lot : LOTS) {
            boolean match = "2".equals(r.value("ORDER_TYPE")) ? lot.id.equals(r.value("HOLD_NO")) : lot.code.equals(l.code);
            if (match && lot.account.equals(acc.id)) {
                lots.add(lot);
                held += lot.qty;
            }
        }
        if (qty <= 0 || qty > held) return new OspReply(-15, "回购数量超过持牌数量");
        Trust t = trust(acc, l, "2", "1", qty, price);
        t.state = "2";
        if ("2".equals(r.value("ORDER_TYPE"))) t.holdNo = r.value("HOLD_NO");
        int left = qty;
        for (Lot lot : lots) {
            int n = Math.min(left, lot.qty);
            double pl = (price - lot.price) * n * p.unit, fee = price * n * p.unit * p.feeRate, m = lot.margin * n / lot.qty;
            lot.qty -= n;
            lot.closed += n;
            lot.margin -= m;
            acc.margin -= m;
            flow(acc, pl, "回购盈亏");
            flow(acc, -fee, "回购手续费");
            l.remaining += n;
            DEALS.add(new String[]{next(), t.no, now(), acc.id, l.code, l.product, "1", "2", f2(price), String.valueOf(n), f2(pl), f2(fee), lot.id});
            if (lot.qty == 0) LOTS.remove(lot);
            if ((left -= n) == 0) break;
        }
        if ("1".equals(r.value("REVERSE_FLAG")) && Integer.parseInt(r.value("REVERSE_QTY")) > 0) {
            int n = Integer.parseInt(r.value("REVERSE_QTY"));
            if (n <= l.remaining && l.buy * n * p.unit * (p.marginRate + p.feeRate) <= available(acc)) {
                delist(acc, l, trust(acc, l, "1", "1", n, l.buy), n, l.buy);
            }
        }
        return ok();
    }

    /** 指价摘牌: 摘牌价不高于指价即成交, 否则冻结保证金与手续费挂单 */
    static OspReply limitOrder(OspRequest r, Account acc) {
        Listing l = LISTINGS.get(r.value("LISTING_ID"));
        if (l == null) return new OspReply(-10, "挂牌不存在");
        Product p = PRODUCTS.get(l.product);
        int qty = Integer.parseInt(r.value("QUANTITY"));
        double price = Double.parseDouble(r.value("PRICE"));
        if (qty <= 0 || qty > l.remaining) return new OspReply(-13, "摘牌数量超出范围");
        double margin = price * qty * p.unit * p.marginRate, fee = price * qty * p.unit * p.feeRate;
        if (margin + fee > available(acc)) return new OspReply(-14, "可用资金不足");
        Trust t = trust(acc, l, "1", "2", qty, price);
        t.stopLoss = r.value("STOP_LOSS");
        t.stopProfit = r.value("STOP_PROFIT");
        if (l.buy <= price) {
            delist(acc, l, t, qty, l.buy);
        } else {
            t.state = "1";
            t.frozenMargin = margin;
            t.frozenFee = fee;
            acc.frozen += margin + fee;
        }
        return ok();
    }

    static Trust findTrust(Account acc, String no) {
        for (Trust t : TRUSTS) if (t.no.equals(no) && t.account.equals(acc.id)) return t;
        return null;
    }

    static OspReply trustCancel(OspRequest r, Account acc) {
        Trust t = findTrust(acc, r.value("TRUST_NO"));
        if (t == null) return new OspReply(-20, "委托不存在");
        if (!"1".equals(t.state)) return new OspReply(-21, "委托已成交或已撤销，不能撤单");
        t.state = "3";
        acc.frozen -= t.frozenMargin + t.frozenFee;
        t.frozenMargin = t.frozenFee = 0;
        return ok();
    }

    static Lot findLot(Account acc, String id) {
        for (Lot lot : LOTS) if (lot.id.equals(id) && lot.account.equals(acc.id)) return lot;
        return null;
    }

    static OspReply stopOrder(OspRequest r, Account acc) {
        Lot lot = findLot(acc, r.value("HOLD_NO"));
        if (lot == null) return new OspReply(-30, "持牌不存在");
        double sell = LISTINGS.get(lot.code).sell, loss = Double.parseDouble(r.value("STOP_LOSS")), profit = Double.parseDouble(r.value("STOP_PROFIT"));
        // 挂牌方向均为 "2": 同应用各回购界面对此方向的校验, 止损在回购价之上、止盈在其下
        if (loss != 0 && loss <= sell || profit != 0 && profit >= sell) return new OspReply(-31, "止损价须高于、止盈价须低于回购价");
        if (loss != 0) lot.stopLoss = r.value("STOP_LOSS");
        if (profit != 0) lot.stopProfit = r.value("STOP_PROFIT");
        return ok();
    }

    static OspReply stopCancel(OspRequest r, Account acc) {
        Lot lot = findLot(acc, r.value("HOLD_NO"));
        if (lot == null) return new OspReply(-30, "持牌不存在");
        boolean loss = "1".equals(r.value("TYPE"));
        if ("0".equals(loss ? lot.stopLoss : lot.stopProfit)) return new OspReply(-32, loss ? "未设止损" : "未设止盈");
        if (loss) lot.stopLoss = "0";
        else lot.stopProfit = "0";
        return ok();
    }

    static OspReply lots(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (Lot lot : LOTS) {
            if (!lot.account.equals(acc.id) || !r.value("LISTING_ID").isEmpty() && !r.value("LISTING_ID").equals(lot.code)
                    || !r.value("HOLD_NO").isEmpty() && !r.value("HOLD_NO").equals(lot.id)) continue;
            n++;
            sb.append(rec("HOLDING_ID", lot.id, "CODE", lot.code, "PRODUCT_ID", lot.product, "DIRECTION", "1", "QUANTITY", lot.qty,
                    "O_QTY", lot.qty + lot.closed, "C_QTY", lot.closed, "HOLD_PRICE", f2(lot.price), "CUT_PRICE", f2(lot.price),
                    "OTHER_ID", LISTINGS.get(lot.code).other, "ORDER_NO", lot.orderNo, "USER_NO", acc.userId, "ORDER_TIME", lot.time,
                    "LATEST_APPLY_TIME", Long.parseLong(lot.time) + 30 * 24 * 3600 * 1000L, "STOP_LOSS", lot.stopLoss, "STOP_PROFIT", lot.stopProfit, "MARGIN", f2(lot.margin),
                    "MARGIN_RATE", PRODUCTS.get(lot.product).marginRate));
        }
        return ok().el("TTLREC", n).raw(list(sb.toString()));
    }

    static OspReply summary(OspRequest r, Account acc) {
        Map<String, double[]> sums = new LinkedHashMap<String, double[]>(); // 数量, 金额, 保证金
        for (Lot lot : LOTS) {
            if (!lot.account.equals(acc.id) || !r.value("LISTING_ID").isEmpty() && !r.value("LISTING_ID").equals(lot.code)) continue;
            double[] s = sums.computeIfAbsent(lot.code, k -> new double[3]);
            s[0] += lot.qty;
            s[1] += lot.qty * lot.price;
            s[2] += lot.margin;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            Listing l = LISTINGS.get(e.getKey());
            double[] s = e.getValue();
            sb.append(rec("LISTING_ID", l.code, "PRODUCT_CODE", l.product, "DIRECTION", "1", "QTY", (int) s[0], "AVG_PRICE", f2(s[1] / s[0]),
                    "AVG_HOLD_PRICE", f2(s[1] / s[0]), "MARGIN", f2(s[2]), "OTHER_ID", l.other, "CURRENCY_ID", "1"));
        }
        return ok().el("TTLREC", sums.size()).raw(list(sb.toString()));
    }

    static boolean is(OspRequest r, String tag, String v) {
        return r.value(tag).isEmpty() || r.value(tag).equals(v);
    }

    /**
     * 委托查询界面 (V3OrderQueryActivity 与其列表) 从 STARTNUM 0 起查, 筛选用它自己的代码: 方向 true 收货 / false 交货, 摘牌 0 / 回购 1,
     * 市价 2 / 指价 3, 已委托 (未成交) 2 / 已撤单 6 / 已成交 8; 指价单列表与查询菜单不带 STARTNUM, 用显示所用的代码 (同 DirectionUtils)。
     */
    static final Map<String, String> ORDER_QUERY_CODES = Map.of("BS_FLAG:true", "1", "BS_FLAG:false", "2", "TRADE_TYPE:0", "1", "TRADE_TYPE:1", "2",
            "TRUST_TYPE:2", "1", "TRUST_TYPE:3", "2", "TRUST_STATUS:2", "1", "TRUST_STATUS:6", "3", "TRUST_STATUS:8", "2");

    /** 委托筛选: 请求中 tag 的值 (委托查询界面的代码先换成显示代码) 为空或等于 v */
    static boolean trustIs(OspRequest r, String tag, String v) {
        String q = r.value(tag);
        if (!r.value("STARTNUM").isEmpty() && !q.isEmpty()) q = ORDER_QUERY_CODES.getOrDefault(tag + ":" + q, "?");
        return q.isEmpty() || q.equals(v);
    }

    static OspReply trusts(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        int n = 0, max = Integer.parseInt(r.value("RECCNT").isEmpty() ? "10000" : r.value("RECCNT"));
        for (Trust t : TRUSTS) {
            if (!t.account.equals(acc.id) || !trustIs(r, "BS_FLAG", "1") || !is(r, "LISTING_ID", t.code) || !is(r, "COMMODITY_ID", t.product)
                    || !trustIs(r, "TRUST_TYPE", t.type) || !trustIs(r, "TRUST_STATUS", t.state) || !trustIs(r, "TRADE_TYPE", t.tradeType)
                    || !is(r, "TRUST_NO", t.no) || n >= max) continue;
            n++;
            sb.append(rec("TRUST_BILL_NO", t.no, "LISTING_PARTY", LISTINGS.get(t.code).other, "PRODUCT_CODE", t.product, "DIRECTION", "1",
                    "QUANTITY", t.qty, "PRICE", f2(t.price), "STOP_LOSS_PRICE", t.stopLoss, "TAKE_PROFIT_PRICE", t.stopProfit,
                    "FROZEN_MARGIN", f2(t.frozenMargin), "FROZEN_FEE", f2(t.frozenFee), "TRUST_BILL_TYPE", t.type,
                    "TRUST_BILL_STATE", t.state, "TRUST_TIME", t.time, "TRADE_TYPE", t.tradeType, "HOLD_NO", t.holdNo, "TRADER", ""));
        }
        return ok().el("TTLREC", n).raw(list(sb.toString()));
    }

    static OspReply deals(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (String[] d : DEALS) {
            if (!d[3].equals(acc.id) || !is(r, "BS_FLAG", d[6]) || !is(r, "COMMODITY_ID", d[5]) || !is(r, "TRADE_TYPE", d[7]) || !is(r, "TRUST_NO", d[1])) continue;
            n++;
            String type = findTrust(acc, d[1]).type; // 成交类型: 1 市价单, 2 指价单 (stand-in 不触发止损止盈)
            sb.append(rec("TURNOVER_ID", d[0], "FIRM_ID", LISTINGS.get(d[4]).other, "GOODS_ID", d[5], "DIRECTION", d[6], "TRANSACTION_TYPE", d[7],
                    "ENTRUST_TYPE", type, "AMOUNT", d[9], "PRICE", d[8], "PROFIT", d[10], "TIME", d[2],
                    "TRUST_NO", d[1], "HOLD_NO", d[12], "FEE", d[11], "DEAL_TYPE", type));
        }
        return ok().el("TTLREC", n).raw(list(sb.toString()));
    }

    static OspReply pwdModify(OspRequest r, Account acc) {
        boolean phone = "1".equals(r.value("TYPE"));
        if (!r.value("OPWD").equals(phone ? acc.phonePwd : acc.pwd)) return new OspReply(-40, "原密码错误");
        if (phone) acc.phonePwd = r.value("NPWD");
        else acc.pwd = r.value("NPWD");
        return ok();
    }

    /** 发短信码: 记下以供核对 (测试从 CODES 读出) */
    static OspReply sms(String to) {
        if (to.isEmpty()) return new OspReply(-41, "号码为空");
        CODES.put(to, String.format("%06d", RND.nextInt(1000000)));
        return ok();
    }

    static boolean code(String to, OspRequest r) {
        String c = CODES.remove(to);
        return c != null && c.equals(r.value("CODE"));
    }

    static OspReply bind(OspRequest r, Account acc) {
        if (!code(r.value("PHONE"), r)) return new OspReply(-42, "验证码错误");
        boolean bind = "2".equals(r.value("TYPE"));
        if (!bind && !acc.phone.equals(r.value("PHONE"))) return new OspReply(-43, "手机号与绑定的不符");
        acc.phone = bind ? r.value("PHONE") : "";
        return ok();
    }

    static OspReply reset(String to, OspRequest r, Runnable set) {
        if (!code(to, r)) return new OspReply(-42, "验证码错误");
        set.run();
        return ok();
    }
}
