/*
 * Confirm action of the batch start: sets isValid to 1 on each selected warning and writes it with
 * updateWarning between beginBatch and endBatch. It then reloads the adapter from the database and
 * leaves edit mode.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.Toast;

import com.midalin.trade.db.Warning;

class WarningStartAllConfirmListener implements View.OnClickListener {
	private final WarningClickListener parent;
	
	WarningStartAllConfirmListener(WarningClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (null != parent.activity.dialog && parent.activity.dialog.isShowing()) {
			parent.activity.dialog.dismiss();
			parent.activity.dialog = null;
		}
		parent.activity.beginBatch();
		// Rows are looked up by position in the old adapter list; setWarnings runs only after the
		// loop, so those positions stay valid for the whole loop.
		for (int i = 0; i < parent.activity.getSelectedList().size(); i++) {
			Warning selectItem = parent.activity.adapter.getWarning(parent.activity.getSelectedList().get(i));
			selectItem.setIsValid(1);
			parent.activity.db.updateWarning(selectItem);
		}
		parent.activity.endBatch();

		parent.activity.adapter.setWarnings(parent.activity.db.queryWarnings());
		Toast.makeText(parent.activity, "已启用", 1000).show();
		parent.activity.popupWindow.dismiss();
		parent.activity.adapter.setMode(0);
		parent.activity.adapter.notifyDataSetChanged();
	}
}
