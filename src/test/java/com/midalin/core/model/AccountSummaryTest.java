package com.midalin.core.model;

import static org.junit.Assert.assertEquals;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.QuoteSnapshot;

import java.util.Arrays;

import org.junit.Test;

/** 权益、可用资金、风险率、浮动盈亏与最大可摘、可回购数量的算法 */
public class AccountSummaryTest {

    @Test
    public void figuresFollowTheCachedAccountHoldingsAndQuotes() {
        CacheManager cache = CacheManager.getInstance();
        ProductInfo p = new ProductInfo();
        p.setCode("P01");
        p.setUnitAmount("2");
        p.setMarginRate("0.1");
        p.setDelistingFeeRate("0.02");
        p.setMaxQuantity("50");
        cache.getProductCache().setProducts(Arrays.asList(p));
        ContractInfo c = new ContractInfo();
        c.setCode("L1");
        c.setProductId("P01");
        cache.getContractCache().setContracts(Arrays.asList(c));
        QuoteSnapshot q = new QuoteSnapshot();
        q.setBuyPrice("10");
        q.setSellPrice("9");
        cache.getQuoteCache().putQuote("L1", q);
        cache.getHoldingCache().setHoldings(Arrays.asList(lot("H1", "1", "8", "3"), lot("H2", "2", "8", "2")));
        cache.getAccountStatusCache().putStatus("BALANCE", "1000");
        cache.getAccountStatusCache().putStatus("MARGIN", "200");
        cache.getAccountStatusCache().putStatus("FROZEN", "50");

        // 收货 (9-8)×3×2 = 6, 交货 -(9-8)×2×2 = -4
        assertEquals(6.0, AccountSummary.getHoldingProfit("H1"), 1e-9);
        assertEquals(2.0, AccountSummary.getFloatingProfit(), 1e-9);
        assertEquals(2.0, AccountSummary.calcProfit("L1"), 1e-9);
        assertEquals("1002.00", AccountSummary.getEquity());
        assertEquals("752.00", AccountSummary.getAvailableFunds());
        assertEquals("501.00%", AccountSummary.getRiskRatio());
        assertEquals("4.00", AccountSummary.calculateMargin("L1", 2, 10));
        // 752 / (10×2×(0.1+0.02)) = 313, 上限 50
        assertEquals("50", AccountSummary.getMaxQuantity("L1"));
        p.setMaxQuantity("0");
        assertEquals("313", AccountSummary.getMaxQuantity("L1"));
        assertEquals(5, AccountSummary.getMaxBuyBackCount("L1"));
        cache.getAccountStatusCache().putStatus("MARGIN", "0");
        assertEquals("--", AccountSummary.getRiskRatio());
    }

    private static HoldingInfo lot(String id, String direction, String price, String qty) {
        HoldingInfo h = new HoldingInfo();
        h.setHoldingId(id);
        h.setCode("L1");
        h.setProductId("P01");
        h.setDirection(direction);
        h.setHoldPrice(price);
        h.setQuantity(qty);
        return h;
    }
}
