/*
 * Handles the back and confirm buttons of the screen that sets an initial capital password.
 * Confirm reads both trimmed fields and checks them in turn, showing a message for the first rule
 * that fails. Only a non-empty new password of 6 to 16 characters that matches its repeat reaches
 * activity.requestInit, and the keyboard is hidden first.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midalin.trade.TradeStringIds;
import com.midalin.trade.IdRes;
import com.midalin.trade.utils.DialogUtils;

/** 初始化资金密码点击事件 */
class CapitalPasswordInitClickListener implements View.OnClickListener {
	final V3CapitalPasswordInitActivity activity;
	
	CapitalPasswordInitClickListener(V3CapitalPasswordInitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == IdRes.back_btn) {
			activity.finish();
		} else if (viewId == IdRes.confirm_btn) {
			String newPwd = activity.newPasswordEdit.getText().toString().trim();
			String confirmPwd = activity.confirmPasswordEdit.getText().toString().trim();
			if (newPwd == null || newPwd.length() == 0)
				DialogUtils.showToastResId(activity,TradeStringIds.v3_input_new_pwd);
			else if (confirmPwd == null || confirmPwd.length() == 0)
				DialogUtils.showToastResId(activity,TradeStringIds.v3_repeat_new_pwd);
			else if (newPwd.length() > 16 || newPwd.length() < 6) {
				// Length is checked on the trimmed text, so 5 or 17 characters are rejected and 6
				// through 16 pass.
				DialogUtils.showToast(activity,"\u5bc6\u7801\u4f4d\u6570\u53ea\u5141\u8bb8\u4e3a6\u4f4d");
			} else if (!newPwd.equals(confirmPwd)) {
				// A mismatch clears both fields, so the user has to type both again.
				DialogUtils.showToast(activity,"\u4e24\u6b21\u8f93\u5165\u7684\u65b0\u5bc6\u7801\u4e0d\u4e00\u81f4");
				activity.newPasswordEdit.setText("");
				activity.confirmPasswordEdit.setText("");
			} else {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.newPasswordEdit.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(activity.confirmPasswordEdit.getWindowToken(), 0);
				// The first argument is always an empty string here; the checked new password goes
				// as the second.
				activity.requestInit("",newPwd);
			}
		}
	}
}
