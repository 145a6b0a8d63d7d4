/*
 * The logout dialog's cancel button closes the dialog only if it is still showing, then nulls the
 * field so later checks find no dialog.
 */
package com.midalin.trade.activity;

import android.view.View;

class MoreLogoutCancelListener implements View.OnClickListener {
	final MoreClickListener parent;

	MoreLogoutCancelListener(MoreClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (parent.activity.alertDialog != null && parent.activity.alertDialog.isShowing()) {
			parent.activity.alertDialog.dismiss();
			parent.activity.alertDialog = null;
		}
	}
}
