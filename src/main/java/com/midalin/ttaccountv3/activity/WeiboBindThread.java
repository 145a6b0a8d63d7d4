/*
 * Reads the action code on a background thread and, for 33 or 23, sends the request built from the
 * account and the email and device id in weiboBindStatus.
 */
package com.midalin.ttaccountv3.activity;

import com.midalin.core.utils.procotol.ProtocolRequests;

/**
 * 根据当前动作提交微博绑定或更换请求
 */
class WeiboBindThread extends Thread {
	final WeiboBindCallback owner;

	WeiboBindThread(WeiboBindCallback activity) {
		this.owner = activity;
	}
	@Override
	public void run() {
		// 33 sends "3" tagged 1, and 23 sends "2" tagged 2. Unlike the QQ thread, no session field
		// is checked first, and any other code sends nothing.
		if ("33".equals(owner.activity.currentAction)) {
			owner.activity.loadingHelper.send(ProtocolRequests.unbindingQqno(owner.activity.accountInfo.getAccount(), "3", owner.activity.weiboBindStatus.getEmail(), owner.activity.weiboBindStatus.getDeviceId(), "3", "300103"), "http://report.example:10811/ospinterface/httpReportServlet", 1);
		}else if("23".equals(owner.activity.currentAction)){
			owner.activity.loadingHelper.send(ProtocolRequests.unbindingQqno(owner.activity.accountInfo.getAccount(), "3", owner.activity.weiboBindStatus.getEmail(), owner.activity.weiboBindStatus.getDeviceId(), "2", "300103"), "http://report.example:10811/ospinterface/httpReportServlet", 2);
		}
		
	}
}
