/*
 * Handles the submit, get-code and back buttons of V3LoginForgetPwdActivity by view ID. Each
 * request button runs an else-if chain of checks on the form fields and shows a toast for the
 * first check that fails. A byte request is built with OrderProtocol only when every check passes.
 * It is then sent through activity.requester with the bank code and a numeric tag: 3 for the reset
 * and 2 for the code. The listener itself reads no response.
 */
package com.midalin.trade.activity;

import android.text.TextUtils;
import android.view.View;

import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

class ForgetPwdSubmitListener implements View.OnClickListener {
    final V3LoginForgetPwdActivity activity;

    ForgetPwdSubmitListener(V3LoginForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.resetlogin_btn) {
            // Each field check is skipped when its EditText is null, so a missing view lets the
            // chain fall through to the later checks.
            if (activity.accountEdit != null && TextUtils.isEmpty(activity.accountEdit.getText().toString())) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_account_input),
                        activity);
            } else if (activity.identityEdit != null
                    && TextUtils.isEmpty(activity.identityEdit.getText().toString())) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_identitycard_input),
                        activity);
            } else if (activity.newPasswordEdit != null
                    && TextUtils.isEmpty(activity.newPasswordEdit.getText().toString())) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_newpassword_input),
                        activity);
            } else if (activity.confirmPasswordEdit != null
                    && TextUtils.isEmpty(activity.confirmPasswordEdit.getText().toString())) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_rnewpassword_input),
                        activity);
            } else if (activity.phoneCodeEdit != null
                    && TextUtils.isEmpty(activity.phoneCodeEdit.getText().toString())) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_verycode_input),
                        activity);
            } else if (activity.newPasswordEdit != null
                    && !TextUtils.isEmpty(activity.newPasswordEdit.getText().toString())
                    && activity.confirmPasswordEdit != null
                    && !TextUtils.isEmpty(activity.confirmPasswordEdit.getText().toString())
                    && !activity.newPasswordEdit.getText().toString()
                    .equals(activity.confirmPasswordEdit.getText().toString())) {
                // This is reached only when all five fields are non-empty; the two passwords must
                // match exactly, so "abc123" against "abc124" stops here.
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_no_same_both_input),
                        activity);
            } else if (activity.accountEdit != null && !TextUtils.isEmpty(activity.accountEdit.getText().toString())
                    && (activity.accountEdit.getText().toString().length() != 15)) {
                // The account must be exactly 15 characters; a 14- or 16-character entry shows the
                // length error.
                DialogUtils.showCustomToast(
                        activity.getResources().getString(TradeStringIds.v3_account_length_error), activity);
            } else if (activity.newPasswordEdit != null
                    && !TextUtils.isEmpty(activity.newPasswordEdit.getText().toString())
                    && (activity.newPasswordEdit.getText().toString().length() < 6 || activity.newPasswordEdit
                    .getText().toString().length() > 16)) {
                // Password length is checked after the match, on the inclusive range 6 to 16: 5
                // characters fail, 6 and 16 pass, 17 fails.
                DialogUtils.showCustomToast(activity.getResources().getString(
                        TradeStringIds.v3_password_length_six_to_sixteen_error), activity);
            } else if (activity.accountEdit != null && !TextUtils.isEmpty(activity.accountEdit.getText().toString())
                    && activity.phoneCodeEdit != null &&
                    !TextUtils.isEmpty(activity.phoneCodeEdit.getText().toString()) &&
                    activity.newPasswordEdit.getText().toString()
                            .equals(activity.newPasswordEdit.getText().toString())) {
                // The progress dialog is shown before the send, so it is already visible while the
                // request is in flight.
                activity.showProgressDialog();
                byte[] message = OrderProtocol.buildResetPasswordRequest(activity.accountEdit.getText().toString(),
                        activity.phoneCodeEdit.getText().toString(),
                        activity.newPasswordEdit.getText().toString(), "");
                // The tag 3 separates this send from the verification-code request, which uses 2.
                activity.requester.send(message, activity.bankCode, 3);
            }
        } else if (id == IdRes.btn_verify_code_get) {
            // The code request needs only the account and identity fields; the password and code
            // fields are not checked on this path.
            if (activity.accountEdit != null && TextUtils.isEmpty(activity.accountEdit.getText().toString())) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_account_input),
                        activity);
            } else if (activity.identityEdit != null
                    && TextUtils.isEmpty(activity.identityEdit.getText().toString())) {
                DialogUtils.showToast(activity, activity.getString(TradeStringIds.v3_identitycard_input));
            } else if (activity.accountEdit != null && activity.identityEdit != null
                    && !TextUtils.isEmpty(activity.accountEdit.getText().toString())
                    && !TextUtils.isEmpty(activity.identityEdit.getText().toString())
                    && (activity.accountEdit.getText().toString().length() != 15)) {
                // Same 15-character account rule as for the reset.
                DialogUtils.showCustomToast(
                        activity.getResources().getString(TradeStringIds.v3_account_length_error), activity);
            } else if (activity.accountEdit != null && activity.identityEdit != null
                    && !TextUtils.isEmpty(activity.accountEdit.getText().toString())
                    && !TextUtils.isEmpty(activity.identityEdit.getText().toString())) {
                // Unlike the reset, no progress dialog is shown before this send.
                byte[] message = OrderProtocol.buildVerifyCodeRequest(activity.accountEdit.getText().toString(), "",
                        activity.identityEdit.getText().toString(), "3");
                activity.requester.send(message, activity.bankCode, 2);
            }
        } else if (id == IdRes.back_btn) {
            // Back closes the screen without sending anything.
            activity.finish();
        }
    }
}
