/*
 * Handler that ignores the message contents and calls sendAccountQuery on the login activity each
 * time a message arrives.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Handler;
import android.os.Message;

class TTLoginRefreshHandler extends Handler {

	TTLoginRefreshHandler(V3TTLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.sendAccountQuery();
	}
	
	final V3TTLoginActivity activity;

}
