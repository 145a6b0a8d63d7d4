/*
 * Receives the ReferPriceBuybackClickListener that opened the dialog and uses its activity to
 * close confirmDialog. submitOrder runs even when the dialog is already gone or null, and this
 * listener repeats no validation.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * Confirm button of the buyback dialog. It dismisses the dialog if it is still showing, then
 * submits the order.
 */
class ReferPriceBuybackConfirmListener implements View.OnClickListener {

	final ReferPriceBuybackClickListener owner;

	ReferPriceBuybackConfirmListener(ReferPriceBuybackClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.activity.confirmDialog != null && owner.activity.confirmDialog.isShowing()) {
			owner.activity.confirmDialog.dismiss();
		}
		// 确认下单时执行下单操作
		owner.activity.submitOrder();

	}

}
