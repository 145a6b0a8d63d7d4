package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Tencent QQ open SDK client, under the names the app calls (no registry serves
 * this API). Sign-in is a service: no session is ever valid and a login request is reported back
 * as cancelled, so the app never gets a real QQ login. Nothing goes over the network.
 */
public class c {

    private String token;
    private String openId;

    public static c a(String appId, Context context) {
        return new c();
    }

    public boolean a() {
        return false;
    }

    public void a(Activity activity, String scope, b listener) {
        listener.a();
    }

    public void a(Context context) {
        token = null;
        openId = null;
    }

    public Object c() {
        return token;
    }

    /**
     * The expiry argument is dropped here, whereas the QQ SDK client keeps it with the token.
     */
    public void a(String token, String expiresIn) {
        this.token = token;
    }

    public void a(String openId) {
        this.openId = openId;
    }

    /** 授权页的返回结果：没有授权页，无事可做 */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }
}
