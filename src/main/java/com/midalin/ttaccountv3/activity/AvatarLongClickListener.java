/*
 * Long-click handler for the manage screen: a long press on the avatar image or its layout opens
 * the avatar popup, and every press is reported as not consumed.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

class AvatarLongClickListener implements View.OnLongClickListener {
    final V3TTManageActivity activity;

    AvatarLongClickListener(V3TTManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == ViewIds.imgview_avatar || v.getId() == ViewIds.rlayout_avatar) {
            activity.showAvatarPopup();
            return false;
        }
        return false;
    }

}
