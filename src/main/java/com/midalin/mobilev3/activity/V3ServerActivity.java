/*
 * Drives the service menu screen. initViews wires every menu row to one ServerMenuClickListener,
 * and a version check sends an HTTP request through RequestSender whose reply arrives in
 * onResponse. A reported update opens a two-button dialog whose listeners receive this activity
 * and the ServerInfo. The download and install helpers resolve files under
 * StorageUtils.externalPath. The screen closes only on two back presses within 3000 ms.
 */
package com.midalin.mobilev3.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.midalin.core.model.http.ServerInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.StorageUtils;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 服务界面
 */
public class V3ServerActivity extends BaseActivity implements ResponseListener {
    private RelativeLayout weiboLayout;// 微博
    private RelativeLayout terraceLayout;//公众平台
    private RelativeLayout updateLayout;// 版本更新
    private RelativeLayout agreementLayout;// 用户服务协议
    private RelativeLayout aboutUsLayout;// 关于我们
    // 设置中地址
    private RelativeLayout changeUrlLayout;
    // 设置中的交易服务器地址
    private RelativeLayout changeTradeUrlLayout;
    private RelativeLayout problemFeedbackLayout;// 问题反馈
    /**
     * Shared with the dialog listeners. showUpdateDialog checks it so that a second update dialog
     * is not stacked on one that is still showing.
     */
    AlertDialog updateDialog = null;
    private RequestSender httpRequester;// 网络请求
    /**
     * A compile-time constant, so it can serve as the case label in onResponse.
     */
    private final int updateRequestType = 1;
    /**
     * 0 means no back press is pending; any other value is the time of the press that opened the
     * current exit window.
     */
    private long firstBackTime = 0;
    private long lastBackTime = 0;

