/*
 * Click handler with the same body as the close listener: a showing popUp is dismissed and the
 * activity's field nulled.
 */
package com.midalin.olservicev3;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final V3OLServiceActivity activity;

    PopupDismissListener(V3OLServiceActivity activity) {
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
