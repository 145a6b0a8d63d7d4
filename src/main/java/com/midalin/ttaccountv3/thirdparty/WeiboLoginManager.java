/*
 * Drives Weibo login for an activity. loginWithSso hands a WeiboAuthListener to the SSO handler,
 * and that listener stores the token in the static latestToken. requestUserInfo takes a token,
 * such as the one from getLatestToken, and fetches the profile through WeiboUserInfoRequest with a
 * WeiboUserInfoListener. Both listeners write into the LoginSettings from the SessionCache
 * singleton and report through the WeiboAuthCallback given to setListener. Its vibrateEnabled flag
 * marks an accepted token and gates clearToken.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.LoginSettings;
import com.midalin.mobile.ResourceIds;

public class WeiboLoginManager {
    WeiboAuthCallback listener;
    Context appContext;
    LoginSettings accountModel;

    private com.sina.weibo.sdk.auth.a authInfo;
    private com.sina.weibo.sdk.auth.sso.a ssoHandler;
    private WeiboUserInfoRequest userInfoRequest;
    /**
     * Set by WeiboUserInfoListener after each non-empty response, and set to null when one cannot
     * be parsed.
     */
    WeiboUserInfo userProfile;

    private boolean authorizing = false;
    private boolean userInfoFetching = false;

    /**
     * Static, so a token accepted through one manager is seen by every instance and by
     * getLatestToken.
     */
    static com.sina.weibo.sdk.auth.b latestToken;

    protected static final SessionCache cacheManager = SessionCache.getInstance();

    public WeiboLoginManager(Activity activity) {
        this.appContext = activity.getApplicationContext();
        this.accountModel = cacheManager.getLoginSettings();

        // construct objects
        this.authInfo = new com.sina.weibo.sdk.auth.a(this.appContext, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "all");
        // A freshly constructed object is never null, so this check always passes and the SSO
        // handler is always built.
        if (this.authInfo != null) {
            this.ssoHandler = new com.sina.weibo.sdk.auth.sso.a(activity, this.authInfo);
        }
    }

    /**
     * Uses the given SSO handler and leaves authInfo null.
     */
    public WeiboLoginManager(Activity activity, com.sina.weibo.sdk.auth.sso.a ssoHandler) {
        this.appContext = activity.getApplicationContext();
        this.ssoHandler = ssoHandler;
        this.accountModel = cacheManager.getLoginSettings();
    }

    public static com.sina.weibo.sdk.auth.a createAuthInfo(Context context) {
        return new com.sina.weibo.sdk.auth.a(context, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "all");
    }

    public static com.sina.weibo.sdk.auth.sso.a createSsoHandler(Activity activity,
            com.sina.weibo.sdk.auth.a authInfo) {
        return new com.sina.weibo.sdk.auth.sso.a(activity, authInfo);
    }

    public static com.sina.weibo.sdk.auth.b getLatestToken() {
        return WeiboLoginManager.latestToken;
    }

    /**
     * login weibo.<br>
     * 微博sso登陆.<br>
     * 
     * @param scope
     */
    public void loginWithSso(String scope) {
        // A null handler arises only when the second constructor is given null; then the flag is
        // cleared and a toast shown.
        if (this.ssoHandler != null) {
            setAuthorizing(true);
            this.ssoHandler.a(new WeiboAuthListener(this));
        } else {
            setAuthorizing(false);
            Toast.makeText(this.appContext, ResourceIds.v3_fail_to_get_sinaweibo_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * clear weibo token<br>
     * 清除微博授权信息.<br>
     */
    public void clearToken() {
        if (accountModel.isVibrateEnabled()) {
            // Replaces the token with a newly constructed one rather than null, so getLatestToken
            // still returns an object.
            latestToken = new com.sina.weibo.sdk.auth.b();

            accountModel.setVibrateEnabled(false);
        }
    }

    /**
     * fetch weibo user info.<br>
     * 微博用户信息.<br>
     * 
     * @param weiboToken
     */
    public void requestUserInfo(com.sina.weibo.sdk.auth.b weiboToken) {
        // A null token throws NullPointerException; when a() passes, b() must be a decimal number,
        // so "12345" becomes 12345L, or Long.parseLong throws NumberFormatException to the caller.
        if (weiboToken.a()) {
            setUserInfoFetching(true);
            this.userInfoRequest = new WeiboUserInfoRequest(appContext, "YOUR_WEIBO_APP_KEY", weiboToken);
            this.userInfoRequest.requestById(Long.parseLong(weiboToken.b()), new WeiboUserInfoListener(this));
        } else {
            setUserInfoFetching(false);
            Toast.makeText(this.appContext, ResourceIds.v3_auth_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isAuthorizing() {
        return authorizing;
    }

    public void setAuthorizing(boolean authorizing) {
        this.authorizing = authorizing;
    }

    public void setUserInfoFetching(boolean userInfoFetching) {
        this.userInfoFetching = userInfoFetching;
    }

    public void setListener(WeiboAuthCallback listener) {
        this.listener = listener;
    }
}
