/*
 * Turns a Weibo user JSON reply into this holder by copying the screen name and two image URLs.
 */
package com.midalin.ttaccountv3.thirdparty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户信息：email 存微博昵称（登录时作 MICBLOG），两个头像地址
 */
public class WeiboUserInfo {
    public String email;
    public String avatarUrl1;
    public String avatarUrl2;

    /** 解析失败返回 null */
    public static WeiboUserInfo parse(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            WeiboUserInfo info = new WeiboUserInfo();
            // getString throws when screen_name is absent, so the whole parse returns null. The
            // two image fields use optString and become empty strings when missing.
            info.email = jo.getString("screen_name");
            info.avatarUrl1 = jo.optString("profile_image_url");
            info.avatarUrl2 = jo.optString("avatar_large");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
