/*
 * Handles the taps on the screen for changing the bound phone number, reading and writing fields
 * that belong to V3BindingPhoneChangeActivity. The verify-code button stores the trimmed new phone
 * on the activity and passes it, with the account and the string "104", to the activity's
 * countdown helper. The change button re-reads all three inputs and runs its checks in order: both
 * phone numbers, then a match between the original phone and the account's stored address, then
 * the verify code. The first failing check ends the flow, and only a full pass posts the change
 * request through loadingHelper.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;
import android.widget.Toast;
import com.midalin.control.ValidationUtils;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;

class BindingPhoneChangeClickListener implements View.OnClickListener {
    final V3BindingPhoneChangeActivity activity;
    
    BindingPhoneChangeClickListener(V3BindingPhoneChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            activity.exitActivity();
        } else if (v.getId() == ViewIds.btn_cancel) {
            // 取消修改 //
            activity.exitActivity();
        } else if (v.getId() == ViewIds.btn_verify_code_get) {
        	// If the countdown helper is null the tap does nothing, and no code is requested.
        	if (activity.verifyCodeCountdown != null) {
            	activity.newPhone = ValidationUtils.getTrimmedText(activity.willBindPhoneEdit);
                activity.verifyCodeCountdown.sendVerifyCode(activity.accountInfo.getAccount(), activity.newPhone, "104");
        	}
        } else if (v.getId() == ViewIds.btn_phone_change) {
            // 修改号码 //
            activity.originalPhone = ValidationUtils.getTrimmedText(activity.originalPhoneEdit);
            activity.newPhone = ValidationUtils.getTrimmedText(activity.willBindPhoneEdit);
            activity.verifyCode = ValidationUtils.getTrimmedText(activity.verifyCodeEdit);
            if (ValidationUtils.validatePhone(activity, activity.originalPhone) 
                    && ValidationUtils.validatePhone(activity, activity.newPhone)) {
                // 验证原手机号码是否和本地绑定的一致 //
                if (!activity.accountInfo.getAddress().equals(activity.originalPhone)) {
                    // 原手机号码和已绑定的不一致//
                    Toast.makeText(activity, ResourceIds.v3_input_bound_phone_error, Toast.LENGTH_SHORT).show();
                } else {
                    if (ValidationUtils.validateVerifyCode(activity, activity.verifyCode)) {
                        // The progress dialog is shown before the request is sent with request
                        // code 1, and this listener never dismisses it.
                        activity.showProgressDialog();
                        String url = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";
                        // The account and the current mobile come from the static cache profile,
                        // while the new phone and the code come from the inputs just validated.
                        byte[] postData = ProtocolRequests.changeBindingPhoneno(
                        		V3BindingPhoneChangeActivity.cache.getUserProfile().getAccount(),
                                activity.newPhone, 
                                activity.verifyCode, 
                                V3BindingPhoneChangeActivity.cache.getUserProfile().getMobile(),
                                "301003");
                        activity.loadingHelper.send(postData, url, 1);
                    }
                }
            }
        }
    }
}
