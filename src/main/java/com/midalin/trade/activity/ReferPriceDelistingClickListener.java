/*
 * Dispatches clicks on the reference-price delisting screen by view id, working on fields of
 * V3ReferPriceDelistingActivity. The max button copies the product's maximum quantity into the
 * count box, going from listing id to contract to product through CacheManager. The footer
 * throttles taps through lastClickTime and runs validateInput. It then submits, or shows a
 * confirmation dialog whose listeners get this object back. The stop-loss and stop-profit rows
 * each toggle an edit box, its drawable and the enabled flag together, and opening either row
 * refreshes the range hints.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * Handles clicks on the delisting screen: back, max count, submit, and the stop-loss and
 * stop-profit toggles.
 */
class ReferPriceDelistingClickListener implements View.OnClickListener {

	/**
	 * The confirm and cancel listeners read this field to reach the same screen.
	 */
	final V3ReferPriceDelistingActivity activity;

	ReferPriceDelistingClickListener(V3ReferPriceDelistingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if(id == IdRes.back_btn){
			activity.finish();
		} else if(id == IdRes.max_btn){
					// A missing contract or product falls back to a new empty object, so the
					// lookup continues instead of stopping.
					ContractInfo contract = CacheManager.getInstance().getContractCache().getContract(activity.listingId);
					if(contract == null){
						contract = new ContractInfo();
					}
			ProductInfo product = CacheManager.getInstance().getProductCache().getProduct(contract.getProductId());
			if (product == null) {
				product = new ProductInfo();
			}
			// With either fallback, the count box gets whatever getMaxQuantity returns for a
			// freshly built ProductInfo.
			activity.countEdit.setText(product.getMaxQuantity());
			// The cursor moves to the end so further typing appends to the filled count.
			CommonUtils.moveCursorToEnd(activity.countEdit);
		} else if(id == IdRes.foot_button){
			
			// A click within 300 ms of the last accepted one is dropped. lastClickTime is updated
			// before validation.
			long currentTime = System.currentTimeMillis();
			// This screen throttles on lastClickTime; the buyback and market-price screens use
			// lastUpdateTime.
			long elapsedTime = currentTime - activity.lastClickTime;
			if(elapsedTime < 300) {
				return ;
			}
			activity.lastClickTime = currentTime;
			
			// The lookups and the dialog run only when this returns true; on false the click ends
			// here.
			boolean result = activity.validateInput();
			if (result == true) {
							// Contract and product are read only after validateInput passes. These
							// lookups have no empty fallback.
							ContractInfo contract = CacheManager.getInstance().getContractCache().getContract(activity.listingId);
							// 根据productCode获取产品对象
							ProductInfo product = CacheManager.getInstance().getProductCache().getProduct(contract.getProductId());

				if (activity.confirmBeforeOrder == true) {
					// The price here comes from the editable nowPriceEdit, not from a label.
					String nowPrice = activity.nowPriceEdit.getText().toString();
					String buybackCount = activity.countEdit.getText().toString();
					String stopLoss;
					String stopProfit;
					String settlementWay;

					if (activity.stopLossEnabled == true) {
						stopLoss = "止损价：" + activity.stopLossEdit.getText().toString() + "\n";
					} else {
						stopLoss = "";
					}
					if (activity.stopProfitEnabled == true) {
						stopProfit = "止盈价：" + activity.stopProfitEdit.getText().toString() + "\n";
					} else {
						stopProfit = "";
					}
					// Integer.valueOf needs a decimal string; a non-numeric direction throws
					// NumberFormatException.
					settlementWay = DirectionUtils.getDirectionName(Integer.valueOf(contract.getDirection()));

					// Two empty lines always come before the closing notice: one from the lone
					// newline literal and one from the notice's leading newline. Example: with
					// both stops off, the settlement line is followed by two blank lines and then
					// the notice.
					String content = "产品:" + product.getName() + "["
							+ product.getCode() + "]" + "\n产品价格:" + nowPrice + "\n产品数量:" + buybackCount
							+ "\n交收方式:摘牌" + settlementWay + "\n" + stopLoss + stopProfit + "\n" + "\n价格等交易相关信息以最后实际成交为准\n"
							+ "确定下单吗？";

					// The dialog is stored on the activity so its confirm and cancel listeners can
					// dismiss it.
					activity.confirmDialog = DialogUtils.showTwoButtonDialogMixedIds(activity, TradeStringIds.v3_reminder, content,
							TradeStringIds.v3_confirm, new ReferPriceDelistingConfirmListener(this), TradeStringIds.v3_cancel, new ReferPriceDelistingCancelListener(this));
				} else {
					// Without confirmation, submitDelisting runs as soon as validateInput passes.
					activity.submitDelisting();
				}
			}
		} else if(id == IdRes.stop_loss_text){
			// Opening needs a non-empty price. It also refreshes the range texts before enabling.
			// Closing only hides the box and disables it.
			if (activity.stopLossEdit.getVisibility() == View.GONE) {

				// Opening is refused while the price box is empty; the row stays closed and
				// stopLossEnabled is not set.
				if ("".equals(activity.nowPriceEdit.getText().toString())) {
					DialogUtils.showCustomToast("价格不能为空", activity);
				} else {
					activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
							activity.choicePressDrawable.getMinimumHeight());
					activity.stopLossText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
					activity.setStopLossVisibility(View.VISIBLE);
					// The range texts are refreshed from the current price each time the row
					// opens, before the flag is set.
					activity.updateRangeTexts();
					activity.stopLossEnabled = true;
				}
			} else {

				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.stopLossText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
				activity.setStopLossVisibility(View.GONE);
				activity.stopLossEnabled = false;
			}

		} else if(id == IdRes.stop_profit_text){
			// Uses the same toggle rules as stop-loss, including the range refresh.
			if (activity.stopProfitEdit.getVisibility() == View.GONE) {
				// Uses the same empty-price check as stop-loss, with the same toast.
				if ("".equals(activity.nowPriceEdit.getText().toString())) {
					DialogUtils.showCustomToast("价格不能为空", activity);
				} else {

					activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
							activity.choicePressDrawable.getMinimumHeight());
					activity.stopProfitText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
					activity.setStopProfitVisibility(View.VISIBLE);
					activity.updateRangeTexts();
					activity.stopProfitEnabled = true;
				}
			} else {

				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.stopProfitText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
				activity.setStopProfitVisibility(View.GONE);
				activity.stopProfitEnabled = false;
			}
		}

	}

}
