/*
 * Exit button of the update dialog. It always closes the dialog, and it ends the process only when
 * the server marks the update as mandatory; otherwise the user stays in the app on the current
 * version.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.core.model.http.ServerInfo;

/**
 * 点击退出按钮
 */
class ServerExitClickListener implements View.OnClickListener
{
    final V3ServerActivity activity;
    final ServerInfo serverInfo;

    ServerExitClickListener( V3ServerActivity activity, ServerInfo serverInfo )
    {
        this.activity = activity;
        this.serverInfo = serverInfo;
    }

    @Override
    public void onClick( View arg0 )
    {
        // 关闭对话框
        if ( activity.updateDialog != null && activity.updateDialog.isShowing() )
        {
            activity.updateDialog.dismiss();
            activity.updateDialog = null;
        }
        if ( serverInfo.isMandatory() )
        {
            System.exit( 0 );
        }
    }
}
