/*
 * Drives the home screen from cache events. A data refresh redraws its tabs. A login first
 * switches to the trade tab, then sends a push-channel login request over the shared socket if the
 * cached user is logged in. The request carries the account name where QuotationHandler sends the
 * anonymous one. The current tab is read from a static field on the home activity.
 */
package com.midalin.mobilev3.control;

import com.midalin.V3MainHomeActivity;
import com.midalin.core.model.cache.CacheListener;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.model.LoginRequest;

public class QuoteSessionCallback implements CacheListener {

    @Override
    public void onDataRefresh() {
        V3MainHomeActivity.getInstance().refreshTab();
    }

    @Override
    public void onLogin() {
        V3MainHomeActivity.getInstance().selectTrade();
        //用户已登录时，发送推送登录请求
        UserInfo userInfo = CacheManager.getInstance().getUserInfo();
        boolean isLogin = userInfo.isLoggedIn();
        try {
            if (isLogin) {
                // The first character of memberCode is dropped. A remainder of M000 is sent as 0;
                // anything else must parse as a short, or the catch below skips the login.
                short currentVersion = AppConfig.memberCode.substring(1).equals("M000") ? 0 : Short.valueOf(AppConfig.memberCode.substring(1));
                // Release type VB maps to platform source 2; any other value, null included, maps
                // to 1.
                int platformSource = "VB".equals(AppConfig.releaseType) ? 2 : 1;
                // 与QuotationHandler的匿名登录一样，发送默认行情市场AppConfig.defaultCode
                LoginRequest loginRequest = new LoginRequest(userInfo.getAccountName(), "android", currentVersion, Integer.valueOf(AppConfig.defaultCode), platformSource);
                ConnectionManager.getInstance().sendMessage(loginRequest);
            }
        } catch (Exception e) {
            // Any failure above, such as a non-numeric defaultCode, is only printed, and the login
            // request is then not sent.
            e.printStackTrace();
        }
    }

    @Override
    public int getCurrentTab() {
        return V3MainHomeActivity.currentTab;
    }
}
