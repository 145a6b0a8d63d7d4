/*
 * Validates the change-login-password form when confirm is tapped, then passes the trimmed old and
 * new passwords to changeLoginPwd; back closes the screen. Each check returns early with a toast,
 * so at most one message appears per tap.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.R;
import com.midalin.trade.utils.DialogUtils;

class ChangeLoginPwdClickListener implements View.OnClickListener {

	final V3ChangeLoginPwdActivity changeLoginPwdActivity;

	ChangeLoginPwdClickListener(V3ChangeLoginPwdActivity activity) {
		changeLoginPwdActivity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn) {// 返回按钮
			changeLoginPwdActivity.finish();
		} else if (id == R.id.confirm_btn) {// 发起修改密码请求
			String oldPwd = changeLoginPwdActivity.oldPwdEdit.getText()
					.toString().trim();
			String newPwd = changeLoginPwdActivity.newPwdEdit.getText()
					.toString().trim();
			String confirmPwd = changeLoginPwdActivity.confirmPwdEdit
					.getText().toString().trim();

			// The inputs were trimmed above, so a field holding only spaces counts as empty.
			if (oldPwd == null || oldPwd.length() == 0) {
				DialogUtils.showToastResId(changeLoginPwdActivity,
						R.string.v3_input_old_pwd);
				return;
			} else if (newPwd == null || newPwd.length() == 0) {
				DialogUtils.showToastResId(changeLoginPwdActivity, R.string.v3_input_new_pwd);
				return;
			} else if (confirmPwd == null || confirmPwd.length() == 0) {
				DialogUtils
						.showToastResId(changeLoginPwdActivity, R.string.v3_repeat_new_pwd);
				return;
			} else if (oldPwd.length() > 16 || oldPwd.length() < 6) {
				DialogUtils.showToast(changeLoginPwdActivity,
						"密码位数只能为6到16位");
				return;
			} else if (newPwd.length() > 16 || newPwd.length() < 6) {
				DialogUtils.showToast(changeLoginPwdActivity,
						"密码位数只能为6到16位");
				return;
			} else if (oldPwd.equals(newPwd)) {
				DialogUtils
						.showToast(changeLoginPwdActivity, "请输入与旧密码不同的新密码");
				return;
			} else if (!newPwd.equals(confirmPwd)) {
				DialogUtils
						.showToast(changeLoginPwdActivity, "两次输入的新密码不一致");
				changeLoginPwdActivity.newPwdEdit.setText("");
				changeLoginPwdActivity.confirmPwdEdit.setText("");
				return;
			}
			changeLoginPwdActivity.changeLoginPwd(oldPwd, newPwd);
		}
	}
}
