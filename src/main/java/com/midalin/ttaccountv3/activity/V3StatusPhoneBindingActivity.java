/*
 * Shows whether the account has a phone bound, with the number masked, and offers buttons whose
 * clicks go to a separate listener. The profile is read again from SessionCache on every resume,
 * so changes made by other screens show up. The screen closes itself on restart or stop once the
 * profile reports no subscription.
 */
package com.midalin.ttaccountv3.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;

public class V3StatusPhoneBindingActivity extends BaseActivity {
	protected static final SessionCache accountCache = SessionCache.getInstance();
	private UserProfile ttAccount;
	private String boundText = "";
	private Button backButton;
	private TextView userView;
	private TextView statusView;
	private Button changePhoneButton;
	private Button removeBindingButton;
	AlertDialog dialog = null;
	View.OnClickListener clickListener = new StatusPhoneBindingClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_status_phone_binding);
		initData();
		initViews();
	}

	private void initData(){
		// Prefix for the status text; the masked number is appended to it.
		boundText = getResources().getString(ResourceIds.v3_p_bound);
		ttAccount = accountCache.getUserProfile();
	}

	private void initViews() {

		backButton = (Button) findViewById(ViewIds.btn_back);
		backButton.setOnClickListener(clickListener);
		userView = (TextView) findViewById(ViewIds.txtview_ttuser);
		userView.setText(ttAccount.getAccount());
		statusView = (TextView) findViewById(ViewIds.txtview_status);
		if(ttAccount.isSubscribed()){
			String address = ttAccount.getAddress();
			// Keeps the first two and last two characters around seven asterisks, for example
			// "13812345678" becomes the prefix plus "13*******78". The address needs at least two
			// characters for both substrings.
			statusView.setText(boundText + address.substring(0, 2)
					+ "*******" + address.substring(address.length() - 2));
		}
		changePhoneButton = (Button) findViewById(ViewIds.btn_phone_change);
		changePhoneButton.setOnClickListener(clickListener);
		removeBindingButton = (Button) findViewById(ViewIds.btn_binding_remove);
		removeBindingButton.setOnClickListener(clickListener);
	}

	final void closeActivity() {
		finish();
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	/**
	 * When the profile is not subscribed, the previous status text is left as it is.
	 */
	private void refreshStatus() {
		ttAccount = accountCache.getUserProfile();
		if(null != statusView) {
			if (ttAccount.isSubscribed()) {
				String address = ttAccount.getAddress();
				statusView.setText(boundText + address.substring(0, 2)
						+ "*******" + address.substring(address.length() - 2));
			}
		}
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume so the text reflects the latest cached profile.
		refreshStatus();
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if(null != ttAccount) {// 手机号已解绑时关闭界面
			if(!ttAccount.isSubscribed()) {
				closeActivity();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Same check as in onRestart, so leaving the screen after the phone is unbound finishes it
		// rather than keeping it in the back stack.
		if(null != ttAccount) {
			if(!ttAccount.isSubscribed()) {
				closeActivity();
			}
		}
	}
}
