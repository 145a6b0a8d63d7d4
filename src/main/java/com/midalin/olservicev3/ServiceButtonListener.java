/*
 * Single click handler for the online service screen's buttons, dispatched on view id. Back
 * finishes the activity, and more opens activity.vipInfo in V3WebActivity. The QQ and phone
 * buttons either launch directly or ask the activity for a chooser popup. Each of the last three
 * first logs a PvUvRecorder record with its own code.
 */
package com.midalin.olservicev3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.midalin.core.pvuv.PvUvRecorder;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;

class ServiceButtonListener implements View.OnClickListener {
    final V3OLServiceActivity activity;

    ServiceButtonListener(V3OLServiceActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.btn_back) {
			activity.finish();
		} else if(v.getId() == ViewIds.btn_more) {
			// 点了更多
            PvUvRecorder.getInstance().addRecord("31004", "3100402");
			try {
				// vipInfo is passed as the url with urltype 0, which V3WebActivity reads as
				// single-URL mode; an empty value only shows a toast.
				if(!TextUtils.isEmpty((activity).vipInfo)) {
					Intent webIntent = new Intent(activity, V3WebActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("urltype", 0);
					bundle.putString("url", activity.vipInfo);
					webIntent.putExtras(bundle);
                    activity.startActivity(webIntent);
				} else {
					Toast.makeText(activity, ResourceIds.v3_no_function_pass_for_member,
                            Toast.LENGTH_SHORT).show();
				}
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, ResourceIds.v3_no_function_pass_for_member,
                        Toast.LENGTH_SHORT).show();
			}
		} else if(v.getId() == ViewIds.btn_zxqq) {
            // 点了在线QQ...
            PvUvRecorder.getInstance().addRecord("31004", "3100403");

            try {
				// Exactly one entry launches the chat, and more than one defers to showQqPopup; a
				// null or empty list does nothing.
				if ((activity).qqStrList != null && (activity).qqStrList.size() == 1) {
					if (!TextUtils.isEmpty((activity).qqStrList.get(0))) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(("mqqwpa://im/chat?chat_type=wpa&uin="+(activity).qqStrList.get(0)).trim()));
                        activity.startActivity(intent);
					}
				} else if ((activity).qqStrList != null && (activity).qqStrList.size() > 1) {
					activity.showQqPopup();
				}
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, ResourceIds.v3_no_function_pass_for_member,
                        Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == ViewIds.btn_zxtel) {
            // 点了在线电话
            PvUvRecorder.getInstance().addRecord("31004", "3100404");
			try {
				// The same one-versus-many split as QQ. A single number opens the dialer via
				// ACTION_DIAL with the number filled in, several go to showPhonePopup, and none
				// does nothing.
				if (activity.phoneStrList != null && activity.phoneStrList.size() == 1) {
					if (!TextUtils.isEmpty(activity.phoneStrList.get(0))) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(("tel:"+activity.phoneStrList.get(0)).trim()));
                        activity.startActivity(intent);
					}
				} else if (activity.phoneStrList != null && activity.phoneStrList.size() > 1) {
					activity.showPhonePopup();
				}
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, ResourceIds.v3_no_function_pass_for_member,
                        Toast.LENGTH_SHORT).show();
			}
		}
	}
}
