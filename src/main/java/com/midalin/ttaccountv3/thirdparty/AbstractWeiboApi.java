/*
 * Holds a context, app key and token for Weibo API subclasses, and sends requests through
 * sendAuthorizedRequest, which checks its arguments and attaches the token before handing the call
 * to an SDK network task.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.content.Context;
import android.text.TextUtils;

public abstract class AbstractWeiboApi {
    private static final String LOG_TAG = AbstractWeiboApi.class.getName();
    protected Context context;
    /**
     * The constructor always overwrites this initial value with its appKey argument.
     */
    protected String appKey = "YOUR_WEIBO_APP_KEY";
    protected com.sina.weibo.sdk.auth.b authToken;

    public AbstractWeiboApi(Context context, String appKey, com.sina.weibo.sdk.auth.b token) {
        this.context = context;
        this.appKey = appKey;
        this.authToken = token;
    }

    protected void sendAuthorizedRequest(String url, com.sina.weibo.sdk.net.l params, String httpMethod,
            com.sina.weibo.sdk.net.i listener) {
        // If the token, params or listener is null, or url or method is empty, only the log call
        // runs: nothing is sent and the listener is never called.
        if (authToken == null || TextUtils.isEmpty(url) || params == null || TextUtils.isEmpty(httpMethod)
                || listener == null) {

            com.sina.weibo.sdk.utils.i.c(LOG_TAG, "Argument error!");
        } else {
            params.a("access_token", authToken.c());
            com.sina.weibo.sdk.net.a httpTask = new com.sina.weibo.sdk.net.a(context);
            httpTask.a(url, params, httpMethod, listener);
        }
    }
}
