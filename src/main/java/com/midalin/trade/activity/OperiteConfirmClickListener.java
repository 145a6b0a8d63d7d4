/*
 * Sends the transfer once the confirm dialog is accepted. It dismisses and nulls the dialog if it
 * is showing, shows progress, and posts a request to AppConfig.moneyServer built from the selected
 * bank's id, transferType and the two values stored when this listener was created.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.MoneyRequestBuilder;

class OperiteConfirmClickListener implements View.OnClickListener {

	final V3CaptialOperiteActivity operiteActivity;

	/**
	 * Both values are fixed when the listener is constructed, so later edits to the form do not
	 * change what is sent.
	 */
	final String firstValue;

	final String secondValue;

	OperiteConfirmClickListener(V3CaptialOperiteActivity activity,
			String value1, String value2) {
		operiteActivity = activity;
		firstValue = value1;
		secondValue = value2;
	}

	public void onClick(View v) {
		if (operiteActivity.confirmDialog != null
				&& operiteActivity.confirmDialog.isShowing()) {
			operiteActivity.confirmDialog.dismiss();
			operiteActivity.confirmDialog = null;
		}
		operiteActivity.showProgressDialog();
		operiteActivity.requestHelper.send(MoneyRequestBuilder
				.buildTransferRequest(
						operiteActivity.selectedBank.getBankId(),
						String.valueOf(operiteActivity.transferType),
						firstValue, secondValue), AppConfig.moneyServer, 0);
	}
}
