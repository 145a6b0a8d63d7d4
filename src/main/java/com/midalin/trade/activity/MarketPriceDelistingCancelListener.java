/*
 * Cancel button for the delisting confirmation prompt. It reaches V3MarketPriceDelistingActivity's
 * confirmDialog through the parent MarketPriceDelistingClickListener.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * Closes the prompt and drops its reference without submitting the delisting.
 */
class MarketPriceDelistingCancelListener implements View.OnClickListener {
	final MarketPriceDelistingClickListener parent;

	MarketPriceDelistingCancelListener(MarketPriceDelistingClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (parent.activity.confirmDialog != null && parent.activity.confirmDialog.isShowing()) {
			parent.activity.confirmDialog.dismiss();
			// After cancel, the field is null again, the same state as when no prompt has been
			// shown.
			parent.activity.confirmDialog = null;
		}
	}
}
