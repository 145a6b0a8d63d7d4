package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Stand-in for the Sina Weibo SDK's app auth info, under the names the app calls (no registry serves this API). */
public class a {

    /**
     * The key, redirect URL and scope are dropped here, whereas the Weibo SDK keeps them for the
     * authorize request.
     */
    public a(Context context, String appKey, String redirectUrl, String scope) {
    }
}
