/*
 * QQ-side callbacks for the login screen. A successful auth shows the progress dialog and asks
 * qqAuthHelper for user info. A successful user-info call starts TTLoginThirdPartySyncThread for
 * the backend login. Auth errors and cancels clear tradeAccount's remember-password flag and
 * dismiss the dialog, and the user-info error and cancel paths only dismiss it.
 */
package com.midalin.ttaccountv3.activity;

import com.midalin.trade.utils.DialogUtils;
import com.midalin.mobile.ResourceIds;
import android.text.TextUtils;
import android.widget.Toast;
import com.midalin.ttaccountv3.thirdparty.AuthCallback;

/**
 * 第三方登录平台 认证和获取用户数据的回调处理
 */
class TTLoginThirdPartyListener implements AuthCallback {
	
	TTLoginThirdPartyListener(V3TTLoginActivity activity) {
		this.activity = activity;
	}

	/** 认证授权完成回调 */
	@Override
	public void onAuthSuccess(Object source) {
		activity.showProgressDialog();
		// 请求用户相关信息 //
		activity.qqAuthHelper.fetchUserInfo();
	}
	
	@Override
	public void onAuthError(String message) {
		activity.tradeAccount.setRememberPassword(false);
		activity.dismissProgressDialog();
        // The toast appears only when the callback supplies a non-empty message, so an empty error
        // closes the dialog silently.
        if (!TextUtils.isEmpty(message)) {
        	Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onAuthCancel() {
		activity.tradeAccount.setRememberPassword(false);
		activity.dismissProgressDialog();
		DialogUtils.showToastResId(activity, ResourceIds.v3_auth_canceled);
	}
	
	/** 取得用户相关信息 */
	@Override
	public void onUserInfoSuccess(final Object source) {
		// 在新线程中使用后台协议进行主帐号同步 //
        new TTLoginThirdPartySyncThread(this).start();
	}
	
	@Override
	public void onUserInfoError(String message) {
		activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(message)) {
        	Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onUserInfoCancel() {
		// Unlike the error path, a cancelled user-info call shows no toast.
		activity.dismissProgressDialog();
	}
	
	final V3TTLoginActivity activity;
	
}
