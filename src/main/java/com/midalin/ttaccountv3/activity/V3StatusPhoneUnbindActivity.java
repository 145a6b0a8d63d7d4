/*
 * Binds a phone number to the account: the user enters a number and an SMS code, a countdown
 * helper drives the get-code button, and clicks go to a separate listener. The server reply comes
 * back through onResponse. On success the cached profile is marked as bound to this phone, and the
 * binding-status screen is brought to the front before this one closes. The countdown is stopped
 * in onDestroy.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;

public class V3StatusPhoneUnbindActivity extends BaseActivity implements ResponseListener {
	protected static final SessionCache accountCache = SessionCache.getInstance();
	private final int requestCode = 1;
	UserProfile ttAccount;
	RequestSender requestSender;
	SmsVerifyCodeHelper countdownTimer;
	/**
	 * Written into the profile as its address when binding succeeds, so it must hold the submitted
	 * number by the time the reply arrives.
	 */
	String phone = "";
	String verifyCode = "";
	private Button backButton;
	private TextView userView;
	private Button bindPhoneButton;
	EditText phoneEdit;
	EditText codeEdit;
	private Button getCodeButton;
	View.OnClickListener clickListener = new StatusPhoneUnbindClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_status_phone_unbound);
		initData();
		initViews();
	}

	private void initData(){
		ttAccount = accountCache.getUserProfile();
		requestSender = new RequestSender(this);
	}

	private void initViews() {
		userView = (TextView) findViewById(ViewIds.txtview_ttuser);
		// Skips the account label when there is no cached profile; trim removes surrounding
		// blanks.
		if(null != ttAccount) {
			userView.setText(ttAccount.getAccount().trim());
		}
		backButton = (Button) findViewById(ViewIds.btn_back);
		backButton.setOnClickListener(clickListener);
		bindPhoneButton = (Button) findViewById(ViewIds.btn_bound_phone);
		bindPhoneButton.setOnClickListener(clickListener);
		getCodeButton = (Button) findViewById(ViewIds.btn_verify_code_get);
		getCodeButton.setOnClickListener(clickListener);
		// Created after getCodeButton is found, since the helper takes the button.
		countdownTimer = new SmsVerifyCodeHelper(this, getCodeButton);
		phoneEdit = (EditText) findViewById(ViewIds.edit_bind_phone);
		codeEdit = (EditText) findViewById(ViewIds.edit_verify_code);
	}

	final void closeActivity() {
		DeviceUtils.hideKeyboard(this);
		finish();
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep running after the activity is gone.
		if( null != countdownTimer ) {
			countdownTimer.stopCountdown();
		}
		super.onDestroy();
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		switch (requestCode) {
		case 1:
			if (success) {
				try {
					BaseResponse baseResponse = AccountResponseParser.parseRetcodeOnly(data);
					// Dismissed before any toast or navigation; the exception and network-failure
					// branches below each dismiss it as well.
					dismissProgressDialog();
					if(baseResponse.getCode() == 1) {
						DialogUtils.showToastResId(this, ResourceIds.v3_phone_success_bind);
						ttAccount.setAddress(phone);
						ttAccount.setSubscribed(true);
						// Marks the profile as bound to the new number and resets passwordSet to
						// false at the same time.
						ttAccount.setPasswordSet(false);
						Intent intent = new Intent(this, V3StatusPhoneBindingActivity.class);
						// CLEAR_TOP with SINGLE_TOP reuses an existing binding-status screen in
						// the task and drops the activities above it instead of stacking a new
						// copy; that screen's onResume then reads the profile again.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						closeActivity();
					}else {
						// A false session check closes the screen; otherwise the server's message
						// is shown and the inputs stay for another attempt.
						if (!ValidationUtils.checkSessionValid(this, baseResponse.getCode())){
							closeActivity();
						}else {
							DialogUtils.showToast(V3StatusPhoneUnbindActivity.this, baseResponse.getMessage());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					dismissProgressDialog();
					DialogUtils.showToastResId(V3StatusPhoneUnbindActivity.this, ResourceIds.v3_phone_fail_bind);
				}
			} else {
				dismissProgressDialog();
				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			}
			break;
		}
	}
}
