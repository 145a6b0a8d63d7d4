/*
 * Screen for resetting a forgotten password. The constructor installs a PwdForgetClickListener
 * that all four buttons share. onCreate loads the layout, takes the cached profile, creates a
 * RequestSender and then wires the views, including an SMS countdown tied to the verify-code
 * button. The reset result arrives in onResponse. Success stores the account in preferences, links
 * the push device id, marks the profile verified and closes the screen. Failure clears the inputs
 * or shows a network-error toast. onDestroy stops the countdown.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.midalin.control.SmsVerifyCodeHelper;
import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.ttaccountv3.push.DeviceIdReporter;
import com.midalin.ttaccountv3.push.UmengPushManager;

public class V3TTPwdForgetActivity extends BaseActivity implements ResponseListener {
	
	/**
	 * The static cache holds the current profile, and ttAccount is only a reference to it that
	 * must be fetched again whenever the cache replaces its object.
	 */
	protected static final SessionCache accountCache = SessionCache.getInstance();
	UserProfile ttAccount;
	SmsVerifyCodeHelper countdown;
    private Button backButton, cancelButton, loginButton;
    EditText phoneEdit, verifyCodeEdit, pwdEdit, pwdConfirmEdit;
    private Button verifyCodeButton;
    /**
     * These texts start as empty strings, not null.
     */
    String phoneText = "", verifyCodeText = "", pwdText = "", pwdConfirmText = "";
    RequestSender helper;
    
    public V3TTPwdForgetActivity() {
    	// The listener is created in the constructor, before onCreate, so initViews can attach it
    	// to each button; it receives this activity to reach the package-private fields.
    	clickListener = new PwdForgetClickListener(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_ttaccount_pwd_forget);
		// initModels runs before initViews, so helper and ttAccount exist before any button can be
		// tapped.
		initModels();
        initViews();
    }
    
    /**
     * 数据及网络初始化
     */
    private void initModels() {
    	ttAccount = accountCache.getUserProfile();
    	helper = new RequestSender(this);
    }
    
    /** 初始化控件 */
    private void initViews() {
        backButton = (Button) findViewById(ViewIds.btn_back);
        backButton.setOnClickListener(clickListener);
        cancelButton = (Button) findViewById(ViewIds.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
        loginButton = (Button) findViewById(ViewIds.btn_login);
        loginButton.setOnClickListener(clickListener);
        verifyCodeButton = (Button) findViewById(ViewIds.btn_verify_code_get);
        verifyCodeButton.setOnClickListener(clickListener);
        // The countdown is created after its button is found, because it is given that button.
        countdown = new SmsVerifyCodeHelper(this, verifyCodeButton);
        phoneEdit = (EditText) findViewById(ViewIds.edit_phone);
		verifyCodeEdit = (EditText) findViewById(ViewIds.edit_verify_code);
        pwdEdit = (EditText) findViewById(ViewIds.edit_pwd);
        pwdConfirmEdit = (EditText) findViewById(ViewIds.edit_pwd_confirm);
    }
    
    /**
     * Each field is checked for null because these references stay null until initViews has run.
     */
    private void clearInputs() {
    	if (phoneEdit != null) {
    		phoneEdit.setText("");
    	}
    	if (verifyCodeEdit != null) {
    		verifyCodeEdit.setText("");
    	}
    	if (pwdEdit != null) {
    		pwdEdit.setText("");
    	}
    	if (pwdConfirmEdit != null) {
    		pwdConfirmEdit.setText("");
    	}
    }
    
    final void goBack() {
    	// The keyboard is hidden before finish so it does not stay on screen over the previous
    	// activity.
    	DeviceUtils.hideKeyboard(this);
		this.finish();
    }
    
    @Override
    public void onBackPressed() {
    	// The back key takes the same exit as the other paths, so the keyboard is hidden here too.
    	goBack();
    }
    
    @Override
	protected void onDestroy() {
    	// Stopping the countdown here keeps it from running on after the activity is destroyed.
    	if (countdown != null) {
    		countdown.stopCountdown();
    	}
		super.onDestroy();
	}

	/* 异步回调方法 */

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		switch (requestCode) {
		// Only responses with requestType 1 are handled, and other request codes fall through and
		// are ignored.
		case requestType:
			if (success) {
				try {
					AccountResponseParser.applyAccountInfo(data);
					// 解析时缓存换了新对象 //
					ttAccount = accountCache.getUserProfile();
					// A code of 1 counts as success, and any other code takes the failure branch
					// with the server's message.
					if (ttAccount.getCode() == 1) {
			    		PreferenceUtils.putString(this, "spkey_logon_ttaccount_account", ttAccount.getAccount());
			    		PreferenceUtils.putString(this, "spkey_logon_ttaccount_session", ttAccount.getMobile());
			    		
			            // 将推送设备号和账号对应起来 //
			            String devId = PreferenceUtils.getString(V3TTPwdForgetActivity.this, "spkey_msg_push_dev_id", "");
			            // The device id is linked only when both it and the account are non-empty,
			            // and a missing value simply skips the upload and the alias step.
			            if ((!TextUtils.isEmpty(devId)) && (!TextUtils.isEmpty(ttAccount.getAccount()))) {
			            	new DeviceIdReporter(this).uploadDeviceId(devId, ttAccount.getAccount());
			            	UmengPushManager.getInstance(this).addAliases();
			            }
			            // The verified flag is set on the new cached object, which the cache keeps
			            // in place of the old one.
			            ttAccount.setVerified(true);
			            
			            dismissProgressDialog();
			            goBack();
					} else {
						// On a rejected reset all four inputs are cleared, so the user must type
						// everything again.
						clearInputs();
						dismissProgressDialog();
						DialogUtils.showToast(this, ttAccount.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
					DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
				}
			} else {
				dismissProgressDialog();
				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			}
			break;
		}
	}

    /**
     * Because it is a final field set from a constant, requestType can be used as a case label in
     * onResponse.
     */
    private final int requestType = 1;
    
    /**
     * The field is set once in the constructor and shared by the back, cancel, login and
     * verify-code buttons.
     */
    View.OnClickListener clickListener;
}
