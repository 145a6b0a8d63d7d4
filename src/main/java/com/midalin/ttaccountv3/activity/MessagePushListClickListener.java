/*
 * Handles the push-list screen's buttons; only the back button is acted on, and it leaves through
 * the owner's exitPage.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

class MessagePushListClickListener implements View.OnClickListener {
	final V3MessagePushList owner;
	MessagePushListClickListener(V3MessagePushList list){
		this.owner = list;
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==ViewIds.btn_back){
			owner.exitPage();
		}
	}
}
