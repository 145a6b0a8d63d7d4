/*
 * Listener that closes the owning community-manage activity's progress dialog when the
 * two-argument callback arrives, whatever status it carries.
 */
package com.midalin.ttaccountv3.activity;

import com.umeng.socialize.bean.az;
import com.umeng.socialize.controller.listener.e;

class AuthRefreshListener implements e {
	final V3CommunityManageActivity owner;
	AuthRefreshListener(V3CommunityManageActivity activity){
		this.owner = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(int status, az entity) {
		owner.dismissProgressDialog();
	}

}
