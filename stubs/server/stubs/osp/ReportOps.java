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
        ops.put("notice_list_query", r -> TradeOps.s(r, (rq, acc) -> TradeOps.noticeList()));
        ops.put("notice_content_query", r -> TradeOps.s(r, (rq, acc) -> {
            for (String[] n : TradeOps.NOTICES) {
                if (n[0].equals(rq.value("NOTICE_ID"))) {
                    return TradeOps.ok().el("ID", n[0]).el("ISNEWNOTICE", "0").el("TITLE", n[1]).el("CONTENT", n[2]).el("TYPE", "1")
                            .el("PUBLISH", "交易所").el("SEND_TIME", n[3]).el("EXPIRY_TIME", "");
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

    static String day() {
        return TradeOps.now().substring(0, 10);
    }

    static OspReply deals(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        double funds = 0, qty = 0, fee = 0, pl = 0;
        for (String[] d : TradeOps.DEALS) {
            if (!d[3].equals(acc.id)) continue;
            n++;
            double f = Double.parseDouble(d[8]) * Integer.parseInt(d[9]);
            funds += f;
            qty += Integer.parseInt(d[9]);
            fee += Double.parseDouble(d[11]);
            pl += Double.parseDouble(d[10]);
            sb.append(TradeOps.rec("CLEAR_DATE", day(), "SMEMBERNO", TradeOps.LISTINGS.get(d[4]).other, "TRADE_TYPE", d[7], "BS_FLAG", d[6],
                    "OC_FLAG", d[7], "TRADE_NO", d[0], "ORDER_NO", d[1], "HOLD_NO", d[12], "HOLD_TIME", d[2],
                    "COMMODITY_NAME", TradeOps.PRODUCTS.get(d[5]).name, "QUANTITY", d[9], "TRADE_FUNDS", TradeOps.f2(f), "PRICE", d[8],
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
            if (!lot.account.equals(acc.id)) continue;
            TradeOps.Listing l = TradeOps.LISTINGS.get(lot.code);
            double p = (l.sell - lot.price) * lot.qty * TradeOps.PRODUCTS.get(lot.product).unit;
            n++;
            qty += lot.qty;
            margin += lot.margin;
            pl += p;
            sb.append(TradeOps.rec("CLEAR_DATE", day(), "SMEMBERNO", l.other, "HOLD_NO", lot.id, "HOLD_TIME", lot.time,
                    "COMMODITY_NAME", TradeOps.PRODUCTS.get(lot.product).name, "BS_FLAG", "1", "HOLD_QTY", lot.qty,
                    "OPEN_PRICE", TradeOps.f2(lot.price), "HOLD_PRICE", TradeOps.f2(lot.price), "CLEAR_PRICE", TradeOps.f2(l.sell),
                    "HOLD_PL", TradeOps.f2(p), "HOLD_MARGIN", TradeOps.f2(lot.margin), "DELAY_FEE", "0.00"));
        }
        return TradeOps.ok().el("TTLREC", n).el("HOLDQTY_SUM", qty).el("HOLDPL_SUM", TradeOps.f2(pl))
                .el("HOLDMARGIN_SUM", TradeOps.f2(margin)).el("DELAYFEE_SUM", "0.00").raw(TradeOps.list(sb.toString()));
    }

    /** 当日资金状况: 由资金流水按类型汇总 */
    static OspReply funds(OspRequest r, Account acc) {
        double in = 0, out = 0, pl = 0, fee = 0;
        for (String[] f : acc.flows) {
            double a = Double.parseDouble(f[1]);
            if ("入金".equals(f[3])) in += a;
            else if ("出金".equals(f[3])) out -= a;
            else if (f[3].endsWith("手续费")) fee -= a;
            else pl += a;
        }
        double capital = acc.balance, hold = TradeOps.floating(acc);
        String rec = TradeOps.rec("CLEAR_DATE", day(), "LAST_CAPITAL", TradeOps.f2(capital - in + out - pl + fee), "FUNDOUT", TradeOps.f2(out),
                "FUNDIN", TradeOps.f2(in), "FUNDIO", TradeOps.f2(in - out), "CLOSE_PL", TradeOps.f2(pl), "HOLD_PL", TradeOps.f2(hold),
                "SUM_PL", TradeOps.f2(pl + hold), "TRADE_FEE", TradeOps.f2(fee), "MARGIN", TradeOps.f2(acc.margin),
                "CAPITAL", TradeOps.f2(capital), "RISK_RATE", acc.margin > 0 ? TradeOps.f2((capital + hold) / acc.margin * 100) : "0.00");
        return TradeOps.ok().el("TTLREC", 1).el("FUNDIO_SUM", TradeOps.f2(in - out)).el("CLOSEPL_SUM", TradeOps.f2(pl))
                .el("HOLDPL_SUM", TradeOps.f2(hold)).el("SUMPL_SUM", TradeOps.f2(pl + hold)).el("TRADEFEE_SUM", TradeOps.f2(fee))
                .el("MARGIN_SUM", TradeOps.f2(acc.margin)).raw(TradeOps.list(rec));
    }

    static OspReply flows(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        double sum = 0;
        for (String[] f : acc.flows) {
            sum += Double.parseDouble(f[1]);
            sb.append(TradeOps.rec("CLEAR_DATE", f[0].substring(0, 10), "AMOUNT", f[1], "BALANCE", f[2], "FUND_FLOW", f[3],
                    "VOUCHER_NO", TradeOps.next(), "OPR_CODE", f[3], "CREATE_TIME", f[0]));
        }
        return TradeOps.ok().el("TTLREC", acc.flows.size()).el("AMOUNT_SUM", TradeOps.f2(sum)).raw(TradeOps.list(sb.toString()));
    }
}
