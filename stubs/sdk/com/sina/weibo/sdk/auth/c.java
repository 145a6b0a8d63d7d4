package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/** Stand-in for the Sina Weibo SDK's auth listener, under the names the app implements. */
public interface c {
    void a(Bundle values);

    void a();

    void a(com.sina.weibo.sdk.exception.c e);
}
