/*
 * Checks nowPriceEdit each time its focus changes and keeps the stop-loss and stop-profit range
 * labels in line with it. For numeric input it calls the activity's updateRangeTexts.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.utils.DialogUtils;

/**
 * Runs when focus is both gained and lost. A blank or non-numeric price resets the ranges to ">=
 * 0" and "<= 0", and a non-numeric one is also cleared. A numeric price recomputes the ranges.
 */
class ReferPriceDelistingFocusListener implements View.OnFocusChangeListener {

	final V3ReferPriceDelistingActivity activity;

	ReferPriceDelistingFocusListener(V3ReferPriceDelistingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only the emptiness test uses trimmed text; the numeric test sees the raw text. So a
		// padded value such as " 12 " passes or fails depending on how CommonUtils.isNumeric
		// treats spaces.
		if (!"".equals(activity.nowPriceEdit.getText().toString().trim())) {
			if (!CommonUtils.isNumeric(activity.nowPriceEdit.getText().toString())) {
				DialogUtils.showCustomToast("价格必须为数字，请输入数字", activity);
				// Clearing the field sends the next focus change into the blank branch.
				activity.nowPriceEdit.setText("");
				activity.stopLossRangeText.setText(">= 0");
				activity.stopProfitRangeText.setText("<= 0");
			} else {
				activity.updateRangeTexts();
			}
		} else {
			activity.stopLossRangeText.setText(">= 0");
			activity.stopProfitRangeText.setText("<= 0");
		}
	}

}
