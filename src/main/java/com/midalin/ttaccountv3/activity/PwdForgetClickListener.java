/*
 * Click handler for the forgotten password screen. Back and cancel both call goBack. The send-code
 * button reads the phone and asks countdown for a type 105 code. The login button reads the phone,
 * code and both password fields; if all three checks pass it shows progress and sends a
 * logonByChangePassword request with the trailing argument 1.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.control.ValidationUtils;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ViewIds;

class PwdForgetClickListener implements View.OnClickListener {
    final V3TTPwdForgetActivity activity;

    PwdForgetClickListener(V3TTPwdForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            activity.goBack();
        } else if (v.getId() == ViewIds.btn_cancel) {
            activity.goBack();
        } else if (v.getId() == ViewIds.btn_verify_code_get) {
            // 发送验证码
            if (activity.countdown != null) {
                // Skipped when countdown is null, and the phone is not validated before the code
                // is requested.
                activity.phoneText = ValidationUtils.getTrimmedText(activity.phoneEdit);
                activity.countdown
                        .sendVerifyCode(activity.ttAccount.getAccount(), activity.phoneText,
                                "105");
            }
        } else if (v.getId() == ViewIds.btn_login) {
            // Any exception while reading fields or sending is only logged; if send throws, the
            // progress dialog may already be showing.
            try {
                // 重置密码
                activity.phoneText = ValidationUtils.getTrimmedText(activity.phoneEdit);
                activity.verifyCodeText = ValidationUtils.getTrimmedText(activity.verifyCodeEdit);
                activity.pwdText = ValidationUtils.getText(activity.pwdEdit);
                activity.pwdConfirmText = ValidationUtils.getText(activity.pwdConfirmEdit);
                // The && chain stops at the first failing check, so later fields are not validated
                // once one fails.
                if (ValidationUtils.validatePhone(activity, activity.phoneText)
                        && ValidationUtils.validateVerifyCode(activity, activity.verifyCodeText)
                        && ValidationUtils.validatePasswordConfirm(activity, activity.pwdText,
                                activity.pwdConfirmText)) {
                    activity.showProgressDialog();
                    activity.helper.send(
                            ProtocolRequests.logonByChangePassword(activity.phoneText,
                                    activity.verifyCodeText, activity.pwdText, "301003"),
                            "http://report.example:10811/ospinterface/httpReportServlet", 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
