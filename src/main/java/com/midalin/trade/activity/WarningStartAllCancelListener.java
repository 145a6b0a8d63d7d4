/*
 * Cancel action of the batch start confirmation: dismisses the dialog if it is showing and clears
 * the field, then hides the edit popup and sets adapter mode 0, with no warning changed.
 */
package com.midalin.trade.activity;

import android.view.View;

class WarningStartAllCancelListener implements View.OnClickListener {
	private final WarningClickListener parent;
	
	WarningStartAllCancelListener(WarningClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (null != parent.activity.dialog && parent.activity.dialog.isShowing()) {
			parent.activity.dialog.dismiss();
			parent.activity.dialog = null;
		}
		parent.activity.popupWindow.dismiss();
		parent.activity.adapter.setMode(0);
		parent.activity.adapter.notifyDataSetChanged();
	}
}
