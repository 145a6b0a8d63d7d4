/*
 * Logs in from the home screen and checks the quotation tab. setUp starts the OSP and quote stubs,
 * builds home from StartApp.toHome, takes the quotation tab and its list, and starts services. It
 * then logs in through TradeLogin.loginFromHome, starts the services the login brings, returns to
 * the quotation tab and waits for three rows with a numeric price in row 1. One test checks pushed
 * prices and a search that leads to the quote of listing 1002. The other adds a favourite from the
 * list and removes it from the grid held in row 0. tearDown destroys services, resets
 * ConnectionManager, stops both stubs and only then clears CacheManager.
 */
package com.midalin.mobilev3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.V3MainHomeActivity;
import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.trade.IdRes;
import com.midalin.trade.activity.TradeLogin;
import com.midalin.trade.activity.V3ListingFilterActivity;
import com.sybelia.StartApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.quote.QuoteServer;

/** 登录后的行情列表 (推送的价格)、自选网格与搜索; 自选在列表加入、在网格删除 */
@RunWith(RobolectricTestRunner.class)
public class QuotationTest {
    QuoteServer quotes;
    V3QuotationActivity screen;
    ListView list;
    List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        OspServer.reset();
        quotes = new QuoteServer().start(8003);
        // 未登录开应用, 在行情页签 (其行情服务在跑)
        V3MainHomeActivity home = Robolectric.buildActivity(V3MainHomeActivity.class, StartApp.toHome()).setup().get();
        screen = (V3QuotationActivity) StartApp.tabPage(home);
        list = (ListView) screen.findViewById(ViewIds.listview);
        // startServices is called both before and after the login. Both batches go into services,
        // so tearDown destroys everything that was started.
        services.addAll(StartApp.startServices());
        // 点交易, 经登录页登录, 带着登录起的服务回到行情页签
        TradeLogin.loginFromHome(home);
        services.addAll(StartApp.startServices());
        home.findViewById(ViewIds.quotationLayout).performClick();
        // 行情替身推来的最新价显示在挂牌行上
        TradeLogin.await(() -> list.getAdapter().getCount() == 3 && price(1).matches("[0-9.]+"));
    }

    @After
    public void tearDown() {
        for (ServiceController<? extends Service> service : services) service.destroy();
        ConnectionManager.getInstance().reconnectAll();
        ConnectionManager.getInstance().clearActive();
        quotes.stop();
        OspServer.stop();
        // 同退出应用 (首页 onDestroy): 登录状态不留给下一个测试
        CacheManager.getInstance().clear();
    }

    /** 挂牌列表第 position 行 (0 为网格表头) */
    View row(int position) {
        // Asks the adapter directly with no recycled view, so a row can be read whether or not the
        // ListView has laid it out. Call it again after a change to see fresh content.
        return list.getAdapter().getView(position, null, list);
    }

    String price(int position) {
        return ((TextView) row(position).findViewById(ViewIds.text_one)).getText().toString();
    }

    @Test
    public void listShowsPushedPricesAndSearchOpensTheQuote() throws Exception {
        assertEquals("白糖一号", ((TextView) row(1).findViewById(ViewIds.goods_name_text)).getText().toString());
        // Row 1 must show 白糖一号. Its price must be within 5% of the last price of the stub's entry
        // 101; for example, a last of 10.0 accepts anything from 9.5 to 10.5.
        assertEquals(quotes.find(101).last(), Float.parseFloat(price(1)), quotes.find(101).last() * 0.05);

        screen.findViewById(ViewIds.search_btn).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        V3ListingFilterActivity filter = Robolectric.buildActivity(V3ListingFilterActivity.class, intent).setup().get();
        // The filter is run with no criteria entered and must give two result rows. Clicking
        // position 1 must start the detail activity for listing 1002.
        filter.findViewById(IdRes.btn_filt_listing).performClick();
        intent = shadowOf(filter).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(V3QListingFiltedResultActivity.class, intent).setup().get();
        ListView rows = (ListView) result.findViewById(IdRes.listview);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(null, 1, 1);
        intent = shadowOf(result).getNextStartedActivity();
        assertEquals(V3QuotationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra("listingId"));
    }

    @Test
    public void favouriteAddedFromTheListAndRemovedFromTheGrid() throws Exception {
        String key = AccountSummary.getSelfSelectKey();
        android.content.SharedPreferences prefs = screen.getSharedPreferences("v3_midalin", Context.MODE_PRIVATE);
        // img_three on row 2 adds that listing to favourites. The stored value must then be
        // exactly "1002", so the favourites start out empty in this test.
        row(2).findViewById(ViewIds.img_three).performClick();
        assertEquals("增加自选产品", ShadowToast.getTextOfLatestToast());
        assertEquals("1002", prefs.getString(key, ""));
        // Row 0 is fetched again after the add so that its grid reflects the new favourite. The
        // grid must have two cells, with 棉花一号 in the first.
        GridView grid = (GridView) row(0).findViewById(ViewIds.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("棉花一号", ((TextView) cell.findViewById(ViewIds.goodsName)).getText().toString());

        // 长按进入删除状态, 点删除
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
        cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, cell.findViewById(ViewIds.delete_img).getVisibility());
        cell.findViewById(ViewIds.delete_img).performClick();
        assertEquals("移除自选产品", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("", prefs.getString(key, ""));
        assertTrue(CacheManager.getInstance().getSelfSelectIds().isEmpty());
    }
}
