/*
 * Weibo callbacks for the login screen. A successful auth shows the progress dialog and requests
 * user info with WeiboLoginManager's latest token. A successful user-info call starts
 * TTLoginSocialSyncThread, which sends the backend login off the UI thread. Errors and cancels
 * dismiss the dialog and show a toast; the message toast appears only when the message is
 * non-empty.
 */
package com.midalin.ttaccountv3.activity;

import com.midalin.trade.utils.DialogUtils;
import com.midalin.mobile.ResourceIds;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import com.midalin.ttaccountv3.thirdparty.WeiboAuthCallback;
import com.midalin.ttaccountv3.thirdparty.WeiboLoginManager;

/**
 * 社交平台 认证和获取用户数据的回调处理
 */
class TTLoginSocialLoginListener implements WeiboAuthCallback {
	
	TTLoginSocialLoginListener(V3TTLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthSuccess(Bundle values) {
		activity.showProgressDialog();
		activity.weiboAuthHelper.requestUserInfo(WeiboLoginManager.getLatestToken());
	}

	@Override
	public void onAuthError(String message) {
		// Both the auth error and the auth cancel paths set fundAccount's vibrate flag to false
		// before the dialog goes away.
		activity.fundAccount.setVibrateEnabled(false);
		activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(message)) {
        	Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onAuthCancel() {
		activity.fundAccount.setVibrateEnabled(false);
		activity.dismissProgressDialog();
		DialogUtils.showToastResId(activity, ResourceIds.v3_auth_canceled);
	}

	@Override
	public void onUserInfoSuccess(Object json) {
		// 在新线程中使用后台协议进行主帐号同步 //
        new TTLoginSocialSyncThread(this).start();
	}

	@Override
	public void onUserInfoError(String message) {
		activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(message)) {
        	Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
	}
	
	final V3TTLoginActivity activity;
	
}
