/*
 * Registers the money operations in OspServer.OPS; each runs through TradeOps.s, which passes it
 * the request and an Account, and reads or changes that account's bank balances, funds password
 * and transfer list. A transfer moves the amount between the bank entry and the trading balance
 * through TradeOps.flow, then appends a record that records() later pages newest first while
 * summing the in and out totals.
 */
package stubs.osp;

import java.util.Map;

import stubs.osp.TradeOps.Account;

/**
 * 资金操作的 stand-in (测试用): 签约银行余额, 出入金与其记录, 资金密码; 账户状态在 TradeOps 中。
 */
public class MoneyOps {
    public static void install() {
        Map<String, OspServer.Op> ops = OspServer.OPS;
        ops.put("money_userinfo_query", r -> TradeOps.s(r, (rq, acc) -> {
            StringBuilder sb = new StringBuilder();
            for (String bank : acc.banks.keySet()) {
                sb.append(TradeOps.rec("BANK_ID", bank, "BANK_NAME", "测试银行", "ST", "09:00", "ET", "15:30", "OPI", "1", "IPI", "1", "BBI", "1"));
            }
            return TradeOps.ok().el("FUNDS_PWD", acc.fundsPwd.isEmpty() ? "N" : "Y").raw(TradeOps.list(sb.toString()));
        }));
        ops.put("money_bankfunds", r -> TradeOps.s(r, (rq, acc) -> {
            Double funds = acc.banks.get(rq.value("BANK_ID"));
            if (funds == null) return new OspReply(-50, "未签约该银行");
            if (!acc.fundsPwd.equals(rq.value("PWD"))) return new OspReply(-51, "资金密码错误");
            return TradeOps.ok().el("BANK_FUNDS", TradeOps.f2(funds));
        }));
        ops.put("money_marketfundsinfo_query", r -> TradeOps.s(r, (rq, acc) -> {
            StringBuilder sb = new StringBuilder();
            for (String bank : acc.banks.keySet()) {
                sb.append(TradeOps.rec("AP", "1", "FIRMID", acc.id, "FIRM_NAME", acc.name, "BANK_ACCOUNT", "6222000000000001", "BANK_ID", bank,
                        "BANK_NAME", "测试银行", "EQ", TradeOps.f2(acc.balance + TradeOps.floating(acc)), "IOF", TradeOps.f2(transferred(acc)),
                        "COM", TradeOps.f2(Math.max(0, TradeOps.available(acc))), "UF", TradeOps.f2(TradeOps.available(acc)), "FIF", "0.00"));
            }
            return TradeOps.ok().raw(TradeOps.list(sb.toString()));
        }));
        ops.put("money_modpwd", r -> TradeOps.s(r, (rq, acc) -> {
            if (!acc.fundsPwd.equals(rq.value("OPWD"))) return new OspReply(-51, "资金密码错误");
            acc.fundsPwd = rq.value("NPWD");
            return TradeOps.ok();
        }));
        ops.put("money_transfer", r -> TradeOps.s(r, MoneyOps::transfer));
        ops.put("money_iom_query", r -> TradeOps.s(r, MoneyOps::records));
    }

    static double transferred(Account acc) {
        double sum = 0;
        for (String[] t : acc.transfers) {
            if (TradeOps.day(TradeOps.ms(t[1])) == TradeOps.day(System.currentTimeMillis())) sum += Double.parseDouble(t[4]); // 当日
        }
        return sum;
    }

    /** 入金 (I) 由银行转入交易账户, 出金 (O) 不超过可用资金 */
    static OspReply transfer(OspRequest r, Account acc) {
        Double bank = acc.banks.get(r.value("BANK_ID"));
        if (bank == null) return new OspReply(-50, "未签约该银行");
        if (!acc.fundsPwd.equals(r.value("PWD"))) return new OspReply(-51, "资金密码错误");
        double amount = Double.parseDouble(r.value("AMOUNT"));
        boolean in = "I".equals(r.value("TYPE"));
        if (amount <= 0) return new OspReply(-52, "金额无效");
        if (in ? amount > bank : amount > TradeOps.available(acc)) return new OspReply(-53, in ? "银行余额不足" : "可出金额不足");
        acc.banks.put(r.value("BANK_ID"), bank + (in ? -amount : amount));
        TradeOps.flow(acc, in ? amount : -amount, in ? "入金" : "出金");
        acc.transfers.add(new String[]{TradeOps.next(), TradeOps.now(), "测试银行", in ? "I" : "O", TradeOps.f2(amount)});
        return TradeOps.ok();
    }

    /** 出入金记录: ST/ET 为毫秒, 按所在日匹配; STARTNUM 从 1 起, 按编号倒序; TD 为日期时间文本 */
    static OspReply records(OspRequest r, Account acc) {
        StringBuilder sb = new StringBuilder();
        double oms = 0, ims = 0;
        int n = 0;
        for (int i = acc.transfers.size() - 1; i >= 0; i--) {
            String[] t = acc.transfers.get(i);
            if (!TradeOps.inDays(r, "ST", "ET", TradeOps.ms(t[1]))) continue;
            n++;
            if ("I".equals(t[3])) ims += Double.parseDouble(t[4]);
            else oms += Double.parseDouble(t[4]);
            if (TradeOps.inPage(r, n)) {
                sb.append(TradeOps.rec("MID", t[0], "TD", t[1], "BANK_NAME", t[2], "TT", t[3], "AM", t[4], "TS", "成功", "REM", ""));
            }
        }
        return TradeOps.ok().el("TTLREC", n).el("OMS", TradeOps.f2(oms)).el("IMS", TradeOps.f2(ims)).raw(TradeOps.list(sb.toString()));
    }
}
