/*
 * Registers report and notice operations whose answers come from TradeOps state for the account
 * passed by TradeOps.s. deals, holds and flows count and sum every record whose time falls within
 * the ST/ET days, but they write only those whose running count TradeOps.inPage accepts, so TTLREC
 * and the sums cover the whole range while the list holds one page. funds builds a single record
 * for today from the account's flows, grouped by type text into in, out, fee and other profit, and
 * derives the previous capital by undoing them from the balance; it lists that record only when
 * today is in range and page one is accepted. set_institution_state marks the account so its
 * institution notice is no longer listed.
 */
package stubs.osp;

import java.util.Map;

import stubs.osp.TradeOps.Account;

/**
 * 报表与公告操作的 stand-in (测试用): 成交、持牌、资金状况与资金流水报表由 TradeOps 的状态算出; 公告与机构公告的已读状态。
 */
public class ReportOps {
    public static void install() {
        Map<String, OspServer.Op> ops = OspServer.OPS;
        ops.put("get_report_version", r -> TradeOps.s(r, (rq, acc) -> TradeOps.ok().el("VERSION", "1")
                .raw(TradeOps.list(TradeOps.rec("TYPE", "Def_C_Customer", "KEYWORD", "Interest", "VALUE", "0")))));
        ops.put("report_delisting_transactions_query", r -> TradeOps.s(r, ReportOps::deals));
        ops.put("report_delisting_hold_query", r -> TradeOps.s(r, ReportOps::holds));
        ops.put("report_fundsstat_query", r -> TradeOps.s(r, ReportOps::funds));
        ops.put("report_fundsflow_query", r -> TradeOps.s(r, ReportOps::flows));
        ops.put("notice_list_query", r -> TradeOps.s(r, (rq, acc) -> TradeOps.noticeList(rq)));
        ops.put("notice_content_query", r -> TradeOps.s(r, (rq, acc) -> {
            for (String[] n : TradeOps.NOTICES) {
                if (n[0].equals(rq.value("NOTICE_ID"))) {
                    return TradeOps.ok().el("ID", n[0]).el("ISNEWNOTICE", n[6]).el("TITLE", n[1]).el("CONTENT", n[2]).el("TYPE", n[5])
                            .el("PUBLISH", "交易所").el("SEND_TIME", n[3]).el("EXPIRY_TIME", n[4]);
                }
            }
            return new OspReply(-60, "公告不存在");
        }));
        ops.put("get_institution_state", r -> TradeOps.s(r, (rq, acc) -> TradeOps.ok().raw(TradeOps.list(
                TradeOps.INSTITUTION.containsKey(acc.id) ? "" : TradeOps.rec("INSTITUTION_ID", "I1", "INSTITUTION_CONTENT", "机构公告内容",
                        "PUBLISH", "交易所", "SEND_TIME", System.currentTimeMillis(), "TITLE", "机构公告")))));
        ops.put("set_institution_state", r -> TradeOps.s(r, (rq, acc) -> {
            TradeOps.INSTITUTION.put(acc.id, 1);
            return TradeOps.ok();
        }));
    }

    /** 报表的结算日 (毫秒): 记录时刻所在日零点 */
    static long day(long ms) {
        return TradeOps.day(ms);
    }

    static OspReply deals(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        double funds = 0, qty = 0, fee = 0, pl = 0;
        for (String[] d : TradeOps.DEALS) {
            long time = TradeOps.ms(d[2]);
            if (!d[3].equals(acc.id) || !TradeOps.inDays(r, "ST", "ET", time)) continue;
            n++;
            double f = Double.parseDouble(d[8]) * Integer.parseInt(d[9]);
            funds += f;
            qty += Integer.parseInt(d[9]);
            fee += Double.parseDouble(d[11]);
            pl += Double.parseDouble(d[10]);
            if (!TradeOps.inPage(r, n)) continue;
            TradeOps.Product p = TradeOps.PRODUCTS.get(d[5]);
            sb.append(TradeOps.rec("CLEAR_DATE", day(time), "SMEMBERNO", TradeOps.LISTINGS.get(d[4]).other, "TRADE_TYPE", d[7], "BS_FLAG", d[6],
                    "OC_FLAG", d[7], "TRADE_NO", d[0], "ORDER_NO", d[1], "HOLD_NO", d[12], "HOLD_TIME", time,
                    "COMMODITY_NAME", p.name, "QUANTITY", d[9], "TRADE_FUNDS", TradeOps.f2(f), "MARGIN", TradeOps.f2(f * p.marginRate),
                    "MARGIN_LEVEL", p.marginRate, "OPEN_PRICE", d[8], "HOLD_PRICE", d[8], "PRICE", d[8],
                    "CLOSE_PL", d[10], "REAL_PL", d[10], "TRADE_FEE", d[11]));
        }
        return TradeOps.ok().el("TTLREC", n).el("TRADEFUNDS_SUM", TradeOps.f2(funds)).el("QUANTITY_SUM", (int) qty)
                .el("TRADEFEE_SUM", TradeOps.f2(fee)).el("MARGIN_SUM", "0.00").el("CLOSEPL_SUM", TradeOps.f2(pl))
                .el("REALPL_SUM", TradeOps.f2(pl)).raw(TradeOps.list(sb.toString()));
    }

