package com.umeng.socialize.controller;

/**
 * Stand-in for the umeng social SDK (Weixin sign-in and share; no registry serves this API): hands
 * out the social service stand-in, which never grants a login.
 */
public class UMServiceFactory {

    public static f getUMSocialService(String descriptor) {
        return new f();
    }
}
