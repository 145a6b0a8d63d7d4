/*
 * Update button of the server dialog. It closes that dialog and chooses between an in-app download
 * and handing the download URL to V3ServerActivity.openUrlAndExit. The in-app path needs a mounted
 * SD card and an available size of at least 10 once the old download folder is deleted. It then
 * shows a progress dialog and starts the background download of TMBS_A.apk.
 */
package com.midalin.mobilev3.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.midalin.core.model.http.ServerInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.StorageUtils;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.ResourceIds;

/**
 * 点击升级按钮
 */
class ServerUpdateClickListener implements View.OnClickListener
{
    final V3ServerActivity activity;
    final ServerInfo serverInfo;

    ServerUpdateClickListener( V3ServerActivity activity, ServerInfo serverInfo )
    {
        this.activity = activity;
        this.serverInfo = serverInfo;
    }

    @Override
    public void onClick( View arg0 )
    {
        StorageUtils storageUtils = new StorageUtils();
        if ( activity.updateDialog != null && activity.updateDialog.isShowing() )
        {
            activity.updateDialog.dismiss();
            activity.updateDialog = null;
        }
        if ( storageUtils.isSdCardMounted() )
        {
            // The old download folder is removed first, so its space counts toward the size check
            // below.
            storageUtils.deleteRecursively( storageUtils.getFullPath( AppConfig.DOWNLOAD_PATH ) );
            long leftSize = storageUtils.getAvailableSize();
            if ( leftSize >= 10 )
            {
                String title = activity.getResources().getString( ResourceIds.v3_alert_program_auto_updating );
                final ProgressDialog pd = new ProgressDialog( activity );
                pd.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL ); // 设置样式为水平步进条
                pd.setTitle( title );
                // Neither back nor an outside touch can close the progress dialog; its only button
                // is the manual download, which passes the URL to openUrlAndExit.
                pd.setCancelable( false );
                pd.setCanceledOnTouchOutside( false );
                pd.setIcon( DrawableIds.v3_appicon_small );
                pd.setMessage( activity.getResources().getString( ResourceIds.v3_alert_update_slow ) );
                pd.setButton( activity.getResources().getString( ResourceIds.v3_download_manually ), new ServerUpdateRetryListener( this ) );
                pd.show();
                String url = serverInfo.getDownloadUrl();
                /* 开始下载apk */
                activity.downloadInBackground( activity, pd, AppConfig.DOWNLOAD_PATH, "TMBS_A.apk", url );
            }
            else
            {
                V3ServerActivity.openUrlAndExit( activity, serverInfo.getDownloadUrl() );
            }
        }
        else
        {
            V3ServerActivity.openUrlAndExit( activity, serverInfo.getDownloadUrl() );
        }
    }
}
