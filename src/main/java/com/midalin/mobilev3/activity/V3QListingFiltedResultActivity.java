/*
 * Handles taps on filter results only when the intent extra "isFrom" is 1. A listing whose
 * buy-back flag is "0" gets a toast and no navigation. Any other listing opens
 * V3QuotationDetailActivity with its code as "listingId", after the chart cache is refreshed if
 * needed and the code is stored as the registry's selected listing id.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.trade.activity.V3ListingFiltedResultActivity;
import com.midalin.trade.utils.DialogUtils;

public class V3QListingFiltedResultActivity extends V3ListingFiltedResultActivity
		implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		if(getIntent().getIntExtra("isFrom", 0)==1){
			if(results.get(position).getBuyBackFlag().equals("0")){
				DialogUtils.showCustomToast("该挂牌单为不可回购挂牌单，尚无行情分析数据！", V3QListingFiltedResultActivity.this);
				return;
			}
			
			Intent intent = new Intent(V3QListingFiltedResultActivity.this, V3QuotationDetailActivity.class);
			Bundle bundle = new Bundle();
	    	bundle.putString("listingId", results.get(position).getCode());
	    	intent.putExtras(bundle);
			
			//刷新选中合约的图表数据
	    	if(!ChartConfig.commodityCode.equals(results.get(position).getCode())){
	    		ChartDataCache.getInstance().refreshCharts(ChartConfig.exchangeCode, ChartConfig.commodityCode);
	    	}
	    	
	    	QuoteSubscriptionRegistry.getInstance().setSelectedListingId(results.get(position).getCode());
	    	V3QListingFiltedResultActivity.this.startActivity(intent);
	    }
	}
}
