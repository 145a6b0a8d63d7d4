/*
 * Tests the delist and buy-back order screens against the OSP server after a trade login. Each
 * screen is built directly from an intent carrying a listing or lot id plus AppConfig.marketId.
 * Its confirm-before-order box is cleared so that submitting sends the order at once. The test
 * waits for the screen to finish before reading the server's LISTINGS, LOTS and TRUSTS.
 * HoldingTest reuses delist to create a held lot.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.core.utils.AppConfig;
import com.midalin.trade.IdRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 指价摘牌, 市价摘牌, 持牌回购: 经登录后, 以持牌行按钮所带的挂牌与市场打开 (结果页摘牌见 ListingFilterTest) */
@RunWith(RobolectricTestRunner.class)
public class DelistTest {
    String code;

    @Before
    public void setUp() throws Exception {
        TradeLogin.login();
        // The first key in LISTINGS, in that map's iteration order; every test here orders against
        // this listing.
        code = TradeOps.LISTINGS.keySet().iterator().next();
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    static <T extends Activity> T open(Class<T> type, String key, String value) {
        // Every screen gets market_id from AppConfig.marketId next to its own id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value).putExtra("market_id", AppConfig.marketId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** 市价摘牌界面摘 count 块 (不弹确认), 等界面关闭 */
    static void delist(String code, int count) throws Exception {
        V3MarketPriceDelistingActivity delist = open(V3MarketPriceDelistingActivity.class, "listing_id", code);
        ((CheckBox) delist.findViewById(IdRes.chkbox_confirm_before_order)).setChecked(false);
        type(delist, IdRes.count_edit, String.valueOf(count));
        // The confirm box was cleared before the click, so foot_button submits without showing a
        // dialog.
        delist.findViewById(IdRes.foot_button).performClick();
        // isFinishing becomes true once the order response has closed the screen, so the lot
        // exists when this method returns.
        TradeLogin.await(delist::isFinishing);
    }

    @Test
    public void referPriceDelistFillsAtTheListingPrice() throws Exception {
        V3ReferPriceDelistingActivity screen = open(V3ReferPriceDelistingActivity.class, "listing_id", code);
        assertEquals("交货", ((TextView) screen.findViewById(IdRes.direction_text)).getText().toString());
        // 止损输入待点"设置止损"才显示
        assertFalse(screen.findViewById(IdRes.stop_loss_edit).isShown());
        ((CheckBox) screen.findViewById(IdRes.chkbox_confirm_before_order)).setChecked(false);
        type(screen, IdRes.count_edit, "2");
        // 指价须在摘牌价 ±10 个价位之外; 高于摘牌价即按摘牌价成交
        type(screen, IdRes.now_price_text, "100.50");
        screen.findViewById(IdRes.foot_button).performClick();
        TradeLogin.await(screen::isFinishing);
        // Exactly one lot of 2 was filled at 100.0 although 100.50 was entered, and the trust
        // records type 2.
        assertEquals(1, TradeOps.LOTS.size());
        assertEquals(2, TradeOps.LOTS.get(0).qty);
        assertEquals(100.0, TradeOps.LOTS.get(0).price, 0);
        assertEquals("2", TradeOps.TRUSTS.get(0).type);
    }

    @Test
    public void referPriceDelistOfADotPriceAsksForANumber() throws Exception {
        V3ReferPriceDelistingActivity screen = open(V3ReferPriceDelistingActivity.class, "listing_id", code);
        ((CheckBox) screen.findViewById(IdRes.chkbox_confirm_before_order)).setChecked(false);
        type(screen, IdRes.count_edit, "2");
        type(screen, IdRes.now_price_text, ".");
        // A lone dot fails the number check, so only a toast is shown and no trust reaches the
        // server.
        screen.findViewById(IdRes.foot_button).performClick();
        assertEquals("价格必须为数字，请输入数字", ShadowToast.getTextOfLatestToast());
        assertTrue(TradeOps.TRUSTS.isEmpty());
    }

    @Test
    public void refusedDelistShowsTheReasonAndStaysOpen() throws Exception {
        int left = TradeOps.LISTINGS.get(code).remaining;
        V3MarketPriceDelistingActivity delist = open(V3MarketPriceDelistingActivity.class, "listing_id", code);
        ((CheckBox) delist.findViewById(IdRes.chkbox_confirm_before_order)).setChecked(false);
        // Asking for one more than remains makes the server refuse; its reason is shown as a
        // toast, and the screen stays open with no lot created.
        type(delist, IdRes.count_edit, String.valueOf(left + 1));
        delist.findViewById(IdRes.foot_button).performClick();
        TradeLogin.await(() -> "摘牌数量超出范围".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(delist.isFinishing());
        assertTrue(TradeOps.LOTS.isEmpty());
    }

    @Test
    public void marketDelistThenBuyBackTheLot() throws Exception {
        delist(code, 4);
        // The count remaining after the delist, so the buy-back can be shown to return exactly 4.
        int left = TradeOps.LISTINGS.get(code).remaining;
        assertEquals(4, TradeOps.LOTS.get(0).qty);

        V3BuyBackHoldActivity buyBack = open(V3BuyBackHoldActivity.class, "h_id", TradeOps.LOTS.get(0).id);
        // 市价回购页不显示止损行
        assertFalse(buyBack.findViewById(IdRes.stop_loss_text).isShown());
        ((CheckBox) buyBack.findViewById(IdRes.chkbox_confirm_before_order)).setChecked(false);
        type(buyBack, IdRes.count_edit, "4");
        buyBack.findViewById(IdRes.foot_button).performClick();
        TradeLogin.await(buyBack::isFinishing);
        assertTrue(TradeOps.LOTS.isEmpty());
        // Buying back all 4 empties LOTS and adds 4 back to the listing's remaining count; the
        // second trust, the buy-back, has tradeType 2.
        assertEquals(left + 4, TradeOps.LISTINGS.get(code).remaining);
        assertEquals("2", TradeOps.TRUSTS.get(1).tradeType);
    }

    @Test
    public void referPriceTabOfAHeldLotShowsTheQuotedPrice() throws Exception {
        delist(code, 4);
        V3BuyBackHoldActivity buyBack = open(V3BuyBackHoldActivity.class, "h_id", TradeOps.LOTS.get(0).id);
        // Switches the buy-back screen to its refer-price tab.
        buyBack.findViewById(IdRes.refer_price_delist_text).performClick();
        // 指价页签按持牌的挂牌取价格格式; 价格栏显示行情的回购价
        assertEquals("99.00", ((TextView) buyBack.findViewById(IdRes.price_second_text)).getText().toString());
    }
}
