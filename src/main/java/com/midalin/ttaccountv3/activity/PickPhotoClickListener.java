/*
 * Handles the pick-from-gallery choice of the avatar popup: it starts a 200 by 200 pick only when
 * ensureSdcardReady passes, then closes the popup.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
    final V3TTManageActivity activity;

    PickPhotoClickListener(V3TTManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.ensureSdcardReady(activity)) {
            activity.startPick(200, 200, activity.requestPick);
        }
        // The popup is closed and the field cleared whether or not storage was ready.
        if (activity.avatarPopup != null && activity.avatarPopup.isShowing()) {
            activity.avatarPopup.dismiss();
            activity.avatarPopup = null;
        }
    }

}
