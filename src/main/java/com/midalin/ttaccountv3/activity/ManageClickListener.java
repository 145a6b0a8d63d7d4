/*
 * Click handler for the account manage screen: back calls finishActivity2, a tap on the avatar
 * shows the large image dialog if it exists and is hidden, and the nickname row opens
 * V3NicknameEditorActivity for a result with request code 1.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;
import android.view.View;

import com.midalin.mobile.ViewIds;

class ManageClickListener implements View.OnClickListener {
    final V3TTManageActivity activity;

    ManageClickListener(V3TTManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            activity.finishActivity2();
        } else if (v.getId() == ViewIds.imgview_avatar || v.getId() == ViewIds.rlayout_avatar) {
            if (activity.bigImageDialog != null && !activity.bigImageDialog.isShowing()) {
                activity.bigImageDialog.show();
            }
        } else if (v.getId() == ViewIds.rlayout_nickname_change) {
            Intent intent = new Intent();
            intent.setClass(activity, V3NicknameEditorActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }

}
