package com.midalin.core.utils.procotol;

import static org.junit.Assert.assertEquals;

import com.midalin.core.model.http.BankListResponse;
import com.midalin.core.model.http.NoticeListResult;
import com.midalin.core.model.http.TradeSummaryResponse;
import com.midalin.core.model.http.TransferRecordsResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 资金、报表与公告操作的往返 */
@RunWith(RobolectricTestRunner.class)
public class MoneyReportProtocolTest {

    @Before
    public void setUp() throws Exception {
        TradeServer.start();
        TradeServer.login();
    }

    @AfterClass
    public static void stop() {
        OspServer.stop();
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    @Test
    public void transferInMovesTheBankBalanceAndIsListed() throws Exception {
        BankListResponse banks = (BankListResponse) MoneyResponseParser.parseBankList(
                TradeServer.call(MoneyRequestBuilder.buildUserInfoRequest()));
        assertEquals("N", banks.getFundsPwd());
        assertEquals("B01", banks.getBanks().get(0).getBankId());
        // 初始化资金密码 (原密码为空)
        assertEquals(0, MoneyResponseParser.parseTransferResult(TradeServer.call(
                MoneyRequestBuilder.buildModifyPasswordRequest("", "123456"))).getCode());
        assertEquals(-51, MoneyResponseParser.parseTransferResult(TradeServer.call(
                MoneyRequestBuilder.buildTransferRequest("B01", "I", "1000", "000000"))).getCode());
        assertEquals(0, MoneyResponseParser.parseTransferResult(TradeServer.call(
                MoneyRequestBuilder.buildTransferRequest("B01", "I", "1000", "123456"))).getCode());
        TradeOps.Account acc = TradeOps.ACCOUNTS.get(TradeServer.ACCOUNT);
        assertEquals(101000.0, acc.balance, 1e-6);
        MoneyResponseParser.parseAccountInfo(TradeServer.call(MoneyRequestBuilder.buildBankFundsRequest("B01", "123456")));
        assertEquals("49000.00", TradeServer.cache().getAccountInfoResponse().getBankFunds());
        // 出金不超过可用资金
        assertEquals(-53, MoneyResponseParser.parseTransferResult(TradeServer.call(
                MoneyRequestBuilder.buildTransferRequest("B01", "O", "200000", "123456"))).getCode());

        TransferRecordsResponse records = (TransferRecordsResponse) MoneyResponseParser.parseTransferRecords(TradeServer.call(
                MoneyRequestBuilder.buildTransferRecordsRequest(now(), now(), "1", "20")));
        assertEquals("1", records.getInCount());
        assertEquals("1000.00", records.getIms());
    }

    @Test
    public void dealReportAndNoticesComeFromTheState() throws Exception {
        TradeServer.call(OrderProtocol.buildMarketOrder("1001", "100.00", "10", "1", "65535", "", "", "0", "0"));
        TradeSummaryResponse deals = QueryResponseParser.parsePositionSummary(TradeServer.call(
                ReportRequestBuilder.buildReportQuery("0", now(), now(), "1", "100")));
        assertEquals(0, deals.getCode());
        assertEquals("1000.00", deals.getTradeFundsSum());
        assertEquals("白糖", deals.getRecords().get(0).getCommodityName());

        NoticeListResult notices = (NoticeListResult) ResponseParser.parseNoticeList(TradeServer.call(
                NoticeRequestBuilder.buildNoticeListRequest("1", "", "", "", "", "", "", "1")));
        assertEquals("2", notices.getTotalCount());
        assertEquals("开市公告", notices.getItems().get(0).getTitle());
    }
}
