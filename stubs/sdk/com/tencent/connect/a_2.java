package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.b;

/**
 * Stand-in for the Tencent QQ open SDK's user-info request, under the names the app calls. There
 * is no QQ sign-in here, so the request is reported back as cancelled; nothing goes over the network.
 */
public class a_2 {

    public a_2(Context context, Object token) {
    }

    public void a(b listener) {
        listener.a();
    }
}
