package com.midalin.ttaccountv3.thirdparty;

import android.text.TextUtils;
import android.widget.Toast;

import com.midalin.mobile.ResourceIds;

/**
 * Parses the Weibo profile response into userProfile and copies the email and avatar URLs into the
 * login settings.
 */
class WeiboUserInfoListener implements com.sina.weibo.sdk.net.i {
    final WeiboLoginManager owner;

    WeiboUserInfoListener(WeiboLoginManager parent) {
        this.owner = parent;
    }

    @Override
    public void a(String response) {
        try {
            // The fetching flag stays set on empty or unparsable responses. Only an exception or
            // the error callback clears it.
            owner.setUserInfoFetching(true);

            // An empty response or a null parse result shows a toast without notifying the
            // listener.
            if (!TextUtils.isEmpty(response)) {
                owner.userProfile = WeiboUserInfo.parse(response);

                if (owner.userProfile != null) {
                    owner.accountModel.setEmail(owner.userProfile.email);
                    owner.accountModel.setSmallAvatar(owner.userProfile.avatarUrl1);
                    owner.accountModel.setLargeAvatar(owner.userProfile.avatarUrl2);

                    if (owner.listener != null) {
                        // The raw response string is passed on, not the parsed profile.
                        owner.listener.onUserInfoSuccess(response);
                    }
                } else {
                    Toast.makeText(owner.appContext, ResourceIds.v3_fail_to_get_sinaweibo_info, Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(owner.appContext, ResourceIds.v3_fail_to_get_sinaweibo_info, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

            owner.setUserInfoFetching(false);
            Toast.makeText(owner.appContext, ResourceIds.v3_fail_to_get_sinaweibo_info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.exception.c error) {
        owner.setUserInfoFetching(false);

        if (owner.listener != null) {
            owner.listener.onUserInfoError(error.getMessage());
        }
    }
}
