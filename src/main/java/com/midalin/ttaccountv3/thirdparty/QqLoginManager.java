/*
 * Drives QQ login for an activity: login either starts SDK authorization with a QqLoginListener
 * or, when the SDK object's a() check passes, goes straight to fetchUserInfo, which queries user
 * info with a QqUserInfoListener. Both listeners write into the UserSession taken from the
 * SessionCache singleton and report through the AuthCallback given to setListener, which may stay
 * null. That session's rememberPassword flag gates logout.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.UserSession;
import com.midalin.mobile.ResourceIds;
import com.tencent.connect.a_2;

public class QqLoginManager {
    AuthCallback listener;
    private Activity activity;
    Context appContext;
    com.tencent.tauth.c tencent;
    UserSession accountModel;

    /**
     * Obtained once when the class loads and shared by every instance.
     */
    private static final SessionCache cacheManager = SessionCache.getInstance();

    private boolean authorizing = false;
    private boolean userInfoFetching = false;

    public QqLoginManager(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();

        // construct objects
        this.tencent = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", activity);
        this.accountModel = cacheManager.getUserSession();
    }

    /**
     * Takes an already built SDK object, for example one from createTencent, instead of creating
     * one.
     */
    public QqLoginManager(Activity activity, com.tencent.tauth.c tencent) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();

        // construct objects
        this.tencent = tencent;
        this.accountModel = cacheManager.getUserSession();
    }

    public static com.tencent.tauth.c createTencent(Context context) {
        com.tencent.tauth.c tencent = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", context);
        return tencent;
    }

    /**
     * start qq auth.<br>
     * 开始qq授权登陆.<br>
     * 
     * @param scope
     */
    public void login(String scope) {
        if (tencent != null) {
            // This branch skips authorization entirely, so QqLoginListener never runs and the
            // listener gets only user-info callbacks.
            if (tencent.a()) {
                accountModel.setRememberPassword(true);

                this.fetchUserInfo();
            } else {
                this.setAuthorizing(true);
                tencent.a(activity, scope, new QqLoginListener(this));
            }
        } else {
            // A null SDK object shows a toast and leaves the authorizing flag unchanged.
            Toast.makeText(activity, ResourceIds.v3_fail_to_get_qq_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * logout qq<br>
     * qq退出登陆<br>
     */
    public void logout() {
        // Only acts while rememberPassword is set, so repeated calls after the first do nothing.
        if (accountModel.isRememberPassword()) {
            tencent.a(this.appContext);

            accountModel.setRememberPassword(false);
        }
    }

    /**
     * fetch qq user info.
     */
    public void fetchUserInfo() {
        if (tencent != null && tencent.a()) {
            setUserInfoFetching(true);

            a_2 qqUserInfo = new a_2(appContext, tencent.c());
            qqUserInfo.a(new QqUserInfoListener(this));
        } else {
            // The same a() check as in login guards this call; on failure the flag is cleared and
            // a toast shown, but the listener is not told.
            setUserInfoFetching(false);

            Toast.makeText(appContext, ResourceIds.v3_auth_failed, Toast.LENGTH_SHORT).show();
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

    public void setListener(AuthCallback listener) {
        this.listener = listener;
    }
}
