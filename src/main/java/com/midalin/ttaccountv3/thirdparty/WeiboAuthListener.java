/*
 * Handles the Weibo SDK's authorization result for a WeiboLoginManager, building a token from the
 * returned bundle, storing it in the static latestToken and relaying the outcome to the manager's
 * listener.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.os.Bundle;
import android.widget.Toast;

import com.midalin.mobile.ResourceIds;

class WeiboAuthListener implements com.sina.weibo.sdk.auth.c {
    final WeiboLoginManager owner;

    WeiboAuthListener(WeiboLoginManager parent) {
        this.owner = parent;
    }

    @Override
    public void a(Bundle values) {
        try {
            // The flag is set before parsing and cleared only by the catch, cancel and error
            // paths; a token that fails the check leaves it true without calling the listener.
            owner.setAuthorizing(true);

            com.sina.weibo.sdk.auth.b token = com.sina.weibo.sdk.auth.b.a(values);
            if (token != null && token.a()) {
                token.c();
                owner.accountModel.setDeviceId(token.b());
                // vibrateEnabled is the flag clearToken checks before it resets latestToken.
                owner.accountModel.setVibrateEnabled(true);

                WeiboLoginManager.latestToken = token;
                if (owner.listener != null) {
                    owner.listener.onAuthSuccess(values);
                }
            } else {
                Toast.makeText(owner.appContext, ResourceIds.v3_auth_failed, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            owner.setAuthorizing(false);

            e.printStackTrace();
            Toast.makeText(owner.appContext, ResourceIds.v3_auth_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a() {
        owner.setAuthorizing(false);

        if (owner.listener != null) {
            owner.listener.onAuthCancel();
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.exception.c e) {
        owner.setAuthorizing(false);

        if (owner.listener != null) {
            owner.listener.onAuthError("Auth exception : " + e.getMessage());
        }
    }
}
