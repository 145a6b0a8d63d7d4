/*
 * Button handler for the download progress dialog: it gives up on the in-app download and passes
 * the server's download URL to V3ServerActivity.openUrlAndExit.
 */
package com.midalin.mobilev3.activity;

import android.content.DialogInterface;

/**
 * 点击手动更新按钮
 */
class ServerUpdateRetryListener implements DialogInterface.OnClickListener
{
    final ServerUpdateClickListener parent;

    ServerUpdateRetryListener( ServerUpdateClickListener parent )
    {
        this.parent = parent;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        V3ServerActivity.openUrlAndExit( parent.activity, parent.serverInfo.getDownloadUrl() );
    }
}
