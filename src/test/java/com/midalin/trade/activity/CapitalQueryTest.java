/*
 * Walks the money-transfer flow from a logged-in trade screen: it sets a funds password, opens the
 * money manager and queries capital records twice. Each step clicks a button, waits until the
 * current activity has started its next one, and builds that activity from the started intent with
 * TradeLogin.next. The first query uses the default range and finds no rows. Widening the start
 * date returns the one deposit the server holds.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import stubs.osp.TradeOps;

/** 出入金记录: 今日无记录, 五天内有三天前的入金 */
@RunWith(RobolectricTestRunner.class)
public class CapitalQueryTest {
    @After
    public void tearDown() {
        OspServer.stop();
    }

    @Test
    public void historyOfTodayAndOfARange() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        trade.findViewById(IdRes.in_out_money_button).performClick();
        // peekNextStartedActivity leaves the intent in place, so TradeLogin.next can still take it
        // afterwards.
        TradeLogin.await(() -> Shadows.shadowOf(trade).peekNextStartedActivity() != null);
        V3CapitalPasswordInitActivity init = TradeLogin.next(trade);
        ((EditText) init.findViewById(IdRes.new_pwd_edit)).setText("123456");
        ((EditText) init.findViewById(IdRes.confirm_pwd_edit)).setText("123456");
        init.findViewById(IdRes.confirm_btn).performClick();
        TradeLogin.await(() -> Shadows.shadowOf(init).peekNextStartedActivity() != null);
        // The password typed on the init screen is what the OSP server stored for the test
        // account.
        assertEquals("123456", TradeOps.ACCOUNTS.get(TradeLogin.ACCOUNT).fundsPwd);
        V3MoneyMangerActivity money = TradeLogin.next(init);
        money.findViewById(IdRes.capital_query).performClick();
        V3CapitalQueryActivity query = TradeLogin.next(money);

        query.findViewById(IdRes.confirm_btn).performClick();
        TradeLogin.await(() -> Shadows.shadowOf(query).peekNextStartedActivity() != null);
        V3CapitalQueryListActivity today = TradeLogin.next(query);
        assertEquals(0, ((ListView) today.findViewById(IdRes.listview)).getAdapter().getCount());

        // Tapping the start time opens a date picker, and pickDate(5) widens the range before the
        // second query.
        query.findViewById(IdRes.start_time_text).performClick();
        TradeLogin.pickDate(5);
        query.findViewById(IdRes.confirm_btn).performClick();
        TradeLogin.await(() -> Shadows.shadowOf(query).peekNextStartedActivity() != null);
        V3CapitalQueryListActivity range = TradeLogin.next(query);
        assertEquals(1, ((ListView) range.findViewById(IdRes.listview)).getAdapter().getCount());
        // The list screen's in-money field shows the deposit amount.
        assertTrue(((TextView) range.findViewById(IdRes.in_money_text)).getText().toString().contains("20000.00"));
    }
}
