/*
 * Base activity that, while resumed, registers itself as QuotationManager's refresh listener and
 * answers each onRefresh with a retry-or-cancel dialog. The registration is cleared in onPause
 * before super, so only the screen in the foreground receives the callback.
 */
package com.midalin.mobilev3.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.midalin.mobile.ResourceIds;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.adapter.RefreshListener;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;

/**
 * 该Activity用来监听所有需要重连行情的事件
 */
public class ReconnectPromptActivity extends BaseActivity implements RefreshListener
{
    protected Dialog reminderDialog = null;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        QuotationManager.getInstance().setListener( this );
    }

    @Override
    protected void onPause()
    {
        QuotationManager.getInstance().setListener( null );
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onRefresh()
    {
        // At most one prompt shows at a time: a new dialog is built only when none exists or the
        // previous one is no longer showing, and both button listeners close it and null the
        // field.
        if ( reminderDialog == null || !reminderDialog.isShowing() )
        {
            reminderDialog = DialogUtils.showTwoButtonDialogMixedIds( this, ResourceIds.v3_reminder, "行情服务连接超时，是否重试?",
                    ResourceIds.v3_confirm, new ReconnectRetryListener( this ), ResourceIds.v3_cancel,
                    new ReconnectCancelListener( this ) );
        }
    }
}