    /**
     * Created during field initialisation, before onCreate runs, so initViews can attach it to
     * every row.
     */
    View.OnClickListener clickListener = new ServerMenuClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_server);
        initViews();
        httpRequester = new RequestSender(this);
    }

    private void initViews() {

        weiboLayout = (RelativeLayout) findViewById(ViewIds.weibo_layout);
        weiboLayout.setOnClickListener(clickListener);
        terraceLayout = (RelativeLayout) findViewById(ViewIds.terrace_layout);
        terraceLayout.setOnClickListener(clickListener);
        updateLayout = (RelativeLayout) findViewById(ViewIds.update_layout);
        updateLayout.setOnClickListener(clickListener);
        agreementLayout = (RelativeLayout) findViewById(ViewIds.agreement_layout);
        agreementLayout.setOnClickListener(clickListener);
        aboutUsLayout = (RelativeLayout) findViewById(ViewIds.about_us_layout);
        aboutUsLayout.setOnClickListener(clickListener);
        problemFeedbackLayout = (RelativeLayout) findView(ViewIds.rl_problem_feedback);
        problemFeedbackLayout.setOnClickListener(clickListener);

        changeUrlLayout = (RelativeLayout) findViewById(ViewIds.change_url_layout);
        changeUrlLayout.setOnClickListener(clickListener);
        changeTradeUrlLayout = (RelativeLayout) findViewById(ViewIds.change_trade_url_layout);
        changeTradeUrlLayout.setOnClickListener(clickListener);

    }
    /**
     * Exit needs two presses within 3000 ms. A first press at 1000 shows a toast, and a second at
     * 2500 (1500 ms later) finishes. A second press at 5000 (4000 ms later) instead shows the
     * toast again and restarts the window from 5000.
     */
    private void handleBackPress() {
        lastBackTime = System.currentTimeMillis();

        if (firstBackTime == 0) {
            firstBackTime = System.currentTimeMillis();
            DialogUtils.showToast(this, "再按一次退出");
        } else {
            if (lastBackTime - firstBackTime > 3000) {
                DialogUtils.showToast(this, "再按一次退出");
                firstBackTime = lastBackTime;
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Shows the progress dialog, builds the update-check URL from AppConfig.productCode and
     * AppConfig.versionCode, and sends it tagged with updateRequestType so that onResponse can
     * route the reply.
     */
    final void checkUpdate() {
        showProgressDialog();
        String url = "http://update.example:10804/android/" + AppConfig.productCode + "/" + AppConfig.versionCode;
        httpRequester.sendRequest(url, updateRequestType);
    }

    @Override
    public void onResponse(boolean result, byte[] response, int requestType) {
        // Only the update request is handled. On success the reply is parsed into a ServerInfo,
        // and either the update dialog or an up-to-date notice is shown. A parse failure shows the
        // system-busy message, and a failed request shows the network-busy one.
        switch (requestType) {
            case updateRequestType:
                if (result) {
                    try {
                        ServerInfo serverInfo = ResponseParser2.parseUpdateInfo(response);
                        dismissProgressDialog();
                        if (serverInfo.hasUpdate()) {
                            showUpdateDialog(serverInfo);
                        } else {
                            updateDialog = DialogUtils.showSingleButtonDialog(this, ResourceIds.v3_reminder, "您当前为最新版本", ResourceIds.v3_confirm, new ServerDialogDismissListener(this));
                            updateDialog.show();
                        }
                    } catch (Exception e) {
                        dismissProgressDialog();
                        showSystemBusy();
                        e.printStackTrace();
                    }
                } else {
                    dismissProgressDialog();
                    showNetworkBusy();
                }
                break;
        }

        // Reached for every request type, so the progress dialog is also closed for types the
        // switch does not match.
        dismissProgressDialog();
    }

    public void showUpdateDialog(ServerInfo serverInfo) {
        // Skipped while an update dialog is already showing. A mandatory update labels the second
        // button as exit; otherwise it reads as update later.
        if (null == updateDialog || !updateDialog.isShowing()) {
            String updateNowStr = getResources().getString(ResourceIds.v3_update_immediately);
            String exitOrUpdateStr = serverInfo.isMandatory() ? getResources().getString(ResourceIds.v3_exit_system) : getResources().getString(ResourceIds.v3_update_after);

            ServerUpdateClickListener updateListener = new ServerUpdateClickListener(this, serverInfo);
            ServerExitClickListener exitListener = new ServerExitClickListener(this, serverInfo);
            ServerBackKeyListener backKeyListener = new ServerBackKeyListener(this);
            updateDialog = DialogUtils.showTwoButtonDialog(this, serverInfo.getTitle(), serverInfo.getDescription(), updateNowStr, updateListener, exitOrUpdateStr, exitListener);
            // The key listener is attached after the dialog is created, so back presses on the
            // dialog go to ServerBackKeyListener.
            updateDialog.setOnKeyListener(backKeyListener);
        }
    }

    /**
     * 打开浏览器
     */
    public static void openUrlAndExit(Context activity, String url) {
        // Opens the URL with a VIEW intent. System.exit(0) then ends the whole process as soon as
        // startActivity returns, so code after a call to this method does not run.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
        System.exit(0);
    }

    /**
     * 开启后台下载线程
     */
    public void downloadInBackground(Context activity, ProgressDialog proDialog, String remoteServerIp, String file_path, String fullUrl) {
        // 下载更新包
        Thread downLoadThread = new ApkDownloadThread(this, remoteServerIp, activity, proDialog, file_path, fullUrl);
        // The thread receives this activity together with the context, dialog, server name, path
        // and URL that downloadFile takes, and the caller returns at once.
        downLoadThread.start();
    }

    /**
     * 下载apk升级文件
     */
    final void downloadFile(Context activity, ProgressDialog proDialog, String remoteServerIp, String file_path, String fullUrl) {
        // The APK is written to externalPath/remoteServerIp/file_path. The progress dialog's
        // maximum is the reported content length, and its progress is the running byte total.
        int totalSize, readSize = 0;
        StorageUtils storageUtils = new StorageUtils();
        File apkFile = new File(storageUtils.externalPath + File.separator + remoteServerIp + File.separator + file_path);
        try {
            URL url = new URL(fullUrl);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Allows 120 s to connect and 600 s between reads.
            conn.setConnectTimeout(120 * 1000);
            conn.setReadTimeout(600 * 1000);
            conn.setDoInput(true);
            conn.connect();

            totalSize = conn.getContentLength();
            proDialog.setMax(totalSize);

            // Any status other than 200, and any exception, including one thrown while opening the
            // file, falls back to opening fullUrl in the browser and exiting the process.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();

                FileOutputStream fos = new FileOutputStream(apkFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = is.read(buffer);
                    // read returns -1 at end of stream. Each pass writes and counts up to 1024
                    // bytes, so a 2500-byte file takes passes of 1024, 1024 and 452 bytes.
                    if (read <= 0)
                        break;

                    fos.write(buffer, 0, read);
                    readSize += read;

                    proDialog.setProgress(readSize);
                }
                conn.disconnect();
                fos.flush();
                fos.close();
                is.close();
                proDialog.dismiss();
            } else {
                proDialog.dismiss();
                openUrlAndExit(activity, fullUrl);
            }
        } catch (Exception e) {
            openUrlAndExit(activity, fullUrl);
        }
    }

    /**
     * 安装新的apk文件
     */
    public void installApk(String file_path, Context activity) {
        // Looks for externalPath/file_path and does nothing if that file is absent.
        StorageUtils storageUtils = new StorageUtils();
        File apkFile = new File(storageUtils.externalPath + File.separator + file_path);
        if (apkFile.exists()) {
            Intent intent = new Intent();
            // NEW_TASK is needed because the Context passed in need not be an Activity. The
            // package installer is asked to open the file by its APK MIME type.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }
}
