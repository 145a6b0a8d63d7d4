package com.midalin.trade.activity;

import android.view.View;

/**
 * Closes the prompt and drops its reference without submitting the delisting.
 */
class DelistingCancelListener implements View.OnClickListener {
	final DelistingClickListener parent;

	DelistingCancelListener(DelistingClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (parent.activity.confirmDialog != null && parent.activity.confirmDialog.isShowing()) {
			parent.activity.confirmDialog.dismiss();
			parent.activity.confirmDialog = null;
		}
	}
}
