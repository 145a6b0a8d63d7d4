/*
 * Gets the activity through the ReferPriceDelistingClickListener that created it. submitDelisting
 * runs after the optional dismiss even if confirmDialog is null, and the field still points at the
 * dismissed dialog.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * Confirm button of the delisting dialog. It dismisses the dialog if it is still showing, then
 * submits the delisting.
 */
class ReferPriceDelistingConfirmListener implements View.OnClickListener {

	final ReferPriceDelistingClickListener owner;

	ReferPriceDelistingConfirmListener(ReferPriceDelistingClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.activity.confirmDialog != null && owner.activity.confirmDialog.isShowing()) {
			owner.activity.confirmDialog.dismiss();
		}
		// 确认下单后执行摘牌
		owner.activity.submitDelisting();
	}

}
