/*
 * Handles a cancel click by closing the alert dialog of the activity reached through the parent
 * click listener, and does nothing else.
 */
package com.midalin.trade.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final V3BuyBackActivityClickListener parentListener;

	CancelDialogClickListener(V3BuyBackActivityClickListener parentListener) {

		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {

		// The null and showing checks turn a click with no dialog, or an already closed one, into
		// a no-op.
		if (parentListener.activity.alertDialog != null && parentListener.activity.alertDialog.isShowing()) {
			parentListener.activity.alertDialog.dismiss();
		}

	}

}
