/*
 * Dispatches taps on the "more" screen: back finishes V3MoreActivity, most rows open a child
 * activity, and the logout row opens a two-button confirmation dialog. The dialog is kept in the
 * activity's alertDialog field so that MoreLogoutConfirmListener and MoreLogoutCancelListener can
 * reach it through this listener and dismiss it.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.view.View;

import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

class MoreClickListener implements View.OnClickListener {
	final V3MoreActivity activity;

	MoreClickListener(V3MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == IdRes.back_btn) {
			activity.finish();
		} else if (viewId == IdRes.setting_layout) {
			activity.startActivity(new Intent(activity, V3SettingActivity.class));
		} else if (viewId == IdRes.warning_layout) {
			activity.startActivity(new Intent(activity, V3WarningActivity.class));
		} else if (viewId == IdRes.change_pwd_layout) {
			activity.startActivity(new Intent(activity, V3ChangePwdActivity.class));
		} else if (viewId == IdRes.reset_phone_pwd_layout) {
			activity.startActivity(new Intent(activity, V3PhonePwdResetActivity.class));
		} else if (viewId == IdRes.manger_phone_layout) {
			activity.startActivity(new Intent(activity, V3PhoneMangeActivity.class));
		} else if (viewId == IdRes.status_layout) {
			activity.startActivity(new Intent(activity, V3NowStatusActivity.class));
		} else if (viewId == IdRes.login_out_layout) {
			// This overwrites any earlier reference in alertDialog; the title and button labels
			// are passed as resource ids, but the message is a literal string.
			activity.alertDialog = DialogUtils.showTwoButtonDialogMixedIds(activity,
					TradeStringIds.v3_reminder, "是否要注销?", TradeStringIds.v3_confirm,
					new MoreLogoutConfirmListener(this), TradeStringIds.v3_cancel,
					new MoreLogoutCancelListener(this));
		}
	}
}
