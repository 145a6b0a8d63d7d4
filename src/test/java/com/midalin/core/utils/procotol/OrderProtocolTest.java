package com.midalin.core.utils.procotol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CaptchaResult;
import com.midalin.core.model.http.ETrustBillResponse;
import com.midalin.core.model.http.HeartState;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.TrustBill;
import com.midalin.core.model.http.TurnoverResponse;
import com.midalin.core.model.http.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 交易操作经 OrderProtocol、RequestSender 与 ResponseParser3 对 stand-in 的往返 */
@RunWith(RobolectricTestRunner.class)
public class OrderProtocolTest {

    @Before
    public void setUp() throws Exception {
        TradeServer.start();
    }

    @AfterClass
    public static void stop() {
        OspServer.stop();
    }

    @Test
    public void sessionOpensWithTheCaptchaAndEndsAtLogout() throws Exception {
        CaptchaResult captcha = ResponseParser3.parseCaptcha(TradeServer.call(OrderProtocol.buildCaptchaRequest()));
        assertEquals(0, captcha.getCode());
        assertNotNull(captcha.getImage());
        UserInfo refused = ResponseParser3.parseLogin(TradeServer.call(OrderProtocol.buildLoginRequest(
                TradeServer.ACCOUNT, "111111", "wrong", captcha.getKey(), "2", "1.0")));
        assertEquals(-2, refused.getCode());

        UserInfo user = TradeServer.login();
        assertEquals(0, user.getCode());
        assertEquals("U001", user.getUserId());
        assertEquals("张三", user.getAccountName());
        assertTrue(TradeOps.SESSIONS.containsKey(user.getSessionId()));
        HeartState heart = ResponseParser3.parseHeartState(TradeServer.call(OrderProtocol.buildHeartbeat((byte) 1)));
        assertEquals(0, heart.getCode());
        assertFalse(heart.isLoggedOut());
        assertEquals(1, heart.getTradeStatus());

        assertEquals(0, ResponseParser3.parseBaseResponse(TradeServer.call(OrderProtocol.buildLogoutRequest())).getCode());
        assertTrue(TradeOps.SESSIONS.isEmpty());
        heart = ResponseParser3.parseHeartState(TradeServer.call(OrderProtocol.buildHeartbeat((byte) 0)));
        assertTrue(heart.isLoggedOut());
        assertEquals(-201, ResponseParser3.parseAccountQuery(TradeServer.call(OrderProtocol.buildAccountQuery())).getCode());
        // 注销后清空缓存: 之后的请求不再带旧的会话
        CacheManager.getInstance().clear();
        assertFalse(new String(OrderProtocol.buildAccountQuery(), "UTF-8").contains(user.getSessionId()));
    }

    @Test
    public void ordersMoveFundsAndHoldings() throws Exception {
        TradeServer.login();
        TradeServer.loadAccount();
        // 摘 10: 保证金 100×10×0.2 = 200, 手续费 1
        BaseResponse r = ResponseParser3.parseBaseResponse(TradeServer.call(OrderProtocol.buildMarketOrder(
                "1001", "100.00", "10", "1", "65535", "", "", "0", "0")));
        assertEquals(0, r.getCode());
        TradeOps.Account acc = TradeOps.ACCOUNTS.get(TradeServer.ACCOUNT);
        assertEquals(99999.0, acc.balance, 1e-6);
        assertEquals(200.0, acc.margin, 1e-6);
        assertEquals(490, TradeOps.LISTINGS.get("1001").remaining);

        // 超过可用资金的摘牌被拒, 状态不变
        acc.balance = 1000;
        r = ResponseParser3.parseBaseResponse(TradeServer.call(OrderProtocol.buildMarketOrder(
                "1002", "250.00", "100", "1", "65535", "", "", "0", "0")));
        assertEquals(-14, r.getCode());
        assertEquals(300, TradeOps.LISTINGS.get("1002").remaining);
        acc.balance = 99999;

        // 按持牌回购 4: 盈亏 (99-100)×4 = -4, 手续费 0.396
        ResponseParser3.parseHoldingDetail(TradeServer.call(OrderProtocol.buildListingHoldingQuery("", "", "10000")));
        HoldingInfo lot = TradeServer.cache().getHoldingCache().getHoldings().get(0);
        assertEquals("10", lot.getQuantity());
        r = ResponseParser3.parseBaseResponse(TradeServer.call(OrderProtocol.buildMarketOrder(
                "1001", "99.00", "4", "2", "65535", "2", lot.getHoldingId(), "0", "0")));
        assertEquals(0, r.getCode());
        assertEquals(99999 - 4 - 0.396, acc.balance, 1e-6);
        assertEquals(120.0, acc.margin, 1e-6);

        // 止损止盈与撤销
        assertEquals(0, ResponseParser3.parseBaseResponse(TradeServer.call(OrderProtocol.buildStopOrderRequest(
                lot.getHoldingId(), "P01", "100.00", "100", "0"))).getCode());
        assertEquals("100", TradeOps.LOTS.get(0).stopLoss);
        assertEquals(0, ResponseParser3.parseBaseResponse(TradeServer.call(OrderProtocol.buildCancelStopRequest(
                lot.getHoldingId(), "P01", "1"))).getCode());
        assertEquals("0", TradeOps.LOTS.get(0).stopLoss);
    }

