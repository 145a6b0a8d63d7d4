/*
 * Startup screen that loads device and build settings into AppConfig, then runs a two-step server
 * handshake through RequestSender, with ResponseHandler as the callback: first a version check,
 * then an environment request. The listener classes in this package call back into its
 * package-private dialogs and methods to dismiss, retry, skip or exit. A successful environment
 * leads to the welcome pages on first run, or to the main home screen otherwise. An available
 * update can be downloaded, signature-checked and installed from here.
 */
package com.sybelia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.midalin.V3MainHomeActivity;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ServerInfo;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.StorageUtils;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.service.V3TradeQuotationService;
import com.midalin.trade.utils.ResourceUtils;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class V3LogoActivity extends BaseActivity {
    /**
     * Request type codes handed to RequestSender; ResponseHandler switches on the same literal
     * values 1, 2 and 4, so the two must change together.
     */
    private final int checkRequestType = 1;
    private final int envRequestType = 2;
    private final int reportRequestType = 4;
    /**
     * Set to true once initData has loaded the configuration; the shown code never resets it.
     */
    public static boolean initialized = false;
    private RequestSender downloader;
    /**
     * Read from preferences with a default of true and cleared by the welcome start button;
     * enterApp uses it to choose the welcome pages or the main home screen.
     */
    private boolean showWelcome = false;
    /**
     * Shared with the listener classes, which dismiss and clear them; the show methods check them
     * so a second copy is not opened while one is showing.
     */
    AlertDialog updateDialog = null;
    AlertDialog exitDialog = null;
    private ResponseListener callback; // 服务器中响应的响应处理器

    public V3LogoActivity() {
        // Created in the constructor so the handler exists before initData wraps it in the
        // RequestSender.
        this.callback = new ResponseHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an already running task is merely brought to the front, this new instance closes at
        // once instead of repeating startup.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.v3_logo_layout);

        initData();
    }

    private void initData() {
        this.downloader = new RequestSender(this.callback);

        this.showWelcome = PreferenceUtils.getBoolean(this, "welcome", true);
        // Saved refresh setting, default 0, converted by DirectionUtils into the quotation
        // service's interval.
        AppConfig.refreshHq = PreferenceUtils.getInt(this, "v3_refreshHq", 0);
        V3TradeQuotationService.interval = DirectionUtils.convertInterval(AppConfig.refreshHq);

        loadWifiState();
        loadScreenSize();
        loadAppKey();
        loadAppVariant();
        if ("VA".equals(AppConfig.releaseType) || !"VB".equals(AppConfig.releaseType)) {

        }
        loadVersionName();
        loadProductCode();

        initialized = true;

        // The loading dialog stays up across both requests; ResponseHandler closes it before the
        // update dialog, the exit dialog or the next screen.
        showProgressDialog();
        requestVersionCheck();
    }

    // 获取当前 wifi 状态
    private void loadWifiState() {
        // Any failure here leaves AppConfig.wifiEnabled at its previous value.
        try {
            WifiManager wifiManager = (WifiManager) this
                    .getSystemService(Context.WIFI_SERVICE);
            AppConfig.wifiEnabled = wifiManager.isWifiEnabled();
        } catch (Exception e) {
        }
    }

    // 获取当前手机分辨率
    private void loadScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        AppConfig.screenWidth = dm.widthPixels;
        AppConfig.screenHeight = dm.heightPixels;
    }

    // 获取客户唯一编码
    private void loadAppKey() {
        try {
            // As in the other loaders, a failure keeps the previous AppConfig value and startup
            // continues.
            AppConfig.appKey = ResourceUtils
                    .getStringRes(R.string.appKey, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取客户分类（VA,VB）
    private void loadAppVariant() {
        try {
            AppConfig.releaseType = ResourceUtils.getStringRes(
                    R.string.appVariant, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadProductCode() {
        try {
            AppConfig.productCode = ResourceUtils
                    .getStringRes(R.string.productCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取当前版本
    private void loadVersionName() {
        try {
            AppConfig.versionName = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 请求当前版本信息
    private void requestVersionCheck() {
        // The URL is built from productCode and platform, so loadProductCode must have run before
        // this call.
        String url = "http://soft.vendor.example:10804/android/" + AppConfig.productCode + "/"
                + AppConfig.platform;

        this.downloader.sendRequest(url, this.checkRequestType);
    }

    // 请求环境信息
    final void requestEnvironment() {
        // The environment request and the device report share one endpoint; only the request type
        // tells their responses apart in ResponseHandler.
        this.downloader.send(RequestBuilder.buildEnvironmentalLinkRequest(),
                "http://z.vendor.example:10811/ospinterface/httpReportServlet", this.envRequestType);
    }

    // 向系统发送设备硬件信息
    private void sendDeviceReport(String device, String brand, String model,
                                  String os, String version, String resolution, String ip) {
        this.downloader.send(
                RequestBuilder.buildAddDeviceInfoRequest(device, brand, model,
                        os, version, resolution, ip),
                "http://z.vendor.example:10811/ospinterface/httpReportServlet", this.reportRequestType);
    }

    // 链接失败重新连接
    final void showExitDialog() {
        // Skips creating a new dialog while one is already showing.
        if (this.exitDialog == null || !this.exitDialog.isShowing()) {
            RetryClickListener retryClickListener = new RetryClickListener(this);
            ExitClickListener exitClickListener = new ExitClickListener(this);
            this.exitDialog = DialogUtils.showTwoButtonDialogMixedIds(this,
                    R.string.prompt_dialog_title, getResources().getString(
                            R.string.unabled_to_connect_server),
                    R.string.retry, retryClickListener, R.string.dialog_close,
                    exitClickListener);
        }
    }

    private void reportDeviceInfo() {
        try {
            // The device UUID is computed once and then kept in AppConfig.
            if (TextUtils.isEmpty(AppConfig.deviceUuid)) {
                AppConfig.deviceUuid = CommonUtils.getDeviceUuid(this);
            }
            String device = CommonUtils.sanitizeInput(Build.MANUFACTURER);
            String brand = CommonUtils.sanitizeInput(Build.MODEL);
            String os = CommonUtils.sanitizeInput("安卓" + Build.VERSION.RELEASE);
            String version = AppConfig.versionName;
            // Written as width*height, for example 1080*1920.
            String resolution = AppConfig.screenWidth + "*"
                    + AppConfig.screenHeight;
            String ip = DeviceUtils.getWifiIp(this);
            // Arguments are positional: the UUID fills the device parameter, the manufacturer the
            // brand, and Build.MODEL the model.
            this.sendDeviceReport(AppConfig.deviceUuid, device, brand, os,
                    version, resolution, ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化环境成功
    void enterApp(SystemVersionResponse response) {
        try {
            // Publishes the environment in the CacheManager singleton before any next screen is
            // started.
            CacheManager.getInstance().setSystemVersion(response);

            // The report's type-4 response is ignored, so a failed report does not hold up
            // navigation.
            reportDeviceInfo();

            if (showWelcome) {
                dismissProgressDialog();
                this.startActivity(new Intent(this, V3WelcomeActivity.class));
                // Finishing removes the logo screen, so Back from the next screen does not return
                // here.
                finish();
            } else {
                dismissProgressDialog();
                Intent intent = new Intent(this, V3MainHomeActivity.class);
                intent.putExtra("loginType", 1);
                this.startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载环境设置
    final SystemVersionResponse loadCachedEnvironment() {
        SystemVersionResponse env = null;
        try {
            String environmentInfo = PreferenceUtils.getString(this,
                    "spkey_environment_info", "");
            // A cached response from the last successful environment request takes priority, and
            // the bundled raw resource covers the case where none exists. A parse failure returns
            // null, which ResponseHandler treats like a failed request.
            if (!TextUtils.isEmpty(environmentInfo)
                    && environmentInfo.getBytes().length > 0) {
                env = ResponseParser2.parseSystemVersions(environmentInfo
                        .getBytes());
            } else {
                byte[] environmentInfoBytes = ResourceUtils.getRawBytes(
                        R.raw.environmental_link, this);
                if (environmentInfoBytes.length > 0) {
                    env = ResponseParser2.parseSystemVersions(environmentInfoBytes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return env;
    }

    // 显示版本更新对话框
    public void showUpdateDialog(ServerInfo info) {
        if (this.updateDialog == null || !this.updateDialog.isShowing()) {
            String skipLabel;

            // For a mandatory update the second button becomes exit; SkipUpdateListener checks the
            // same flag to decide whether to exit.
            if (info.isMandatory()) {
                skipLabel = this.getResources().getString(R.string.exit);
            } else {
                skipLabel = this.getResources().getString(
                        R.string.enter_application);
            }
            UpdateClickListener updateClickListener = new UpdateClickListener(
                    this, info);
            SkipUpdateListener skipUpdateListener = new SkipUpdateListener(this,
                    info);

            KeyExitListener keyListener = new KeyExitListener(this);

            this.updateDialog = DialogUtils.showTwoButtonDialog(this,
                    info.getTitle(), info.getDescription(),
                    getResources().getString(R.string.update),
                    updateClickListener, skipLabel, skipUpdateListener);
            // Attached after creation, so Back exits instead of only closing the dialog.
            this.updateDialog.setOnKeyListener(keyListener);
        }
    }

    // 链接更新网址并且退出系统
    public static void openBrowserAndExit(Context context, String httpUrl) {
        Intent openUrl = new Intent();
        openUrl.setAction(Intent.ACTION_VIEW);
        openUrl.setData(Uri.parse(httpUrl));
        context.startActivity(openUrl);
        // The process ends right after the browser intent is dispatched, whichever caller or
        // thread invoked this.
        System.exit(0);
    }

    // 下载最新版本
    public void startDownload(Context context, ProgressDialog progressDialog, String downloadFolder, String fileName, String httpUrl) {

        // Keeps the download and install off the UI thread.
        Thread downloadThread = new DownloadThread(this, downloadFolder, context, progressDialog, fileName, httpUrl);
        downloadThread.start();
    }

    // 下载最新版本实实例
    final void downloadFile(Context context, ProgressDialog progressDialog, String downloadFolder, String fileName, String httpUrl) {
        // Runs on DownloadThread. It streams the URL into externalPath/downloadFolder/fileName in
        // 1024-byte chunks and advances the progress dialog by the bytes written. A non-200 status
        // or any exception falls back to the browser and exits.
        StorageUtils storageUtils = new StorageUtils();
        File file = new File(
                storageUtils.externalPath + File.separator
                        + downloadFolder + File.separator + fileName);

        try {
            URL downloadUrl = new URL(httpUrl);
            HttpURLConnection urlConn = (HttpURLConnection) downloadUrl
                    .openConnection();
            urlConn.setConnectTimeout(120000);
            urlConn.setReadTimeout(600000);
            urlConn.setDoInput(true);
            urlConn.connect();

            // The content length becomes the progress maximum; HttpURLConnection reports -1 when
            // the server sends no length.
            int fileSize = urlConn.getContentLength();
            progressDialog.setMax(fileSize);

            int statusCode = urlConn.getResponseCode();
            int downloadSize = 0;
            if (statusCode == 200) {
                InputStream stream = urlConn.getInputStream();
                FileOutputStream fos = new FileOutputStream(file);
                byte[] bytes = new byte[1024];
                int numberSectionDownloaded = 0;
                while (true) {
                    numberSectionDownloaded = stream.read(bytes);
                    // read returns -1 at the end of the stream; a zero-length read is also treated
                    // as the end.
                    if (numberSectionDownloaded <= 0)
                        break;
                    fos.write(bytes, 0, numberSectionDownloaded);
                    downloadSize += numberSectionDownloaded;

                    // Progress is cumulative bytes, for example 3072 after three full chunks.
                    progressDialog.setProgress(downloadSize);
                }
                urlConn.disconnect();
                fos.flush();
                fos.close();
                stream.close();
                progressDialog.dismiss();

            } else {
                progressDialog.dismiss();
                openBrowserAndExit(context, httpUrl);
            }
        } catch (Exception e) {
            openBrowserAndExit(context, httpUrl);
        }
    }

    // 安装最新版本
    public void installApk(String fileName, Context context) {
        // fileName here already has the form folder + separator + name and is resolved under
        // external storage, matching the path downloadFile wrote.
        StorageUtils storageUtils = new StorageUtils();
        File file = new File(storageUtils.externalPath + File.separator
                + fileName);
        // No install is started when the file is missing or its signatures differ from the
        // installed app's.
        if (file.exists() && hasSameSignatures(context, file)) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    // 校验安装包签名与当前应用签名一致
    private boolean hasSameSignatures(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Requires a non-empty signature array in the archive and an element-by-element equal
            // array for the installed app.
            return archive != null && archive.signatures != null
                    && archive.signatures.length > 0 && installed.signatures != null
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
