/*
 * Runs one update download off the UI thread. It makes sure the target directory exists, has the
 * server activity download the file into it, then asks that activity to install the file found at
 * directory plus separator plus name.
 */
package com.midalin.mobilev3.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import java.io.File;

import com.midalin.core.utils.StorageUtils;

class ApkDownloadThread extends Thread
{
    final V3ServerActivity activity;

    final String directory;

    final Context context;

    final ProgressDialog dialog;

    final String fileName;

    final String source;

    ApkDownloadThread( V3ServerActivity activity, String directory, Context context, ProgressDialog dialog,
                       String fileName, String source )
    {
        this.activity = activity;
        this.directory = directory;
        this.context = context;
        this.dialog = dialog;
        this.fileName = fileName;
        this.source = source;
    }

    @Override
    public void run()
    {
        StorageUtils storageUtils = new StorageUtils();
        // The Looper is prepared before the calls below so that work they start on this worker
        // thread can post messages; loop() then keeps the thread processing them after installApk
        // returns.
        Looper.prepare();
        storageUtils.createDirectory( directory );
        activity.downloadFile( context, dialog, directory, fileName, source );
        activity.installApk( directory + File.separator + fileName, context );
        Looper.loop();
    }
}
