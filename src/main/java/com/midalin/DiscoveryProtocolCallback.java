/*
 * Handles the discovery screen's network replies, chosen by request code. Code 3 builds the module
 * menu, code 5 checks whether a module may be used and routes by the retryCount set in
 * DiscoveryItemClickListener, and code 6 applies account info. Every path ends in
 * activity.onAllRequestsDone(). Case 3 also calls it before building the menu.
 */
package com.midalin;

import android.content.Intent;
import android.text.TextUtils;

import com.midalin.core.model.http.HttpResponse;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.mobile.ResourceIds;
import com.midalin.olaccountv3.activity.V3OpenAccountActivity;
import com.midalin.olservicev3.V3OLServiceActivity;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.ttaccountv3.activity.V3TTAccountMainActivity;

class DiscoveryProtocolCallback implements ResponseListener {
	final V3DiscoveryMainActivity activity;

	DiscoveryProtocolCallback(V3DiscoveryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		switch (requestCode) {
		case 3: {
			HttpResponse response = null;
			String moduleInfo = null;

			// A parsed reply with code 1 is saved to preferences, so a later failed request still
			// has content to build the menu from.
			if (success) {
				try {
					response = ResponseParser2.parsePacketService(data);
					if (response != null && response.getCode() == 1L) {
						PreferenceUtils.saveModuleInfo(this.activity,
								response.getContent());
						moduleInfo = response.getContent();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			this.activity.onAllRequestsDone();

			// An empty or failed fetch falls back to the last saved module info.
			if (TextUtils.isEmpty(moduleInfo)) {
				moduleInfo = PreferenceUtils
						.getModuleInfo(this.activity);
			}
			this.activity.buildMenu(moduleInfo);

			// The first reply creates the adapter and attaches it to moduleList. Later replies
			// refresh the same adapter in place.
			if (this.activity.moduleAdapter != null) {
				this.activity.moduleAdapter
						.setData(this.activity.menuTitles,
								this.activity.menuIcons);
				this.activity.moduleAdapter
						.notifyDataSetChanged();
			} else {
				this.activity.moduleAdapter = new DiscoveryListAdapter(
						this.activity, this.activity.menuTitles,
						this.activity.menuIcons);
				this.activity.moduleList.setAdapter(this.activity.moduleAdapter);
			}

			break;
		}
		case 5: {
			this.activity.removePendingRequest();
			if (success) {
				try {
					this.activity.httpHelper = ResponseParser2
							.parseBaseResponse(data);
					if (this.activity.httpHelper.getCode() == 1L) {
						// retryCount 1 needs a logon request first, and its reply arrives as case
						// 6. Values 2 and 3 open their screens directly.
						if (this.activity.retryCount == 1) {
							this.activity.requestLogon();
						} else if (this.activity.retryCount == 2) {
							this.activity.startActivity(new Intent(
									this.activity, V3OpenAccountActivity.class));
						} else if (this.activity.retryCount == 3) {
							this.activity.startActivity(new Intent(
									this.activity, V3OLServiceActivity.class));
						} else if (this.activity.retryCount == 4) { 
						}
					} else {
						// Any code other than 1 means the module is refused. A parse exception
						// gets the data-error toast, and a transport failure gets the network
						// toast.
						DialogUtils
								.showToastResId(this.activity,
										ResourceIds.v3_not_pass_this_founction);
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtils.showToastResId(this.activity,
							ResourceIds.v3_exception_get_data);
				}
			} else {
				DialogUtils.showToastResId(this.activity,
						ResourceIds.v3_net_abnormal);
			}
			break;
		}
		case 6:
			this.activity.removePendingRequest();
			if (success) {
				try {
					AccountResponseParser.applyAccountInfo(data);

					// After the account info is applied, only retryCount 1 opens the account main
					// screen.
					if (this.activity.retryCount == 4) {
					} else if (this.activity.retryCount == 1) {
						this.activity.startActivity(new Intent(this.activity,
								V3TTAccountMainActivity.class));
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtils.showToastResId(this.activity,
							ResourceIds.v3_exception_get_data);
				}
			} else {
				DialogUtils.showToastResId(this.activity,
						ResourceIds.v3_net_abnormal);
			}
			break;
		}
		// This runs for every request code, including codes that match no case.
		this.activity.onAllRequestsDone();
	}
}
