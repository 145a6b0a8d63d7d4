/*
 * Settings menu screen: seven rows and a back button all report to one MoreClickListener built
 * with this activity. logout sends a logout request to the trade URL with request code 0.
 * sendBroadcastAction posts an intent with the given action through LocalBroadcastManager, so only
 * receivers inside this app get it. onResponse has an empty body, so every reply, including the
 * logout reply, is ignored here.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

public class V3MoreActivity extends BaseActivity implements ResponseListener {

	private RelativeLayout settingLayout;
	private RelativeLayout warningLayout;
	private RelativeLayout changePwdLayout;
	private RelativeLayout managerPhoneLayout;
	private RelativeLayout resetPhonePwdLayout;
	private RelativeLayout statusLayout;
	private RelativeLayout loginOutLayout;
	private Button backButton;

	private RequestSender requester;
	AlertDialog alertDialog = null;
	View.OnClickListener clickListener = new MoreClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_more);
		initCommon();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initCommon() {
		registerActionReceiver("v3_finish");
		requester = new RequestSender(this);
	}

	private void initViews() {
		settingLayout = (RelativeLayout) findViewById(IdRes.setting_layout);
		settingLayout.setOnClickListener(clickListener);
		warningLayout = (RelativeLayout) findViewById(IdRes.warning_layout);
		warningLayout.setOnClickListener(clickListener);
		changePwdLayout = (RelativeLayout) findViewById(IdRes.change_pwd_layout);
		changePwdLayout.setOnClickListener(clickListener);
		managerPhoneLayout = (RelativeLayout) findViewById(IdRes.manger_phone_layout);
		managerPhoneLayout.setOnClickListener(clickListener);
		resetPhonePwdLayout = (RelativeLayout) findViewById(IdRes.reset_phone_pwd_layout);
		resetPhonePwdLayout.setOnClickListener(clickListener);
		statusLayout = (RelativeLayout) findViewById(IdRes.status_layout);
		statusLayout.setOnClickListener(clickListener);
		loginOutLayout = (RelativeLayout) findViewById(IdRes.login_out_layout);
		loginOutLayout.setOnClickListener(clickListener);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
	}

	final void logout() {
		// The request goes out without a progress dialog, and its reply reaches the empty
		// onResponse.
		requester.send(OrderProtocol.buildLogoutRequest(), AppConfig.tradeUrl, 0);
	}

	/**
	 * The intent carries only the action, with no extras and no target component; the manager is
	 * looked up with the application context rather than this activity.
	 */
	void sendBroadcastAction(String action) {
		Intent i = new Intent();
		i.setAction(action);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.sendBroadcast(i);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestType) {
	}
}
