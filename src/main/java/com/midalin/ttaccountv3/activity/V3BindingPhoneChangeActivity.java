/*
 * Screen for changing the phone bound to the signed-in account. Its buttons share one click
 * listener, and RequestSender passes each server reply to onResponse through ResponseListener. A
 * reply with return code 1 writes newPhone into the UserProfile object taken from the cache, shows
 * a success dialog and posts a BindingPhoneChangeRunnable to run after it. Other return codes,
 * parse errors and failed transport end in a toast, or in closing the screen when the session
 * check fails.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midalin.control.ValidationUtils;
import com.midalin.control.SmsVerifyCodeHelper;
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

public class V3BindingPhoneChangeActivity extends BaseActivity implements ResponseListener{
	/**
	 * Fetched once when the class loads and shared by every instance; initModels reads the profile
	 * from it.
	 */
	protected static final SessionCache cache = SessionCache.getInstance();
	UserProfile accountInfo;
	RequestSender loadingHelper;
	SmsVerifyCodeHelper verifyCodeCountdown;
	
	/**
	 * Must hold the number that was sent by the time the reply arrives, because onResponse copies
	 * it into the profile on success. Non-private fields can be read and set by other classes in
	 * this package.
	 */
	String newPhone = "";
	String originalPhone = "";
	String verifyCode = "";
	
	private Button backButton;
	private  Button cancelButton;
	private Button phoneChangeButton;
	private Button verifyCodeButton;
	EditText originalPhoneEdit;
	EditText willBindPhoneEdit;
	EditText verifyCodeEdit;
	

	/**
	 * request code
	 */
	private final int requestCode = 1;
	/**
	 * Created during field initialization, before onCreate runs, so the same instance exists when
	 * initViews gives it to all four buttons.
	 */
	View.OnClickListener clickListener = new BindingPhoneChangeClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.v3_ttaccount_binding_phone_change);
		initModels();
		initViews();
	}
	
	private void initModels() {
		this.accountInfo = cache.getUserProfile();
		this.loadingHelper = new RequestSender(this);
	}
	
	/**
	 * initialize views
	 */
	private void initViews() {
		this.backButton = (Button)this.findViewById(ViewIds.btn_back);
		this.backButton.setOnClickListener(this.clickListener);
		this.cancelButton = (Button)this.findViewById(ViewIds.btn_cancel);
		this.cancelButton.setOnClickListener(this.clickListener);
		this.phoneChangeButton = (Button)this.findViewById(ViewIds.btn_phone_change);
		this.phoneChangeButton.setOnClickListener(this.clickListener);
		this.verifyCodeButton = (Button)this.findViewById(ViewIds.btn_verify_code_get);
		this.verifyCodeButton.setOnClickListener(this.clickListener);
		// Each initViews call builds a new helper for the get-code button and replaces this field;
		// onDestroy stops only the helper held at that time.
		this.verifyCodeCountdown = new SmsVerifyCodeHelper(this, this.verifyCodeButton);
		this.originalPhoneEdit = (EditText)this.findViewById(ViewIds.edit_original_bound_phone);
		this.willBindPhoneEdit = (EditText)this.findViewById(ViewIds.edit_will_bind_phone);
		this.verifyCodeEdit = (EditText)this.findViewById(ViewIds.edit_verify_code);
	}

	@Override
	protected void onResume() {
		// Android calls onResume right after onCreate, so on first start models and views are set
		// up twice; each later resume reads the profile from the cache again.
		this.initModels();
		this.initViews();
		super.onResume();
	}
	
	/**
     * close page
     */
	final void exitActivity() {
        DeviceUtils.hideKeyboard(this);
        this.finish();
    }
	
	@Override
	public void onBackPressed() {
		this.exitActivity();
	}
	
	@Override
	protected void onDestroy() {
		if (this.verifyCodeCountdown != null) 
			this.verifyCodeCountdown.stopCountdown();
		
		super.onDestroy();
	}

    @Override
    public void onResponse(boolean success, byte[] response,
            int responseCode) {
        switch(responseCode) {
        	// requestCode is a final int with a constant value, so it can label a case; replies
        	// with any other code are ignored.
        	case requestCode:{
        		if (success) {
        			BaseResponse res;
					try {
	        			// Only the return code and message are read. A parse error here, or a null
	        			// profile below, falls into the catch and shows the bind-failure toast.
	        			res = AccountResponseParser.parseRetcodeOnly(response);
	        			if (res.getCode() == 1) {
	        				/**
	        				 * update accountInfo status 
	        				 */
	        				this.accountInfo.setAddress(this.newPhone);
		        			this.accountInfo.setSubscribed(true);
		        			this.accountInfo.setPasswordSet(false);
		        			
		        			this.dismissProgressDialog();
		        			DialogUtils.showAutoCloseDialog(this, ResourceIds.v3_success_change_phone, DrawableIds.v3_ic_circle_finish_green, 1500);
		        			
		        			// The 1600 ms delay is 100 ms longer than the 1500 passed to
		        			// showAutoCloseDialog, so the runnable runs only after that dialog's
		        			// time is up.
		        			new Handler().postDelayed(new BindingPhoneChangeRunnable(this), 1600);
	        			}
	        			else {
	        				this.dismissProgressDialog();
	        				// A true result keeps the screen open and toasts the server's message.
	        				if(ValidationUtils.checkSessionValid(this, res.getCode()))
								DialogUtils.showToast(this, res.getMessage());			
							else
								//session invalid -- exit
								this.exitActivity();
	        			}
					}
					catch (Exception e) {
						// Every branch of this case dismisses the progress dialog before any toast
						// or exit.
						this.dismissProgressDialog();
	                	e.printStackTrace();
	                	DialogUtils.showToastResId(this, ResourceIds.v3_phone_fail_bind);
					}
				}
				else {
        			this.dismissProgressDialog();
    				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
        		}
        	}
        	break;
        	default:
        	break;
        }
    }

}
