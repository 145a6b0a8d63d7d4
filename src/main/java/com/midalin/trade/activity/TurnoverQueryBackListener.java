/*
 * Finishes the turnover query list activity when the clicked view has the back_btn id; the id is
 * checked first, so the listener can be attached to other views without closing the screen.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

/**
 * Only the back button is handled. Clicks on other views do nothing.
 */
class TurnoverQueryBackListener implements View.OnClickListener {
	final V3ReportTurnoverQueryListActivity activity;
	TurnoverQueryBackListener(V3ReportTurnoverQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.back_btn) {
			activity.finish();
		}
	}
}
