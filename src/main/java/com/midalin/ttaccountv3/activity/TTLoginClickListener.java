/*
 * Handles every tap on the login screen, which holds both a login form and a register form in one
 * activity and switches between them by visibility. Login and register read the inputs into
 * activity fields, validate them in order, show the progress dialog and post through httpReporter,
 * with request code 1 for login and 2 for register. The register and cancel labels clear the
 * register form and flip which layout is visible, and cancel also stops the verify-code countdown.
 * The forgot-password label opens V3TTPwdForgetActivity.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.midalin.control.ValidationUtils;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;

class TTLoginClickListener implements View.OnClickListener {
	
	final V3TTLoginActivity activity;
	
	TTLoginClickListener(V3TTLoginActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // 响应按扭 //
        if (v.getId() == ViewIds.btn_back) {
            // 返回 //
        	activity.exitWithResult();
        } else if (v.getId() == ViewIds.btn_login) {
            // 登录 //
        	activity.phone = ValidationUtils.getTrimmedText(activity.loginPhoneEdit);
        	// This field is read with getText rather than getTrimmedText, so leading and trailing
        	// spaces are kept and sent.
        	activity.verifyCode = ValidationUtils.getText(activity.loginPwdEdit);
            // 校验输入数据，输入合法才进行登录操作 //
            if (ValidationUtils.validatePhone(activity, activity.phone) 
                    && ValidationUtils.validatePassword(activity, activity.verifyCode)) {
                // 弹出进度框表示尝试登录 //
            	activity.showProgressDialog();
                // 此处不使用来自第三方登录平台帐号信息 //
            	activity.fromSource = 0;
                // 发送登录请求 //
                byte[] postData = ProtocolRequests.logonTiantongno(activity.phone, AppConfig.memberCode.substring(1), 
                        "", "", "", "1", activity.verifyCode, "", "301003");
                String httpUrl = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";
                activity.httpReporter.send(postData, httpUrl, 1);
            }
        } else if (v.getId() == ViewIds.txtview_register) {
            // 转到注册 //
        	activity.clearRegisterForm();
            // 转换对当登录界面可见性 //
            if ((activity.loginLayout != null) 
                    && (activity.loginLayout.getVisibility() != View.GONE)) {
            	activity.loginLayout.setVisibility(View.GONE);
            }
            // 转换注册界面可见性 //
            if ((activity.registerLayout != null) 
                    && (activity.registerLayout.getVisibility() != View.VISIBLE)) {
            	activity.registerLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == ViewIds.txtview_cancel) {
            // 从注册切换到登录 //
        	activity.clearRegisterForm();
            // 停止验证码计时 //
            if (activity.verifyCodeTimer != null) {
            	// The countdown is stopped when the user leaves the register form, so a code
            	// request started there does not keep ticking behind the hidden layout.
            	activity.verifyCodeTimer.stopCountdown();
            }
            // 转换注册界面可见性 //
            if ((activity.registerLayout != null) 
                    && (activity.registerLayout.getVisibility() != View.GONE)) {
            	activity.registerLayout.setVisibility(View.GONE);
            }
            // 转换登录界面可见性 //
            if ((activity.loginLayout != null) 
                    && (activity.loginLayout.getVisibility() != View.VISIBLE)) {
            	activity.loginLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == ViewIds.btn_verify_code_get) {
            // 请求发送验证码 //
            if (activity.verifyCodeTimer != null) {
            	// The code is requested for the phone in the register form, not the login form,
            	// and the account comes from accountModel.
            	activity.phone = ValidationUtils.getTrimmedText(activity.registerPhoneEdit);
            	activity.verifyCodeTimer.sendVerifyCode(activity.accountModel.getAccount(), 
            			activity.phone, "101");
            }
        } else if (v.getId() == ViewIds.btn_register) {
            // 直接注册 //
        	activity.phone = ValidationUtils.getTrimmedText(activity.registerPhoneEdit);
        	activity.password = ValidationUtils.getTrimmedText(activity.verifyCodeEdit);
        	activity.verifyCode = ValidationUtils.getText(activity.registerPwdEdit);
        	activity.pendingToken = ValidationUtils.getText(activity.registerPwdConfirmEdit);
        	activity.nickname = ValidationUtils.getText(activity.nicknameEdit);
            // 判断输入的数据是否合法 //
            if (ValidationUtils.validatePhone(activity, activity.phone) 
                    && ValidationUtils.validateVerifyCode(activity, activity.password) 
                    && ValidationUtils.validatePasswordConfirm(activity, activity.verifyCode, activity.pendingToken)) {
                // The nickname is checked only after phone, code and the password confirmation
                // have all passed. The empty-nickname toast therefore appears only when the other
                // inputs are acceptable.
                if (TextUtils.isEmpty(activity.nickname)) {
                    Toast.makeText(activity, ResourceIds.v3_nickname_not_null, Toast.LENGTH_SHORT).show();
                } else {
                    // 提交信息进行注册 //
                	activity.showProgressDialog();
                    byte[] data = ProtocolRequests.registTiantongno(AppConfig.memberCode.substring(1), 
                    		activity.phone, activity.password, activity.verifyCode, activity.nickname, "301003");
                    String httpUrl = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";
                    // Request code 2 keeps the register response apart from the login response,
                    // which uses 1.
                    activity.httpReporter.send(data, httpUrl, 2);
                }
            }
        } else if (v.getId() == ViewIds.txtview_forget_pwd){
        	// The forgot-password screen is started on top of the login screen, which stays in the
        	// back stack.
        	Intent intent = new Intent();
			intent.setClass(activity, V3TTPwdForgetActivity.class);
			activity.startActivity(intent);
        }
    }
    
}
