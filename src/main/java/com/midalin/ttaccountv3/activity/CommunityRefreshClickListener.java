/*
 * Click handler that only closes the community screen's current dialog, without sending any
 * unbinding request.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

class CommunityRefreshClickListener implements View.OnClickListener {
    final V3CommunityManageActivity activity;

    CommunityRefreshClickListener(V3CommunityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog();
    }
}
