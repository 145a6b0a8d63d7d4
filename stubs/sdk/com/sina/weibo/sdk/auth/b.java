package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/** Stand-in for the Sina Weibo SDK's access token, under the names the app calls: uid and token from the auth result. */
public class b {

    private String uid = "";
    private String token = "";

    public static b a(Bundle values) {
        b t = new b();
        t.uid = values.getString("uid", "");
        t.token = values.getString("access_token", "");
        return t;
    }

    /**
     * Only a non-empty token counts here, whereas the Weibo SDK also needs an unexpired expiry
     * time.
     */
    public boolean a() {
        return token.length() > 0;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }
}
