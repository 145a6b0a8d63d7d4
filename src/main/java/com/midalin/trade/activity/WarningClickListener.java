/*
 * Handles the warning list screen's toolbar and its edit popup. The edit button toggles edit mode,
 * where the popup is shown and the adapter is in mode 1. Back and the popup's new action leave
 * edit mode by dismissing the popup and setting mode 0. Stop, delete and start first count the
 * selected rows: none shows an error toast, one opens a single-item confirmation, and more than
 * one opens a batch confirmation. The confirm and cancel listeners take this instance as parent so
 * they can reach the screen's dialog, popup, adapter and database.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.db.Warning;
import com.midalin.trade.utils.DialogUtils;

class WarningClickListener implements View.OnClickListener {

	final V3WarningActivity activity;
	
	WarningClickListener(V3WarningActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int v_id = v.getId();

		// Counts the true entries in selectedItems before dispatching; for example, [true, false,
		// true] gives 2 and picks the batch dialogs, and a null list counts as 0.
		int select_count = 0;
		if (activity.selectedItems != null) {
			for (int i = 0; i < activity.selectedItems.size(); i++) {
				if (activity.selectedItems.get(i)) {
					select_count++;
				}
			}
		}
		
		// If the popup is showing, back only closes edit mode; it finishes the screen only when
		// the popup is not showing, so one press never does both.
		if (v_id == IdRes.back_btn) {
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
				activity.adapter.setMode(0);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.finish();
			}
		}
		// 点击编辑，显示或隐藏操作菜单
		else if (v_id == IdRes.txvwarningedit) {
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
				activity.adapter.setMode(0);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.showEditPopup();
				activity.adapter.setMode(1);
				activity.adapter.notifyDataSetChanged();
			}
		}
		// 新建
		else if (v_id == IdRes.linearwarningadd) {
			// Leaves edit mode before opening the editor; warnpageType 0 asks it for a new
			// warning, unlike the 1 that a row click sends to edit one.
			activity.popupWindow.dismiss();
			activity.adapter.setMode(0);
			activity.adapter.notifyDataSetChanged();

			Intent warnaddintent = new Intent(activity, V3WarningAddActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("warnpageType", 0); // 0新增
			warnaddintent.putExtras(bundle);
			activity.startActivity(warnaddintent);

		}
		// 停用
		else if (v_id == IdRes.linearwarningstop) {
			if (select_count == 0) {
				DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_warning_nochoose_data_error));
			} else if (select_count > 1) {// 多选
				// A dialog is created only when none is showing, so repeated taps do not stack
				// confirmations; the confirm and cancel listeners set the field back to null after
				// dismissing it.
				if (null == activity.dialog || !activity.dialog.isShowing()) {
					activity.dialog = DialogUtils.showTwoButtonDialog(activity, activity.getResources().getString(TradeStringIds.v3_alert), activity.getResources()
							.getString(TradeStringIds.v3_warning_stop_warns), activity.getResources().getString(TradeStringIds.v3_yes), new WarningStopAllConfirmListener(this), activity
							.getResources().getString(TradeStringIds.v3_no), new WarningStopAllCancelListener(this));
				}
			} else {// 单选
				// With one selection, the row comes from getLastSelected rather than from the scan
				// above. The Warning is fetched now, so the confirm listener acts on this object
				// even if the adapter list is replaced later.
				final Warning selectItem = activity.adapter.getWarning(activity.getLastSelected());
				if (null == activity.dialog || !activity.dialog.isShowing()) {
					activity.dialog = DialogUtils.showTwoButtonDialog(activity, activity.getResources().getString(TradeStringIds.v3_alert), activity.getResources()
							.getString(TradeStringIds.v3_warning_stop_warn), activity.getResources().getString(TradeStringIds.v3_yes),
							new WarningStopSingleConfirmListener(this, selectItem), activity
							.getResources().getString(TradeStringIds.v3_no), new WarningStopSingleCancelListener(
									this));
				}
			}

		}
		// 删除
		else if (v_id == IdRes.linearwarningdelete) {
			if (select_count == 0) {
				DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_warning_nochoose_data_error));
			} else if (select_count > 1) {// 多选

				// Delete uses the same split by count and the same dialog guard as stop.
				if (null == activity.dialog || !activity.dialog.isShowing()) {
					activity.dialog = DialogUtils.showTwoButtonDialog(activity, activity.getResources().getString(TradeStringIds.v3_alert), activity.getResources()
							.getString(TradeStringIds.v3_warning_delete_warns), activity.getResources().getString(TradeStringIds.v3_yes), new WarningDeleteAllConfirmListener(this), activity
							.getResources().getString(TradeStringIds.v3_no), new WarningDeleteAllCancelListener(this));

				}
			} else {// 单选
				final Warning selectItem = activity.adapter.getWarning(activity.getLastSelected());
				if (null == activity.dialog || !activity.dialog.isShowing()) {
					activity.dialog = DialogUtils.showTwoButtonDialog(activity, activity.getResources().getString(TradeStringIds.v3_alert), activity.getResources()
							.getString(TradeStringIds.v3_warning_delete_warn), activity.getResources().getString(TradeStringIds.v3_yes), new WarningDeleteSingleConfirmListener(this, selectItem), activity
							.getResources().getString(TradeStringIds.v3_no), new WarningDeleteSingleCancelListener(this));

				}
			}
		}
		// 启动
		else if (v_id == IdRes.linearwarningstart) {
			// Start works like stop and delete; only the message strings and the listener classes
			// differ.
			if (select_count == 0) {
				DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_warning_nochoose_data_error));
			} else if (select_count > 1) {// 多选
				if (null == activity.dialog || !activity.dialog.isShowing()) {
					activity.dialog = DialogUtils.showTwoButtonDialog(activity, activity.getResources().getString(TradeStringIds.v3_alert), activity.getResources()
							.getString(TradeStringIds.v3_warning_start_warns), activity.getResources().getString(TradeStringIds.v3_yes), new WarningStartAllConfirmListener(this), activity
							.getResources().getString(TradeStringIds.v3_no), new WarningStartAllCancelListener(this));
				}
			} else {// 单选
				final Warning selectItem = activity.adapter.getWarning(activity.getLastSelected());
				if (null == activity.dialog || !activity.dialog.isShowing()) {
					activity.dialog = DialogUtils.showTwoButtonDialog(activity, activity.getResources().getString(TradeStringIds.v3_alert), activity.getResources()
							.getString(TradeStringIds.v3_warning_start_warn), activity.getResources().getString(TradeStringIds.v3_yes), new WarningStartSingleConfirmListener(this, selectItem), activity
							.getResources().getString(TradeStringIds.v3_no), new WarningStartSingleCancelListener(this));

				}
			}
		}
	}
}
