/*
 * Click handler for the community account screen: back exits, and each remove link (QQ, Sina
 * Weibo, Weixin) stores action code 12, 13 or 14 in currentAction and opens the cancel dialog.
 * CommunityConfirmClickListener later reads that code to choose which unbinding request to send.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

class CommunityClickListener implements View.OnClickListener {
    final V3CommunityManageActivity activity;

    CommunityClickListener(V3CommunityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            activity.exitActivity();
        } else if (v.getId() == ViewIds.txtview_qqremove) {
            // Each remove link opens the dialog only when its cached flag is true; otherwise the
            // click does nothing.
            if (V3CommunityManageActivity.cache.getUserSession().isAutoLogin()) {
                activity.currentAction = "12";
                activity.showCancelDialog();
            }
        } else if (v.getId() == ViewIds.txtview_sinaweiboremove) {
            if (V3CommunityManageActivity.cache.getLoginSettings().isSoundEnabled()) {
                activity.currentAction = "13";
                activity.showCancelDialog();
            }
        } else if (v.getId() == ViewIds.txtview_weixinremove) {
            if (V3CommunityManageActivity.cache.getUserDetail().isOnline()) {
                activity.currentAction = "14";
                activity.showCancelDialog();
            }
        }
    }

}
