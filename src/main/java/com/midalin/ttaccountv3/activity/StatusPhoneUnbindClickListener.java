/*
 * Handles taps on the screen that binds a phone to an account that has none. The verify-code
 * button stores the trimmed phone on the activity and asks the countdown timer to send a code,
 * passing the account and the string "102". The bind button re-reads phone and code, validates
 * both, and posts a bind request through requestSender with request code 1. Back closes the
 * screen.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;
import com.midalin.control.ValidationUtils;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ViewIds;

class StatusPhoneUnbindClickListener implements View.OnClickListener {
    final V3StatusPhoneUnbindActivity activity;
    
    StatusPhoneUnbindClickListener(V3StatusPhoneUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 按键控制 //
        if (v.getId() == ViewIds.btn_back) {
            activity.closeActivity();
        } else if (v.getId() == ViewIds.btn_verify_code_get) {
            // 申请短信验证码 //
            if (activity.countdownTimer != null) {
                activity.phone = ValidationUtils.getTrimmedText(activity.phoneEdit);
                activity.countdownTimer.sendVerifyCode(activity.ttAccount.getAccount(), activity.phone, "102");
            }
        } else if (v.getId() == ViewIds.btn_bound_phone) {
            // 手机绑定 //
            activity.phone = ValidationUtils.getTrimmedText(activity.phoneEdit);
            // Both inputs are read again here, so the request carries whatever the fields hold
            // now, including edits made after the code was requested.
            activity.verifyCode = ValidationUtils.getTrimmedText(activity.codeEdit);
            // The && short-circuits, so an invalid phone means the code is never validated and
            // only the phone's feedback appears.
            if (ValidationUtils.validatePhone(activity, activity.phone) 
                    && ValidationUtils.validateVerifyCode(activity, activity.verifyCode)) {
                // 提交绑定手机请求 //
                activity.showProgressDialog();
                // The account id comes from the static cache profile, the mobile from the
                // activity's ttAccount, and the phone and code from the inputs just validated.
                byte[] postData = ProtocolRequests.bindingPhoneno(
                		V3StatusPhoneUnbindActivity.accountCache.getUserProfile().getAccount(),
                		activity.phone, 
                		activity.verifyCode, 
                		activity.ttAccount.getMobile(),
                		"301003");
                activity.requestSender.send(postData, "http://z.tradeservice.example:10811/ospinterface/httpReportServlet", 1);
            }
        }
    }
}
