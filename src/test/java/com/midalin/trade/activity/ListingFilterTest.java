/*
 * Tests the delist path from the trade menu. The filter screen lists three names; picking one and
 * filtering opens a result list, and a result row opens the delist screen. A market delist there
 * creates a lot that the trade screen then lists. The full path runs with a quote server on port
 * 8003 so that the listing's price format is cached first. Two shorter tests cover the filter
 * screen surviving recreate and the dot-price check on the refer-price tab. Every screen after the
 * first is built with next from the intent the previous screen started.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.mobilev3.activity.V3QuotationActivity;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.trade.IdRes;
import com.midalin.trade.view.V3SplitView;
import com.sybelia.StartApp;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;
import stubs.quote.QuoteServer;

/** 交易菜单 摘牌 → 筛选 → 结果 → 点一行开摘牌页, 在该页摘牌, 交易首页随后列出摘得的持牌 */
@RunWith(RobolectricTestRunner.class)
public class ListingFilterTest {
    @After
    public void tearDown() {
        OspServer.stop();
        // 同退出应用 (首页 onDestroy): 登录状态不留给下一个测试
        CacheManager.getInstance().clear();
    }

    /**
     * Takes the next started intent, fails if it targets a different class, and builds that
     * activity through setup.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void filterByNameOpensTheListingsDelistScreen() throws Exception {
        // The quote server is started before login and stopped in finally, so the port is freed
        // even when an assertion fails.
        QuoteServer quotes = new QuoteServer().start(8003);
        try {
            TradeLogin.login();
            // 行情页 (首页第一页) 开行情会话, 挂牌的价格格式随之到来
            Robolectric.buildActivity(V3QuotationActivity.class).setup();
            // Waits until the quote session has delivered a price format for 1002, the listing
            // delisted below.
            TradeLogin.await(() -> CacheManager.getInstance().getContractCache().getPriceFormat("1002") != null);
            delist();
        } finally {
            // ConnectionManager is a singleton, so resetting it here keeps this session's lines
            // out of the next test.
            ConnectionManager.getInstance().reconnectAll();
            ConnectionManager.getInstance().clearActive();
            quotes.stop();
        }
    }

    @Test
    public void rotatingTheFilterScreenKeepsIt() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        trade.findViewById(IdRes.delist_button).performClick();
        ActivityController<V3ListingFilterActivity> filter = Robolectric.buildActivity(V3ListingFilterActivity.class, shadowOf(trade).getNextStartedActivity()).setup();
        // 旋转屏幕: 同一进程内重建, 不退出进程
        filter.recreate();
        assertFalse(filter.get().isFinishing());
        assertEquals(3, ((V3SplitView) filter.get().findViewById(IdRes.sv_name)).getListView().getAdapter().getCount());
    }

    @Test
    public void limitDelistOfADotPriceAsksForANumber() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        trade.findViewById(IdRes.delist_button).performClick();
        V3ListingFilterActivity filter = next(trade, V3ListingFilterActivity.class);
        // Filters with no name chosen, then opens the delist screen from result row 0.
        filter.findViewById(IdRes.btn_filt_listing).performClick();
        V3ListingFiltedResultActivity result = next(filter, V3ListingFiltedResultActivity.class);
        ListView rows = (ListView) result.findViewById(IdRes.listview);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        V3DelistingActivity screen = next(result, V3DelistingActivity.class);
        // Switches to the refer-price tab, where the typed price is checked.
        screen.findViewById(IdRes.refer_price_delist_text).performClick();
        ((CheckBox) screen.findViewById(IdRes.chkbox_confirm_before_order)).setChecked(false);
        ((EditText) screen.findViewById(IdRes.count_edit)).setText("2");
        ((EditText) screen.findViewById(IdRes.now_price_text)).setText(".");
        screen.findViewById(IdRes.foot_button).performClick();
        assertEquals("价格必须为数字，请输入数字", ShadowToast.getTextOfLatestToast());
        assertTrue(TradeOps.TRUSTS.isEmpty());
    }

    void delist() throws Exception {
        // The trade screen is built before the delist so that it exists to refresh its lot list
        // afterwards.
        V3TradeActivity trade = Robolectric.buildActivity(V3TradeActivity.class).setup().get();
        trade.findViewById(IdRes.delist_button).performClick();
        V3ListingFilterActivity filter = next(trade, V3ListingFilterActivity.class);
        V3SplitView names = (V3SplitView) filter.findViewById(IdRes.sv_name);
        ListView options = names.getListView();
        assertEquals(3, options.getAdapter().getCount());
        // Picks the third name, which leaves one result row, listing M02.
        options.performItemClick(null, 2, 2);
        filter.findViewById(IdRes.btn_filt_listing).performClick();

        V3ListingFiltedResultActivity result = next(filter, V3ListingFiltedResultActivity.class);
        ListView rows = (ListView) result.findViewById(IdRes.listview);
        assertEquals(1, rows.getAdapter().getCount());
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("棉花一号", ((TextView) row.findViewById(IdRes.tv_goods_name)).getText().toString());
        assertEquals("M02", ((TextView) row.findViewById(IdRes.tv_listing)).getText().toString());
        assertEquals("交货", ((TextView) row.findViewById(IdRes.tv_direction)).getText().toString());
        rows.performItemClick(row, 0, 0);
        // 摘牌 (市价): 以结果行的挂牌摘 3 件
        V3DelistingActivity screen = next(result, V3DelistingActivity.class);
        // The delist screen holds the row's contract code in a static field, so it can be read
        // without the screen instance.
        assertEquals("1002", V3DelistingActivity.contractCode);
        ((CheckBox) screen.findViewById(IdRes.chkbox_confirm_before_order)).setChecked(false);
        ((EditText) screen.findViewById(IdRes.count_edit)).setText("3");
        screen.findViewById(IdRes.foot_button).performClick();
        TradeLogin.await(screen::isFinishing);
        assertEquals("1002", TradeOps.LOTS.get(0).code);
        assertEquals(3, TradeOps.LOTS.get(0).qty);
        // A market delist of 3 creates one lot on 1002 and a trust of type 1.
        assertEquals("1", TradeOps.TRUSTS.get(0).type);

        // 登录所起的服务 (照宿主从应用发出的 Intent 建出); 交易行情服务每次应答通知交易首页刷新, 列表读摘牌后的持牌
        List<ServiceController<? extends Service>> services = StartApp.startServices();
        try {
            ListView held = (ListView) trade.findViewById(IdRes.listview);
            // The list fills only after a service response triggers a refresh, so it is polled;
            // getView(1) then reads the row after one header.
            TradeLogin.await(() -> held.getAdapter().getCount() == held.getHeaderViewsCount() + 1);
            android.view.View lot = held.getAdapter().getView(1, null, held);
            assertEquals("1002 棉花", ((TextView) lot.findViewById(IdRes.goods_name_text)).getText().toString());
        } finally {
            // The services are destroyed in finally so that none outlives the test.
            for (ServiceController<? extends Service> service : services) service.destroy();
        }
    }
}
