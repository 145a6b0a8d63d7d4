package com.midalin.mobilev3.quotation.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.midalin.core.control.ActivityManager2;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.QuoteSnapshot;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.adapter.PeriodRegistry;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.data.model.ChartDataBuffer;
import com.midalin.mobilev3.service.V3QuotationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.quote.QuoteServer;

/** The quote session against the stand-in on 127.0.0.1:8003. */
@RunWith(RobolectricTestRunner.class)
public class QuoteFeedTest {
    QuoteServer server;
    Context context;
    int refreshes;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new QuoteServer().start(8003);
        List<CodeItem> codes = new ArrayList<>();
        for (String id : new String[] {"1", "2"}) {
            CodeItem item = new CodeItem();
            item.setQuotationMarketId(id);
            codes.add(item);
        }
        EnvironmentConfig v3 = new EnvironmentConfig();
        v3.setVersionId("V3");
        v3.setCodeItems(codes);
        SystemVersionResponse env = new SystemVersionResponse();
        env.setEnvironments(Arrays.asList(v3));
        CacheManager.getInstance().setSystemVersion(env);
        AppConfig.defaultCode = "1";
        QuotationManager.getInstance().reset();
        QuotationManager.getInstance().setContext(context);
        QuotationManager.getInstance().setListener(() -> refreshes++);
        ChartDataCache.getInstance().clearCharts();
        MarketDataManager.getInstance().clear();
        ConnectionManager.getInstance().reconnectAll();
    }

    @After
    public void tearDown() {
        ConnectionManager.getInstance().reconnectAll();
        ConnectionManager.getInstance().clearActive();
        server.stop();
    }

    void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    void startSession() throws Exception {
        ConnectionManager.getInstance().sendHeartbeat(1);
        await(() -> QuotationManager.getInstance().isReady());
    }

    @Test
    public void sessionOrderAndActiveLine() throws Exception {
        startSession();
        await(() -> server.logins.size() == 1);
        // both lines probed, then subscribe, one commodity request per market, market subscriptions, anonymous login
        List<Integer> r = server.received;
        assertEquals(2, r.get(0).intValue());
        assertEquals(2, r.stream().filter(t -> t == 2).count());
        assertEquals(2, r.stream().filter(t -> t == 101).count());
        assertEquals(2, r.stream().filter(t -> t == 205).count());
        assertTrue(r.indexOf(80) < r.indexOf(101));
        assertTrue(r.indexOf(20) > r.lastIndexOf(101));
        assertEquals("anonymous", server.logins.get(0));
        int active = 0;
        for (QuoteConnection line : ConnectionManager.getInstance().getConnections()) {
            active += line.isEnabled() && line.isConnected() ? 1 : 0;
        }
        assertEquals(1, active);
        assertEquals("0.00", CacheManager.getInstance().getContractCache().getPriceFormat("1001"));
        assertEquals(3, ActivityManager2.getInstance().getSubscribedCodes().length);
    }

    @Test
    public void pushedQuoteReachesCacheAndBroadcast() throws Exception {
        startSession();
        int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("v3_quotationUpdate"));
        ActivityManager2.getInstance().subscribe(Arrays.asList("1002"));
        ServiceController<V3QuotationService> service = Robolectric.buildService(V3QuotationService.class).create();
        try {
            await(() -> CacheManager.getInstance().getQuoteCache().getQuote("1002") != null && broadcasts[0] > 0);
        } finally {
            service.destroy();
        }
        QuoteSnapshot quote = CacheManager.getInstance().getQuoteCache().getQuote("1002");
        float last = server.find(102).last();
        assertEquals(last, Float.parseFloat(quote.getLastPrice()), last * 0.05);
        assertEquals(Math.signum(Float.parseFloat(quote.getChange())), quote.getTrend(), 0);
        assertTrue(server.received.contains(204) && server.received.contains(1));
    }

    @Test
    public void trendAndKlineHistoryWithPageBack() throws Exception {
        startSession();
        ChartConfig.mainXStart = 10;
        ChartConfig.mainXEnd = 500;
        MarketDataManager.getInstance().subscribeQuote("1", "1001", context);
        await(() -> MarketDataManager.getInstance().getKlineBars("1", "1001") != null);
        assertTrue(MarketDataManager.getInstance().getKlineBars("1", "1001").size() >= 240);

        ChartComponent day = PeriodRegistry.getInstance().getPeriodMap().get("5");
        ChartDataCache cache = ChartDataCache.getInstance();
        cache.loadChartData("1", "1001", "5", context);
        await(() -> cache.isSeriesUpdated("1", "1001", day));
        ChartDataBuffer<KLineData> buffer = cache.getChartBuffer("1", "1001", day);
        assertEquals(70, buffer.getVisibleItems().size());
        assertEquals(200, buffer.totalSize());
        assertTrue(buffer.getVisibleItems().get(69).getMa30() > 0);

        String oldest = buffer.getLeftItems().getFirst().getTime();
        Thread.sleep(1000);
        cache.requestPage(0, day, "1", "1001", context);
        await(() -> buffer.totalSize() == 399);
        long[] page = server.klineRequests.get(1);
        assertEquals(Long.parseLong(oldest.substring(0, 10).replace("-", "")), page[1]);
        assertEquals(-200, page[2]);
    }

    @Test
    public void noLineAnsweringSignalsReconnect() throws Exception {
        server.stop();
        ConnectionManager.getInstance().sendHeartbeat(1);
        await(() -> refreshes == 1);
        assertTrue(!QuotationManager.getInstance().isReady());
        server = new QuoteServer().start(8003);
    }

    @Test
    public void activeLineDroppingSignalsReconnect() throws Exception {
        startSession();
        server.dropClients();
        await(() -> refreshes == 1);
        for (QuoteConnection line : ConnectionManager.getInstance().getConnections()) {
            assertTrue(!line.isConnected());
        }
    }
}
