/*
 * Click handler for the screen that unbinds a phone from the account. Back and cancel both exit.
 * The get-code button reads the phone field and asks verifyCodeCountdown to send a type 103 code.
 * The remove button validates the phone and requires it to equal the account's stored address. It
 * then validates the code and sends the unbinding request with the trailing argument 1.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;
import android.widget.Toast;

import com.midalin.control.ValidationUtils;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;

class PhoneRemoveClickListener implements View.OnClickListener {
    final V3BindingPhoneRemoveActivity activity;

    PhoneRemoveClickListener(V3BindingPhoneRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            activity.exitActivity();
        } else if (v.getId() == ViewIds.btn_cancel) {
            activity.exitActivity();
        } else if (v.getId() == ViewIds.btn_verify_code_get) {
            // 获取验证码
            if (activity.verifyCodeCountdown != null) {
                // The code request is skipped entirely when no countdown exists, and the trimmed
                // phone is not validated before it is sent.
                activity.boundPhone = ValidationUtils.getTrimmedText(activity.boundPhoneEdit);
                activity.verifyCodeCountdown.sendVerifyCode(activity.accountInfo.getAccount(),
                        activity.boundPhone, "103");
            }
        } else if (v.getId() == ViewIds.btn_bound_phone_remove) {
            // 注销手机号
            activity.verifyCode = ValidationUtils.getTrimmedText(activity.verifyCodeEdit);
            activity.boundPhone = ValidationUtils.getTrimmedText(activity.boundPhoneEdit);
            if (ValidationUtils.validatePhone(activity, activity.boundPhone)) {
                // The trimmed number must match accountInfo.getAddress() exactly; a mismatch shows
                // a toast and sends nothing.
                if (!activity.accountInfo.getAddress().equals(activity.boundPhone)) {
                    Toast.makeText(
                            activity,
                            ResourceIds.v3_input_bound_phone_error,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (ValidationUtils.validateVerifyCode(activity, activity.verifyCode)) {
                        activity.showProgressDialog();
                        // The account and mobile for this request come from the static cache's
                        // user profile, not from accountInfo.
                        activity.loadingHelper.send(
                                ProtocolRequests.unbindingPhoneno(
                                        V3BindingPhoneRemoveActivity.cache.getUserProfile().getAccount(), activity.boundPhone,
                                        activity.verifyCode,
                                        V3BindingPhoneRemoveActivity.cache.getUserProfile().getMobile(), "301003"),
                                "http://report.example:10811/ospinterface/httpReportServlet",
                                1);
                    }
                }
            }
        }
    }

}
