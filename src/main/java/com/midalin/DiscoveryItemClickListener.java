/*
 * Turns a tap on the discovery list into a module request. The tapped position indexes
 * activity.menuTitles, whose Integer entries are compared with resource ids. For each of four
 * matching ids, the code shows a progress dialog, stores a retryCount tag and requests module info
 * by code. DiscoveryProtocolCallback reads retryCount back when the request code 5 reply arrives,
 * and uses it to decide what to open.
 */
package com.midalin;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.pvuv.PvUvRecorder;
import com.midalin.mobile.ResourceIds;

class DiscoveryItemClickListener implements AdapterView.OnItemClickListener {
	final V3DiscoveryMainActivity activity;

	DiscoveryItemClickListener(V3DiscoveryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions whose title id matches none of the four branches do nothing, and no progress
		// dialog is shown for them.
		if (ResourceIds.v3_me == ((Integer) activity.menuTitles.get(position)).intValue()) {
			activity.showProgressDialog();
			activity.retryCount = 1;
			activity.requestModuleInfo("1003");
		} else if (ResourceIds.v3_ol_openAccount == ((Integer) activity.menuTitles.get(position)).intValue()) {
			PvUvRecorder.getInstance().addRecord("31002", "31002");
			activity.showProgressDialog();
			activity.retryCount = 2;
			activity.requestModuleInfo("1002");
		} else if (ResourceIds.v3_olservice == ((Integer) activity.menuTitles.get(position)).intValue()) {
			PvUvRecorder.getInstance().addRecord("31004", "31004");
			activity.showProgressDialog();
			activity.retryCount = 3;
			activity.requestModuleInfo("1004");
		} else if (ResourceIds.v3_pundit_order == ((Integer) activity.menuTitles.get(position)).intValue()) {
			activity.showProgressDialog();
			activity.retryCount = 4;
			activity.requestModuleInfo("1006");
		} 
	}
}
