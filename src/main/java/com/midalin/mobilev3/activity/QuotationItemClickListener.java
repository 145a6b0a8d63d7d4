/*
 * Handles taps on the quotation grid, whose last cell is an add/delete-listing entry rather than a
 * contract. A tap first cancels a pending delete selection. Otherwise the last cell opens
 * V3AddDeleteListingActivity, and a contract cell opens V3QuotationDetailActivity with its code as
 * listingId, unless its buy-back flag is "0".
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.http.ContractInfo;
import com.midalin.mobile.AnimResources;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.trade.utils.DialogUtils;

class QuotationItemClickListener implements AdapterView.OnItemClickListener
{
    final V3QuotationActivity activity;
    QuotationItemClickListener(V3QuotationActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // A selected position, meaning any value but -1, puts the grid in delete mode. This tap
        // only clears the selection and redraws, and it opens nothing.
        if (activity.quoteGridAdapter.getSelectedPosition() != -1)//cancels deleting
        {
            activity.quoteGridAdapter.setSelectedPosition(-1);
            activity.quoteGridAdapter.notifyDataSetChanged();
        }
		else if (position == activity.quoteGridAdapter.getCount()-1)/** 点击了增删挂牌 **/
        {

            // With getCount() of 5, position 4 is the add/delete entry and positions 0 to 3 are
            // contracts.
            Intent myIntent = new Intent(activity,
                    V3AddDeleteListingActivity.class);
            activity.startActivity(myIntent);
            activity.overridePendingTransition(AnimResources.zoom_in, AnimResources.zoom_out);
        } else
        {
            ContractInfo contractInfo = (ContractInfo) activity.quoteGridAdapter
                    .getItem(position);
            // A flag of "0" only shows a toast and opens no detail screen.
            if (contractInfo.getBuyBackFlag().equals("0"))
            {
                DialogUtils.showCustomToast(
                        "该挂牌单为不可回购挂牌单，尚无行情分析数据！", activity);
            } else
            {
                Intent intent = new Intent(activity,
                        V3QuotationDetailActivity.class);
                Bundle listingBundle = new Bundle();
                listingBundle.putString("listingId",
                        contractInfo.getCode());
                intent.putExtras(listingBundle);

                // 将本地缓存中的图表数据清除 以便获取新的
                if (!ChartConfig.commodityCode.equals(contractInfo
                        .getCode()))
                {
                    // When the chosen code differs from ChartConfig.commodityCode, the cached
                    // charts for the previously shown exchange and commodity are refreshed before
                    // the detail screen starts.
                    ChartDataCache.getInstance().refreshCharts(
                            ChartConfig.exchangeCode,
                            ChartConfig.commodityCode);
                }
                activity.startActivity(intent);
            }
        }
    }
}
