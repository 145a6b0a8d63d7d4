/*
 * Cancels the confirm dialog without sending anything. It dismisses the dialog only if it exists
 * and is showing, then nulls the field so later checks see no dialog.
 */
package com.midalin.trade.activity;

import android.view.View;

class OperiteDismissClickListener implements View.OnClickListener {

	final V3CaptialOperiteActivity operiteActivity;

	OperiteDismissClickListener(V3CaptialOperiteActivity activity) {
		operiteActivity = activity;
	}

	public void onClick(View v) {
		if (operiteActivity.confirmDialog != null
				&& operiteActivity.confirmDialog.isShowing()) {
			operiteActivity.confirmDialog.dismiss();
			operiteActivity.confirmDialog = null;
		}
	}

}
