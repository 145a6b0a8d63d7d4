/*
 * Handles the take-photo choice of the avatar popup: it starts a 200 by 200 camera capture only
 * when ensureSdcardReady passes, then closes the popup.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final V3TTManageActivity activity;

    TakePhotoClickListener(V3TTManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.ensureSdcardReady(activity)) {
            activity.startCamera(200, 200, activity.requestCamera);
        }
        // The popup is closed and the field cleared whether or not storage was ready.
        if (activity.avatarPopup != null && activity.avatarPopup.isShowing()) {
            activity.avatarPopup.dismiss();
            activity.avatarPopup = null;
        }
    }

}
