/*
 * Main account screen, which switches between a logged-in and a logged-out layout. Nothing is
 * built in onCreate. Every onResume reads the profile again from SessionCache, picks the layout by
 * its verified flag, sets it and binds the listeners again, so returning from login or logout
 * redraws the right state. Logout goes through a confirmation dialog, and the server reply in
 * onResponse clears the cached session, the stored session value and the push registration before
 * restarting this activity.
 */
package com.midalin.ttaccountv3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.ttaccountv3.push.DeviceIdReporter;
import com.midalin.ttaccountv3.push.UmengPushManager;
import com.midalin.ttaccountv3.thirdparty.QqLoginManager;
import com.midalin.ttaccountv3.thirdparty.WeiboLoginManager;
import net.tsz.afinal.FinalBitmap;

public class V3TTAccountMainActivity extends BaseActivity implements ResponseListener {
	protected static final SessionCache accountCache = SessionCache.getInstance();
	private final int requestCode = 1;
	UserProfile ttAccount;
	Dialog logoutDialog = null;
	QqLoginManager thirdPartyAuth;
	WeiboLoginManager thirdPartyHelper;
	RequestSender loadingHelper;
	/**
	 * Keeps the third-party login managers and the request sender from being created again on each
	 * onResume.
	 */
	private boolean initialized = false;
	private ImageView avatarView;
	private TextView nicknameView;
	private TextView ttNumberView;
	View.OnClickListener clickListener = new TTAccountMainClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Content is set in onResume instead, because the layout depends on a login state that can
		// change while this activity is in the back stack.
		super.onCreate(savedInstanceState);
	}

	private void initData() {
		ttAccount = accountCache.getUserProfile();
		if(!initialized){
			thirdPartyAuth = new QqLoginManager(this);
			thirdPartyHelper = new WeiboLoginManager(this);
			loadingHelper = new RequestSender(this);
			initialized = true;
		}
	}

	private void initViews() {

		((Button) findViewById(ViewIds.btn_back)).setOnClickListener(clickListener);
		((RelativeLayout) findViewById(ViewIds.rlayout_mymessage)).setOnClickListener(clickListener);

		// Views that exist only in the logged-in layout are looked up inside this branch; the
		// check matches the one onResume used to choose the layout.
		if (null != ttAccount && ttAccount.isVerified()) {
			((RelativeLayout) findViewById(ViewIds.rlayout_logon)).setOnClickListener(clickListener);
			((RelativeLayout) findViewById(ViewIds.rlayout_ttlogout)).setOnClickListener(clickListener);
			avatarView = (ImageView) findViewById(ViewIds.imgview_avatar);
			nicknameView = (TextView) findViewById(ViewIds.txtview_nickname);
			ttNumberView = (TextView) findViewById(ViewIds.txtview_ttnumber);
			avatarView.setOnClickListener(clickListener);
			((RelativeLayout) findViewById(ViewIds.rlayout_community_account_manage)).setOnClickListener(clickListener);
			((RelativeLayout) findViewById(ViewIds.rlayout_phone_bound)).setOnClickListener(clickListener);
			((RelativeLayout) findViewById(ViewIds.rlayout_password_modify)).setOnClickListener(clickListener);

			// Loads the avatar through FinalBitmap from the account resource service, passing the
			// small avatar file name as a query parameter.
			FinalBitmap.create(this).display(avatarView, "http://res.account-service.example:10811/ospinterface/res/res.jsp?type=4&fileName=" + ttAccount.getSmallAvatar());
			nicknameView.setText(ttAccount.getRealName());
			ttNumberView.setText(ttAccount.getAccount());
		} else {
			((RelativeLayout) findViewById(ViewIds.rlayout_login)).setOnClickListener(clickListener);
		}
	}

	@Override
	protected void onResume() {
		initData();
		// A profile that is null or not verified gets the logged-out layout.
		int layoutId = ttAccount != null && ttAccount.isVerified() ? LayoutIds.v3_ttaccount_main_login: LayoutIds.v3_ttaccount_main_not_login;
		setContentView(layoutId);
		initViews();
		super.onResume();
	}

	final void showLogoutDialog() {
		// Confirm runs the logout click listener with this activity; cancel uses the dismiss
		// listener.
		logoutDialog = DialogUtils
				.showTwoButtonDialogWithTitleRes(this, ResourceIds.v3_alert,
						"是否注销天通号", "确定", new TTAccountLogoutClickListener(V3TTAccountMainActivity.this), "取消", new TTAccountDialogDismissListener(this));
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		switch (requestCode) {
		case 1:
			if (success) {
				try {
					BaseResponse baseResponse = AccountResponseParser.parseRetcodeOnly(data);
					if (1 == baseResponse.getCode()) {
						// Resets the cache, takes the fresh profile from it and marks it logged
						// out; the second setMessage leaves the message empty.
						accountCache.reset();
						ttAccount = accountCache.getUserProfile();
						ttAccount.setRetcode(baseResponse.getCode());
						ttAccount.setMessage(baseResponse.getMessage());
						ttAccount.setVerified(false);
						ttAccount.setMobile("");
						ttAccount.setMessage("");
						// Empties the session value stored in preferences as well as the one in
						// memory.
						PreferenceUtils.putString(this, "spkey_logon_ttaccount_session", "");
						//注销友盟别名
						String deviceToken = PreferenceUtils.getString(this, "spkey_msg_push_dev_id", "");
						// With no stored device id, both push unbinding steps are skipped.
						if(!TextUtils.isEmpty(deviceToken)) {
							new DeviceIdReporter(this).uploadDeviceId(deviceToken, "");//解绑
							UmengPushManager.getInstance(this).removeAliases();//解绑
						}
						Intent intent = new Intent(this, V3TTAccountMainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						// With CLEAR_TOP and SINGLE_TOP the running instance is reused. Android
						// pauses it, delivers the intent and resumes it, so onResume rebuilds the
						// screen with the logged-out layout.
						startActivity(intent);

					} else {
						DialogUtils.showToast(this, baseResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
				}
			} else {
				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			}
			break;
		}

		// Dismisses the progress dialog for every reply, whatever the outcome.
		dismissProgressDialog();
	}
	final void closeActivity() {
		finish();
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}
}
