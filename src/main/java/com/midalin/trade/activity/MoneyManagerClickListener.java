/*
 * Routes taps on the money management screen to V3MoneyMangerActivity: back finishes it, one view
 * re-queries capital info, and the others open child activities. The capital operation and bank
 * query entries check the activity's accountList first and show a toast instead of navigating
 * while it is empty.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.view.View;

import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

class MoneyManagerClickListener implements View.OnClickListener {
	final V3MoneyMangerActivity activity;

	MoneyManagerClickListener(V3MoneyMangerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Views are matched by id, so one instance can serve every clickable view; unlisted ids do
		// nothing.
		int viewId = view.getId();

		if (viewId == IdRes.back_btn) {
			activity.finish();
		} else if (viewId == IdRes.money_usrinfo) {
			activity.queryCapitalInfo();
		} else if (viewId == IdRes.capital_operite) {
			// accountList must be non-null here, since size() is called on it directly.
			if (activity.accountList.size() <= 0) {
				DialogUtils.showToastResId(activity, TradeStringIds.v3_no_query_bank_info);
			} else {
				activity.startActivity(new Intent(activity, V3CaptialOperiteActivity.class));
			}
		} else if (viewId == IdRes.change_password_layout) {
			activity.startActivity(new Intent(activity, V3ChangePasswordActivity.class));
		} else if (viewId == IdRes.capital_query) {
			activity.startActivity(new Intent(activity, V3CapitalQueryActivity.class));
		} else if (viewId == IdRes.bank_query_layout) {
			if (activity.accountList.size() <= 0) {
				DialogUtils.showToastResId(activity, TradeStringIds.v3_no_query_bank_info);
			} else {
				activity.startActivity(new Intent(activity, V3BankMoneyQueryActivity.class));
			}
		} else if (viewId == IdRes.forgot_pwd_layout) {
			activity.startActivity(new Intent(activity, V3CapitalPwdResetActivity.class));
		}
	}
}
