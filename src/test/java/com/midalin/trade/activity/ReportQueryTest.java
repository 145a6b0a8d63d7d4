/*
 * Robolectric tests of the report query screen. The screen takes a date range and a report type
 * chosen from a popup list, then opens the matching list and detail screens. Both tests log in,
 * set the start and stop dates to today through TradeLogin.pickDate, and then query. report and
 * detail are shared steps: report picks a type and opens the single-row list, and detail reads one
 * field from a row's detail. The second test first places a delist through DelistTest so that the
 * deal, holding and funds-flow reports have data.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.trade.IdRes;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;

/** 报表: 今日资金状况列表与一行的详情; 今日无成交时成交明细答无数据; 摘牌后的成交、持仓明细与资金流水 */
@RunWith(RobolectricTestRunner.class)
public class ReportQueryTest {
    @After
    public void tearDown() {
        OspServer.stop();
    }

    @Test
    public void fundsStatusOfTodayAndItsDetail() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        trade.findViewById(IdRes.report_button).performClick();
        V3ReportQueryActivity query = TradeLogin.next(trade);
        query.findViewById(IdRes.start_time_text).performClick();
        // pickDate(0) answers the date dialog that the click just opened with today's date; the
        // same is done for both ends of the range.
        TradeLogin.pickDate(0);
        query.findViewById(IdRes.stop_time_text).performClick();
        TradeLogin.pickDate(0);

        query.findViewById(IdRes.query_button).performClick();
        // The default report type is queried first, and the test waits until the query's cache
        // holds turnover data. No deal exists today, so a no-data toast appears instead of a list.
        TradeLogin.await(() -> query.tradeCache.getTurnoverData() != null);
        assertEquals("没有查询到数据", ShadowToast.getTextOfLatestToast());

        query.findViewById(IdRes.report_type_btn).performClick();
        ((ListView) query.popupWindow.getContentView().findViewById(IdRes.listview)).performItemClick(null, 2, 2);
        query.findViewById(IdRes.query_button).performClick();
        TradeLogin.await(() -> Shadows.shadowOf(query).peekNextStartedActivity() != null);
        V3ReportFundsStatusQueryListActivity list = TradeLogin.next(query);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        ListView rows = (ListView) list.findViewById(IdRes.list_view);
        // The adapter count includes header views, so subtracting getHeaderViewsCount leaves the
        // data rows. Clicking position 1 assumes one header, so it opens the only data row.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        rows.performItemClick(null, 1, 1);
        V3ReportQueryListDetailActivity detail = TradeLogin.next(list);
        // The detail's date field must equal today in yyyy/MM/dd form, and the field text54 must
        // read 100000.00.
        assertEquals(today, ((TextView) detail.findViewById(IdRes.text2)).getText().toString());
        assertEquals("100000.00", ((TextView) detail.findViewById(IdRes.text54)).getText().toString());
    }

    /** 报表类型选第 type 项, 查询, 开出列表; 列表恰有一行 */
    static ListView report(V3ReportQueryActivity query, int type) throws Exception {
        query.findViewById(IdRes.report_type_btn).performClick();
        ((ListView) query.popupWindow.getContentView().findViewById(IdRes.listview)).performItemClick(null, type, type);
        query.findViewById(IdRes.query_button).performClick();
        TradeLogin.await(() -> Shadows.shadowOf(query).peekNextStartedActivity() != null);
        // The list activity started by the query is built by TradeLogin.next; only its list view
        // is kept.
        ListView rows = (ListView) TradeLogin.next(query).findViewById(IdRes.list_view);
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        return rows;
    }

    /**
     * Clicks position 1, the first row after the header. It then builds the detail that the list's
     * activity started, so rows must belong to an Activity context for the cast to hold.
     */
    static String detail(ListView rows, int id) {
        rows.performItemClick(null, 1, 1);
        return ((TextView) TradeLogin.next((android.app.Activity) rows.getContext()).findViewById(id)).getText().toString();
    }

    @Test
    public void dealsHoldingsAndFundsFlowAfterADelist() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        // A delist of 4 units on product 1001 is placed before the report screen opens, so the
        // deal, holding and funds-flow reports each hold exactly one row.
        DelistTest.delist("1001", 4);
        trade.findViewById(IdRes.report_button).performClick();
        V3ReportQueryActivity query = TradeLogin.next(trade);
        query.findViewById(IdRes.start_time_text).performClick();
        TradeLogin.pickDate(0);
        query.findViewById(IdRes.stop_time_text).performClick();
        TradeLogin.pickDate(0);
        // 成交明细: 列表的日期列, 详情的成交数量与成交额
        ListView deals = report(query, 0);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(today, ((TextView) deals.getAdapter().getView(1, null, deals).findViewById(IdRes.text2)).getText().toString());
        deals.performItemClick(null, 1, 1);
        android.app.Activity deal = TradeLogin.next((android.app.Activity) deals.getContext());
        // Four text views are joined with spaces. Together they must show 4 units traded for
        // 400.00, i.e. 4 × 100.00, the holding price checked next.
        assertEquals("成交数量： 4 成交额： 400.00", HoldingTest.text(deal, IdRes.text25) + " " + HoldingTest.text(deal, IdRes.text26) + " "
                + HoldingTest.text(deal, IdRes.text27) + " " + HoldingTest.text(deal, IdRes.text28));
        assertEquals("100.00", detail(report(query, 1), IdRes.text20)); // 持牌价
        // Type 3 is the funds flow. The fee -0.40 equals 400.00 × 0.001, the same rate that gives
        // the buy-back fee in TradeQueryTest.
        ListView flows = report(query, 3);
        View row = flows.getAdapter().getView(1, null, flows);
        assertEquals("摘牌手续费 -0.40", ((TextView) row.findViewById(IdRes.text4)).getText() + " " + ((TextView) row.findViewById(IdRes.text6)).getText());
    }
}
