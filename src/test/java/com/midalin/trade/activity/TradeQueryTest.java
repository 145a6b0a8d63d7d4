/*
 * Robolectric tests of the trade query menu and its screens: order queries and their filters,
 * limit-order cancel, deal queries, the lot picker for buy-back, and empty or rejected replies.
 * Orders are sent straight through RequestSender with OrderProtocol bodies, so the stub's TradeOps
 * records (TRUSTS, LOTS, DEALS, ACCOUNTS) hold known orders before any screen opens. Tests then
 * compare screen text with those records. open, value, row and cancel are the shared
 * click-and-read steps.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.trade.IdRes;
import com.midalin.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 查询菜单, 委托查询 (及其筛选), 指价单撤销, 成交查询, 按持牌回购的持牌选择; 其下的空结果与被拒应答 */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryTest {
    @After
    public void tearDown() {
        OspServer.stop();
    }

    /** 经交易协议下单, 替身按自己的规则成交或挂单 */
    static void order(byte[] body) throws Exception {
        // A one-element array lets the lambda set the flag. The callback sets it whatever success
        // reports, and await pumps the looper until it is set.
        final boolean[] done = new boolean[1];
        // The body goes to the current trade URL, so orders use the line chosen at login.
        new RequestSender((success, data, type) -> done[0] = true).send(body, AppConfig.tradeUrl, 0);
        TradeLogin.await(() -> done[0]);
    }

    /** 登录, 市价摘牌 1001 五块、按持牌市价回购其中两块、1002 指价摘牌 (低于摘牌价, 挂单), 再从交易首页菜单开查询 */
    static V3InqureActivity inquiry(boolean orders) throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        // With orders false the stub holds no orders, which emptyResultsOpenNoScreen relies on.
        if (orders) {
            order(OrderProtocol.buildMarketOrder("1001", "100.00", "5", "1", "65535", "1", "", "0", "0"));
            // LOTS.get(0) is the lot created by the five-unit buy just above, so this buy-back
            // must come after it.
            order(OrderProtocol.buildMarketOrder("1001", "99.00", "2", "2", "65535", "2", TradeOps.LOTS.get(0).id, "0", "0"));
            order(OrderProtocol.buildDelistingOrder("1002", "240.00", "3", "0", "0", "0"));
        }
        trade.findViewById(IdRes.inqure_button).performClick();
        return TradeLogin.next(trade);
    }

    /** 点 v, 等应用开出下一界面 */
    static <T extends Activity> T open(Activity from, View v) throws Exception {
        v.performClick();
        // peek waits without consuming the intent, so next can still take it.
        TradeLogin.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TradeLogin.next(from);
    }

    /** 明细表第 i 行的值 */
    static String value(ListView lv, int i) {
        // Reads the value column of row i. getView with a null convertView inflates a fresh row on
        // every call.
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(IdRes.trunover_value_text)).getText().toString();
    }

    /** 列表第 i 行的各文字, 以空格连起 */
    static String row(ListView lv, int i) {
        ViewGroup g = (ViewGroup) lv.getAdapter().getView(i, null, lv);
        StringBuilder sb = new StringBuilder();
        // Every child of the row must be a TextView or the cast fails. Texts are joined by single
        // spaces and the trailing space is trimmed, so "M01" and "x" become "M01 x".
        for (int k = 0; k < g.getChildCount(); k++) sb.append(((TextView) g.getChildAt(k)).getText()).append(' ');
        return sb.toString().trim();
    }

    /** 指价单明细页脚的撤销, 确认 "是" */
    static void cancel(V3ETrustBillDetailActivity detail) {
        ListView rows = (ListView) detail.findViewById(R.id.listView_trust_bill);
        // The cancel button sits in the last adapter item, which is the footer row.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(IdRes.foot_view_button).performClick();
        // The confirmation must be the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(IdRes.btn_left).performClick();
    }

    @Test
    public void inquiryMenuOpensEachQuery() throws Exception {
        V3InqureActivity inq = inquiry(true);
        // The user label must show the name the stub gives the logged-in account.
        assertEquals("张三", ((TextView) inq.findViewById(IdRes.user_text)).getText().toString());
        assertTrue(open(inq, inq.findViewById(IdRes.trust_query_layout)) instanceof V3OrderQueryActivity);
        assertTrue(open(inq, inq.findViewById(IdRes.e_trust_query_layout)) instanceof V3ETrustBillActivity);
        assertTrue(open(inq, inq.findViewById(IdRes.deal_query_layout)) instanceof V3TrunoverQueryActivity);
        assertTrue(open(inq, inq.findViewById(IdRes.hold_query_layout)) instanceof V3HoldingDetailActivity);
        assertTrue(open(inq, inq.findViewById(IdRes.hold_total_layout)) instanceof V3HoldingQueryActivity);
    }

    @Test
    public void orderQueryListsOrdersAndShowsOneInDetail() throws Exception {
        V3InqureActivity inq = inquiry(true);
        V3OrderQueryActivity form = open(inq, inq.findViewById(IdRes.trust_query_layout));
        V3TrustQueryListActivity list = open(form, form.findViewById(IdRes.query_button));
        ListView lv = (ListView) list.findViewById(IdRes.listview);
        // The three orders placed in inquiry(true): the buy, the buy-back and the pending limit
        // order.
        assertEquals(3, lv.getAdapter().getCount());
        TradeOps.Trust t = TradeOps.TRUSTS.get(1); // 按持牌的市价回购
        assertEquals(t.no + " M01 白糖 收货 2 市价 已成交", row(lv, 1));
        lv.performItemClick(null, 1, 1);
        ListView detail = (ListView) ((Activity) TradeLogin.next(list)).findViewById(IdRes.listview);
        String[] rows = {t.no, "M01", "白糖", "收货", "2", "99.00", "--", "--", "0.00", "0.00", "市价", "已成交", "回购",
                TradeOps.LOTS.get(0).id, "--", "--", CommonUtils.formatDateTime(Long.parseLong(t.time))};
        // Detail rows follow a fixed order. The price 99.00 and the lot id come from the buy-back
        // order, and the last row is the stub's millisecond time run through
        // CommonUtils.formatDateTime.
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], value(detail, i));
    }

    @Test
    public void orderQueryFiltersWithItsOwnCodes() throws Exception {
        V3InqureActivity inq = inquiry(true);
        V3OrderQueryActivity form = open(inq, inq.findViewById(IdRes.trust_query_layout));
        form.findViewById(IdRes.buyback_text).performClick();
        V3TrustQueryListActivity list = open(form, form.findViewById(IdRes.query_button));
        ListView lv = (ListView) list.findViewById(IdRes.listview);
        // The buy-back filter leaves only TRUSTS.get(1). The wait covers the list loading after it
        // opens.
        TradeLogin.await(() -> lv.getAdapter().getCount() == 1);
        assertEquals(TradeOps.TRUSTS.get(1).no + " M01 白糖 收货 2 市价 已成交", row(lv, 0));
        form.findViewById(IdRes.trde_type_all_text).performClick();
        // The trade type is reset to all, then the query is narrowed to limit-price, still-pending
        // orders, so only the 1002 limit order matches.
        form.findViewById(IdRes.entrust_refer_price_text).performClick();
        form.findViewById(IdRes.entrusted_text).performClick();
        list = open(form, form.findViewById(IdRes.query_button));
        ListView pending = (ListView) list.findViewById(IdRes.listview);
        TradeLogin.await(() -> pending.getAdapter().getCount() == 1);
        assertEquals(TradeOps.TRUSTS.get(2).no + " M02 棉花 收货 3 指价 未成交", row(pending, 0));
        form.findViewById(IdRes.direction_sell_text).performClick();
        // Adding the sell direction leaves no match. The toast is reset first so that an earlier
        // "no records" toast cannot satisfy the wait.
        ShadowToast.reset();
        form.findViewById(IdRes.query_button).performClick();
        TradeLogin.await(() -> "未找到记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void limitOrderCancelledFromItsDetailLeavesTheList() throws Exception {
        V3InqureActivity inq = inquiry(true);
        V3ETrustBillActivity list = open(inq, inq.findViewById(IdRes.e_trust_query_layout));
        ListView lv = (ListView) list.findViewById(R.id.listView_trust_bill);
        TradeOps.Trust t = TradeOps.TRUSTS.get(2);
        assertEquals(t.no + " M02 棉花 收货 3 240.00 -- --", row(lv, 0));
        lv.performItemClick(null, 0, 0);
        V3ETrustBillDetailActivity detail = TradeLogin.next(list);
        ListView rows = (ListView) detail.findViewById(R.id.listView_trust_bill);
        // Row 10 of the limit-order detail is the order type.
        assertEquals("指价", value(rows, 10));
        cancel(detail);
        TradeLogin.await(detail::isFinishing);
        // The stub's record must now hold state "3", and the account's frozen amount must be back
        // to zero within 1e-9.
        assertEquals("3", t.state);
        assertEquals(0, TradeOps.ACCOUNTS.get(TradeLogin.ACCOUNT).frozen, 1e-9);
        // The detail's result code and intent are passed to the list by hand, since the two
        // activities were built separately. The list must then drop to zero rows.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TradeLogin.await(() -> lv.getAdapter().getCount() == 0);
    }

    @Test
    public void dealQueryListsDealsAndShowsOneInDetail() throws Exception {
        V3InqureActivity inq = inquiry(true);
        V3TrunoverQueryActivity form = open(inq, inq.findViewById(IdRes.deal_query_layout));
        V3TrunoverQueryListActivity list = open(form, form.findViewById(IdRes.query_button));
        ListView lv = (ListView) list.findViewById(IdRes.listview);
        // Two deals exist: the five-unit buy and the two-unit buy-back.
        assertEquals(2, lv.getAdapter().getCount());
        String[] deal = TradeOps.DEALS.get(1); // 回购两块: 亏 (99-100)×2, 手续费 99×2×0.001
        lv.performItemClick(null, 1, 1);
        ListView detail = (ListView) ((Activity) TradeLogin.next(list)).findViewById(IdRes.listview);
        assertEquals(deal[0], value(detail, 0));
        View profit = detail.getAdapter().getView(6, null, detail).findViewById(IdRes.trunover_value_text);
        // (99 − 100) × 2 gives -2.00, and the value must be drawn in green.
        assertEquals("-2.00", ((TextView) profit).getText().toString());
        assertEquals(android.graphics.Color.GREEN, ((TextView) profit).getCurrentTextColor());
        assertEquals(deal[1], value(detail, 7));
        assertEquals(deal[12], value(detail, 8));
        // 198 × 0.001 = 0.198, shown rounded to two places with a minus sign.
        assertEquals("-0.20", value(detail, 9));
        assertEquals("回购", value(detail, 10));
        assertEquals("市价单", value(detail, 11));
        assertEquals("客户下单", value(detail, 12));
        // deal[2] holds the stub's date with dashes; the screen shows it with slashes.
        assertEquals(deal[2].replace("-", "/"), value(detail, 13));
    }

    @Test
    public void lotPickerFillsTheBuyBackScreen() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        // Only the buy is placed, so LOTS holds a single five-unit lot at 100.00.
        order(OrderProtocol.buildMarketOrder("1001", "100.00", "5", "1", "65535", "1", "", "0", "0"));
        trade.findViewById(IdRes.buy_back_button).performClick();
        V3BuyBackActivity buyBack = TradeLogin.next(trade);
        // as_type_text is clicked before the lot field so that the lot field opens the picker.
        buyBack.findViewById(IdRes.as_type_text).performClick();
        V3ChoiceHoldListingWithHoldActivity picker = open(buyBack, buyBack.findViewById(IdRes.hold_listing_id_text));
        ListView lv = (ListView) picker.findViewById(IdRes.listView_hold_Detail);
        TradeOps.Lot lot = TradeOps.LOTS.get(0);
        // The row text is the failure message. Columns after the price are not compared.
        assertTrue(row(lv, 0), row(lv, 0).startsWith(lot.id + " 白糖 M01 收货 5 100.00 "));
        lv.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // 选择页关闭, 回购页回到前台
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(buyBack);
        // The fields are checked only after the pause and resume, which is when the picked lot
        // shows up on the buy-back screen.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(buyBack);
        assertEquals(lot.id, ((TextView) buyBack.findViewById(IdRes.hold_listing_id_text)).getText().toString());
        assertEquals("白糖", ((TextView) buyBack.findViewById(IdRes.goods_text)).getText().toString());
        assertEquals("M01", ((TextView) buyBack.findViewById(IdRes.other_id_text)).getText().toString());
    }

    // ---- 其下的规则 ----

    @Test
    public void emptyResultsOpenNoScreen() throws Exception {
        V3InqureActivity inq = inquiry(false);
        // Without orders, the limit-order menu item shows a toast instead of opening a list.
        inq.findViewById(IdRes.e_trust_query_layout).performClick();
        TradeLogin.await(() -> "未找到记录".equals(ShadowToast.getTextOfLatestToast()));
        V3TrunoverQueryActivity form = open(inq, inq.findViewById(IdRes.deal_query_layout));
        ShadowToast.reset();
        form.findViewById(IdRes.query_button).performClick();
        TradeLogin.await(() -> "未找到记录".equals(ShadowToast.getTextOfLatestToast()));
        // Both null checks prove that neither the menu nor the deal form started a list screen.
        assertNull(shadowOf(inq).getNextStartedActivity());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void rejectedCancelKeepsTheDetailOpen() throws Exception {
        V3InqureActivity inq = inquiry(true);
        V3ETrustBillActivity list = open(inq, inq.findViewById(IdRes.e_trust_query_layout));
        ListView lv = (ListView) list.findViewById(R.id.listView_trust_bill);
        lv.performItemClick(null, 0, 0);
        V3ETrustBillDetailActivity first = TradeLogin.next(list);
        lv.performItemClick(null, 0, 0);
        // Two detail screens are opened for the same pending order. The first cancel succeeds, so
        // the stub rejects the second.
        V3ETrustBillDetailActivity second = TradeLogin.next(list);
        cancel(first);
        TradeLogin.await(first::isFinishing);
        cancel(second);
        // The rejection toast puts the stub's code -21 above its message, and that detail must
        // stay open.
        TradeLogin.await(() -> "-21\n委托已成交或已撤销，不能撤单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!second.isFinishing());
    }
}
