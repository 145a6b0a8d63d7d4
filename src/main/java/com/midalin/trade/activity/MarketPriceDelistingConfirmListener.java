/*
 * Handles the confirm button of the dialog opened by MarketPriceDelistingClickListener. It reaches
 * the activity through that listener's activity field, so the dismiss and the submit act on one
 * screen.
 */
package com.midalin.trade.activity;

import android.view.View;

class MarketPriceDelistingConfirmListener implements View.OnClickListener {
	final MarketPriceDelistingClickListener parent;

	MarketPriceDelistingConfirmListener(MarketPriceDelistingClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// confirmDialog is set to null after dismissing, and the delisting is submitted either
		// way.
		if (parent.activity.confirmDialog != null && parent.activity.confirmDialog.isShowing()) {
			parent.activity.confirmDialog.dismiss();
			parent.activity.confirmDialog = null;
		}
		parent.activity.submitDelisting();
	}
}
