/*
 * Confirm button of the logout alert: closes the alert, then runs through NoticeDialog the same
 * teardown as InstitutionNoticeManager.logout (broadcast v3_finish, send logout, stop both
 * services, clear cache).
 */
package com.midalin.trade.control;

import android.content.Intent;
import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.trade.service.V3HeartService;
import com.midalin.trade.service.V3TradeQuotationService;

class NoticeLogoutListener implements View.OnClickListener {
	final NoticeHandler outer;

	NoticeLogoutListener(NoticeHandler handler) {
		outer = handler;
	}

	public void onClick(View v) {
		if (outer.outer.cancelAlert != null
				&& outer.outer.cancelAlert.isShowing()) {
			outer.outer.cancelAlert.dismiss();
			outer.outer.cancelAlert = null;
		}
		outer.outer.broadcastAction("v3_finish");
		outer.outer.sendAcknowledge();
		outer.outer.context.stopService(new Intent(
				outer.outer.context,
				V3TradeQuotationService.class));
		outer.outer.context.stopService(new Intent(
				outer.outer.context,
				V3HeartService.class));
		CacheManager.getInstance().clear();
		// Closing the notice dialog last also clears the shared static, so a new NoticeDialog
		// builds its own.
		if (NoticeDialog.dialog != null
				&& NoticeDialog.dialog.isShowing()) {
			NoticeDialog.dialog.dismiss();
			NoticeDialog.dialog = null;
		}
	}
}
