/*
 * Routes clicks on the market-price delisting screen by view id. Back closes the activity, the max
 * button fills the count box, and the footer button submits. The diff row toggles the diff input.
 * Submitting reads shared fields on V3MarketPriceDelistingActivity: lastUpdateTime, listingId,
 * confirmBeforeOrder and confirmDialog. It then either calls submitDelisting directly or opens a
 * two-button dialog, and the dialog's confirm and cancel listeners receive this object so they act
 * on the same activity. The diff toggle swaps the row's left drawable between choiceDrawable and
 * choicePressDrawable in step with the input's visibility.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * Handles taps on the delisting screen, dispatching on the tapped view's id.
 */
class MarketPriceDelistingClickListener implements View.OnClickListener {
	/**
	 * The dialog listeners reach the activity through this field, so they act on the same screen
	 * that opened the dialog.
	 */
	final V3MarketPriceDelistingActivity activity;

	MarketPriceDelistingClickListener(V3MarketPriceDelistingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == IdRes.back_btn) {
			activity.finish();
		} else if (viewId == IdRes.max_btn) {
			// The max quantity comes from AccountSummary keyed by the listing id, unlike the
			// reference-price screen, which reads it from the cached product.
			activity.countEdit.setText(AccountSummary.getMaxQuantity(activity.listingId));
			CommonUtils.moveCursorToEnd(activity.countEdit);
		} else if (viewId == IdRes.foot_button) {
			// ignore repeated taps within 300 ms
			long now = System.currentTimeMillis();
			// Same 300 ms guard as buy-back. The timestamp is stored before canDelist runs, so a
			// rejected tap also starts the 300 ms window.
			if (now - activity.lastUpdateTime < 300) {
				return;
			}
			activity.lastUpdateTime = now;

			if (!activity.canDelist()) {
				return;
			}
			CacheManager cache = CacheManager.getInstance();

			ContractCache contractCache = cache.getContractCache();
			// Contract and product are looked up on both paths, but only the confirmation prompt
			// uses them.
			ContractInfo contract = contractCache.getContract(activity.listingId);

			ProductInfo product = cache.getProductCache().getProduct(contract.getProductId());
			if (activity.confirmBeforeOrder) {
				String priceText = activity.priceText.getText().toString();
				String countText = activity.countEdit.getText().toString();

				// The contract stores the direction as a string, which Integer.valueOf parses
				// before DirectionUtils maps it to a display name; a non-numeric value throws
				// NumberFormatException.
				String direction = DirectionUtils.getDirectionName(Integer.valueOf(contract.getDirection()));

				// The code in brackets comes from the product here, while buy-back takes it from
				// the contract's product code.
				String content = "产品:" + product.getName() + "[" + product.getCode() + "]" + "\n产品价格:" + priceText
						+ "\n产品数量:" + countText + "\n交收方式:摘牌" + direction + "\n\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";

				// The returned dialog is kept on the activity so the confirm listener can dismiss
				// it and clear the field before submitting.
				activity.confirmDialog = DialogUtils.showTwoButtonDialogMixedIds(activity,
						TradeStringIds.v3_reminder, content, TradeStringIds.v3_confirm,
						new MarketPriceDelistingConfirmListener(this), TradeStringIds.v3_cancel,
						new MarketPriceDelistingCancelListener(this));
			} else {
				// With confirmation off, the first accepted tap that passes canDelist submits at
				// once.
				activity.submitDelisting();
			}
		} else if (viewId == IdRes.diff_layout) {
			// The initialized flag is kept in step with diffEdit's visibility, which serves as the
			// toggle state.
			if (activity.diffEdit.getVisibility() == View.GONE) {
				// setCompoundDrawables draws with the drawable's existing bounds, so the bounds
				// must be set first; 0,0,minWidth,minHeight sizes it to its minimum.
				activity.choicePressDrawable.setBounds(0, 0,
						activity.choicePressDrawable.getMinimumWidth(),
						activity.choicePressDrawable.getMinimumHeight());
				activity.diffText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
				// Once the input is visible, the next tap on this row takes the else branch and
				// restores the plain drawable.
				activity.setDiffVisibility(View.VISIBLE);
				activity.initialized = true;
			} else {
				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(), activity.choiceDrawable.getMinimumHeight());
				activity.diffText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
				activity.setDiffVisibility(View.GONE);
				activity.initialized = false;
			}
		}
	}
}
