/*
 * Handles the confirm button of DisclaimerDialog. It stores the dialog's message as the accepted
 * disclaimer value, calls the listener's onConfirm if one is set, and then closes the dialog.
 */
package com.midalin.control;

import android.view.View;

class DisclaimerConfirmListener implements View.OnClickListener {
	final DisclaimerDialog dialog;

	DisclaimerConfirmListener(DisclaimerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 保存已确认的免责声明
		DisclaimerDialog.saveDisclaimerValue(dialog.context, dialog.message);

		if (dialog.listener != null) {
			dialog.listener.onConfirm();
		}
		dialog.cancel();
	}
}
