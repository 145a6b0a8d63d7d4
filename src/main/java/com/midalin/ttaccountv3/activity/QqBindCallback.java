/*
 * Drives the QQ side of the community bind flow. A successful authorization shows progress and
 * asks for the user's info, and a successful info reply starts a QqBindThread to send the request.
 * Failures and cancels close the progress dialog. Those at the authorization step also call
 * setRememberPassword(false) on qqBindStatus.
 */
package com.midalin.ttaccountv3.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.midalin.ttaccountv3.thirdparty.AuthCallback;

class QqBindCallback implements AuthCallback {
    final V3CommunityManageActivity activity;

    QqBindCallback(V3CommunityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess(Object obj) {
        activity.showProgressDialog();
        activity.qqAuthHelper.fetchUserInfo();
    }

    @Override
    public void onAuthError(String err) {
        activity.qqBindStatus.setRememberPassword(false);
        activity.dismissProgressDialog();
        // Error text is toasted only when it is non-empty; a null or empty message closes the
        // dialog silently.
        if (!TextUtils.isEmpty(err)) {
            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAuthCancel() {
        activity.qqBindStatus.setRememberPassword(false);
        activity.dismissProgressDialog();
    }

    @Override
    public void onUserInfoSuccess(Object obj) {
        new QqBindThread(this).start();
    }

    @Override
    public void onUserInfoError(String err) {
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(err)) {
            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserInfoCancel() {
        activity.dismissProgressDialog();
    }

}
