/*
 * Routes the activity's network responses by request type: 1 is the version check, 2 the
 * environment request. A version check that reports an update shows the update dialog, and every
 * other outcome (no update, failed request, parse error) moves on to the environment request. An
 * environment response with code 1 is cached in preferences and enters the app. Otherwise the
 * cached or bundled environment is tried, and if that also fails the retry/exit dialog appears.
 */
package com.sybelia;

import com.midalin.core.model.http.ServerInfo;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.trade.utils.PreferenceUtils;

class ResponseHandler implements ResponseListener {
    final V3LogoActivity activity;

    ResponseHandler(V3LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isSuccess, byte[] responseBytes,
                           int requestType) {
        switch (requestType) {
            case 1: // 版本信息
                if (isSuccess) {
                    try {

                        ServerInfo responseInfo = ResponseParser2.parseUpdateInfo(responseBytes);
                        if (responseInfo.hasUpdate()) {
                            // Closes the loading dialog before the update dialog opens; the skip
                            // button later resumes startup through requestEnvironment.
                            this.activity.dismissProgressDialog();
                            this.activity.showUpdateDialog(responseInfo);
                        } else {
                            this.activity.requestEnvironment();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.activity.requestEnvironment();
                    }
                } else {
                    // 请求超时 进行服务器注册
                    this.activity.requestEnvironment();
                }

                break;
            case 2: // 服务器注册
                SystemVersionResponse response = null;
                if (isSuccess) {
                    try {
                        response = ResponseParser2.parseSystemVersions(responseBytes);
                        if (response != null && response.getCode() == 1L) {
                            // Stores the raw response bytes rather than the parsed object, so
                            // loadCachedEnvironment can parse them again on a later start when the
                            // server request fails.
                            String jsonObjectStr = new String(responseBytes);
                            PreferenceUtils
                                    .putString(
                                            this.activity,
                                            "spkey_environment_info",
                                            jsonObjectStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.activity.dismissProgressDialog();
                if (response != null && response.getCode() == 1L) {
                    this.activity.enterApp(response);
                } else {

                    // Fallback: the last successful response from preferences, or the raw resource
                    // bundled with the app when nothing is cached.
                    response = this.activity.loadCachedEnvironment();
                    if (response != null && response.getCode() == 1L) {
                        this.activity.enterApp(response);
                    } else {
                        this.activity.showExitDialog();
                    }
                }
                break;
            // Device-report responses need no handling.
            case 4:
                break;
            default:
                break;
        }
    }
}
