/*
 * "Yes" button of the stop-profit revoke dialog: closes and clears the activity's dialog if it is
 * showing, then calls cancelStopProfit on that activity.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StopProfitRevokeConfirmListener implements
		OnClickListener {
	final HoldingDetailMoreClickListener holder;

	StopProfitRevokeConfirmListener(HoldingDetailMoreClickListener listener) {
		holder = listener;
	}

	public void onClick(View v) {
		if (holder.activity.dialog != null && holder.activity.dialog.isShowing()) {
			holder.activity.dialog.dismiss();
			holder.activity.dialog = null;
		}
		holder.activity.cancelStopProfit();
	}
}
