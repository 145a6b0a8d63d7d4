/*
 * Passes the tapped hold back to the buy-back screen through a static field chosen by the
 * activity's listType, then closes the list.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.http.HoldingInfo;

class ChoiceHoldItemClickListener implements AdapterView.OnItemClickListener {

	final V3ChoiceHoldListingWithHoldActivity choiceHoldWithHoldActivity;

	ChoiceHoldItemClickListener(V3ChoiceHoldListingWithHoldActivity activity) {
		choiceHoldWithHoldActivity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		/*
		 * 在这里处理确定回调
		 */
		HoldingInfo holdGoods = (HoldingInfo) choiceHoldWithHoldActivity.adapter
				.getItem(position);
		// listType 2 stores the row's holding id as selectedPositionCode, and 3 stores it as
		// selectedHoldingId; both read getHoldingId. Any other value stores nothing and leaves the
		// list open.
		switch (choiceHoldWithHoldActivity.listType) {
		case 2:
			/*
			 * 记录选中的持仓代码
			 */
			V3BuyBackActivity.selectedPositionCode = holdGoods.getHoldingId();
			choiceHoldWithHoldActivity.finish();
			break;
		case 3:
			/*
			 * 记录选中的持仓单
			 */
			V3BuyBackActivity.selectedHoldingId = holdGoods.getHoldingId();
			choiceHoldWithHoldActivity.finish();
			break;
		default:
			break;
		}
	}
}
