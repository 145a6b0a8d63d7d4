/*
 * Handles the buttons of the phone binding screen, reading and switching the activity's
 * bindingState. State 1 is the editable bind form and state 2 the unbind form showing the stored
 * phone. The two tab views flip the state and restyle the form. The code and confirm buttons check
 * the phone and code fields, show a progress dialog and send a request through requestHelper. The
 * last argument of send differs per request kind: 1 for the SMS code, 2 for binding, 3 for
 * unbinding.
 */
package com.midalin.trade.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

class PhoneManageClickListener implements View.OnClickListener {

	final V3PhoneMangeActivity activity;

	PhoneManageClickListener(V3PhoneMangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if(id == IdRes.back_btn){
			activity.finish();
		} else if(id == IdRes.getcode_btn){
			// In state 1 an empty phone shows a hint toast. In any other state an empty phone is
			// silently ignored, because the unbind tab fills the field and disables it. The SMS
			// type is "2" in state 1 and "1" otherwise.
			if(activity.bindingState == 1) {
				if(null != activity.phoneEdit) {
					if(TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
						DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_phone_hint));
					} else {
						// 显示等待窗口
						activity.showProgressDialog();
						// 网络操作，获取验证码
						activity.requestHelper.send(OrderProtocol.buildSmsCodeRequest(activity.phoneEdit.getText().toString(),"","2"), AppConfig.tradeUrl, 1);
					}
				}	
			} else {
				if(null != activity.phoneEdit && !TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
					// 显示等待窗口
					activity.showProgressDialog();
					// 网络操作，获取验证码
					activity.requestHelper.send(OrderProtocol.buildSmsCodeRequest(activity.phoneEdit.getText().toString(),"","1"), AppConfig.tradeUrl, 1);
				}
			}
		} else if(id == IdRes.confrim){
			// Checks run in order: empty phone, then empty code, then send. The third branch
			// repeats the non-empty tests, so nothing is sent while either edit field is null.
			if(activity.bindingState == 1) {
				if(null != activity.phoneEdit && TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
					DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_phone_hint));
				} else if(null != activity.authCodeEdit && TextUtils.isEmpty(activity.authCodeEdit.getText().toString())) {
					DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_authcode_hint));
				} else if(null != activity.phoneEdit && !TextUtils.isEmpty(activity.phoneEdit.getText().toString())
						&& null != activity.authCodeEdit && !TextUtils.isEmpty(activity.authCodeEdit.getText().toString())) {
					// 显示等待窗口
					activity.showProgressDialog();
					// 网络操作，绑定电话
					activity.requestHelper.send(OrderProtocol.buildPhoneBindingRequest(activity.phoneEdit.getText().toString(), "2", activity.authCodeEdit.getText().toString()), AppConfig.tradeUrl, 2);
				}
			} else if(activity.bindingState == 2) {
				// Same checks as state 1, but the request carries "1" and code 3 instead of "2"
				// and 2. Any bindingState other than 1 or 2 makes confirm do nothing.
				if(null != activity.phoneEdit && TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
					DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_phone_hint));
				} else if(null != activity.authCodeEdit && TextUtils.isEmpty(activity.authCodeEdit.getText().toString())) {
					DialogUtils.showToast(activity, activity.getResources().getString(TradeStringIds.v3_authcode_hint));
				} else if(null != activity.phoneEdit && !TextUtils.isEmpty(activity.phoneEdit.getText().toString())
						&& null != activity.authCodeEdit && !TextUtils.isEmpty(activity.authCodeEdit.getText().toString())) {
					// 显示等待窗口
					activity.showProgressDialog();
					// 网络操作，解绑电话
					activity.requestHelper.send(OrderProtocol.buildPhoneBindingRequest(activity.phoneEdit.getText().toString(), "1", activity.authCodeEdit.getText().toString()), AppConfig.tradeUrl, 3);
				}
			}
		} else if(id == IdRes.binding_phone_text){
			// Acts only when leaving state 2, so tapping the bind tab while already in state 1
			// keeps the typed phone and code.
			if(activity.bindingState == 2) {
				activity.bindingState = 1;
				activity.phoneEdit.setText("");
				activity.phoneEdit.setEnabled(true);
				activity.bindingValueText.setText("未绑定");
				activity.bindingPhoneText.setBackgroundColor(Color.GRAY);
				activity.unbindingPhoneText.setBackgroundColor(Color.BLACK);
				activity.bindingPhoneText.setBackgroundDrawable(
						activity.getResources().getDrawable(DrawableResources.v3_title_choiced_blue_left_press));
				activity.unbindingPhoneText.setBackgroundDrawable(
						activity.getResources().getDrawable(DrawableResources.v3_title_unchoiced_blue_right));
				// 更改字体颜色
				activity.bindingPhoneText.setTextColor(Color.WHITE);
				//点击绑定 停止获取验证码定时任务
				activity.stopCountdown();
				activity.authCodeEdit.setText("");
			}
		} else if(id == IdRes.unbinding_phone_text){
			// Unlike the bind tab, this runs in any state. It refills the phone from phoneInfo and
			// locks the field so it cannot be edited, then clears any typed code after stopping
			// the countdown.
			activity.bindingState = 2;
			activity.phoneEdit.setText(activity.phoneInfo.getPhone());
			activity.phoneEdit.setEnabled(false);
			activity.bindingValueText.setText("已绑定");
			activity.bindingPhoneText.setBackgroundDrawable(
					activity.getResources().getDrawable(DrawableResources.v3_title_unchoiced_blue_left));
			activity.unbindingPhoneText.setBackgroundDrawable(
					activity.getResources().getDrawable(DrawableResources.v3_title_choiced_blue_right_press));
			// 更改字体颜色
			activity.unbindingPhoneText.setTextColor(Color.WHITE);
			//点击解绑 停止获取验证码定时任务
			activity.stopCountdown();
			activity.authCodeEdit.setText("");
		}
	}

}
