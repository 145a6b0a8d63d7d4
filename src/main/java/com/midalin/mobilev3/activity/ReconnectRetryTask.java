/*
 * One-shot timer task, scheduled by ReconnectRetryListener, that sends a heartbeat with argument 1
 * through the ConnectionManager singleton.
 */
package com.midalin.mobilev3.activity;

import java.util.TimerTask;

import com.midalin.mobilev3.quotation.socket.ConnectionManager;

class ReconnectRetryTask extends TimerTask
{
    final ReconnectRetryListener parent;

    ReconnectRetryTask( ReconnectRetryListener parent )
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        ConnectionManager.getInstance().sendHeartbeat( 1 );
    }
}
