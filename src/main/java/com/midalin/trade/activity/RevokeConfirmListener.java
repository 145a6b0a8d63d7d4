/*
 * Confirm button of the revoke dialog: closes and clears the detail activity's dialog if it is
 * showing, then calls requestCancel to revoke the trust bill.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RevokeConfirmListener implements
		OnClickListener {
	final TrustBillDetailClickListener detailListener;

	RevokeConfirmListener(TrustBillDetailClickListener listener) {
		detailListener = listener;
	}

	public void onClick(View v) {
		if (detailListener.activity.dialog != null
				&& detailListener.activity.dialog.isShowing()) {
			detailListener.activity.dialog.dismiss();
			detailListener.activity.dialog = null;
		}
		detailListener.activity.requestCancel();
	}
}
