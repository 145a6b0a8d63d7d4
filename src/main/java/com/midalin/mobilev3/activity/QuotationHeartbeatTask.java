/*
 * Timer task that, on each run, asks the shared ConnectionManager instance to reconnect all
 * connections; run never reads the activity it holds.
 */
package com.midalin.mobilev3.activity;

import com.midalin.mobilev3.quotation.socket.ConnectionManager;

import java.util.TimerTask;

class QuotationHeartbeatTask extends TimerTask {
	final V3QuotationActivity quotationActivity;
	
	QuotationHeartbeatTask(V3QuotationActivity quotationActivity) {
		this.quotationActivity = quotationActivity;
	}

	@Override
	public void run() {
		ConnectionManager.getInstance().reconnectAll();
	}
}
