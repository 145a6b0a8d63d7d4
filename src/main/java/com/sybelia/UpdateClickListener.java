/*
 * Update button of the update dialog. After closing the dialog, it downloads the new package
 * in-app when external storage is mounted and has enough free space, showing a horizontal progress
 * dialog that DownloadThread fills. In every other case it opens the download URL in a browser and
 * exits. The progress dialog's button lets the user switch to the browser at any point.
 */
package com.sybelia;

import android.app.ProgressDialog;
import android.view.View;

import com.midalin.core.model.http.ServerInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.StorageUtils;

class UpdateClickListener implements View.OnClickListener {
    final V3LogoActivity activity;
    final ServerInfo info;

    UpdateClickListener(V3LogoActivity activity, ServerInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        StorageUtils storage = new StorageUtils();

        if (this.activity.updateDialog != null
                && this.activity.updateDialog.isShowing()) {
            this.activity.updateDialog.dismiss();
            this.activity.updateDialog = null;
        }

        // 判断SD卡是否插入
        boolean isSDCardExit = storage.isSdCardMounted();
        if (isSDCardExit) {

            //删除在SD卡中 folder目录下所有的文件
            storage.deleteRecursively(storage.getFullPath(AppConfig.DOWNLOAD_PATH));
            // Measured after the download folder has been emptied, so space held by earlier
            // downloads counts as free.
            long size = storage.getAvailableSize();
            // Compared in whatever unit getAvailableSize returns; below 10 the browser path is
            // used.
            if (size >= 10) {
                String progressDialogStyle = this.activity.getResources()
                        .getString(R.string.update_is_in_progress_dialog_title);
                // 在系统中开启进度条
                ProgressDialog dialog = new ProgressDialog(this.activity);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setTitle(progressDialogStyle);
                // Cannot be cancelled or dismissed by an outside touch, so during the download the
                // browser button is the only way out.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setIcon(R.drawable.dialog_icon);
                dialog.setMessage(this.activity.getResources().getString(
                        R.string.update_is_in_progress_dialog_message));
                dialog.setButton(this.activity.getResources().getString(
                        R.string.update_is_in_porgress_dialog_button),
                        new BrowserLinkListener(this));
                dialog.show();
                // 获取下载地址
                String httpUrl = this.info.getDownloadUrl();

                // Passes the folder name relative to external storage; DownloadThread resolves it
                // there and installs the file saved under this fixed name.
                this.activity.startDownload(this.activity, dialog,
                        AppConfig.DOWNLOAD_PATH, "TMBS_A.apk", httpUrl);
            } else {
                V3LogoActivity.openBrowserAndExit(this.activity, this.info.getDownloadUrl());
            }

        } else {
            V3LogoActivity.openBrowserAndExit(this.activity, this.info.getDownloadUrl());
        }

    }
}
