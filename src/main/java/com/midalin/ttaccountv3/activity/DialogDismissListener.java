/*
 * Closes the manage screen's avatar popup when it is showing and sets the field to null; a popup
 * that exists but is hidden is left in place.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final V3TTManageActivity activity;

    DialogDismissListener(V3TTManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.avatarPopup != null && activity.avatarPopup.isShowing()) {
            activity.avatarPopup.dismiss();
            activity.avatarPopup = null;
        }
    }

}
