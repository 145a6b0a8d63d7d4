/*
 * Finishes the report detail screen on the back button only; the id check ignores any other view
 * that has this listener attached.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

/**
 * Only the back button is handled. Clicks on other views do nothing.
 */
class ReportQueryDetailBackListener implements View.OnClickListener {
	final V3ReportQueryListDetailActivity activity;
	ReportQueryDetailBackListener(V3ReportQueryListDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.back_btn) {
			activity.finish();
		}
	}
}
