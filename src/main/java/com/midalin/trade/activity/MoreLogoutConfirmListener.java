/*
 * The logout dialog's confirm button broadcasts "v3_finish", logs the activity out, stops the
 * quotation and heartbeat services, clears the shared cache, and closes the dialog.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.trade.service.V3HeartService;
import com.midalin.trade.service.V3TradeQuotationService;

class MoreLogoutConfirmListener implements View.OnClickListener {
	final MoreClickListener parent;

	MoreLogoutConfirmListener(MoreClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.sendBroadcastAction("v3_finish");
		parent.activity.logout();
		// 关闭服务
		parent.activity.stopService(new Intent(parent.activity,
				V3TradeQuotationService.class));
		// 关闭心跳服务
		parent.activity.stopService(new Intent(parent.activity,
				V3HeartService.class));
		// 清除缓存
		CacheManager.getInstance().clear();
		// Closing the dialog comes last and is guarded, so a dialog that is already dismissed or
		// null is skipped.
		if (parent.activity.alertDialog != null && parent.activity.alertDialog.isShowing()) {
			parent.activity.alertDialog.dismiss();
			parent.activity.alertDialog = null;
		}
	}

}
