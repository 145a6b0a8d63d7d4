/*
 * Closes the account information screen when the view with id back_btn is clicked; clicks on any
 * other view are ignored.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

/** 用户信息按钮事件 */
class AccountInfoClickListener implements View.OnClickListener {
	final V3AccountInfoActivity activity;

	AccountInfoClickListener(V3AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == IdRes.back_btn) {
			activity.finish();
		}
	}
}
