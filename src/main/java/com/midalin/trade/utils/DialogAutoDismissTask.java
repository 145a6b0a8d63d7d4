/*
 * Timer task that dismisses its dialog when it fires, without checking whether the dialog is still
 * showing.
 */
package com.midalin.trade.utils;

import android.app.Dialog;

import java.util.TimerTask;

final class DialogAutoDismissTask extends TimerTask {
	final Dialog dialog;

	DialogAutoDismissTask(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}

}
