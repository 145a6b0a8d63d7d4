/*
 * Background worker started by startDownload that creates the download folder, downloads the
 * update through the activity and then asks the activity to install it. The steps run in order on
 * this thread, so installation starts only after downloadFile returns; if the download fails,
 * downloadFile exits the process and installation is never reached.
 */
package com.sybelia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.midalin.core.utils.StorageUtils;

import java.io.File;

class DownloadThread extends Thread {
    final V3LogoActivity activity;
    final String folder;
    final Context context;
    final ProgressDialog dialog;
    final String fileName;
    final String url;

    DownloadThread(V3LogoActivity activity, String folder, Context context, ProgressDialog dialog, String fileName, String url) {
        this.activity = activity;
        this.folder = folder;
        this.context = context;
        this.dialog = dialog;
        this.fileName = fileName;
        this.url = url;
    }

    @Override
    public void run() {
        StorageUtils storageUtils = new StorageUtils();
        // Gives this non-UI thread a Looper, which Looper.loop at the end then runs.
        Looper.prepare();
        //在SD卡中创建folder目录
        storageUtils.createDirectory(folder);

        // 下载最新版本
        this.activity.downloadFile(this.context, this.dialog, folder,
                fileName, url);

        // 安装最新版本
        this.activity.installApk(folder + File.separator + fileName, this.context);
        Looper.loop();
    }

}
