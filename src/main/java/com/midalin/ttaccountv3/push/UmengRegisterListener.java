/*
 * Receives the registration id from the push agent and posts a RegisteredTokenTask to a Handler.
 * That Handler needs a Looper on the calling thread.
 */
package com.midalin.ttaccountv3.push;

import android.os.Handler;

import com.umeng.message.IUmengRegisterCallback;

class UmengRegisterListener implements IUmengRegisterCallback {

	final UmengPushManager owner;

	UmengRegisterListener(UmengPushManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRegistered(final String registrationId) {
		new Handler().post(new RegisteredTokenTask(this, registrationId));
	}
}
