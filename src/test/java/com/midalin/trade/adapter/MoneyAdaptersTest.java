/*
 * Checks two money list adapters by calling getView directly. CapitalListAdapter maps a transfer
 * record's type to a direction label and reformats its time. StuffInfoAdapter expands a list of
 * accounts into a fixed number of rows, with each field at a set position. Records carry only the
 * fields these rows read.
 */
package com.midalin.trade.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.midalin.core.model.http.BankAccount;
import com.midalin.core.model.http.TransferRecord;
import com.midalin.trade.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Transfer rows show their own direction; market-funds rows are laid out in blocks per account. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The mid and time are fixed, so only the transfer type differs between rows.
     */
    private static TransferRecord record(String type) {
        TransferRecord r = new TransferRecord();
        r.setMid("1");
        r.setTransferType(type);
        r.setTd("2024-05-06 10:00:00");
        return r;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void transferRowShowsItsOwnDirection() {
        CapitalListAdapter adapter = new CapitalListAdapter(context,
                Arrays.asList(record("I"), record("X")));
        View row = adapter.getView(0, null, null);
        assertEquals("入金", text(row, IdRes.text5));
        // The dashes in the td value become slashes, and the time part is kept.
        assertEquals("2024/05/06 10:00:00", text(row, IdRes.text10));
        // 未知方向不沿用上一行的文字
        assertEquals("", text(adapter.getView(1, row, null), IdRes.text5));
    }

    @Test
    public void fundsRowsFollowTheAccountBlocks() {
        BankAccount market = new BankAccount();
        market.setFirmId("8801");
        BankAccount bank = new BankAccount();
        bank.setBankName("工商银行");
        bank.setAp("M");
        StuffInfoAdapter adapter = new StuffInfoAdapter(context, Arrays.asList(market, bank));
        // One market account and one bank account give 14 rows. Position 1 shows the firm id,
        // position 6 the bank name, and position 9 the main-account label for ap "M".
        assertEquals(14, adapter.getCount());
        assertEquals("8801", text(adapter.getView(1, null, null), IdRes.tvContent));
        assertEquals("工商银行", text(adapter.getView(6, null, null), IdRes.tvAttribute));
        assertEquals("主账户", text(adapter.getView(9, null, null), IdRes.tvContent));
    }
}
