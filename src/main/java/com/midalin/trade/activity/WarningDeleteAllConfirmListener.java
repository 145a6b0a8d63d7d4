/*
 * Confirm action of the batch delete: deletes each selected warning by id between beginBatch and
 * endBatch, then reloads the adapter from queryWarnings and leaves edit mode.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.Toast;

import com.midalin.trade.db.Warning;

class WarningDeleteAllConfirmListener implements View.OnClickListener {
	private final WarningClickListener parent;
	
	WarningDeleteAllConfirmListener(WarningClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (null != parent.activity.dialog && parent.activity.dialog.isShowing()) {
			parent.activity.dialog.dismiss();
			parent.activity.dialog = null;
		}
		// Positions from getSelectedList are mapped through the adapter while it still holds the
		// old list, because setWarnings runs only after the loop; refreshing the adapter inside
		// the loop would shift the indices.
		parent.activity.beginBatch();
		for (int i = 0; i < parent.activity.getSelectedList().size(); i++) {
			Warning selectItem = parent.activity.adapter.getWarning(parent.activity.getSelectedList()
					.get(i));
			parent.activity.db.deleteWarning(selectItem.getId());
		}
		parent.activity.endBatch();

		Toast.makeText(parent.activity, "已删除", 1000).show();
		parent.activity.adapter.setWarnings(parent.activity.db.queryWarnings());
		parent.activity.popupWindow.dismiss();
		parent.activity.adapter.setMode(0);
		parent.activity.adapter.notifyDataSetChanged();
	}
}
