/*
 * Robolectric test of the notice screens. Starting from the trade home page, it opens the notice
 * query, lists today's notices served by the OSP stub, opens both kinds of detail screen, and then
 * filters by title. Each step clicks a view, waits with TradeLogin.await for the activity the app
 * starts, and builds that activity with TradeLogin.next.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.trade.IdRes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.osp.OspServer;

/** 公告: 今日有效公告列表, 旧式与新式详情; 按标题查询 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @After
    public void tearDown() {
        OspServer.stop();
    }

    @Test
    public void listOpensAndBothDetailsShow() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        trade.findViewById(IdRes.info_button).performClick();
        V3NoticeActivity query = TradeLogin.next(trade);
        query.findViewById(IdRes.inquire_button).performClick();
        // The list screen starts only after the query reply arrives, so the test waits until an
        // intent is queued; peek leaves that intent for next to consume.
        TradeLogin.await(() -> Shadows.shadowOf(query).peekNextStartedActivity() != null);
        V3NoticeListActivity list = TradeLogin.next(query);
        ListView rows = (ListView) list.findViewById(IdRes.listview);
        assertEquals(2, rows.getAdapter().getCount());

        // Row 0 must open the old-style detail screen and row 1 the new-style one, so the stub's
        // two notices cover both kinds.
        rows.performItemClick(null, 0, 0);
        TradeLogin.await(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        V3NoticeDetailOldActivity old = TradeLogin.next(list);
        assertEquals("开市公告", ((TextView) old.findViewById(IdRes.publish_title_text)).getText().toString());
        assertEquals("今日正常开市", ((TextView) old.findViewById(IdRes.notice_content_text)).getText().toString());

        rows.performItemClick(null, 1, 1);
        TradeLogin.await(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        V3NoticeDetailNewActivity fresh = TradeLogin.next(list);
        assertEquals("交收通知", ((TextView) fresh.findViewById(IdRes.publish_title_text)).getText().toString());

        ((EditText) query.findViewById(IdRes.notice_title_edit)).setText("交收");
        query.findViewById(IdRes.inquire_button).performClick();
        TradeLogin.await(() -> Shadows.shadowOf(query).peekNextStartedActivity() != null);
        V3NoticeListActivity found = TradeLogin.next(query);
        assertEquals(1, ((ListView) found.findViewById(IdRes.listview)).getAdapter().getCount());
    }
}
