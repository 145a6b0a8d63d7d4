package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * Stand-in for the umeng social SDK's Weixin handler: no Weixin client is ever installed, so the
 * app never gets a Weixin sign-in.
 */
public class UMWXHandler {

    /**
     * Ignores its arguments, and c registers nothing, where the SDK adds the Weixin platform.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /** 加入社会化组件 */
    public void c() {
    }

    /** 是否安装了微信客户端 */
    public boolean d() {
        return false;
    }
}
