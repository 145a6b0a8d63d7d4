package com.tencent.tauth;

/** Stand-in for the Tencent QQ open SDK's result listener, under the names the app implements. */
public interface b {
    void a(Object response);

    void a(d error);

    void a();
}
