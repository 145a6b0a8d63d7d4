/*
 * Handles the Weixin step of community binding: when authorization returns a Bundle it asks the
 * authorizer for the Weixin user info, with WeixinUserInfoListener to carry on. The error callback
 * and b both close the progress dialog, and the single-argument callback does nothing.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.listener.f;
import com.umeng.socialize.exception.a;

class WeixinAuthListener implements f {
	final V3CommunityManageActivity owner;
	final com.umeng.socialize.controller.f authorizer;
	WeixinAuthListener(V3CommunityManageActivity activity, com.umeng.socialize.controller.f controller){
		this.owner = activity;
		this.authorizer = controller;
	}

	@Override
	public void a(q platform) {
	}

	@Override
	public void a(a error, q platform) {
		owner.dismissProgressDialog();
	}

	@Override
	public void a(Bundle values, q platform) {
		authorizer.a(owner
				,q.WEIXIN, new WeixinUserInfoListener(this));
	}

	@Override
	public void b(q platform) {
		owner.dismissProgressDialog();
	}

}
