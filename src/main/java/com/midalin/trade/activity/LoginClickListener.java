/*
 * Handles the login screen buttons of V3LoginActivity by view ID. Login checks the fields in turn
 * and toasts the first problem; if none is found it shows progress and calls reportLogin. Tapping
 * the captcha image reloads it through sendInitRequest. Back closes the screen, and
 * forget-password opens V3LoginForgetPwdActivity.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.midalin.trade.IdRes;
import com.midalin.trade.utils.DialogUtils;

class LoginClickListener implements View.OnClickListener {
    final V3LoginActivity activity;

    LoginClickListener(V3LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.login_btn) {
            if (TextUtils.isEmpty(activity.accountEdit.getText().toString())) {
                DialogUtils.showCustomToast("请输入交易账号！", activity);
            } else if (activity.accountEdit.getText().toString().length() != 15) {
                DialogUtils.showCustomToast("请输入15位交易账号！", activity);
            } else if ("".equals(activity.passwordEdit.getText().toString())) {
                DialogUtils.showCustomToast("请输入密码！", activity);
            } else if ("".equals(activity.authCodeEdit.getText().toString())) {
                DialogUtils.showCustomToast("请输入验证码！", activity);
            } else {
                activity.showProgressDialog();
                activity.reportLogin();
            }
        } else if (id == IdRes.authcode_img) {
            // 刷新验证码
            if (!activity.busy) {
                activity.busy = true;
                activity.progressBar.setVisibility(View.VISIBLE);
                // The image is hidden and the progress bar shown while the new code loads; the
                // code field is cleared because the old code no longer applies.
                activity.authCodeImage.setVisibility(View.GONE);
                activity.sendInitRequest();
                activity.authCodeEdit.setText("");
            }
        } else if (id == IdRes.back_btn) {
            activity.finish();
        } else if (id == IdRes.forget_pwd_text) {
            // 忘记密码
            Intent intent = new Intent();
            // The environment ID and the typed account, even if empty, go to the forget-password
            // screen as extras.
            intent.putExtra("environmentId", activity.environmentId);
            intent.putExtra("userId", activity.accountEdit.getText().toString());
            intent.setClass(activity, V3LoginForgetPwdActivity.class);
            activity.startActivity(intent);
        }
    }
}
