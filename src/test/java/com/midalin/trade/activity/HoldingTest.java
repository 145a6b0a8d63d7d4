/*
 * Robolectric tests of trading holdings: the holdings summary and its detail, the list of lots and
 * their stop-loss orders, market-price buy-back, and the pickers on the buy-back screen. setUp
 * signs in with TradeLogin.trade() and creates one holding of quantity 4 through
 * DelistTest.delist. Each test then checks what the screens show and the state left in
 * TradeOps.LOTS and TradeOps.TRUSTS after submitting. Robolectric does not pass results between
 * activities, so back() hands a closed screen's result to the screen that opened it, and resume()
 * re-runs onResume so a screen picks up a picker's choice. tearDown stops OspServer.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.trade.IdRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 持牌汇总与明细, 持牌单与撤销止损, 市价回购, 止损止盈回购, 回购界面的选择页: 持牌经市价摘牌界面得来 */
@RunWith(RobolectricTestRunner.class)
public class HoldingTest {
    V3TradeActivity trade;

    @Before
    public void setUp() throws Exception {
        trade = TradeLogin.trade();
        // Every test starts from this single lot of 4, so quantities checked later are relative to
        // 4.
        DelistTest.delist("1001", 4);
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window, so views outside the content layout are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** 不弹确认, 点页脚按钮, 等界面关闭 */
    static void submit(Activity screen) throws Exception {
        ((CheckBox) screen.findViewById(IdRes.chkbox_confirm_before_order)).setChecked(false);
        // The confirm-before-order box is cleared just before this, so submitting shows no
        // confirmation dialog and the screen closes on its own.
        screen.findViewById(IdRes.foot_button).performClick();
        // Submission finishes asynchronously, so the helper waits for the screen to start
        // finishing instead of checking right away.
        TradeLogin.await(screen::isFinishing);
    }

    /** 界面关闭, 把结果交回打开它的界面 */
    static void back(Activity from, Activity closed) {
        // Delivers the closed screen's result code and data to the opener's onActivityResult,
        // keyed by the intent that started the closed screen.
        shadowOf(from).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** 选择页关闭后回购页回到前台 */
    static void resume(Activity screen) {
        // Pausing and then resuming makes onResume run again, which is where the buy-back screen
        // reads the picked item.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
    }

    V3InqureActivity inquiry() {
        trade.findViewById(IdRes.inqure_button).performClick();
        return TradeLogin.next(trade);
    }

    @Test
    public void holdingSummaryDetailBuysBackAtMarket() throws Exception {
        V3InqureActivity inq = inquiry();
        V3HoldingQueryActivity list = TradeQueryTest.open(inq, inq.findViewById(IdRes.hold_total_layout));
        ListView lv = (ListView) list.findViewById(IdRes.listView_hold_query);
        View row = lv.getAdapter().getView(0, null, lv);
        // The summary row joins member id, product, quantity, direction and delisting price.
        assertEquals("M01 白糖 4 收货 100.00", text(row, IdRes.memberid) + " " + text(row, IdRes.products) + " "
                + text(row, IdRes.qty) + " " + text(row, IdRes.direction) + " " + text(row, IdRes.zhai_price));
        lv.performItemClick(null, 0, 0);
        V3HoldingQueryDetailActivity detail = TradeLogin.next(list);
        // 回购价 99, 盈亏 (99-100)×4, 保证金 100×4×0.2
        assertEquals("99.00 -4.00 80.00", text(detail, IdRes.back_price) + " "
                + text(detail, IdRes.profit) + " " + text(detail, IdRes.mar));
        // Buying back 3 of the 4 leaves a lot quantity of 1.
        detail.findViewById(IdRes.mr_btn).performClick();
        V3MarketPriceBuyBackActivity buyBack = TradeLogin.next(detail);
        DelistTest.type(buyBack, IdRes.count_edit, "3");
        submit(buyBack);
        assertEquals(1, TradeOps.LOTS.get(0).qty);
        // Once the buy-back result is handed back, the detail screen closes itself.
        back(detail, buyBack);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void lotDetailSetsThenCancelsAStopLoss() throws Exception {
        V3InqureActivity inq = inquiry();
        V3HoldingDetailActivity list = TradeQueryTest.open(inq, inq.findViewById(IdRes.hold_query_layout));
        ListView lv = (ListView) list.findViewById(IdRes.listView_hold_Detail);
        TradeOps.Lot lot = TradeOps.LOTS.get(0);
        assertEquals(lot.id, text(lv.getAdapter().getView(0, null, lv), IdRes.hold_no));
        lv.performItemClick(null, 0, 0);
        V3HoldingDetailMoreActivity detail = TradeLogin.next(list);
        // "--" is shown while no stop-loss or take-profit is set.
        assertEquals("-- --", text(detail, IdRes.stop_loss) + " " + text(detail, IdRes.stop_profit));
        // 挂牌方向 2: 止损不低于回购价加止损价位 (99 + 5×0.01)
        detail.findViewById(IdRes.opr_btn).performClick();
        V3ReferPriceBuybackActivity stop = TradeLogin.next(detail);
        stop.findViewById(IdRes.stop_loss_text).performClick();
        DelistTest.type(stop, IdRes.stop_loss_edit, "100.00");
        submit(stop);
        assertEquals("100.00", lot.stopLoss);
        // The results are handed back up two levels, to the detail and then the list, before the
        // row is opened again so it shows the stored stop loss.
        back(detail, stop);
        back(list, detail);
        lv.performItemClick(null, 0, 0);
        detail = TradeLogin.next(list);
        assertEquals("100.00", text(detail, IdRes.stop_loss));
        detail.findViewById(IdRes.csl_btn).performClick();
        // The dialog's left button confirms the cancel. The update is asynchronous, so the test
        // waits for "--", and the lot's stop loss is then "0".
        ShadowDialog.getLatestDialog().findViewById(IdRes.btn_left).performClick();
        V3HoldingDetailMoreActivity again = detail;
        TradeLogin.await(() -> "--".equals(text(again, IdRes.stop_loss)));
        assertEquals("0", lot.stopLoss);
    }

    /** 持牌全部回购后, 列表在刷新之前仍列着它: 点开的明细提示已不存在并关闭 */
    void rowBoughtBackBeforeTheListRefreshesClosesItsDetail(int menuRow, int listView) throws Exception {
        // Shared by the summary and the lot lists: each passes its menu entry and its list view.
        V3InqureActivity inq = inquiry();
        Activity list = TradeQueryTest.open(inq, inq.findViewById(menuRow));
        ListView lv = (ListView) list.findViewById(listView);
        lv.performItemClick(null, 0, 0);
        Activity detail = TradeLogin.next(list);
        detail.findViewById(IdRes.mr_btn).performClick();
        V3MarketPriceBuyBackActivity buyBack = TradeLogin.next(detail);
        // Buying back all 4 removes the lot, but the list on screen still shows the old row.
        DelistTest.type(buyBack, IdRes.count_edit, "4");
        submit(buyBack);
        back(detail, buyBack);
        lv.performItemClick(null, 0, 0);
        // Opening the stale row gives a detail screen that finishes at once, with the "does not
        // exist" toast.
        assertTrue(TradeLogin.next(list).isFinishing());
        assertEquals("此持牌不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void summaryRowBoughtBackBeforeTheListRefreshesClosesItsDetail() throws Exception {
        rowBoughtBackBeforeTheListRefreshesClosesItsDetail(IdRes.hold_total_layout, IdRes.listView_hold_query);
    }

    @Test
    public void lotRowBoughtBackBeforeTheListRefreshesClosesItsDetail() throws Exception {
        rowBoughtBackBeforeTheListRefreshesClosesItsDetail(IdRes.hold_query_layout, IdRes.listView_hold_Detail);
    }

    @Test
    public void buyBackByProductPickedFromTheHoldings() throws Exception {
        trade.findViewById(IdRes.buy_back_button).performClick();
        V3BuyBackActivity buyBack = TradeLogin.next(trade);
        V3HoldingQueryActivity picker = TradeQueryTest.open(buyBack, buyBack.findViewById(IdRes.goods_text));
        // Opened from the goods field, the holdings list works as a product picker: it has its own
        // title and closes when a row is picked.
        assertEquals("选择持牌产品", text(picker, IdRes.title_text));
        ((ListView) picker.findViewById(IdRes.listView_hold_query)).performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        resume(buyBack);
        // After resume, the picked product's name fills the goods field.
        assertEquals("白糖", text(buyBack, IdRes.goods_text));
        DelistTest.type(buyBack, IdRes.count_edit, "1");
        submit(buyBack);
        // Buying back 1 by product lowers the lot from 4 to 3.
        assertEquals(3, TradeOps.LOTS.get(0).qty);
        assertEquals("0", TradeOps.TRUSTS.get(1).holdNo);
    }

    @Test
    public void stopBuyBackOfALotPickedOnTheBuyBackScreen() throws Exception {
        trade.findViewById(IdRes.buy_back_button).performClick();
        V3BuyBackActivity buyBack = TradeLogin.next(trade);
        // Switches the buy-back screen to the mode with the stop-loss and take-profit fields
        // before choosing a lot.
        buyBack.findViewById(IdRes.refer_price_delist_text).performClick();
        V3ChoiceHoldListingWithHoldActivity picker = TradeQueryTest.open(buyBack, buyBack.findViewById(IdRes.hold_listing_id_text));
        ((ListView) picker.findViewById(IdRes.listView_hold_Detail)).performItemClick(null, 0, 0);
        resume(buyBack);
        TradeOps.Lot lot = TradeOps.LOTS.get(0);
        // Picking a lot fills in its id and sets the count to the lot's full quantity of 4.
        assertEquals(lot.id + " 4", text(buyBack, IdRes.hold_listing_id_text) + " " + text(buyBack, IdRes.count_edit));
        buyBack.findViewById(IdRes.stop_profit_text).performClick();
        DelistTest.type(buyBack, IdRes.stop_profit_edit, "98.00");
        submit(buyBack);
        assertEquals("98.00", lot.stopProfit);
        // Setting a take-profit only stores the price on the lot; the quantity stays 4 because
        // nothing is bought back yet.
        assertEquals(4, lot.qty);
    }
}
