package com.midalin.trade.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Maps three action strings to hooks on the owning activity. Any other action is ignored.
 */
class ActionReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	ActionReceiver(BaseActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		if (action.equals("v3_quotationUpdate")) {

			// A screen that closed itself while starting has not looked up the views a refresh fills.
			if (!activity.isFinishing()) {
				activity.onQuotationUpdated();
			}

		} else if (action.equals("v3_finish")) {

			activity.finishActivity();

		} else if (action.equals("v3HaveBraod")) {

			activity.onBroadcastReceived();
		}
	}

}
