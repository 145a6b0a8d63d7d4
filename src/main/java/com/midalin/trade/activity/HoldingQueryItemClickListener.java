/*
 * Reacts to a tap on a holding row in one of two modes, chosen by the static
 * V3HoldingQueryActivity.queryType. Mode 1 opens V3HoldingQueryDetailActivity with the row's
 * listing ID. Mode 2 hands the listing ID and AppConfig.marketId back through static fields of
 * V3BuyBackActivity and closes the list.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.http.HoldingItem;
import com.midalin.core.utils.AppConfig;

/**
 * 持仓
 * <p>
 * 持仓项点击监听器
 */
class HoldingQueryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属页面
     */
    final V3HoldingQueryActivity activity;

    HoldingQueryItemClickListener(V3HoldingQueryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HoldingItem holding = (HoldingItem) activity.adapter.getItem(position);
        // Any other queryType value makes the tap do nothing.
        switch (V3HoldingQueryActivity.queryType) {
            case 1:
                // 查看详情
                Intent intent = new Intent(activity, V3HoldingQueryDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("listing_id", holding.getListingId());
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case 2:
                // 返回，现货回购
                V3BuyBackActivity.selectedGoodsCode = holding.getListingId();
                V3BuyBackActivity.selectedExchangeCode = AppConfig.marketId;
                activity.finish();
                break;
            default:
                break;
        }
    }

}
