/*
 * Gives V3MainHomeActivity a DialogActionListener whose confirm and cancel callbacks do nothing.
 * It only holds the activity reference.
 */
package com.midalin;

import com.midalin.control.DialogActionListener;

class HomeDialogListener implements DialogActionListener {
	final V3MainHomeActivity activity;

	HomeDialogListener(V3MainHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
