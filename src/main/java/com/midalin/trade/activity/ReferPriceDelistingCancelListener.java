/*
 * Attached to the dialog built by ReferPriceDelistingClickListener, it reaches confirmDialog
 * through that listener's activity. The isShowing check skips the dismiss when the dialog is
 * already closed, and the field keeps its reference afterwards.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * Cancel button of the delisting dialog. It only dismisses; nothing is submitted.
 */
class ReferPriceDelistingCancelListener implements View.OnClickListener {

	final ReferPriceDelistingClickListener owner;

	ReferPriceDelistingCancelListener(ReferPriceDelistingClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.activity.confirmDialog != null && owner.activity.confirmDialog.isShowing()) {
			owner.activity.confirmDialog.dismiss();
		}
	}

}
