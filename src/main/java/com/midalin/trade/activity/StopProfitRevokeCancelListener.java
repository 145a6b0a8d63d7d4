/*
 * "No" button of the stop-profit revoke dialog: dismisses and nulls the detail-more activity's
 * dialog if it is showing, leaving the stop-profit untouched.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StopProfitRevokeCancelListener implements
		OnClickListener {
	final HoldingDetailMoreClickListener holder;

	StopProfitRevokeCancelListener(HoldingDetailMoreClickListener listener) {
		holder = listener;
	}

	public void onClick(View v) {
		if (holder.activity.dialog != null && holder.activity.dialog.isShowing()) {
			holder.activity.dialog.dismiss();
			holder.activity.dialog = null;
		}
	}
}
