/*
 * Handles a tap on a row of the QQ list. The position indexes activity.qqStrList, a non-empty
 * entry is appended as uin to an mqqwpa chat URI and opened, and the shared popUp is then closed.
 */
package com.midalin.olservicev3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.midalin.mobile.ResourceIds;
import com.midalin.trade.utils.DialogUtils;

class QqItemClickListener implements AdapterView.OnItemClickListener {
    final V3OLServiceActivity activity;

    QqItemClickListener(V3OLServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (!TextUtils.isEmpty(activity.qqStrList.get(position))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(("mqqwpa://im/chat?chat_type=wpa&uin=" + activity.qqStrList.get(position)).trim()));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app claims the mqqwpa scheme; the user gets a toast
                // instead.
                DialogUtils.showToastResId(activity, ResourceIds.v3_first_install_qq);
            }

            // The popup closes after a failure as well as a success; a blank entry skips both.
            if (activity.popUp != null && activity.popUp.isShowing()) {
                activity.popUp.dismiss();
                activity.popUp = null;
            }
        }
    }
}
