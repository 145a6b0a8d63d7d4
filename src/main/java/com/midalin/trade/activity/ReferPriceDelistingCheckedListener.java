/*
 * Copies each checkbox change into V3ReferPriceDelistingActivity.confirmBeforeOrder.
 * ReferPriceDelistingClickListener checks that flag only after validateInput passes, to choose
 * between opening the dialog and calling submitDelisting.
 */
package com.midalin.trade.activity;

import android.widget.CompoundButton;

/**
 * Mirrors the checkbox into confirmBeforeOrder. When true, delisting shows a confirmation dialog
 * first.
 */
class ReferPriceDelistingCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final V3ReferPriceDelistingActivity activity;

	ReferPriceDelistingCheckedListener(V3ReferPriceDelistingActivity activity) {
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
