/*
 * On each timer run, sends a heartbeat with argument 1 through the ConnectionManager singleton;
 * the activity reference it keeps is never read.
 */
package com.midalin.mobilev3.activity;

import com.midalin.mobilev3.quotation.socket.ConnectionManager;

import java.util.TimerTask;

class QuotationRefreshTask extends TimerTask {
	final V3QuotationActivity quotationActivity;
	
	QuotationRefreshTask(V3QuotationActivity quotationActivity) {
		this.quotationActivity = quotationActivity;
	}

	@Override
	public void run() {
		ConnectionManager.getInstance().sendHeartbeat(1);
	}
}
