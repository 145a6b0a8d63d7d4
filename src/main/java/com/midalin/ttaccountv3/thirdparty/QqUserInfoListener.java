/*
 * Handles the QQ SDK's user-info result for a QqLoginManager: copies the return code, message,
 * nickname and optional avatar URLs into its session model, keeps the fetching flag in step, and
 * forwards success, error or cancel to its listener.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.widget.Toast;

import com.midalin.mobile.ResourceIds;

import org.json.JSONObject;

class QqUserInfoListener implements com.tencent.tauth.b {
    final QqLoginManager owner;

    public QqUserInfoListener(QqLoginManager qqAuth) {
        this.owner = qqAuth;
    }

    @Override
    public void a(Object response) {
        // ret, msg and nickname are required. A missing one jumps to the catch, keeping the fields
        // already set and reporting an error to the listener.
        try {
            JSONObject userInfo = (JSONObject) response;

            // Success leaves the flag true; the catch, error and cancel paths set it false.
            owner.setUserInfoFetching(true);
            owner.accountModel.setRetcode(userInfo.getLong("ret"));
            owner.accountModel.setMessage(userInfo.getString("msg"));
            owner.accountModel.setSignature(userInfo.getString("nickname")); // put
                                                                             // nickname
                                                                             // in
                                                                             // signature
            if (userInfo.has("figureurl_qq_1")) {
                owner.accountModel.setSmallAvatar(userInfo.getString("figureurl_qq_1"));
            }
            if (userInfo.has("figureurl_qq_2")) {
                owner.accountModel.setLargeAvatar(userInfo.getString("figureurl_qq_2"));
            }

            if (owner.listener != null) {
                owner.listener.onUserInfoSuccess(response);
            }
        } catch (Exception e) {
            e.printStackTrace();

            owner.setUserInfoFetching(false);
            Toast.makeText(owner.appContext, ResourceIds.v3_fail_to_get_qq_info, Toast.LENGTH_SHORT).show();
            if (owner.listener != null) {
                // Parse failures report a null message, unlike the SDK error path below, which
                // passes error.b.
                owner.listener.onUserInfoError(null);
            }
        }
    }

    @Override
    public void a(com.tencent.tauth.d error) {
        owner.setUserInfoFetching(false);

        if (owner.listener != null) {
            owner.listener.onUserInfoError(error.b);
        }
    }

    @Override
    public void a() {
        // Cancellation gets its own onUserInfoCancel callback rather than an error.
        owner.setUserInfoFetching(false);

        if (owner.listener != null) {
            owner.listener.onUserInfoCancel();
        }
    }
}
