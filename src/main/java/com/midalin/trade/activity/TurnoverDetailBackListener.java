/*
 * Finishes V3TrunoverDetailActivity on any click with no view-id check, so every view this
 * listener is attached to acts as a back button.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * The deal detail screen's back button closes it.
 */
class TurnoverDetailBackListener implements View.OnClickListener {
	private final V3TrunoverDetailActivity activity;

	TurnoverDetailBackListener(V3TrunoverDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
