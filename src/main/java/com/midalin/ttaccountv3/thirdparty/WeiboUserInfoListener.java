/*
 * Handles the Weibo user-info response for a WeiboLoginManager: parses it into a WeiboUserInfo,
 * copies the email and both avatar URLs into the manager's settings model, and reports success or
 * failure to the manager's listener.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.text.TextUtils;
import android.widget.Toast;

import com.midalin.mobile.ResourceIds;

class WeiboUserInfoListener implements com.sina.weibo.sdk.net.i {
    final WeiboLoginManager owner;

    WeiboUserInfoListener(WeiboLoginManager parent) {
        this.owner = parent;
    }

    @Override
    public void a(String response) {
        try {
            // The fetching flag is cleared on empty or unparsable responses, on an exception and by
            // the error callback.
            owner.setUserInfoFetching(true);

            // An empty response or a null parse result shows a toast and reports an error to the
            // listener.
            if (!TextUtils.isEmpty(response)) {
                // The parsed profile replaces any earlier one on the manager, including with null.
                owner.userProfile = WeiboUserInfo.parse(response);

                if (owner.userProfile != null) {
                    owner.accountModel.setEmail(owner.userProfile.email);
                    owner.accountModel.setSmallAvatar(owner.userProfile.avatarUrl1);
                    owner.accountModel.setLargeAvatar(owner.userProfile.avatarUrl2);

                    if (owner.listener != null) {
                        // The raw response string, not the parsed profile, is passed on, and the
                        // fetching flag stays true.
                        owner.listener.onUserInfoSuccess(response);
                    }
                } else {
                    Toast.makeText(owner.appContext, ResourceIds.v3_fail_to_get_sinaweibo_info, Toast.LENGTH_SHORT)
                            .show();
                    owner.setUserInfoFetching(false);
                    if (owner.listener != null) {
                        owner.listener.onUserInfoError(null);
                    }
                }
            } else {
                Toast.makeText(owner.appContext, ResourceIds.v3_fail_to_get_sinaweibo_info, Toast.LENGTH_SHORT).show();
                owner.setUserInfoFetching(false);
                if (owner.listener != null) {
                    owner.listener.onUserInfoError(null);
                }
            }
        } catch (Exception e) {
            // Any exception in the block, including one from a listener callback, only clears the
            // flag and shows a toast; the listener gets no error call.
            e.printStackTrace();

            owner.setUserInfoFetching(false);
            Toast.makeText(owner.appContext, ResourceIds.v3_fail_to_get_sinaweibo_info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.exception.c error) {
        owner.setUserInfoFetching(false);

        if (owner.listener != null) {
            // SDK errors pass the exception message through, and that message may be null.
            owner.listener.onUserInfoError(error.getMessage());
        }
    }
}
