/*
 * Drives a two-tab password-change screen. Tapping the login-password tab or the phone-password
 * tab restyles both tabs, sets the input type of the new and confirm fields, clears all three
 * fields and records the tab in requestCode as 0 or 1. Confirm runs the checks: non-empty, 6 to 16
 * characters, new differs from old, and confirmation matches. It then calls requestChangePwd with
 * the trimmed values and the current requestCode, so the most recently tapped tab is the one
 * passed along.
 */
package com.midalin.trade.activity;

import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.midalin.trade.R;
import com.midalin.trade.utils.DialogUtils;

class ChangePwdClickListener implements View.OnClickListener {

	final V3ChangePwdActivity changePwdActivity;

	ChangePwdClickListener(V3ChangePwdActivity activity) {
		changePwdActivity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn) {// 返回按钮
			changePwdActivity.finish();
		} else if (id == R.id.login_pwd_text) {// 点击登录密码
			// requestCode 0 marks the login-password tab; the confirm branch below reads it again.
			changePwdActivity.requestCode = 0;
			// These solid colours are replaced at once by the background drawables set just below,
			// so only the drawables are visible.
			changePwdActivity.loginPwdText.setBackgroundColor(Color.GRAY);
			changePwdActivity.phonePwdText.setBackgroundColor(Color.BLACK);
			changePwdActivity.loginPwdText
					.setBackgroundDrawable(changePwdActivity.resources
							.getDrawable(R.drawable.v3_title_choiced_blue_left_press));
			changePwdActivity.phonePwdText
					.setBackgroundDrawable(changePwdActivity.resources
							.getDrawable(R.drawable.v3_title_unchoiced_blue_right));
			changePwdActivity.loginPwdText
					.setTextColor(changePwdActivity.resources
							.getColor(R.color.v3_white));
			changePwdActivity.phonePwdText
					.setTextColor(changePwdActivity.resources
							.getColor(R.color.v3_blue1));
			// Text-class password input lets letters be typed in this tab, whereas the phone tab
			// switches to a number class.
			changePwdActivity.newPwdEdit
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD); // 设置密码类型为密码
			changePwdActivity.confirmPwdEdit
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// The fields are cleared on every tab switch, so nothing typed under one mode is
			// submitted under the other.
			changePwdActivity.oldPwdEdit.setText("");
			changePwdActivity.newPwdEdit.setText("");
			changePwdActivity.confirmPwdEdit.setText("");
		} else if (id == R.id.phone_pwd_text) {
			// requestCode 1 marks the phone-password tab.
			changePwdActivity.requestCode = 1;
			changePwdActivity.loginPwdText
					.setBackgroundDrawable(changePwdActivity.resources
							.getDrawable(R.drawable.v3_title_unchoiced_blue_left));
			changePwdActivity.phonePwdText
					.setBackgroundDrawable(changePwdActivity.resources
							.getDrawable(R.drawable.v3_title_choiced_blue_right_press));
			changePwdActivity.loginPwdText
					.setTextColor(changePwdActivity.resources
							.getColor(R.color.v3_blue1));
			changePwdActivity.phonePwdText
					.setTextColor(changePwdActivity.resources
							.getColor(R.color.v3_white));
			// TYPE_CLASS_NUMBER on its own carries no password variation, so a
			// PasswordTransformationMethod is set next to keep the digits masked.
			changePwdActivity.newPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			changePwdActivity.newPwdEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			changePwdActivity.confirmPwdEdit
					.setInputType(InputType.TYPE_CLASS_NUMBER);
			changePwdActivity.confirmPwdEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			changePwdActivity.oldPwdEdit.setText("");
			changePwdActivity.newPwdEdit.setText("");
			changePwdActivity.confirmPwdEdit.setText("");
		} else if (id == R.id.confirm_btn) {// 发起修改密码请求
			String oldPwd = changePwdActivity.oldPwdEdit.getText().toString()
					.trim();
			String newPwd = changePwdActivity.newPwdEdit.getText().toString()
					.trim();
			String confirmPwd = changePwdActivity.confirmPwdEdit.getText()
					.toString().trim();

			// The same checks apply to both tabs, including the 6 to 16 character range.
			if (oldPwd == null || oldPwd.length() == 0) {
				DialogUtils.showToastResId(changePwdActivity, R.string.v3_input_old_pwd);
				return;
			} else if (newPwd == null || newPwd.length() == 0) {
				DialogUtils.showToastResId(changePwdActivity, R.string.v3_input_new_pwd);
				return;
			} else if (confirmPwd == null || confirmPwd.length() == 0) {
				DialogUtils.showToastResId(changePwdActivity, R.string.v3_repeat_new_pwd);
				return;
			} else if (oldPwd.length() > 16 || oldPwd.length() < 6) {
				DialogUtils.showToast(changePwdActivity, "密码位数只能为6到16位");
				return;
			} else if (newPwd.length() > 16 || newPwd.length() < 6) {
				DialogUtils.showToast(changePwdActivity, "密码位数只能为6到16位");
				return;
			} else if (oldPwd.equals(newPwd)) {
				// A repeated old password or a confirmation mismatch clears all three fields
				// before returning.
				DialogUtils.showToast(changePwdActivity, "请输入与旧密码不同的新密码");
				changePwdActivity.oldPwdEdit.setText("");
				changePwdActivity.newPwdEdit.setText("");
				changePwdActivity.confirmPwdEdit.setText("");
				return;
			} else if (!newPwd.equals(confirmPwd)) {
				DialogUtils.showToast(changePwdActivity, "两次输入的新密码不一致");
				changePwdActivity.oldPwdEdit.setText("");
				changePwdActivity.newPwdEdit.setText("");
				changePwdActivity.confirmPwdEdit.setText("");
				return;
			}
			// requestCode holds whatever the last tab tap set; if no tab was tapped, it keeps the
			// activity's own initial value.
			changePwdActivity.requestChangePwd(oldPwd, newPwd,
					changePwdActivity.requestCode);
		}
	}

}
