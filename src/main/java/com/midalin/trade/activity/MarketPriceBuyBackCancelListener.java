/*
 * Cancel button for the buy-back order confirmation that MarketPriceBuyBackClickListener builds.
 * It reaches the activity's alertDialog through that listener.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * Cancel only closes the prompt; no order is sent and alertDialog keeps its reference.
 */
class MarketPriceBuyBackCancelListener implements View.OnClickListener {
	final MarketPriceBuyBackClickListener parent;

	MarketPriceBuyBackCancelListener(MarketPriceBuyBackClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (parent.activity.alertDialog != null && parent.activity.alertDialog.isShowing()) {
			parent.activity.alertDialog.dismiss();
		}
	}
}
