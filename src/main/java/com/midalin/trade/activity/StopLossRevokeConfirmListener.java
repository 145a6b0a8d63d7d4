/*
 * "Yes" button of the stop-loss revoke dialog: closes and clears the activity's dialog if it is
 * showing, then calls cancelStopLoss regardless of the dialog's state.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StopLossRevokeConfirmListener implements
		OnClickListener {
	final HoldingDetailMoreClickListener holder;

	StopLossRevokeConfirmListener(HoldingDetailMoreClickListener listener) {
		holder = listener;
	}

	public void onClick(View v) {
		if (holder.activity.dialog != null && holder.activity.dialog.isShowing()) {
			holder.activity.dialog.dismiss();
			holder.activity.dialog = null;
		}
		holder.activity.cancelStopLoss();
	}
}
