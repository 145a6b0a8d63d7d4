package com.sina.weibo.sdk.utils;

import android.util.Log;

/** Stand-in for the Sina Weibo SDK's log helper. */
public class i {

    public static void c(String tag, String msg) {
        Log.e(tag, msg);
    }
}
