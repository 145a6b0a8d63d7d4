/*
 * Handles the fund-transfer screen. The in and out buttons set transferType to "I" or "O", move
 * the orange highlight to the tapped button and call autoSelectBank. The bank field opens the bank
 * popup. Confirm hides the keyboard and calls submitTransfer, and back closes the activity.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midalin.trade.R;

class OperiteClickListener implements View.OnClickListener {

	final V3CaptialOperiteActivity operiteActivity;

	OperiteClickListener(V3CaptialOperiteActivity activity) {
		operiteActivity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.in) {
			// OperiteConfirmClickListener reads transferType when it builds the transfer request,
			// so the direction tapped last is the one submitted.
			operiteActivity.transferType = "I";
			operiteActivity.inButton
					.setBackgroundDrawable(operiteActivity.resources
							.getDrawable(R.drawable.v3_button_big_orange));// 橙色风格
			operiteActivity.outButton
					.setBackgroundDrawable(operiteActivity.resources
							.getDrawable(R.drawable.v3_unchoiced_bg));
			operiteActivity.autoSelectBank();
		} else if (id == R.id.out) {
			operiteActivity.transferType = "O";
			operiteActivity.inButton
					.setBackgroundDrawable(operiteActivity.resources
							.getDrawable(R.drawable.v3_unchoiced_bg));
			operiteActivity.outButton
					.setBackgroundDrawable(operiteActivity.resources
							.getDrawable(R.drawable.v3_button_big_orange));// 橙色风格
			operiteActivity.autoSelectBank();
		} else if (id == R.id.bank_list) {
			operiteActivity.showBankPopup();
		} else if (id == R.id.confirm_btn) {
			InputMethodManager imm = (InputMethodManager) operiteActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden for both pwdEdit and valueEdit2 before submitTransfer runs.
			imm.hideSoftInputFromWindow(
					operiteActivity.pwdEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(
					operiteActivity.valueEdit2.getWindowToken(), 0);
			operiteActivity.submitTransfer();
		} else if (id == R.id.back_btn) {
			operiteActivity.finish();
		}
	}

}
