/*
 * Click handler for the password change screen. Back exits, reset clears the inputs, and the
 * get-code button sends a type 106 code. That code goes to the subscribed account's stored address
 * or, for other accounts, to the typed phone. The change button validates the input and sends a
 * changePassword request with the trailing argument 1, using one request shape when the account
 * already has a password and another built from phone and code when it does not.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.control.ValidationUtils;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ViewIds;

class PwdChangeClickListener implements View.OnClickListener {
    final V3TTPwdChangeActivity activity;

    PwdChangeClickListener(V3TTPwdChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            activity.exitPage();
        } else if (v.getId() == ViewIds.btn_reset) {
            activity.clearInputs();
        } else if (v.getId() == ViewIds.btn_verify_code_get) {
            // 获取验证码
            if (activity.account.isSubscribed()) {
                // For a subscribed account the phone comes from the stored address and the phone
                // field is ignored; the chosen phone is kept in the verifyCode field.
                activity.verifyCode = activity.account.getAddress();
            } else {
                activity.verifyCode = ValidationUtils.getTrimmedText(activity.phoneEdit);
            }
            if (activity.codeCountdown != null) {
                activity.codeCountdown.sendVerifyCode(activity.account.getAccount(), activity.verifyCode,
                        "106");
            }
        } else if (v.getId() == ViewIds.btn_pwd_change) {
            // 修改密码
            if (activity.account.isSubscribed()) {
                activity.verifyCode = activity.account.getAddress();
            } else {
                activity.verifyCode = ValidationUtils.getTrimmedText(activity.phoneEdit);
            }
            // These reads cross over: phoneNumber receives the code field, newPassword the old
            // password field, and oldPassword the new password field. The checks and requests
            // below work on the fields with that content.
            activity.phoneNumber = ValidationUtils.getTrimmedText(activity.verifyCodeEdit);
            activity.newPassword = ValidationUtils.getText(activity.oldPwdEdit);
            activity.oldPassword = ValidationUtils.getText(activity.newPwdEdit);
            activity.confirmPassword = ValidationUtils.getText(activity.confirmPwdEdit);
            // This check pairs oldPassword, which holds the new password field, with
            // confirmPassword, so the confirmation is compared with the new password entry.
            if (ValidationUtils
                    .validatePasswordConfirm(activity, activity.oldPassword, activity.confirmPassword)) {
                // With a password already set, only validateNewPassword runs; the phone and code
                // slots are sent as empty strings with type 3.
                if (activity.account.isPasswordSet()) {
                    if (ValidationUtils.validateNewPassword(activity, activity.newPassword,
                            activity.oldPassword)) {
                        activity.showProgressDialog();
                        activity.requester.send(
                                ProtocolRequests.changePassword(activity.account.getAccount(), "", "",
                                        "3",
                                        activity.oldPassword, activity.newPassword,
                                        activity.account.getMobile(), "301003"),
                                "http://report.example:10811/ospinterface/httpReportServlet", 1);
                    }
                } else {
                    // Without a password, the phone and code are validated and sent with type 1
                    // for subscribed accounts or type 2 otherwise, and the second password slot is
                    // left empty.
                    if (ValidationUtils.validatePhone(activity, activity.verifyCode)
                            && ValidationUtils.validateVerifyCode(activity, activity.phoneNumber)) {
                        activity.showProgressDialog();
                        activity.requester.send(
                                ProtocolRequests.changePassword(activity.account.getAccount(),
                                        activity.verifyCode, activity.phoneNumber,
                                        activity.account.isSubscribed() ? "1"
                                                : "2",
                                        activity.oldPassword, "", activity.account.getMobile(),
                                        "301003"), "http://report.example:10811/ospinterface/httpReportServlet",
                                1);
                    }
                }
            }
        }
    }
}
