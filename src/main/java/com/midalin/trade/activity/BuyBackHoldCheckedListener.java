/*
 * Copies a compound button's checked state into the hold buy-back activity's confirmBeforeOrder
 * field each time the state changes.
 */
package com.midalin.trade.activity;

import android.widget.CompoundButton;

class BuyBackHoldCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final V3BuyBackHoldActivity activity;

	BuyBackHoldCheckedListener(V3BuyBackHoldActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Checked sets the flag true and unchecked sets it false, so the flag always matches the
		// button.
		if (isChecked) {
			activity.confirmBeforeOrder = true;
		} else {
			activity.confirmBeforeOrder = false;
		}
	}

}
