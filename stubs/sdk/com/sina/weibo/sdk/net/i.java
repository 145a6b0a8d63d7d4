package com.sina.weibo.sdk.net;

/** Stand-in for the Sina Weibo SDK's request listener, under the names the app implements. */
public interface i {
    void a(String response);

    void a(com.sina.weibo.sdk.exception.c e);
}
