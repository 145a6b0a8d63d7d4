/*
 * Confirm button for the buy-back order prompt. It closes the activity's alertDialog if it is
 * showing and then calls submitOrder.
 */
package com.midalin.trade.activity;

import android.view.View;

class MarketPriceBuyBackConfirmListener implements View.OnClickListener {
	final MarketPriceBuyBackClickListener parent;

	MarketPriceBuyBackConfirmListener(MarketPriceBuyBackClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (parent.activity.alertDialog != null && parent.activity.alertDialog.isShowing()) {
			parent.activity.alertDialog.dismiss();
		}
		// The order is submitted even when the dialog was already closed.
		parent.activity.submitOrder();
	}
}
