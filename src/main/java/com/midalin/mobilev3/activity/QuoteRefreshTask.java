/*
 * Timer task that, on each run, sends heartbeat 1 through the shared ConnectionManager;
 * java.util.Timer runs it on its own background thread, not the UI thread.
 */
package com.midalin.mobilev3.activity;

import java.util.TimerTask;

import com.midalin.mobilev3.quotation.socket.ConnectionManager;

class QuoteRefreshTask extends TimerTask {

    final V3QuotationDetailHorizontalActivity activity;

    QuoteRefreshTask(V3QuotationDetailHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConnectionManager.getInstance().sendHeartbeat(1);
    }
}
