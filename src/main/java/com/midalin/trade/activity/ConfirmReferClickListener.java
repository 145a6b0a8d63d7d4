/*
 * Closes the alert dialog of the activity reached through the parent click listener, if it is
 * showing, then has that activity submit the stop order.
 */
package com.midalin.trade.activity;

import android.view.View;

class ConfirmReferClickListener implements View.OnClickListener {

	final V3BuyBackActivityClickListener parentListener;

	ConfirmReferClickListener(V3BuyBackActivityClickListener parentListener) {

		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {

		if (parentListener.activity.alertDialog != null && parentListener.activity.alertDialog.isShowing()) {
			parentListener.activity.alertDialog.dismiss();
		}

		// Only the dismiss is guarded, so submission runs even when no dialog was showing.
		parentListener.activity.submitStopOrder();
	}
}
