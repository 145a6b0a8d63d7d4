/*
 * Handles the buttons of the password reset screen. The get-phone button shows a progress dialog
 * and sends a phone binding query with request code 1. Confirm checks the new value, its repeat
 * and the SMS code in that order, showing a hint toast for the first empty one. If both new values
 * are filled but differ, it shows a mismatch toast. Otherwise it shows a progress dialog and sends
 * a reset request with code 3 through dialogHelper.
 */
package com.midalin.trade.activity;

import android.text.TextUtils;
import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

class PwdResetClickListener implements View.OnClickListener {

	final V3PhonePwdResetActivity activity;

	PwdResetClickListener(V3PhonePwdResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == IdRes.back_btn){
			activity.finish();
		} else if(id == IdRes.getphone_btn){
			// 显示等待窗口
			activity.showProgressDialog();
			// 网络操作，获取手机修改密码的短信验证码
			activity.dialogHelper.send(OrderProtocol.buildPhoneBindingQueryRequest(), AppConfig.tradeUrl, 1);
		} else if(id == IdRes.confirm){
			if(null != activity.newPhoneEdit && TextUtils.isEmpty(activity.newPhoneEdit.getText().toString())) {
				DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_newphonepwd_hint));
			} else if(null != activity.rnewPhoneEdit && TextUtils.isEmpty(activity.rnewPhoneEdit.getText().toString())) {
				DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_confirm_pwd_hint));
			} else if(null != activity.phoneCodeEdit && TextUtils.isEmpty(activity.phoneCodeEdit.getText().toString())) {
				DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_authcode_hint));
			} else if(null != activity.newPhoneEdit && !TextUtils.isEmpty(activity.newPhoneEdit.getText().toString())
					&& null != activity.rnewPhoneEdit && !TextUtils.isEmpty(activity.rnewPhoneEdit.getText().toString())
					&& !activity.newPhoneEdit.getText().toString().equals(activity.rnewPhoneEdit.getText().toString())) {
				// Reached only when both new fields are filled but differ, for example "abc" and
				// "abd"; matching values fall through to the send branch.
				DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_no_same_both_input));
			} else if(null != activity.phoneCodeEdit && !TextUtils.isEmpty(activity.phoneCodeEdit.getText().toString()) && null != activity.newPhoneEdit
					&& !TextUtils.isEmpty(activity.newPhoneEdit.getText().toString())) {
				// 显示等待窗口
				activity.showProgressDialog();
				// 网络操作，修改密码
				if(activity.response == null) {
					// With no stored response the phone argument is an empty string; the else
					// branch sends the phone from the stored response instead.
					activity.dialogHelper.send(OrderProtocol.buildResetPwdRequest("", activity.phoneCodeEdit.getText().toString(),
							activity.newPhoneEdit.getText().toString(), ""), AppConfig.tradeUrl, 3);
				} else {
					activity.dialogHelper.send(OrderProtocol.buildResetPwdRequest(activity.response.getPhone(), activity.phoneCodeEdit.getText().toString(),
							activity.newPhoneEdit.getText().toString(), ""), AppConfig.tradeUrl, 3);
				}
			}
		}
	}

}
