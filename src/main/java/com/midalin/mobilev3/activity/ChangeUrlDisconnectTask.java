/*
 * Timer task whose run closes every connection held by the ConnectionManager singleton, on the
 * Timer's background thread rather than the UI thread.
 */
package com.midalin.mobilev3.activity;

import java.util.TimerTask;

import com.midalin.mobilev3.quotation.socket.ConnectionManager;

class ChangeUrlDisconnectTask extends TimerTask
{
    final V3ChangeUrlActivity activity;

    ChangeUrlDisconnectTask( V3ChangeUrlActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ConnectionManager.getInstance().disconnectAll();
    }
}
