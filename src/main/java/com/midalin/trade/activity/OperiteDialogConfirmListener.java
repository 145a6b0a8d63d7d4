/*
 * Runs autoSelectBank first and only then dismisses the tips dialog.
 */
package com.midalin.trade.activity;

import android.view.View;

class OperiteDialogConfirmListener implements View.OnClickListener {

	final V3CaptialOperiteActivity operiteActivity;

	OperiteDialogConfirmListener(V3CaptialOperiteActivity activity) {
		operiteActivity = activity;
	}

	public void onClick(View v) {
		operiteActivity.autoSelectBank();
		operiteActivity.tipsDialog.dismiss();
	}

}
