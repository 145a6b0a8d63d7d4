/*
 * Handles the QQ SDK's authorization result for a QqLoginManager, writing token data into the SDK
 * object and the manager's session model, setting its authorizing flag and relaying the outcome to
 * its listener.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.widget.Toast;

import com.midalin.mobile.ResourceIds;

import org.json.JSONObject;

class QqLoginListener implements com.tencent.tauth.b {
    final QqLoginManager owner;

    public QqLoginListener(QqLoginManager qqAuth) {
        this.owner = qqAuth;
    }

    @Override
    public void a(Object response) {
        // A non-JSON response or a missing access_token, openid, expires_in, ret or msg key throws
        // into the catch; values stored before the failure stay, and the listener is not called.
        try {
            JSONObject values = (JSONObject) response;
            String accessToken = values.getString("access_token");
            String openId = values.getString("openid");
            long expiresIn = values.getLong("expires_in");

            owner.tencent.a(accessToken, Long.toString(expiresIn));
            owner.tencent.a(openId);

            owner.accountModel.setRetcode(values.getLong("ret"));
            owner.accountModel.setMessage(values.getString("msg"));
            owner.accountModel.setSessionId(openId);
            owner.accountModel.setNickname(accessToken);
            owner.accountModel.setRememberPassword(true);

            // Success leaves the authorizing flag true; only the error, cancel and failure paths
            // clear it.
            owner.setAuthorizing(true);
            if (owner.listener != null) {
                owner.listener.onAuthSuccess(response);
            }
        } catch (Exception e) {
            owner.setAuthorizing(false);

            e.printStackTrace();
            Toast.makeText(owner.appContext, ResourceIds.v3_auth_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(com.tencent.tauth.d error) {
        owner.setAuthorizing(false);

        if (owner.listener != null) {
            owner.listener.onAuthError(error.b);
        }
    }

    @Override
    public void a() {
        owner.setAuthorizing(false);

        if (owner.listener != null) {
            owner.listener.onAuthCancel();
        }
    }
}
