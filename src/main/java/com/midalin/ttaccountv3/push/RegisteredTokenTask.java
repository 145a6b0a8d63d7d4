/*
 * Runs after push registration. For a non-empty token, it adds the member alias and uploads the
 * token with an empty second argument.
 */
package com.midalin.ttaccountv3.push;

import android.text.TextUtils;

class RegisteredTokenTask implements Runnable {

	final UmengRegisterListener owner;
	final String token;
	
	RegisteredTokenTask(UmengRegisterListener owner, String token) {
		this.owner = owner;
		this.token = token;
	}
	
	@Override
	public void run() {
		if (!TextUtils.isEmpty(token)) {
			owner.owner.addMemberAlias();
			owner.owner.deviceReporter.uploadDeviceId(token, "");
		}
	}

}
