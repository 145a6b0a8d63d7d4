/*
 * Cancel button of the dialog that revokes a limit-delist trust bill: dismisses the detail
 * activity's dialog if it is showing and nulls the field, so no cancel request is made.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RevokeCancelListener implements
		OnClickListener {
	final TrustBillDetailClickListener detailListener;

	RevokeCancelListener(TrustBillDetailClickListener listener) {
		detailListener = listener;
	}

	public void onClick(View v) {
		if (detailListener.activity.dialog != null
				&& detailListener.activity.dialog.isShowing()) {
			detailListener.activity.dialog.dismiss();
			detailListener.activity.dialog = null;
		}
	}
}
