package com.sina.weibo.sdk.net;

import android.content.Context;

/**
 * Stand-in for the Sina Weibo SDK's async runner. Nothing goes over the network: every request is
 * reported back to the listener as failed.
 */
public class a {

    public a(Context context) {
    }

    public void a(String url, l params, String httpMethod, i listener) {
        listener.a(new com.sina.weibo.sdk.exception.c("no network in the stand-in: " + url));
    }
}
