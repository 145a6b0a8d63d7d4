/*
 * Turns a tap on a hold-detail list row into a launch of V3ReportQueryListDetailActivity. The
 * activity's report index and a row number go along as extras.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen with the report type and a row index. The index is position - 1, so
 * position 1 opens entry 0.
 */
class HoldDetailItemClickListener implements AdapterView.OnItemClickListener{
	final V3ReportHoldDetailQueryListActivity activity;
	HoldDetailItemClickListener(V3ReportHoldDetailQueryListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, V3ReportQueryListDetailActivity.class);
		// activity.index is read at the moment of the tap, so the extra always matches the report
		// currently shown.
		intent.putExtra("type", activity.index);
		intent.putExtra("number", position - 1);
		activity.startActivity(intent);
	}
}
