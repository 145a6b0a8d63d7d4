/*
 * Click handler for the third-party login options that lets only one attempt through at a time; a
 * click while clickable is false only shows a toast. An accepted click locks further clicks and
 * starts QQ login, Sina Weibo SSO or the Weixin flow. It then starts a ClickCooldownThread, which
 * re-enables clicks after 20 seconds.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;

public class LoginOptionClickListener implements View.OnClickListener {
    final V3TTLoginActivity activity;
    /**
     * Also written by ClickCooldownThread, which sets it back to true from another thread.
     */
    boolean clickable;

    public LoginOptionClickListener(V3TTLoginActivity activity) {
        this.activity = activity;
        clickable = true;
    }

    private synchronized void lockClicks() {
        clickable = false;
    }

    @Override
    public void onClick(View v) {
        if (clickable) {
            lockClicks();
            if (v.getId() == ViewIds.rlayout_qq_account) {
                activity.showProgressDialog();
                activity.qqAuthHelper.login("all");
            } else if (v.getId() == ViewIds.rlayout_sinaweibo_account) {
                activity.weiboAuthHelper.loginWithSso("all");
            } else if (v.getId() == ViewIds.rlayout_weixin_account) {
                if (DeviceUtils.isPackageInstalled(activity, "com.tencent.mm")) {
                    activity.showProgressDialog();
                    activity.initWeixinShare();
                } else {
                    DialogUtils.showToastResId(activity, ResourceIds.v3_fail_install_weixin);
                    // When the com.tencent.mm package is not installed the lock is lifted at once,
                    // although the cooldown thread below still starts.
                    clickable = true;
                }
            }
            // Starts on every accepted click, including clicks on views whose id matches none of
            // the options.
            new ClickCooldownThread(this).start();
        } else {
            DialogUtils.showToastResId(activity, ResourceIds.v3_clicked);
        }
    }

}
