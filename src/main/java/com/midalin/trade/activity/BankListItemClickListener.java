/*
 * Forwards a tap on a bank list row to the query activity, using the row position as the index
 * passed to selectBank.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

class BankListItemClickListener implements AdapterView.OnItemClickListener {

    final V3BankMoneyQueryActivity activity;

    BankListItemClickListener(V3BankMoneyQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectBank(position);
    }
}
