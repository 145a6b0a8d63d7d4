/*
 * Click handler that dismisses the activity's shared popUp if it is showing and sets the field to
 * null, the same teardown the list item listeners perform.
 */
package com.midalin.olservicev3;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {

    final V3OLServiceActivity activity;

    PopupCloseListener(V3OLServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.popUp != null && activity.popUp.isShowing()) {
            activity.popUp.dismiss();
            activity.popUp = null;
        }
    }
}
