/*
 * Umeng listener: the overload of a taking an int and an az dismisses the login activity's
 * progress dialog whatever code arrives, and the no-argument a does nothing.
 */
package com.midalin.ttaccountv3.activity;

import com.umeng.socialize.bean.az;

class TTLoginShareListener implements com.umeng.socialize.controller.listener.e {

	TTLoginShareListener(V3TTLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(int code, az retData) {
		activity.dismissProgressDialog();
	}
	
	final V3TTLoginActivity activity;

}
