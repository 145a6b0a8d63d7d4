/*
 * Keeps the confirmBeforeOrder flag of V3MarketPriceDelistingActivity equal to a checkbox's
 * checked state.
 */
package com.midalin.trade.activity;

import android.widget.CompoundButton;

/**
 * Only the flag changes, so a prompt that is already open stays as it is.
 */
class MarketPriceDelistingCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final V3MarketPriceDelistingActivity activity;

	MarketPriceDelistingCheckedListener(V3MarketPriceDelistingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checkbox state is copied straight into confirmBeforeOrder, which decides whether the
		// footer button shows a confirmation prompt first.
		if (isChecked) {
			activity.confirmBeforeOrder = true;
		} else {
			activity.confirmBeforeOrder = false;
		}
	}
}
