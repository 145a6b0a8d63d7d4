/*
 * Checks that DetailListAdapter binds parallel key and value arrays into rows. A row inflated for
 * position 0 shows its key. Handing that row back as the convert view for position 1 returns the
 * same view with the second value bound.
 */
package com.midalin.trade.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.midalin.trade.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail rows inflate from the pinned layout and ids, and a recycled row is bound anew. */
@RunWith(RobolectricTestRunner.class)
public class DetailListAdapterTest {

    @Test
    public void rowsShowKeyAndValueThroughPinnedIds() {
        DetailListAdapter adapter = new DetailListAdapter(RuntimeEnvironment.getApplication(),
                new String[] {"成交单号", "成交价格"}, new String[] {"10086", "12.50"});
        View row = adapter.getView(0, null, null);
        assertEquals("成交单号", ((TextView) row.findViewById(IdRes.trunover_key_text)).getText().toString());
        // Passing row back as convertView checks reuse: no new view is inflated, and the old text
        // is replaced.
        View again = adapter.getView(1, row, null);
        assertSame(row, again);
        assertEquals("12.50", ((TextView) again.findViewById(IdRes.trunover_value_text)).getText().toString());
    }
}
