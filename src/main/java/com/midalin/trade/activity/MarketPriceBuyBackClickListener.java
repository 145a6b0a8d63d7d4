/*
 * Drives the market-price buy-back screen from one click listener. The back button closes the
 * screen, and the max button fills the count from the listing or the holding. The footer button
 * validates the order and then either submits it or asks for confirmation. Two text toggles show
 * or hide the custom difference field and the reverse-count field. The activity's type selects the
 * source: 0 for a listing and 1 for a holding.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * Handles taps on the buy-back screen. The branch is chosen by the tapped view's id, and all state
 * is read from and written to the activity.
 */
class MarketPriceBuyBackClickListener implements View.OnClickListener {
	/**
	 * Shared with the confirm and cancel listeners, which reach activity.alertDialog and
	 * submitOrder through this field.
	 */
	final V3MarketPriceBuyBackActivity activity;

	MarketPriceBuyBackClickListener(V3MarketPriceBuyBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();

		if (viewId == IdRes.back_btn) {
			activity.finish();
		} else if (viewId == IdRes.max_btn) {
			// Type 0 takes the maximum count from the listing and type 1 from a holding. An empty
			// id leaves the count field unchanged.
			if (activity.type == 0 && !"".equals(activity.listingId)) {
				// String concatenation turns the numeric maximum into text. Moving the cursor to
				// the end lets further typing continue after the filled value.
				activity.countEdit.setText("" + AccountSummary.getMaxBuyBackCount(activity.listingId));
				CommonUtils.moveCursorToEnd(activity.countEdit);

			} else if (activity.type == 1 && !"".equals(activity.holdingId)) {
				HoldingInfo holding = activity.holdingCache.getHolding(activity.holdingId);
				if (holding != null) {
					// Fills the field with the holding's full quantity as a string.
					activity.countEdit.setText(holding.getQuantity());
					CommonUtils.moveCursorToEnd(activity.countEdit);
				} else {
					// A holding that is no longer cached sets the count to "0" instead of leaving
					// the old value, and the cursor is not moved.
					activity.countEdit.setText("0");
				}
			}
		} else if (viewId == IdRes.foot_button) {
			// ignore repeated taps within 300 ms
			long now = System.currentTimeMillis();
			// The timestamp is only updated when a tap is accepted. With taps at 0, 200 and 350
			// ms, the 200 ms tap is dropped and the 350 ms tap goes through.
			if (now - activity.lastUpdateTime < 300) {
				return;
			}
			activity.lastUpdateTime = now;

			// Validation runs after the timestamp is stored, so a tap that fails validation also
			// blocks taps for the next 300 ms.
			if (!activity.validateOrder()) {
				return;
			}
			if (activity.confirmBeforeOrder) {
				String priceText = activity.priceSecondText.getText().toString();
				String countText = activity.countEdit.getText().toString();

				String contractId = "";
				String direction = "";

				if (activity.type == 0) {
					contractId = activity.listingId;
					// If the listing's contract is not cached, the direction stays empty and the
					// contract check below stops the order.
					if (activity.listingCache.getContract(contractId) != null) {
						// Integer.valueOf throws NumberFormatException if the cached direction is
						// not numeric.
						direction = DirectionUtils.getDirectionName(Integer.valueOf(activity.listingCache.getContract(contractId).getDirection()));
					}
				} else if (activity.type == 1) {
					// The holding is looked up through CacheManager here, while the max button
					// uses activity.holdingCache.
					CacheManager cache = CacheManager.getInstance();
					HoldingInfo holding = cache.getHoldingCache().getHolding(activity.holdingId);

					// A holding that has vanished stops the order with a toast before any contract
					// lookup.
					if(holding == null){
						DialogUtils.showToastText("此持牌已经不存在，无法交易！", activity);
						return ;
					}
					// For a holding, the contract id is the holding's code, which the contract
					// check below then resolves.
					contractId = holding.getCode();
					direction = DirectionUtils.getDirectionName(Integer.valueOf(holding.getDirection()));
				}

				CacheManager cache = CacheManager.getInstance();
				ContractCache contractCache = cache.getContractCache();
				if (contractCache.getContract(contractId) == null) {
					DialogUtils.showToastText("此牌信息不存在，无法交易！", activity);
					return;
				}

				// The contract's product id is used both to look up the product name and as the
				// code shown in brackets, so name A with id B appears as "A[B]".
				String contractCode = contractCache.getContract(contractId).getProductId();

				ProductInfo product = cache.getProductCache().getProduct(contractCode);
				String productName = product.getName();

				String content;
				// The reverse-count line appears only while the reverse option is ticked; it is
				// toggled by the fanshou_text branch below.
				if (activity.customReverseCount) {
					// Both prompt texts list product, price, count and the settlement line "回购"
					// plus the direction. They end with a note that the final fill decides the
					// terms, followed by a confirm question.
					content = "产品:" + productName + "[" + contractCode + "]" + "\n产品价格:" + priceText + "\n产品数量:"
							+ countText + "\n交收方式:回购" + direction + "\n反手摘牌数量:" + activity.reverseCountEdit.getText() 
							+"\n\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";
				} else {
					content = "产品:" + productName + "[" + contractCode + "]" + "\n产品价格:" + priceText + "\n产品数量:"
							+ countText + "\n交收方式:回购" + direction +"\n\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";
				}
				// With confirmation on, the order is sent only from the dialog's confirm button,
				// and cancel just closes the dialog.
				activity.alertDialog = DialogUtils.showTwoButtonDialogMixedIds(activity,
						TradeStringIds.v3_reminder, content, TradeStringIds.v3_confirm,
						new MarketPriceBuyBackConfirmListener(this), TradeStringIds.v3_cancel,
						new MarketPriceBuyBackCancelListener(this));
			} else {
				// Without confirmation, the order is sent on the same tap, right after validation.
				activity.submitOrder();
			}
		} else if (viewId == IdRes.diff_text) {
			// The visibility of diffEdit is the toggle state, and customDiff is kept in step with
			// it. Bounds are set first because setCompoundDrawables uses the drawable's current
			// bounds.
			if (activity.diffEdit.getVisibility() == View.GONE) {
				activity.choicePressedDrawable.setBounds(0, 0,
						activity.choicePressedDrawable.getMinimumWidth(), activity.choicePressedDrawable.getMinimumHeight());
				activity.diffText.setCompoundDrawables(activity.choicePressedDrawable, null, null, null);
				// Goes through the activity's setDiffVisibility, while the reverse-count toggle
				// below sets reverseCountEdit's visibility directly.
				activity.setDiffVisibility(View.VISIBLE);
				activity.customDiff = true;
			} else {
				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.diffText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
				activity.setDiffVisibility(View.GONE);
				activity.customDiff = false;
			}
		} else if (viewId == IdRes.fanshou_text) {
			// Same toggle as above, applied to the reverse count field and customReverseCount.
			if (activity.reverseCountEdit.getVisibility() == View.GONE) {
				activity.choicePressedDrawable.setBounds(0, 0,
						activity.choicePressedDrawable.getMinimumWidth(), activity.choicePressedDrawable.getMinimumHeight());
				activity.fanshouText.setCompoundDrawables(activity.choicePressedDrawable, null, null, null);
				activity.reverseCountEdit.setVisibility(View.VISIBLE);
				activity.customReverseCount = true;
			} else {
				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.fanshouText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
				activity.reverseCountEdit.setVisibility(View.GONE);
				activity.customReverseCount = false;
			}
		}
	}
}