    @Test
    public void limitOrderWaitsAndOnlyAPendingOneCancels() throws Exception {
        TradeServer.login();
        TradeOps.Account acc = TradeOps.ACCOUNTS.get(TradeServer.ACCOUNT);
        // 指价低于摘牌价: 挂单并冻结 95×10×(0.2+0.001)
        assertEquals(0, ResponseParser3.parseBaseResponse(TradeServer.call(OrderProtocol.buildDelistingOrder(
                "1001", "95", "10", "0", "0", "0"))).getCode());
        assertEquals(190.95, acc.frozen, 1e-6);
        // 指价不低于摘牌价: 即时成交
        assertEquals(0, ResponseParser3.parseBaseResponse(TradeServer.call(OrderProtocol.buildDelistingOrder(
                "1001", "100", "5", "0", "0", "0"))).getCode());

        ETrustBillResponse pending = ResponseParser3.parseTrustBills(TradeServer.call(OrderProtocol.buildTrustQueryRequest(
                "", "", "", "", "10000", "2", "1", "1", "")));
        assertEquals(1, pending.getItems().size());
        TrustBill bill = pending.getItems().get(0);
        assertEquals("95.00", bill.getPrice());
        assertEquals(0, ResponseParser3.parseBaseResponse(TradeServer.call(
                OrderProtocol.buildTrustBillCancelRequest(bill.getTrustBillNo()))).getCode());
        assertEquals(0, acc.frozen, 1e-6);

        // 委托查询界面的代码: 指价 3, 已撤单 6, 摘牌 0
        ETrustBillResponse done = ResponseParser3.parseTrustBills(TradeServer.call(OrderProtocol.buildTrustQueryRequest(
                "", "", "", "0", "32767", "3", "6", "0", "")));
        assertEquals(1, done.getItems().size());
        BaseResponse again = ResponseParser3.parseBaseResponse(TradeServer.call(
                OrderProtocol.buildTrustBillCancelRequest(done.getItems().get(0).getTrustBillNo())));
        assertEquals(-21, again.getCode());
    }

    @Test
    public void queriesReflectTheOrders() throws Exception {
        TradeServer.login();
        TradeServer.call(OrderProtocol.buildMarketOrder("1001", "100.00", "3", "1", "65535", "", "", "0", "0"));
        TradeServer.call(OrderProtocol.buildMarketOrder("1001", "100.00", "2", "1", "65535", "", "", "0", "0"));
        TradeServer.loadAccount();
        assertEquals("白糖", TradeServer.cache().getProductCache().getProduct("P01").getName());
        assertEquals("P01", TradeServer.cache().getContractCache().getContract("1001").getProductId());
        assertEquals("99.00", TradeServer.cache().getQuoteCache().getQuote("1001").getSellPrice());
        assertEquals("N", TradeServer.cache().getAccountStatusCache().getStatus("C_STA").getValue());
        assertEquals("495", AccountSummary.getAvailableCount("1001"));
        assertEquals(2, TradeServer.cache().getHoldingCache().getHoldings().size());

        ResponseParser3.parseHoldingList(TradeServer.call(OrderProtocol.buildHoldingQuery("", "10000")));
        assertEquals("5", TradeServer.cache().getHoldingList().getHolding("1001").getQty());
        TurnoverResponse deals = ResponseParser3.parseTurnoverList(TradeServer.call(
                OrderProtocol.buildQueryRequest("", "P01", "0", "1", "", "10000")));
        assertSame(TradeServer.cache().getTurnoverBills(), deals);
        assertEquals(2, deals.getItems().size());
        assertEquals("3", deals.getItems().get(0).getAmount());
    }
}
