/*
 * Mirrors the checkbox into the activity's confirmBeforeOrder flag, so the flag is true exactly
 * while the box is checked.
 */
package com.midalin.trade.activity;

import android.widget.CompoundButton;

class DelistingCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final V3DelistingActivity delistingActivity;

	DelistingCheckedListener(V3DelistingActivity activity) {
		delistingActivity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			delistingActivity.confirmBeforeOrder = true;
		} else {
			delistingActivity.confirmBeforeOrder = false;
		}
	}
}
