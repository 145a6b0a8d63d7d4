/*
 * Opens the detail screen for one listing row, or shows a toast instead when the listing cannot be
 * bought back. Before starting the activity, it refreshes the chart cache for the previously
 * configured commodity if a different one was tapped. It also records the tapped code as the
 * selected listing in QuoteSubscriptionRegistry.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.mobilev3.activity.V3QuotationDetailActivity;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.trade.utils.DialogUtils;

/** 跳转详情页 */
class ListingDetailClickListener implements
        View.OnClickListener {

    final ListingListAdapter adapter;
    final ContractInfo listItem;

    ListingDetailClickListener(
            ListingListAdapter adapter,
            ContractInfo listItem) {
        this.adapter = adapter;
        this.listItem = listItem;
    }

    @Override
    public void onClick(View view) {
        // Listings whose buy-back flag equals the string "0" get only the toast and no navigation.
        if (listItem.getBuyBackFlag().equals("0")) {
            DialogUtils
                    .showCustomToast(
                            "该挂牌单为不可回购挂牌单，尚无行情分析数据！",
                            adapter.context);
        } else {
            Intent intent = new Intent(
                    adapter.context,
                    V3QuotationDetailActivity.class);

            Bundle bundle = new Bundle();

            bundle.putString("listingId",
                    listItem.getCode());

            intent.putExtras(bundle);

            // The charts are refreshed only when the tapped code differs from ChartConfig's
            // current commodity, and the refresh uses ChartConfig's stored exchange and commodity
            // codes rather than the tapped listing's.
            if (!ChartConfig.commodityCode.equals(listItem
                    .getCode())) {
                ChartDataCache
                        .getInstance()
                        .refreshCharts(
                                ChartConfig.exchangeCode,
                                ChartConfig.commodityCode);
            }

            // Set before startActivity, so the selected id is already in place when the detail
            // screen starts.
            QuoteSubscriptionRegistry
                    .getInstance()
                    .setSelectedListingId(listItem.getCode());

            adapter.context
                    .startActivity(intent);
        }
    }
}
