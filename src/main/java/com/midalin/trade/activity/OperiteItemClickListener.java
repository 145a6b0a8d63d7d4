/*
 * Forwards the tapped row of the bank list to selectBank, using the row position directly as the
 * bank index.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

class OperiteItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final V3CaptialOperiteActivity operiteActivity;

	OperiteItemClickListener(V3CaptialOperiteActivity activity) {
		operiteActivity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		operiteActivity.selectBank((int) position);
	}

}
