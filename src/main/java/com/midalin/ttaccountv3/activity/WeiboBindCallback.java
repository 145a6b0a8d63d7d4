/*
 * On authorization success, shows progress and requests the Weibo user's info with
 * WeiboLoginManager.getLatestToken(); on info success, starts a WeiboBindThread. Authorization
 * errors and cancels call setVibrateEnabled(false) on weiboBindStatus and close the dialog. Info
 * errors only close the dialog.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.midalin.ttaccountv3.thirdparty.WeiboAuthCallback;
import com.midalin.ttaccountv3.thirdparty.WeiboLoginManager;

class WeiboBindCallback implements WeiboAuthCallback {
    final V3CommunityManageActivity activity;

    WeiboBindCallback(V3CommunityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess(Bundle bundle) {
        activity.showProgressDialog();
        activity.weiboAuthHelper.requestUserInfo(WeiboLoginManager.getLatestToken());
    }

    @Override
    public void onAuthError(String err) {
        activity.weiboBindStatus.setVibrateEnabled(false);
        activity.dismissProgressDialog();
        // Only a non-empty message is toasted.
        if (!TextUtils.isEmpty(err)) {
            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAuthCancel() {
        activity.weiboBindStatus.setVibrateEnabled(false);
        activity.dismissProgressDialog();
    }

    @Override
    public void onUserInfoSuccess(Object obj) {
        new WeiboBindThread(this).start();
    }

    @Override
    public void onUserInfoError(String err) {
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(err)) {
            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
        }
    }

}
