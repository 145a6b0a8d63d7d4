/*
 * Validates the money-password change form when confirm is tapped. The trimmed fields must be
 * non-empty, the old and new passwords must each be 6 to 16 characters and differ from each other,
 * and the new one must match its confirmation. Input that passes hides the keyboard for all three
 * fields and goes to changeMoneyPwd; back closes the screen.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midalin.trade.R;
import com.midalin.trade.utils.DialogUtils;

class ChangePasswordClickListener implements View.OnClickListener {

	final V3ChangePasswordActivity changePasswordActivity;

	ChangePasswordClickListener(V3ChangePasswordActivity activity) {
		changePasswordActivity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn) {
			changePasswordActivity.finish();
		} else if (id == R.id.confirm_btn) {
			String oldPwd = changePasswordActivity.oldPwdEdit.getText()
					.toString().trim();
			String newPwd = changePasswordActivity.newPwdEdit.getText()
					.toString().trim();
			String confirmPwd = changePasswordActivity.confirmPwdEdit.getText()
					.toString().trim();

			if (oldPwd == null || oldPwd.length() == 0) {
				DialogUtils
						.showToastResId(changePasswordActivity,
								R.string.v3_input_old_pwd);
				return;
			} else if (newPwd == null || newPwd.length() == 0) {
				DialogUtils
						.showToastResId(changePasswordActivity, R.string.v3_input_new_pwd);
				return;
			} else if (confirmPwd == null || confirmPwd.length() == 0) {
				DialogUtils
						.showToastResId(changePasswordActivity, R.string.v3_repeat_new_pwd);
				return;
			} else if (oldPwd.length() > 16 || oldPwd.length() < 6) {
				DialogUtils
						.showToast(changePasswordActivity, "密码位数只能为6位");
				return;
			} else if (newPwd.length() > 16 || newPwd.length() < 6) {
				DialogUtils
						.showToast(changePasswordActivity, "密码位数只能为6位");
				return;
			} else if (oldPwd.equals(newPwd)) {
				DialogUtils
						.showToast(changePasswordActivity, "请输入与旧密码不同的新密码");
				changePasswordActivity.oldPwdEdit.setText("");
				changePasswordActivity.newPwdEdit.setText("");
				changePasswordActivity.confirmPwdEdit.setText("");
				return;
			} else if (!newPwd.equals(confirmPwd)) {
				DialogUtils
						.showToast(changePasswordActivity, "两次输入的新密码不一致");
				changePasswordActivity.oldPwdEdit.setText("");
				changePasswordActivity.newPwdEdit.setText("");
				changePasswordActivity.confirmPwdEdit.setText("");
				return;
			}
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) changePasswordActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden for each field's window before the request is made.
			imm.hideSoftInputFromWindow(
					changePasswordActivity.oldPwdEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(
					changePasswordActivity.newPwdEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(
					changePasswordActivity.confirmPwdEdit.getWindowToken(), 0);
			// Only the trimmed old and new values are passed on; the confirmation has already been
			// matched.
			changePasswordActivity.changeMoneyPwd(oldPwd, newPwd);
		}
	}
}
