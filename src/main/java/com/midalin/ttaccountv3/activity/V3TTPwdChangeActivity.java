/*
 * Changes the account password using one of three screens chosen from the cached profile: the old
 * password when one is set, otherwise an SMS verify code for the bound phone, or for a phone the
 * user types when the account is not subscribed. initViews finds only the views of the loaded
 * layout, so fields for the other modes stay null, and clearInputs and onDestroy check for that.
 * PwdChangeClickListener sends the request with flag 1. On success onResponse updates the cached
 * profile and, after the confirmation dialog, runs PwdChangeRunnable.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.control.SmsVerifyCodeHelper;
import com.midalin.control.ValidationUtils;
import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;

public class V3TTPwdChangeActivity extends BaseActivity implements ResponseListener {
	protected final static SessionCache modelCache = SessionCache.getInstance();
	private Button backButton;
	private Button resetButton;
	private Button submitButton;
	private Button getCodeButton;
	private TextView statusView;
	
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	EditText verifyCodeEdit;
	EditText phoneEdit;
	
	RequestSender requester;
	UserProfile account;
	SmsVerifyCodeHelper codeCountdown;
	
	/**
	 * Remains "" unless initModels finds a stored address longer than two characters.
	 */
	private String boundPhoneHint = "";
	
	String oldPassword = "";
	String newPassword = "";
	String confirmPassword = "";
	String verifyCode = "";
	String phoneNumber = "";

	/**
	 * Matches case 1 in onResponse.
	 */
	private final int flagChangePwdReq = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Has to come before setContentView, because the layout choice reads account. The cache
		// must already hold a profile, since isPasswordSet is called without a null check.
		initModels();
		
		// The layout depends on whether the old password or a phone verify code is used
		if (account.isPasswordSet()) {
			setContentView(LayoutIds.v3_ttaccount_pwd_change_by_old_pwd);
		}else {
			if (account.isSubscribed()) {
				setContentView(LayoutIds.v3_ttaccount_pwd_change_by_bound_phone);
			}else {
				setContentView(LayoutIds.v3_ttaccount_pwd_change_by_unbind_phone);
			}
		}
		
		initViews();
	}

	private void initModels() {
		account = modelCache.getUserProfile();
		requester = new RequestSender(this);
		if (account != null && !TextUtils.isEmpty(account.getAddress())) {
			resetBoundPhoneAlert(account.getAddress());
		}
	}

	// Builds the hint showing only the first and last two digits of the bound phone
	private void resetBoundPhoneAlert(String phoneNumber) {
		// For "12345678" the hint gets "12" and "78". An address of two characters or fewer leaves
		// the hint unchanged.
		if (phoneNumber.length() > 2) {
			boundPhoneHint = getResources().getString(ResourceIds.v3_bound_phone_alert1,phoneNumber.substring(0, 2),phoneNumber.substring(phoneNumber.length() - 2));
		}
	}
	
	private void initViews() {
		backButton = (Button) findViewById(ViewIds.btn_back);
		backButton.setOnClickListener(clickListener);
		
		resetButton = (Button) findViewById(ViewIds.btn_reset);
		resetButton.setOnClickListener(clickListener);
    	
    	submitButton = (Button) findViewById(ViewIds.btn_pwd_change);
    	submitButton.setOnClickListener(clickListener);
    	
		newPwdEdit = (EditText) findViewById(ViewIds.edit_pwd_new);
		
		confirmPwdEdit = (EditText) findViewById(ViewIds.edit_pwd_again);
		
		// Uses the same test as onCreate, so only views that exist in the loaded layout are looked
		// up.
		if (account.isPasswordSet()) {
			oldPwdEdit = (EditText) findViewById(ViewIds.edit_pwd_old);
		}else {
			getCodeButton = (Button) findViewById(ViewIds.btn_verify_code_get);
			getCodeButton.setOnClickListener(clickListener);
			// Only created in the two verify-code modes, which is why onDestroy checks it for
			// null.
			codeCountdown = new SmsVerifyCodeHelper(this, getCodeButton);
			
			verifyCodeEdit = (EditText) findViewById(ViewIds.edit_verify_code);
			
			if (account.isSubscribed()) {
				statusView = (TextView) findViewById(ViewIds.txtview_status);
		    	statusView.setText(boundPhoneHint);
			}else {
				phoneEdit = (EditText) findViewById(ViewIds.edit_phone);
			}
		}
	}
	
	View.OnClickListener clickListener = new PwdChangeClickListener(this);
	
	final void clearInputs() {		
		if (phoneEdit != null) 	phoneEdit.setText("");
		if (verifyCodeEdit != null) 	verifyCodeEdit.setText("");
		if (oldPwdEdit != null) oldPwdEdit.setText("");
		if (newPwdEdit != null) newPwdEdit.setText("");
		if (confirmPwdEdit != null)  confirmPwdEdit.setText("");
	}
	
	@Override
	public void onBackPressed() {
		exitPage();
	}
	
	final void exitPage() {
		DeviceUtils.hideKeyboard(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (codeCountdown != null) {
			// Stops the countdown so it no longer updates the button after the activity is gone.
			codeCountdown.stopCountdown();
		}
		super.onDestroy();
	}
	
	@Override
	public void onResponse(boolean startRequestSucceed, byte[] data, int flagReq) {
		switch (flagReq) {
		
		case 1:
			if (startRequestSucceed) {
				try {
					BaseResponse resp = AccountResponseParser.parseRetcodeOnly(data);
					// Dismissed before branching, so the dialog is closed whatever the server
					// returns.
					dismissProgressDialog();
					if (resp.getCode() == 1L) {
						// After success the profile counts as having a password, so the next visit
						// opens the old-password layout.
						account.setPasswordSet(true);
						account.setAddress(verifyCode);
						account.setSubscribed(true);
						DialogUtils.showAutoCloseDialog(this, ResourceIds.v3_pwd_changed_success, DrawableIds.v3_ic_circle_finish_green, 1500L);
						// The 1600 ms delay is just over the dialog's 1500 ms auto-close, so the
						// runnable starts after the dialog has gone.
						new Handler().postDelayed(new PwdChangeRunnable(this), 1600);
					}else if (ValidationUtils.checkSessionValid(this, resp.getCode())) {
						// The inputs are cleared before the server message is shown, so the user
						// has to type everything again.
						clearInputs();
						DialogUtils.showToast(this, resp.getMessage());
					}else {
						exitPage();
					}
				}catch(Exception e){
					// A parse failure only closes the progress dialog and gives the user no
					// message.
					e.printStackTrace();
					dismissProgressDialog();
				}
			}else {
				dismissProgressDialog();
				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			}
			break;
		}
	}
}
