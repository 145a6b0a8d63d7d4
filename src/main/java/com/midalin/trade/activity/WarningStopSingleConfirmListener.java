/*
 * Confirm action of the single stop: sets isValid to 0 on the Warning captured when the dialog
 * opened and writes it with updateWarning. It then reloads the adapter from the database and
 * leaves edit mode.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.Toast;

import com.midalin.trade.db.Warning;

class WarningStopSingleConfirmListener implements View.OnClickListener {
	private final WarningClickListener parent;
	private final Warning warning;
	
	WarningStopSingleConfirmListener(WarningClickListener parent, Warning warning) {
		this.parent = parent;
		this.warning = warning;
	}

	@Override
	public void onClick(View v) {
		if (null != parent.activity.dialog && parent.activity.dialog.isShowing()) {
			parent.activity.dialog.dismiss();
			parent.activity.dialog = null;
		}
		warning.setIsValid(0);
		parent.activity.db.updateWarning(warning);

		// Rereading the list replaces the adapter's objects, so the row shows the stored state
		// rather than the object changed above.
		parent.activity.adapter.setWarnings(parent.activity.db.queryWarnings());
		Toast.makeText(parent.activity, "已停用", 1000).show();
		parent.activity.popupWindow.dismiss();
		parent.activity.adapter.setMode(0);
		parent.activity.adapter.notifyDataSetChanged();
	}
}
