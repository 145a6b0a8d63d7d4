/*
 * Only the back button is handled here, and it closes the goods-selection list. Row taps go to
 * ChoiceHoldGoodsItemClickListener instead.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.R;

class ChoiceHoldGoodsClickListener implements View.OnClickListener {

	final V3ChoiceHoldListingWithGoodsActivity choiceHoldGoodsActivity;

	ChoiceHoldGoodsClickListener(V3ChoiceHoldListingWithGoodsActivity activity) {
		choiceHoldGoodsActivity = activity;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			choiceHoldGoodsActivity.finish();
		}
	}

}
