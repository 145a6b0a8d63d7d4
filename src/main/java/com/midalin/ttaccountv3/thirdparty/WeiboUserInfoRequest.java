/*
 * Builds a users/show call for one user id and sends it as a GET through the base class's
 * authorized request, with the reply going to the given listener.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.content.Context;

/**
 * 微博用户信息接口 users/show
 */
public class WeiboUserInfoRequest extends AbstractWeiboApi {

    public WeiboUserInfoRequest(Context context, String appKey, com.sina.weibo.sdk.auth.b token) {
        super(context, appKey, token);
    }

    public void requestById(long uid, com.sina.weibo.sdk.net.i listener) {
        com.sina.weibo.sdk.net.l params = new com.sina.weibo.sdk.net.l();
        // The numeric uid is sent as its decimal string.
        params.a("uid", String.valueOf(uid));
        sendAuthorizedRequest("https://api.weibo.com/2/users/show.json", params, "GET", listener);
    }
}
