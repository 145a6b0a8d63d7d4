/*
 * "No" button of the stop-loss revoke dialog: dismisses the detail-more activity's dialog when it
 * is showing and clears the field; no cancellation is requested.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StopLossRevokeCancelListener implements OnClickListener {

	final HoldingDetailMoreClickListener holder;

	StopLossRevokeCancelListener(HoldingDetailMoreClickListener listener) {
		holder = listener;
	}

	@Override
	public void onClick(View v) {
		if (holder.activity.dialog != null && holder.activity.dialog.isShowing()) {
			holder.activity.dialog.dismiss();
			holder.activity.dialog = null;
		}
	}
}
