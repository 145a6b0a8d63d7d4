/*
 * On any focus change of the watched view, refreshes the delisting price hints from nowPriceEdit.
 * hasFocus is not checked, so this runs both on gaining and on losing focus.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.utils.DialogUtils;

class DelistingFocusListener implements View.OnFocusChangeListener {

	final V3DelistingActivity delistingActivity;

	DelistingFocusListener(V3DelistingActivity activity) {
		delistingActivity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {

		// A price that is empty after trimming resets both range labels to 0. A non-numeric price
		// shows a toast, clears the field and resets the labels too. A numeric price rebuilds the
		// remind text and lets updateStopRange set the ranges.
		if ("".equals(delistingActivity.nowPriceEdit.getText().toString()
				.trim())) {
			delistingActivity.stopLossRangeText.setText(">= " + 0);
			delistingActivity.stopProfitRangeText.setText("<= " + 0);
		} else {
			// The numeric test receives the untrimmed text, so how surrounding spaces are judged
			// is up to CommonUtils.isNumeric.
			if (!CommonUtils
					.isNumeric(delistingActivity.nowPriceEdit.getText().toString())) {
				DialogUtils
						.showCustomToast("价格必须为数字，请输入数字",
								delistingActivity);
				delistingActivity.nowPriceEdit.setText("");
				delistingActivity.stopLossRangeText.setText(">= " + 0);
				delistingActivity.stopProfitRangeText.setText("<= " + 0);

			} else {
				delistingActivity.remindText
						.setText(delistingActivity.buildRemindText());
				delistingActivity.updateStopRange();
			}
		}
	}
}
