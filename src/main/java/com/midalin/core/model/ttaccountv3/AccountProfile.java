/*
 * Holds a user's login name and display name, both empty until set. AccountResponse builds one in
 * its constructor, so its profile exists before any data is filled in.
 */
package com.midalin.core.model.ttaccountv3;

/**
 * 用户详情
 */
public class AccountProfile {
    private String loginName;
    private String displayName;

    public AccountProfile() {
        loginName = "";
        displayName = "";
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
