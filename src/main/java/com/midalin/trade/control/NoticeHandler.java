/*
 * Runs NoticeDialog's UI steps on its thread, chosen by the message's what value: 1 closes the
 * current dialog and shows the next notice or, once all are shown, requests risks; 2 raises a
 * logout confirmation alert; 3 toasts the server's message from the bundle; 4 toasts a load
 * failure.
 */
package com.midalin.trade.control;

import android.os.Handler;
import android.os.Message;

import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

class NoticeHandler extends Handler {
	final NoticeDialog outer;

	NoticeHandler(NoticeDialog dialog) {
		outer = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (1 == msg.what) {
			if (NoticeDialog.dialog != null && NoticeDialog.dialog.isShowing()) {
				NoticeDialog.dialog.cancel();
				NoticeDialog.dialog = null;
			}
			if (outer.index < outer.notices.size()){
				outer.showNotice();
			} else {
				RiskManager.getInstance().requestRisks(outer.context);
			}
		} else if (2 == msg.what) {
			// Skipping when an alert already shows keeps repeated cancel clicks from stacking
			// alerts.
			if (outer.cancelAlert == null || !outer.cancelAlert.isShowing()) {
				outer.cancelAlert = DialogUtils
				.showTwoButtonDialogResIds(
						outer.context,
						TradeStringIds.v3_reminder,
						TradeStringIds.v3_institution_cancel_alert,
						TradeStringIds.v3_confirm,
						new NoticeLogoutListener(this),
						TradeStringIds.v3_cancel,
						new NoticeDismissListener(this));
			}
		} else if (3 == msg.what) {
			DialogUtils.showToast(outer.context, msg.getData()
					.getString("msg"));
		} else if (4 == msg.what) {
			DialogUtils.showToastResId(outer.context, TradeStringIds.v3_fail_to_get_date_try);
		}
		super.handleMessage(msg);
	}
}
