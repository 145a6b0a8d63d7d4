/*
 * Click handler for the capital query list screen. Its only action is closing the activity on the
 * back button; taps on other views are ignored.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.R;

class CapitalQueryListClickListener implements View.OnClickListener {

	final V3CapitalQueryListActivity queryListActivity;

	CapitalQueryListClickListener(V3CapitalQueryListActivity activity) {
		queryListActivity = activity;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			queryListActivity.finish();
		}
	}
}
