/*
 * Forwards a tap on a push-setting row to the owner, which opens the config dialog for that row's
 * position; the view and id are not used.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;
import android.widget.AdapterView;

class MessagePushSettingItemClickListener implements AdapterView.OnItemClickListener{
	final V3MessagePushSetting owner;
	MessagePushSettingItemClickListener(V3MessagePushSetting setting){
		owner = setting;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.showConfigDialog(position);
	}
	
}
