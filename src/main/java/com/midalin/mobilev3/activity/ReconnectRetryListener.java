/*
 * Confirm handler for the reconnect prompt. It schedules a heartbeat on a new Timer with no delay,
 * clears the QuotationManager pending flag, and closes and forgets the dialog.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import java.util.Timer;

import com.midalin.mobilev3.quotation.adapter.QuotationManager;

/**
 * 行情重连询问框‘确定’按钮监听器
 */
class ReconnectRetryListener implements View.OnClickListener
{
    final ReconnectPromptActivity activity;

    ReconnectRetryListener( ReconnectPromptActivity activity )
    {
        this.activity = activity;
    }

    // 点击确定按钮
    @Override
    public void onClick( View v )
    {
        // 发送心跳
        Timer heartbeatTimer = new Timer();
        // The heartbeat runs on the Timer's thread rather than on the UI thread that delivers this
        // click.
        heartbeatTimer.schedule( new ReconnectRetryTask( this ), 0 );

        QuotationManager.getInstance().setPending( false );
        if ( activity.reminderDialog != null && activity.reminderDialog.isShowing() )
        {
            activity.reminderDialog.dismiss();
            activity.reminderDialog = null;
        }
    }
}
