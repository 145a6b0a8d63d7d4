package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the umeng analytics SDK (no registry serves it): page statistics are a service, so
 * this only counts the pages the app reports as shown, and sends nothing anywhere.
 */
public class MobclickAgent {

    private static int resumedPages;

    public static void onResume(Context context) {
        resumedPages++;
    }

    public static void onPause(Context context) {
        resumedPages--;
    }
}
