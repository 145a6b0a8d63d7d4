/*
 * A TimerTask that, on each tick and on the timer's thread, sends a heartbeat with argument 1
 * through the shared ConnectionManager instance.
 */
package com.midalin.mobilev3.activity;

import java.util.TimerTask;

import com.midalin.mobilev3.quotation.socket.ConnectionManager;

class DetailRefreshTask extends TimerTask
{
    final V3QuotationDetailActivity activity;

    DetailRefreshTask(V3QuotationDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        ConnectionManager.getInstance().sendHeartbeat(1);
    }
}
