/*
 * Umeng listener bound to the login activity and a controller. The overload of a taking an
 * exception and the method b both dismiss the progress dialog. The overload taking a Bundle calls
 * the controller's a with q.WEIXIN and a WeixinLoginCallback built on this listener.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Bundle;
import com.umeng.socialize.bean.q;

class TTLoginShareAuthListener implements com.umeng.socialize.controller.listener.f {

	TTLoginShareAuthListener(
			V3TTLoginActivity activity, com.umeng.socialize.controller.f controller) {
		this.activity = activity;
		this.controller = controller;
	}

	@Override
	public void a(q platform) {
	}

	@Override
	public void a(com.umeng.socialize.exception.a e, q platform) {
		activity.dismissProgressDialog();
	}

	@Override
	public void a(Bundle value, q platform) {
		// The callback receives this listener, which gives it access to the activity and
		// controller fields.
		controller.a(activity, q.WEIXIN, 
				new WeixinLoginCallback(this));
	}

	@Override
	public void b(q platform) {
		activity.dismissProgressDialog();
	}
	
	final V3TTLoginActivity activity;
	final com.umeng.socialize.controller.f controller;

}