    static OspReply holds(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        int n = 0, qty = 0;
        double margin = 0, pl = 0;
        for (TradeOps.Lot lot : TradeOps.LOTS) {
            long time = Long.parseLong(lot.time);
            if (!lot.account.equals(acc.id) || !TradeOps.inDays(r, "ST", "ET", time)) continue;
            TradeOps.Listing l = TradeOps.LISTINGS.get(lot.code);
            double p = (l.sell - lot.price) * lot.qty * TradeOps.PRODUCTS.get(lot.product).unit;
            n++;
            qty += lot.qty;
            margin += lot.margin;
            pl += p;
            if (!TradeOps.inPage(r, n)) continue;
            sb.append(TradeOps.rec("CLEAR_DATE", day(time), "SMEMBERNO", l.other, "HOLD_NO", lot.id, "HOLD_TIME", time,
                    "COMMODITY_NAME", TradeOps.PRODUCTS.get(lot.product).name, "BS_FLAG", "1", "HOLD_QTY", lot.qty,
                    "OPEN_PRICE", TradeOps.f2(lot.price), "HOLD_PRICE", TradeOps.f2(lot.price), "CLEAR_PRICE", TradeOps.f2(l.sell),
                    "HOLD_PL", TradeOps.f2(p), "HOLD_MARGIN", TradeOps.f2(lot.margin),
                    "HOLD_MARGIN_RATE", TradeOps.PRODUCTS.get(lot.product).marginRate, "DELAY_FEE", "0.00", "LAST_DELIVERY_DATE", time + 30 * 24 * 3600 * 1000L));
        }
        return TradeOps.ok().el("TTLREC", n).el("HOLDQTY_SUM", qty).el("HOLDPL_SUM", TradeOps.f2(pl))
                .el("HOLDMARGIN_SUM", TradeOps.f2(margin)).el("DELAYFEE_SUM", "0.00").raw(TradeOps.list(sb.toString()));
    }

    /** 当日资金状况: 由资金流水按类型汇总; 今日在所查日期内时有一条 */
    static OspReply funds(OspRequest r, Account acc) {
        double in = 0, out = 0, pl = 0, fee = 0;
        long today = System.currentTimeMillis();
        int n = TradeOps.inDays(r, "ST", "ET", today) ? 1 : 0;
        for (String[] f : acc.flows) {
            double a = Double.parseDouble(f[1]);
            if ("入金".equals(f[3])) in += a;
            else if ("出金".equals(f[3])) out -= a;
            else if (f[3].endsWith("手续费")) fee -= a;
            else pl += a;
        }
        double capital = acc.balance, hold = TradeOps.floating(acc);
        String rec = TradeOps.rec("CLEAR_DATE", day(today), "LAST_CAPITAL", TradeOps.f2(capital - in + out - pl + fee), "FUNDOUT", TradeOps.f2(out),
                "FUNDIN", TradeOps.f2(in), "FUNDIO", TradeOps.f2(in - out), "QUOTEPOINTFEE", "0.00", "CLOSEPL_HANG", TradeOps.f2(pl), "CLOSEPL_TAKE", "0.00",
                "CLOSE_PL", TradeOps.f2(pl), "HOLDPL_HANG", TradeOps.f2(hold), "HOLDPL_TAKE", "0.00", "HOLD_PL", TradeOps.f2(hold),
                "SETTLEPL_HANG", "0.00", "SETTLEPL_TAKE", "0.00", "DELIVERY_PL", "0.00", "SUM_PL", TradeOps.f2(pl + hold), "TRADE_FEE", TradeOps.f2(fee),
                "DELAYFEE_PAY", "0.00", "DELAYFEE_TAKE", "0.00", "DELAY_FEE", "0.00", "DEFAULTFINE_P", "0.00", "DEFAULTFINE_G", "0.00",
                "DEFAULTFINE", "0.00", "PAYMENT_P", "0.00", "PAYMENT_G", "0.00", "PAYMENT", "0.00", "MARGIN", TradeOps.f2(acc.margin),
                "DELIVERY_MARGIN", "0.00", "CAPITAL", TradeOps.f2(capital), "RISK_RATE", acc.margin > 0 ? TradeOps.f2((capital + hold) / acc.margin * 100) : "0.00",
                "INTEREST", "0.00", "MOENYAMOUNT", TradeOps.f2(TradeOps.available(acc)), "FROZENTRANSFER", "0.00");
        return TradeOps.ok().el("TTLREC", n).el("FUNDIO_SUM", TradeOps.f2(in - out)).el("CLOSEPL_SUM", TradeOps.f2(pl))
                .el("HOLDPL_SUM", TradeOps.f2(hold)).el("DELIVERYPL_SUM", "0.00").el("SUMPL_SUM", TradeOps.f2(pl + hold))
                .el("TRADEFEE_SUM", TradeOps.f2(fee)).el("DELAYFEE_SUM", "0.00").el("DEFAULTFINE_SUM", "0.00").el("PAYMENT_SUM", "0.00")
                .el("MARGIN_SUM", TradeOps.f2(acc.margin)).el("DELIVERYMARGIN_SUM", "0.00").raw(TradeOps.list(n == 1 && TradeOps.inPage(r, 1) ? rec : ""));
    }

    static OspReply flows(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        double sum = 0;
        int n = 0;
        for (String[] f : acc.flows) {
            long time = TradeOps.ms(f[0]);
            if (!TradeOps.inDays(r, "ST", "ET", time)) continue;
            sum += Double.parseDouble(f[1]);
            if (!TradeOps.inPage(r, ++n)) continue;
            sb.append(TradeOps.rec("CLEAR_DATE", day(time), "AMOUNT", f[1], "BALANCE", f[2], "FUND_FLOW", f[3],
                    "VOUCHER_NO", TradeOps.next(), "OPR_CODE", f[3], "CREATE_TIME", time));
        }
        return TradeOps.ok().el("TTLREC", n).el("AMOUNT_SUM", TradeOps.f2(sum)).raw(TradeOps.list(sb.toString()));
    }
}
