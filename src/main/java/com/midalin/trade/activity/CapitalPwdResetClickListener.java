/*
 * Routes clicks on the capital-password reset screen. The back button closes the activity. The
 * phone button shows progress and sends a phone-binding query to AppConfig.moneyServer. The
 * confirm button validates the new password, its confirmation and the verification code before
 * sending a reset request to AppConfig.tradeUrl. The listener keeps no state of its own; it reads
 * the activity's edit fields, its requestSender and the static cache directly.
 */
package com.midalin.trade.activity;

import android.text.TextUtils;
import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.CapitalPwdProtocol;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.trade.R;
import com.midalin.trade.utils.DialogUtils;

class CapitalPwdResetClickListener implements View.OnClickListener {

	final V3CapitalPwdResetActivity pwdResetActivity;

	CapitalPwdResetClickListener(V3CapitalPwdResetActivity activity) {
		pwdResetActivity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn) {
			pwdResetActivity.finish();
		} else if (id == R.id.get_phone_btn) {
			// The progress dialog is shown before the request goes out, so the wait is visible
			// from the moment of the tap.
			pwdResetActivity.showProgressDialog();
			pwdResetActivity.requestSender.send(OrderProtocol
					.buildPhoneBindingQueryRequest(), AppConfig.moneyServer, 1);
		} else if (id == R.id.confirm) {
			// 新密码
			if (pwdResetActivity.newPasswordEdit != null
					&& TextUtils.isEmpty(pwdResetActivity.newPasswordEdit
							.getText().toString())) {
				// The checks run top to bottom, and only the first failure is shown per tap. A
				// null field skips its check rather than failing it.
				DialogUtils
						.showToast(pwdResetActivity,
								pwdResetActivity.getResources().getString(
										R.string.v3_input_new_capital_pwd));
				// 确认新密码
			} else if (pwdResetActivity.confirmPasswordEdit != null
					&& TextUtils.isEmpty(pwdResetActivity.confirmPasswordEdit
							.getText().toString())) {
				DialogUtils
						.showToast(pwdResetActivity, pwdResetActivity.getResources()
								.getString(R.string.v3_confirm_pwd_hint));
			} else if (pwdResetActivity.newPasswordEdit != null
					&& !TextUtils.isEmpty(pwdResetActivity.newPasswordEdit
							.getText().toString())
					&& pwdResetActivity.newPasswordEdit.getText().toString()
							.length() != 6) {
				// 如果新密码不为空，则验证新密码的合法性
				DialogUtils
						.showToast(pwdResetActivity,
								"资金密码必须为6位数字！");
			} else if (pwdResetActivity.newPasswordEdit != null
					&& !TextUtils.isEmpty(pwdResetActivity.newPasswordEdit
							.getText().toString())
					&& pwdResetActivity.confirmPasswordEdit != null
					&& !TextUtils.isEmpty(pwdResetActivity.confirmPasswordEdit
							.getText().toString())
					&& !pwdResetActivity.newPasswordEdit.getText().toString()
							.equals(
									pwdResetActivity.confirmPasswordEdit
											.getText().toString())) {
				// Reached only when the new password is exactly six characters, because the length
				// test above compares only the character count with 6. For example, "123456"
				// confirmed as "123457" stops here, while "12345" was already stopped by the
				// length test.
				DialogUtils
						.showToast(pwdResetActivity, pwdResetActivity.getResources()
								.getString(R.string.v3_no_same_both_input));
			} else if (pwdResetActivity.verifyCodeEdit != null
					&& TextUtils.isEmpty(pwdResetActivity.verifyCodeEdit
							.getText().toString())) {
				// The verification code is checked only after both password fields have passed.
				DialogUtils
						.showToast(pwdResetActivity, pwdResetActivity.getResources()
								.getString(R.string.v3_authcode_hint));
			} else if (pwdResetActivity.verifyCodeEdit != null
					&& !TextUtils.isEmpty(pwdResetActivity.verifyCodeEdit
							.getText().toString())
					&& pwdResetActivity.newPasswordEdit != null
					&& !TextUtils.isEmpty(pwdResetActivity.newPasswordEdit
							.getText().toString())) {
				// This branch also needs a non-null, non-empty code and new password. If
				// verifyCodeEdit is null, no earlier branch fires and this one fails too, so the
				// tap does nothing.
				pwdResetActivity.showProgressDialog();
				// The request is built from the cached user's account, the typed code and the new
				// password. The confirmation is not sent, since it was matched above. It goes to
				// AppConfig.tradeUrl, while the phone query above goes to AppConfig.moneyServer.
				pwdResetActivity.requestSender.send(CapitalPwdProtocol.buildResetRequest(
						V3CapitalPwdResetActivity.cache.getUserInfo()
								.getAccount(), pwdResetActivity.verifyCodeEdit
								.getText().toString(),
						pwdResetActivity.newPasswordEdit.getText().toString()),
						AppConfig.tradeUrl,
						3);
			}
		}
	}
}
