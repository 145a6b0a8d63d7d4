package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.c;

/**
 * Stand-in for the Sina Weibo SDK's SSO handler, under the names the app calls. Sign-in is a
 * service: the request is reported back as cancelled, so the app never gets a real Weibo login.
 * Nothing goes over the network.
 */
public class a {

    public a(Activity activity, com.sina.weibo.sdk.auth.a authInfo) {
    }

    public void a(c listener) {
        listener.a();
    }

    /** 授权页的返回结果：没有授权页，无事可做 */
    public void authorizeCallBack(int requestCode, int resultCode, android.content.Intent data) {
    }
}
