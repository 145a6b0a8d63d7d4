/*
 * Click listener that dismisses its dialog, and does nothing if the dialog is null or already
 * hidden.
 */
package com.midalin.trade.utils;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	final AlertDialog dialog;

	DialogDismissListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

}
