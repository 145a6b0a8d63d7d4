/*
 * Handles the push-setting screen's buttons; only the back button is acted on, and it leaves
 * through the owner's exitPage.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

class MessagePushSettingClickListener implements View.OnClickListener {
	final V3MessagePushSetting owner;
	MessagePushSettingClickListener(V3MessagePushSetting setting){
		owner = setting;
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==ViewIds.btn_back){
			owner.exitPage();
		}
	}
}
