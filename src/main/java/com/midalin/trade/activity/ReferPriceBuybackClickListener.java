/*
 * Dispatches clicks on the reference-price buyback screen by view id, reading and writing fields
 * of V3ReferPriceBuybackActivity directly. The footer path throttles taps, validates, and then
 * either submits or builds a confirmation text from the cached holding and product. That text goes
 * into a dialog whose listeners get this object back. The stop-loss and stop-profit rows are
 * separate toggles. Each keeps three things in step: the row's left drawable, the edit box's
 * visibility and the matching enabled flag. The flag also decides whether that price appears in
 * the confirmation text.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * Handles clicks on the buyback screen: back, submit, and the stop-loss and stop-profit toggles.
 * as_type_name_text is matched and does nothing.
 */
class ReferPriceBuybackClickListener implements View.OnClickListener {

	/**
	 * The confirm and cancel listeners read this field to reach the same activity.
	 */
	final V3ReferPriceBuybackActivity activity;

	ReferPriceBuybackClickListener(V3ReferPriceBuybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if(id == IdRes.back_btn){
			activity.finish();
		} else if(id == IdRes.as_type_name_text){
		} else if(id == IdRes.foot_button){
			// A click within 300 ms of the last accepted one is dropped; a tap 200 ms later is
			// ignored. lastClickTime is updated before validation, so a failed attempt still
			// counts.
			long currentTime = System.currentTimeMillis();
			long elapsedTime = currentTime - activity.lastUpdateTime;
			if(elapsedTime < 300) {
				return ;
			}
			activity.lastUpdateTime = currentTime;
			// If validateOrder fails, nothing is shown and nothing is submitted.
			boolean result = activity.validateOrder();
			if (result == false) {
				return;
			}

			// 判断是否是下单确认
			if (activity.confirmBeforeOrder) {
				// Price is taken from the priceSecondText label and count from countEdit, exactly
				// as displayed, with no formatting.
				String nowPrice = activity.priceSecondText.getText().toString();
				String buybackCount = activity.countEdit.getText().toString();
				String stopLoss;
				String stopProfit;

				// 根据该持仓的ID holdingId获取持仓对象
				HoldingInfo holding = CacheManager.getInstance().getHoldingCache().getHolding(activity.holdingId);
				// The holding is read from the cache at click time. If it is gone, a toast appears
				// and no order is placed.
				if (holding == null) {
					String msg2 = "此持牌已经不存在，无法交易！";
					DialogUtils.showCustomToast(msg2, activity);
					return;
				}

				// 回购方向
				String buybackDirection = DirectionUtils.getDirectionName(Integer.valueOf(holding.getDirection()));

				// Each stop line appears in the dialog only when its toggle is on, and ends with a
				// newline.
				if (activity.stopLossEnabled) {
					// Example: with stop-loss on and 12.5 typed, the text gets the stop-loss line
					// for 12.5 plus a newline. With both toggles off, both strings are empty, and
					// the direction line is followed directly by a blank line.
					stopLoss = "止损价：" + activity.stopLossEdit.getText().toString() + "\n";
				} else {
					stopLoss = "";
				}
				if (activity.stopProfitEnabled) {
					stopProfit = "止盈价：" + activity.stopProfitEdit.getText().toString() + "\n";
				} else {
					stopProfit = "";
				}

				// 根据从持仓对象中获取的产品编码productCode获取产品对象
				String productCode = holding.getProductId();

				// The bracketed code is the holding's product id itself, while the name comes from
				// the product cache entry for that id.
				String content = "产品:" + CacheManager.getInstance().getProductCache().getProduct(productCode).getName()
						+ "["+productCode+"]" + "\n产品价格:" + nowPrice + "\n产品数量:" + buybackCount + "\n交收方式:"
						+ buybackDirection + "\n" + stopLoss + stopProfit + "\n" + "价格等交易相关信息以最后实际成交为准\n" + "确定下单吗？";

				// Confirm dismisses the dialog and then submits. Cancel only dismisses.
				activity.confirmDialog = DialogUtils.showTwoButtonDialogMixedIds(activity, TradeStringIds.v3_reminder, content, TradeStringIds.v3_confirm,
						new ReferPriceBuybackConfirmListener(this), TradeStringIds.v3_cancel, new ReferPriceBuybackCancelListener(this));
			} else {
				// Without confirmation, submitOrder runs right after validation passes.
				activity.submitOrder();
			}
		} else if(id == IdRes.stop_loss_text){
			// The edit box's visibility, not stopLossEnabled, decides the toggle direction.
			// Opening needs a price; otherwise a toast asks to choose a holding first.
			if (activity.stopLossEdit.getVisibility() == View.GONE) {

				// An empty priceSecondText counts as no holding chosen yet; the row stays closed
				// and stopLossEnabled keeps its value.
				if ("".equals(activity.priceSecondText.getText().toString())) {
					DialogUtils.showCustomToast("请先选择持仓单！", activity);
				} else {
					// The bounds are set to the drawable's minimum size before
					// setCompoundDrawables, which draws with the bounds already set.
					activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
							activity.choicePressDrawable.getMinimumHeight());
					activity.stopLossText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
					// Once the box is visible, the next tap on this row takes the closing branch.
					activity.setStopLossVisible(View.VISIBLE);
					activity.stopLossEnabled = true;
				}
			} else {
				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.stopLossText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
				activity.setStopLossVisible(View.GONE);
				// With the flag cleared, the confirmation text leaves out the stop-loss line.
				activity.stopLossEnabled = false;
			}

		} else if(id == IdRes.stop_profit_text){
			// Uses the same toggle rules as stop-loss.
			if (activity.stopProfitEdit.getVisibility() == View.GONE) {
				// Uses the same empty-price check and toast as stop-loss.
				if ("".equals(activity.priceSecondText.getText().toString())) {
					DialogUtils.showCustomToast("请先选择持仓单！", activity);
				} else {
					activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
							activity.choicePressDrawable.getMinimumHeight());
					activity.stopProfitText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
					activity.setStopProfitVisible(View.VISIBLE);
					activity.stopProfitEnabled = true;
				}
			} else {

				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.stopProfitText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
				activity.setStopProfitVisible(View.GONE);
				activity.stopProfitEnabled = false;
			}
		}
	}

}
