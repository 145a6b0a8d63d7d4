/*
 * Screen for removing the phone bound to the signed-in account. Its buttons share one click
 * listener, and RequestSender passes the server reply to onResponse. Return code 1 clears the
 * address in the cached UserProfile object, sets its subscribed and passwordSet flags false, shows
 * a success dialog and posts a PhoneRemoveRunnable. Other outcomes end in a toast or, when the
 * session check fails, in closing the screen.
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

public class V3BindingPhoneRemoveActivity extends BaseActivity implements ResponseListener {
	/**
	 * One SessionCache shared by all instances, fetched when the class loads.
	 */
	protected static final SessionCache cache = SessionCache.getInstance();
	UserProfile accountInfo;
	RequestSender loadingHelper;
	SmsVerifyCodeHelper verifyCodeCountdown;
	
	String boundPhone = "";
	String verifyCode = "";
	
	private Button backButton;
	private  Button cancelButton;
	private Button removeButton;
	private Button verifyCodeButton;
	EditText boundPhoneEdit;
	EditText verifyCodeEdit;
	
 
	/**
	 * request code
	 */
	private final int requestCode = 1;
	/**
	 * Created in field initialization with this activity, so it exists before initViews attaches
	 * it to the back, cancel, remove and get-code buttons.
	 */
	View.OnClickListener clickListener = new PhoneRemoveClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.v3_ttaccount_binding_phone_remove);
		// Unlike the phone change screen, models and views are set up only here, not again on
		// resume.
		this.initModels();
		this.initViews();
	}
	
	private void initModels(){
		this.accountInfo = cache.getUserProfile();
		this.loadingHelper = new RequestSender(this);
	}
	
	private void initViews(){
		this.backButton = (Button)this.findViewById(ViewIds.btn_back);
		this.backButton.setOnClickListener(this.clickListener);
		this.cancelButton = (Button)this.findViewById(ViewIds.btn_cancel);
		this.cancelButton.setOnClickListener(this.clickListener);
		this.removeButton = (Button)this.findViewById(ViewIds.btn_bound_phone_remove);
		this.removeButton.setOnClickListener(this.clickListener);
		this.verifyCodeButton = (Button)this.findViewById(ViewIds.btn_verify_code_get);
		this.verifyCodeButton.setOnClickListener(this.clickListener);
		// The helper is tied to the get-code button; onDestroy stops its countdown.
		this.verifyCodeCountdown = new SmsVerifyCodeHelper(this, this.verifyCodeButton);
		this.boundPhoneEdit = (EditText)this.findViewById(ViewIds.edit_bound_phone);
		this.verifyCodeEdit = (EditText)this.findViewById(ViewIds.edit_verify_code);
	}
	/**
     * exit page
     */
	final void exitActivity() {
        // Back presses also come here, so the keyboard is hidden before every exit.
        DeviceUtils.hideKeyboard(this);
        this.finish();
    }
	
	@Override
	public void onBackPressed() {
		this.exitActivity();
	}
	
	@Override
	protected void onDestroy() {
		// Skipped if the helper was never created.
		if (this.verifyCodeCountdown != null) 
			this.verifyCodeCountdown.stopCountdown();
		
		super.onDestroy();
	}
	@Override
    public void onResponse(boolean success, byte[] response,
            int responseCode) {
        switch(responseCode) {
        	// requestCode is a constant final int, which lets it label a case; other response
        	// codes fall to the default and do nothing.
        	case requestCode:{
        		if (success) {
        			BaseResponse res;
					try {
	        			// A parse error, or a null profile in the lines after, lands in the catch
	        			// and shows the unbind-failure toast.
	        			res = AccountResponseParser.parseRetcodeOnly(response);
	        			if (res.getCode() == 1) {
	        				/**
	        				 * update accountInfo status after phone number removed
	        				 */
		        			this.accountInfo.setPasswordSet(false);
		        			this.accountInfo.setSubscribed(false);
		        			// Empty string, not null, so later readers of the address get a value
		        			// they can call methods on.
		        			this.accountInfo.setAddress("");
		        			
		        			this.dismissProgressDialog();
		        			DialogUtils.showAutoCloseDialog(this, ResourceIds.v3_success_unbind_phone, DrawableIds.v3_ic_circle_finish_green, 1500);
		        			
		        			// Runs 100 ms after the 1500 given to the auto-close dialog, so it
		        			// follows that dialog.
		        			new Handler().postDelayed(new PhoneRemoveRunnable(this), 1600);
	        			}
	        			else {
	        				this.dismissProgressDialog();
	        				// checkSessionValid judges the return code; a true result keeps the
	        				// screen open and toasts the server's message.
	        				if(ValidationUtils.checkSessionValid(this, res.getCode()))
								DialogUtils.showToast(this, res.getMessage());			
							else
								//session invalid -- exit
								this.exitActivity();
	        			}
					}
					catch (Exception e) {
						this.dismissProgressDialog();
	                	e.printStackTrace();
	                	DialogUtils.showToastResId(this, ResourceIds.v3_fail_unbound_phone);
					}
				}
				else {
        			// success false means no usable reply, so only the generic network message is
        			// shown.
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
