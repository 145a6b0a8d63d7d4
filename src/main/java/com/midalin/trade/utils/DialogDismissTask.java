/*
 * Runnable that dismisses its alert dialog only while it is showing, so running it after the
 * dialog was closed does nothing.
 */
package com.midalin.trade.utils;

import android.app.AlertDialog;

/**
 * 对话框dialog确保消失的任务
 * <p>
 * </p>
 */
final class DialogDismissTask implements Runnable {

	final AlertDialog dialog;

	DialogDismissTask(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
