/*
 * Bound to the dialog that ReferPriceBuybackClickListener opens, it reaches confirmDialog through
 * that listener's activity. The dialog reference stays set after dismissal.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * Cancel button of the buyback dialog. It only dismisses; nothing is submitted.
 */
class ReferPriceBuybackCancelListener implements View.OnClickListener {

	final ReferPriceBuybackClickListener owner;

	ReferPriceBuybackCancelListener(ReferPriceBuybackClickListener owner) {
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
