package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.listener.e;
import com.umeng.socialize.controller.listener.g;

/**
 * Stand-in for the umeng social service, under the names the app calls. Sign-in is a service: no
 * platform is ever authorised, so an authorisation is reported back as cancelled and a user-info
 * request as failed. Nothing goes over the network.
 */
public class f {

    /** 删除授权 */
    public void a(Context context, q platform, e listener) {
        listener.a();
        listener.a(200, null);
    }

    /** 授权：总是取消 */
    public void a(Context context, q platform, com.umeng.socialize.controller.listener.f listener) {
        listener.a(platform);
        listener.b(platform);
    }

    /** 取用户资料：总是失败 */
    public void a(Context context, q platform, g listener) {
        listener.a();
        listener.a(40000, null);
    }
}
