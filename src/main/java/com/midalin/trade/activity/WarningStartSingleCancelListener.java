/*
 * Cancel action of the single start confirmation: dismisses the dialog if it is showing and clears
 * the field, then hides the edit popup and sets adapter mode 0, with the warning unchanged.
 */
package com.midalin.trade.activity;

import android.view.View;

class WarningStartSingleCancelListener implements View.OnClickListener {
	private final WarningClickListener parent;
	
	WarningStartSingleCancelListener(WarningClickListener parent) {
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
