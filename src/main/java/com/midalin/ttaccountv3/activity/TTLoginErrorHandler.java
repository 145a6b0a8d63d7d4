/*
 * Handler that ignores the message contents: each message shows the text of the activity's
 * accountResponse as a toast and then leaves the login screen through exitWithResult.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Handler;
import android.os.Message;
import com.midalin.trade.utils.DialogUtils;

class TTLoginErrorHandler extends Handler {

	TTLoginErrorHandler(V3TTLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message is read when the handler runs, so accountResponse must be set before the
		// message is posted.
		DialogUtils.showToast(activity, activity.accountResponse.getMessage());
		activity.exitWithResult();
	}
	
	final V3TTLoginActivity activity;
	
}
