/*
 * Reports the tapped holding back to the buy-back screen through static fields. The row's listing
 * id becomes V3BuyBackActivity.selectedGoodsCode, AppConfig.marketId becomes selectedExchangeCode,
 * and then the list closes.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.http.HoldingItem;
import com.midalin.core.utils.AppConfig;

class ChoiceHoldGoodsItemClickListener implements AdapterView.OnItemClickListener {

	final V3ChoiceHoldListingWithGoodsActivity choiceHoldGoodsActivity;

	ChoiceHoldGoodsItemClickListener(V3ChoiceHoldListingWithGoodsActivity activity) {
		choiceHoldGoodsActivity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		/*
		 * 在这里处理确定回调
		 */
		V3BuyBackActivity.selectedGoodsCode = ((HoldingItem) choiceHoldGoodsActivity.adapter
				.getItem(position)).getListingId();
		// The exchange code comes from global configuration, not from the tapped row.
		V3BuyBackActivity.selectedExchangeCode = AppConfig.marketId;
		choiceHoldGoodsActivity.finish();
	}
}
