/*
 * Handles a tap on a row of the activity's phone list. The tapped position indexes
 * activity.phoneStrList, a non-empty entry is opened as a tel: URI, and the activity's shared
 * popUp is then dismissed and cleared.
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

class PhoneItemClickListener
    implements AdapterView.OnItemClickListener {

    final V3OLServiceActivity activity;

    PhoneItemClickListener(V3OLServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // A blank entry does nothing at all, so the popup stays open.
        if (!TextUtils.isEmpty(activity.phoneStrList.get(position))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(("tel:" + activity.phoneStrList.get(position)).trim()));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles the tel: intent; the user gets a toast
                // instead.
                DialogUtils.showToastResId(activity, ResourceIds.v3_no_phone_to_tel);
            }
            // This also runs after the toast, so the popup closes even when no app could take the
            // number.
            if (activity.popUp != null && activity.popUp.isShowing()) {
                activity.popUp.dismiss();
                activity.popUp = null;
            }
        }
    }
}
