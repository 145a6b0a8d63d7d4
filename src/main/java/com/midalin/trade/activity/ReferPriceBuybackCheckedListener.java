/*
 * Keeps confirmBeforeOrder equal to the checkbox on every change. ReferPriceBuybackClickListener
 * reads the flag at submit time to choose between the dialog and a direct submitOrder.
 */
package com.midalin.trade.activity;

import android.widget.CompoundButton;

/**
 * Mirrors the checkbox into confirmBeforeOrder. When true, submitting shows a confirmation dialog
 * first.
 */
class ReferPriceBuybackCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final V3ReferPriceBuybackActivity activity;

	ReferPriceBuybackCheckedListener(V3ReferPriceBuybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked == true) {
			activity.confirmBeforeOrder = true;
		} else {
			activity.confirmBeforeOrder = false;
		}

	}

}
