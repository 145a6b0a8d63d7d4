/*
 * Puts the quotation grid into delete mode: a long press on a contract cell stores that cell's
 * position as the selected one and redraws the grid.
 */
package com.midalin.mobilev3.activity;

import android.view.View;
import android.widget.AdapterView;

class QuotationItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final V3QuotationActivity activity;
    QuotationItemLongClickListener(V3QuotationActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
                                   View view, int position, long id) {
        // Skips the last cell, which is the add/delete entry, and the cell already selected. With
        // getCount() of 5, only positions 0 to 3 qualify.
        if (position < activity.quoteGridAdapter.getCount()-1 && position != activity.quoteGridAdapter.getSelectedPosition())//not change button
        {
            activity.quoteGridAdapter.setSelectedPosition(position);
            activity.quoteGridAdapter.notifyDataSetChanged();

        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
