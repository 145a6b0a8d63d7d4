/*
 * Cancels the push-setting config dialog by clearing the selection, dismissing the dialog and
 * dropping it so a fresh one is built next time.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

class MessagePushDialogClickListener implements View.OnClickListener {
		final V3MessagePushSetting owner;
	MessagePushDialogClickListener(V3MessagePushSetting setting){
		owner = setting;
	}
		@Override
		public void onClick(View v) {
			// With -1 the switch listener ignores the open and close buttons until another row is
			// picked.
			owner.selectedIndex = -1;
			owner.configDialog.dismiss();
			owner.configDialog =null;
		}
	}
