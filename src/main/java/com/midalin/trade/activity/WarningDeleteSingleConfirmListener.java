package com.midalin.trade.activity;

import android.view.View;
import android.widget.Toast;

import com.midalin.trade.db.Warning;

class WarningDeleteSingleConfirmListener implements View.OnClickListener {
	private final WarningClickListener parent;
	private final Warning warning;
	
	WarningDeleteSingleConfirmListener(WarningClickListener parent, Warning warning) {
		this.parent = parent;
		this.warning = warning;
	}

	@Override
	public void onClick(View v) {
		if (null != parent.activity.dialog && parent.activity.dialog.isShowing()) {
			parent.activity.dialog.dismiss();
			parent.activity.dialog = null;
		}

		// deleteWarning returns the number of rows removed; 0 means the delete failed. Then the
		// selection and the list stay as they were and a failure toast shows.
		if (parent.activity.db.deleteWarning(warning.getId()) > 0) {
			Toast.makeText(parent.activity, "已删除", 1000).show();
			// 删除点击选中的id项
			V3WarningActivity.selectedItems.remove(Integer.valueOf(parent.activity.getLastSelected()));
			parent.activity.adapter.setWarnings(parent.activity.db.queryWarnings());
		} else {
			Toast.makeText(parent.activity, "删除失败", 1000).show();
		}
		parent.activity.popupWindow.dismiss();
		parent.activity.adapter.setMode(0);
		parent.activity.adapter.notifyDataSetChanged();

	}
}
