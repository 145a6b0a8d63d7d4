/*
 * Handles the holding detail buttons: back closes the page, and the mr button starts
 * V3MarketPriceBuyBackActivity for the holding on screen and waits for a result.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.trade.IdRes;

class HoldingQueryDetailClickListener implements View.OnClickListener {
    final V3HoldingQueryDetailActivity activity;

    HoldingQueryDetailClickListener(V3HoldingQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.back_btn) {
            activity.finish();
        } else if (id == IdRes.mr_btn) {
            // 即时行情回购按钮
            Intent intent = new Intent(activity, V3MarketPriceBuyBackActivity.class);
            Bundle bundle = new Bundle();
            // The extras carry type 0, the holding's listing ID and the global AppConfig.marketId.
            bundle.putInt("type", 0);
            bundle.putString("listing_id", activity.holding.getListingId());
            bundle.putString("market_id", AppConfig.marketId);
            intent.putExtras(bundle);
            // Request code 0 identifies this launch when its result returns to the detail
            // activity.
            activity.startActivityForResult(intent, 0);
        }
    }
}
