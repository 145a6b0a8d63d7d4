/*
 * Closes the trust query detail screen it holds by calling finish, whichever view with this
 * listener is clicked.
 */
package com.midalin.trade.activity;

import android.view.View;

class TrustQueryDetailClickListener implements View.OnClickListener {
	private final V3TrustQueryDetailActivity activity;

	TrustQueryDetailClickListener(V3TrustQueryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
