/*
 * Routes clicks on the home screen's bottom tabs to activity.switchTab. Quotation is always tab 0
 * and trade is always tab 1. The remaining indexes depend on AppConfig.releaseType: "VB" puts
 * discovery at 2 and server at 3, and "VA" has only server, at 2.
 */
package com.midalin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.AppConfig;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.V3LoginActivity;
import com.midalin.trade.activity.V3TradeActivity;

class HomeClickListener implements View.OnClickListener {
	final V3MainHomeActivity activity;
	HomeClickListener(V3MainHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.quotationLayout) {
			this.activity.switchTab(0);
		} else if (v.getId() == ViewIds.tradeLayout) {
			// The trade tab needs a logged-in user. Otherwise the login screen opens with
			// loginType 0 and the activity's "isOpen" extra, which defaults to false.
			if (CacheManager.getInstance().getUserInfo().isLoggedIn()) {
				this.activity.switchTab(1);
			} else {
				V3TradeActivity.loginRedirected = true;
				Intent intent = new Intent(this.activity, V3LoginActivity.class);
				intent.putExtra("isOpen",
						this.activity.getIntent().getBooleanExtra("isOpen",
								false));
        Bundle b = new Bundle();
        b.putInt("loginType", 0);
        intent.putExtras(b);
				this.activity.startActivity(intent);
				// The extra is removed after being forwarded, so later taps pass false.
				this.activity.getIntent().removeExtra("isOpen");
			}
		} else if ("VB".equals(AppConfig.releaseType)) {
			if (v.getId() == ViewIds.discoveryLayout) {
				this.activity.switchTab(2);
			} else if (v.getId() == ViewIds.serverLayout) {
				this.activity.switchTab(3);
			} 
		} else if ("VA".equals(AppConfig.releaseType)) {
			if (v.getId() == ViewIds.serverLayout) {
				this.activity.switchTab(2);
			} 
		}
	}
}
