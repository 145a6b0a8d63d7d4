/*
 * Receives the detail replies for request types 1 and 2 that PushMessageHandler.reportPush sends,
 * and opens V3MessageWebView. With code 1, the token field becomes url_content. Any other code
 * opens the page with empty content and then shows the server message as a toast. A failed request
 * or a parse error only dismisses the loading dialog and shows an error toast.
 */
package com.midalin.ttaccountv3.push;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.midalin.core.model.ttaccountv3.TokenResponse;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.mobile.ResourceIds;
import com.midalin.ttaccountv3.activity.V3MessageWebView;

class PushMessageCallback implements ResponseListener {

	final PushMessageHandler owner;

	PushMessageCallback(PushMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestType) {
		switch (requestType) {
		case 1:
		case 2:
			if (success) {
				try {
					TokenResponse response;
					// type 为1是名嘴详细 ，type为2是系统详细
					response = AccountResponseParser.parseContentResponse(data);

					owner.dismissLoading();

					Intent intent = new Intent(owner.context, V3MessageWebView.class);
					// url_type is always "2", whatever the push type.
					intent.putExtra("url_type", "2");
					
					if (response.getCode() == 1) {
						
						if (!TextUtils.isEmpty(response.getToken())) {
							intent.putExtra("url_content", response.getToken());
						} else {
							intent.putExtra("url_content", "");
						}
						
						if (!TextUtils.isEmpty(owner.title)) {
							intent.putExtra("url_title", owner.title);
						} else {
							intent.putExtra("url_title", "");
						}
					} else {
						intent.putExtra("url_content", "");
						if (!TextUtils.isEmpty(owner.title)) {
							intent.putExtra("url_title", owner.title);
						} else {
							intent.putExtra("url_title", "");
						}
					}
					// Starting an activity from a context that is not an Activity requires
					// FLAG_ACTIVITY_NEW_TASK, and this context comes from the push manager.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					owner.context.startActivity(intent);

					if (response.getCode() != 1) {
						Toast.makeText(owner.context, response.getMessage(), Toast.LENGTH_SHORT).show();
						return;
					}

				} catch (Exception e) {
					e.printStackTrace();

					owner.dismissLoading();

					Toast.makeText(owner.context, ResourceIds.v3_msg_push_content_fail, Toast.LENGTH_SHORT).show();
				}
			} else {
				owner.dismissLoading();

				Toast.makeText(owner.context, ResourceIds.v3_net_abnormal, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
