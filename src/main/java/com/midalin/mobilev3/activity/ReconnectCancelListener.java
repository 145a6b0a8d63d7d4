/*
 * Cancel handler for the quotation reconnect prompt. It marks QuotationManager as pending, then
 * dismisses the activity's dialog and nulls the field so that onRefresh builds a fresh prompt next
 * time.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.mobilev3.quotation.adapter.QuotationManager;

/**
 * 行情重连询问框‘取消’按钮监听器
 */
class ReconnectCancelListener implements View.OnClickListener
{
    final ReconnectPromptActivity activity;

    ReconnectCancelListener( ReconnectPromptActivity activity )
    {
        this.activity = activity;
    }

    // 点击取消按钮
    @Override
    public void onClick( View v )
    {
        QuotationManager.getInstance().setPending( true );
        if ( activity.reminderDialog != null && activity.reminderDialog.isShowing() )
        {
            activity.reminderDialog.dismiss();
            activity.reminderDialog = null;
        }
    }
}
