/*
 * Dispatches taps on the query menu of V3InqureActivity by view ID. The order and deal queries
 * start their activities directly. The e-trust, holding-detail and holding-total entries are
 * handed to methods of the activity. Unknown IDs are ignored.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.view.View;

import com.midalin.trade.IdRes;

class InqureClickListener implements View.OnClickListener {
    final V3InqureActivity activity;

    InqureClickListener(V3InqureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.back_btn) {
            activity.finish();
        } else if (id == IdRes.trust_query_layout) {
            // 委托单查询
            activity.startActivity(new Intent(activity, V3OrderQueryActivity.class));
        } else if (id == IdRes.e_trust_query_layout) {
            activity.queryETrustBill();
        } else if (id == IdRes.deal_query_layout) {
            activity.startActivity(new Intent(activity, V3TrunoverQueryActivity.class));
        } else if (id == IdRes.hold_query_layout) {
            // 持仓
            activity.queryHoldingDetail();
        } else if (id == IdRes.hold_total_layout) {
            // 持仓汇总
            activity.queryHoldingList();
        }
    }
}
