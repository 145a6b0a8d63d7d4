/*
 * Handles every tap on the buy-back order screen in one onClick that branches on the view id and
 * edits the activity's fields directly. The goods and holding tabs set selectionMode, and the
 * market and refer price tabs set orderType; each tab re-lays the form and calls loadOrderInfo.
 * The foot button debounces, validates for the current orderType, then either shows a confirm
 * dialog built from cached data or submits at once, as confirmBeforeOrder decides. Option toggles
 * keep their on/off state in an edit field's visibility and mirror it into a boolean. The selected
 * codes are static, so all instances share them.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.mobile.ColorResources;
import com.midalin.mobile.DrawableIds;
import com.midalin.trade.IdRes;
import com.midalin.mobile.ResourceIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * Single click handler for the buy-back screen, dispatched by view id. selectionMode 0 picks by
 * goods and 1 by holding. orderType 0 is set by market_price_delist_text and 1 by
 * refer_price_delist_text.
 */
class V3BuyBackActivityClickListener implements View.OnClickListener {

	/**
	 * Every branch reads or writes this activity's fields directly, so renaming an activity field
	 * means updating this listener too.
	 */
	final V3BuyBackActivity activity;

	V3BuyBackActivityClickListener(V3BuyBackActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		// One chain of id comparisons picks the action; an id that matches no branch falls through
		// with no effect.
		int id = view.getId();

		if (id == IdRes.back_btn) {

			activity.finish();

		} else if (id == IdRes.max_btn) {

			// 用品
			if (activity.selectionMode == 0 && !"".equals(V3BuyBackActivity.selectedGoodsCode)) {
				// Fills in the available quantity for the selected goods. An empty code means
				// nothing is selected, and the button does nothing.
				activity.countEdit.setText(AccountSummary.getAvailableCount(V3BuyBackActivity.selectedGoodsCode) + "");
				// Moves the cursor after the inserted number so that further typing appends to it.
				CommonUtils.moveCursorToEnd(activity.countEdit);

			}
			// 持牌
			else if (activity.selectionMode == 1 && !"".equals(V3BuyBackActivity.selectedPositionCode)) {
				// The holding is looked up in the cache again on each tap, so the maximum follows
				// the latest cached quantity.
				HoldingInfo holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(V3BuyBackActivity.selectedPositionCode);
				if (holdingInfo != null) {
					activity.countEdit.setText(holdingInfo.getQuantity());
					CommonUtils.moveCursorToEnd(activity.countEdit);
				} else {
					// A holding missing from the cache falls back to 1, and the cursor is not
					// moved.
					activity.countEdit.setText("1");
				}

			}

		} else if (id == IdRes.as_goods_text) {

			// The goods tab gets the pressed left background and white text, and the holding tab
			// goes back to plain orange; the as_type_text branch mirrors these four calls.
			activity.asGoodsText.setBackgroundDrawable(activity.resources.getDrawable(DrawableIds.v3_orange_left_press));
			activity.asTypeText.setBackgroundDrawable(activity.resources.getDrawable(DrawableIds.v3_orange_right));
			activity.selectionMode = 0;
			activity.holdListingIdLayout.setVisibility(View.GONE);
			activity.asGoodsText.setTextColor(activity.resources.getColor(ColorResources.v3_white));
			activity.asTypeText.setTextColor(activity.resources.getColor(ColorResources.v3_orange1));
			activity.lineLayout.setVisibility(View.GONE);
			activity.goodsText.setClickable(true);
			activity.arrowImage.setVisibility(View.VISIBLE);
			// Called after selectionMode becomes 0 and the holding row is hidden, so the reload
			// runs with goods mode already in place.
			activity.loadOrderInfo();
			if (V3BuyBackActivity.selectedGoodsCode.equals("")) {
				// With nothing selected the hint shows a placeholder instead of a maximum.
				activity.remindText.setText("提示 最大回购数量--");
			}

		} else if (id == IdRes.as_type_text) {

			activity.asGoodsText.setTextColor(activity.resources.getColor(ColorResources.v3_orange1));
			activity.asTypeText.setTextColor(activity.resources.getColor(ColorResources.v3_white));
			activity.asGoodsText.setBackgroundDrawable(activity.resources.getDrawable(DrawableIds.v3_orange_left));
			activity.asTypeText.setBackgroundDrawable(activity.resources.getDrawable(DrawableIds.v3_orange_right_press));
			activity.selectionMode = 1;
			activity.holdListingIdLayout.setVisibility(View.VISIBLE);
			activity.lineLayout.setVisibility(View.VISIBLE);
			activity.arrowImage.setVisibility(View.GONE);
			activity.goodsText.setClickable(false);
			// The same reload as on the goods tab, now with selectionMode 1.
			activity.loadOrderInfo();
			if (V3BuyBackActivity.selectedPositionCode.equals("")) {
				// Checks selectedPositionCode, the holding-mode selection; the refer tab checks
				// selectedHoldingId instead.
				activity.remindText.setText("提示 最大回购数量--");
			}

		} else if (id == IdRes.as_type_name_text) {

		} else if (id == IdRes.goods_text) {
			// Goods mode and the market price tab make goodsText clickable, while holding mode and
			// the refer price tab make it unclickable.
			activity.queryHolding();

		} else if (id == IdRes.hold_listing_id_text) {

			// The layout holding this view is made visible by the holding tab and hidden by the
			// goods tab.
			activity.queryHoldListing();

		}

		else if (id == IdRes.foot_button) {

			long curClickTime = System.currentTimeMillis();
			// Drops taps within 300 ms of the last accepted one. A tap at 1250 ms after one
			// accepted at 1000 ms is ignored. lastClickTime moves only on accepted taps, so a
			// double tap cannot send two orders.
			if ((curClickTime - activity.lastClickTime) < 300L) {
				return;
			} else {
				activity.lastClickTime = curClickTime;
			}

			// orderType 0 is the market price path: validateOrderInput, then an optional confirm
			// dialog, then submitOrder.
			if (activity.orderType == 0) {
				// Validation runs before any dialog. On failure nothing is shown or sent.
				if (!activity.validateOrderInput()) {
					return;
				}
				if (activity.confirmBeforeOrder) {

					String secondPrice = activity.priceSecondText.getText().toString();
					String quantity = activity.countEdit.getText().toString();
					// These stay empty if selectionMode is neither 0 nor 1, and the dialog then
					// shows blank product and delivery fields.
					String quantityInfo = "";
					String goodsCode = "";
					String goodsName = "";
					String directionInfo = "";
					// 回购
					if (activity.orderType == 0) {

						quantityInfo = "回购";

						// 用品
						if (activity.selectionMode == 0) {

							// Looks up the same summary three times for code, name and direction.
							goodsCode = CacheManager.getInstance().getContractCache().getContract(V3BuyBackActivity.selectedGoodsCode).getCode();
							goodsName = CacheManager.getInstance().getContractCache().getContract(V3BuyBackActivity.selectedGoodsCode).getName();
							directionInfo = DirectionUtils.getDirectionName(Integer.valueOf(CacheManager.getInstance()
									.getContractCache().getContract(V3BuyBackActivity.selectedGoodsCode).getDirection()));
						} // 持牌
						else if (activity.selectionMode == 1) {

							HoldingInfo holdingInfoPresent = CacheManager.getInstance().getHoldingCache()
									.getHolding(V3BuyBackActivity.selectedPositionCode);

							// The holding may have left the cache since it was chosen. Stop with a
							// toast instead of building the dialog.
							if (null == holdingInfoPresent) {
								// Returns before the dialog is built, leaving activity.alertDialog
								// unchanged.
								DialogUtils.showCustomToast("此持牌已经不存在，无法交易！", activity);
								return;
							}

							directionInfo = DirectionUtils.getDirectionName(Integer.valueOf(holdingInfoPresent.getDirection()));
							goodsCode = holdingInfoPresent.getCode();
							// The holding supplies the code and the direction, while the display
							// name still comes from the contract cache, keyed by that code.
							goodsName = CacheManager.getInstance().getContractCache().getContract(goodsCode).getName();

						}
					}

					String bottomStuff = "";

					// The reverse quantity line is added only while the fanshou option is on.
					if (activity.fanshouEnabled) {
						bottomStuff = "\n"
								+ "反手摘牌数量:" + activity.fanshouEdit.getText().toString();
					}

					// The delivery line joins quantityInfo and directionInfo with no separator, so
					// it reads 交收方式:回购 followed directly by the direction name; the optional
					// fanshou line comes next, then a blank line and the closing question.
					String alertString = "产品:" + goodsName + "["
							+ goodsCode + "]" + "\n" +
							"产品价格:" + secondPrice + "\n" + "产品数量:"
							+ quantity + "\n" + "交收方式:" + quantityInfo + directionInfo
							+ bottomStuff + "\n\n" + "价格等交易相关信息以最后实际成交为准\n确定下单吗？";

					// Kept in activity.alertDialog so the confirm and cancel listeners can dismiss
					// it. Only confirm submits.
					activity.alertDialog = DialogUtils.showTwoButtonDialogMixedIds(activity, ResourceIds.v3_reminder, alertString,
							ResourceIds.v3_confirm, new ConfirmDialogClickListener(this), ResourceIds.v3_cancel,
							new CancelDialogClickListener(this));

				} else {
					// Without confirmation the order goes out at once, after the debounce and the
					// validation above.
					activity.submitOrder();
				}
			} else if (activity.orderType == 1) {

				// This path validates the stop settings and looks up the holding by
				// selectedHoldingId, not selectedPositionCode.
				if (!activity.validateStopSettings()) {
					return;
				}

				if (activity.confirmBeforeOrder) {

					// Price and quantity are read from the same two views as in the market price
					// path.
					String secondPrice = activity.priceSecondText.getText().toString();
					String quantity = activity.countEdit.getText().toString();

					HoldingInfo holdingInfoPresent = CacheManager.getInstance().getHoldingCache()
							.getHolding(V3BuyBackActivity.selectedHoldingId);
					if (null == holdingInfoPresent) {
						DialogUtils.showCustomToast("此持牌已经不存在，无法交易！", activity);
						return;
					}

					String directionInfo = DirectionUtils.getDirectionName(Integer.valueOf(holdingInfoPresent.getDirection()));

					// Each enabled line ends with its own newline, so disabled options leave no
					// blank lines.
					String stopLossString = (activity.stopLossEnabled ? ("止损价："
							+ activity.stopLossEdit.getText().toString() + "\n") : "");
					String stopProfitString = (activity.stopProfitEnabled ? ("止盈价："
							+ activity.stopProfitEdit.getText().toString() + "\n") : "");

					String goodsCode = holdingInfoPresent.getCode();
					// The delivery line here carries only the direction, with no 回购 prefix. With
					// both stop options off the text reads direction, then two newlines, then the
					// closing lines, so exactly one blank line always comes before them.
					String alertString = "产品:" + CacheManager.getInstance().getContractCache().getContract(goodsCode).getName() + "["
							+ goodsCode + "]"
							+ "\n" +
							"产品价格:" + secondPrice + "\n" + "产品数量:"
							+ quantity + "\n" + "交收方式:" + directionInfo + "\n"
							+ stopLossString + stopProfitString + "\n" + "价格等交易相关信息以最后实际成交为准\n确定下单吗？";

					// Uses the ConfirmRefer and CancelRefer listeners instead of the pair used by
					// the market price dialog; each is built around this listener.
					activity.alertDialog = DialogUtils.showTwoButtonDialogMixedIds(activity, ResourceIds.v3_reminder, alertString,
							ResourceIds.v3_confirm, new ConfirmReferClickListener(this), ResourceIds.v3_cancel,
							new CancelReferClickListener(this));

				} else {
					// Without confirmation the stop order is submitted at once.
					activity.submitStopOrder();
				}
			}

		} else if (id == IdRes.market_price_delist_text) {

			// Switching to orderType 0 calls setTradeMode(false). Switching to
			// orderType 1 passes true.
			activity.orderType = 0;
		
			// orderType is assigned before setTradeMode is called, so the new value is already in
			// place during that call.
			activity.setTradeMode(false);
			// 用品
			if (activity.selectionMode == 0) {
				activity.holdListingIdLayout.setVisibility(View.GONE);
				activity.lineLayout.setVisibility(View.GONE);

				activity.goodsText.setClickable(true);
				activity.arrowImage.setVisibility(View.VISIBLE);
				if (V3BuyBackActivity.selectedGoodsCode.equals("")) {
					activity.remindText.setText("提示 最大回购数量--");
				}

			} // 持牌
			else if (activity.selectionMode == 1) {
				// In holding mode the arrow is left as it is; the holding tab and the refer price
				// tab both hide it.
				activity.holdListingIdLayout.setVisibility(View.VISIBLE);
				activity.lineLayout.setVisibility(View.VISIBLE);

				activity.goodsText.setClickable(false);
				if (V3BuyBackActivity.selectedPositionCode.equals("")) {
					activity.remindText.setText("提示 最大回购数量--");
				}
			}

			// The market tab becomes pressed with white text and the refer tab unpressed in blue1;
			// the refer branch swaps these.
			activity.marketPriceDelistText.setBackgroundDrawable(activity.resources.getDrawable(DrawableIds.v3_title_choiced_blue_left_press));
			activity.referPriceDelistText.setBackgroundDrawable(activity.resources.getDrawable(DrawableIds.v3_title_unchoiced_blue_right));
			activity.marketPriceDelistText.setTextColor(activity.resources.getColor(ColorResources.v3_white));
			activity.referPriceDelistText.setTextColor(activity.resources.getColor(ColorResources.v3_blue1));
			activity.priceSecondView.setText("价格");
			// The fanshou row, the max button and the range text come back on this tab after the
			// refer tab hid them.
			activity.fanshouLayout.setVisibility(View.VISIBLE);
			activity.loadOrderInfo();

			activity.maxButton.setVisibility(View.VISIBLE);
			activity.rangeText.setVisibility(View.VISIBLE);

			// Each price tab sets its own tip text, so switching tabs always replaces it.
			activity.tipsView.setContentTextHtml(activity.getResources().getString(ResourceIds.v3_buybackalert_alert));

		} else if (id == IdRes.refer_price_delist_text) {

			// orderType 1 locks the goods selector and hides the reverse, max and range controls.
			activity.orderType = 1;
			// Unlike the market price tab, this one does not branch on selectionMode, and it
			// disables goodsText in both modes.
			activity.goodsText.setClickable(false);
			activity.setTradeMode(true);
			activity.marketPriceDelistText.setBackgroundDrawable(activity.resources.getDrawable(DrawableIds.v3_title_unchoiced_blue_left));
			activity.marketPriceDelistText.setTextColor(activity.resources.getColor(ColorResources.v3_blue1));
			activity.referPriceDelistText.setBackgroundDrawable(activity.resources.getDrawable(DrawableIds.v3_title_choiced_blue_right_press));
			activity.referPriceDelistText.setTextColor(activity.resources.getColor(ColorResources.v3_white));
			activity.loadOrderInfo();

			activity.arrowImage.setVisibility(View.GONE);
			activity.fanshouLayout.setVisibility(View.GONE);
			activity.maxButton.setVisibility(View.GONE);
			activity.rangeText.setVisibility(View.GONE);

			activity.tipsView.setContentTextHtml(activity.getResources().getString(ResourceIds.v3_tip_buybackalert_2));

			// Checks selectedHoldingId, the same field that the refer submit path looks up.
			if (V3BuyBackActivity.selectedHoldingId.equals("")) {
				activity.remindText.setText("提示 最大回购数量--");
			}
		}

		else if (id == IdRes.stop_loss_text) {

			if (activity.stopLossEdit.getVisibility() == View.GONE) {

				// The price shows "--" until a holding supplies one. Stop loss cannot be turned on
				// before that.
				if ("--".equals(activity.priceSecondText.getText().toString())) {

					// Shows a toast and changes nothing, so the option stays off until a holding
					// sets the price.
					DialogUtils.showCustomToast("请先选择持牌单！", activity);

				} else {
					// setCompoundDrawables draws with the drawable's current bounds, so the bounds
					// are set first.
					activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
							activity.choicePressDrawable.getMinimumHeight());
					activity.stopLossText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);

					// The edit field's visibility is the toggle state, and stopLossEnabled mirrors
					// it.
					activity.setStopLossVisibility(View.VISIBLE);
					activity.stopLossEnabled = true;
				}

			} else {
				// Turning the option off has no precondition, so it can always be cleared.
				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.stopLossText.setCompoundDrawables(activity.choiceDrawable, null, null, null);

				activity.setStopLossVisibility(View.GONE);
				activity.stopLossEnabled = false;

			}

		} else if (id == IdRes.stop_profit_text) {

			if (activity.stopProfitEdit.getVisibility() == View.GONE) {
				// Same precondition as stop loss: a holding must supply a price first.
				if ("--".equals(activity.priceSecondText.getText().toString())) {

					DialogUtils.showCustomToast("请先选择持牌单！", activity);
				} else {
					activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
							activity.choicePressDrawable.getMinimumHeight());
					activity.stopProfitText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
					activity.setStopProfitVisibility(View.VISIBLE);
					activity.stopProfitEnabled = true;
				}

			} else {
				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.stopProfitText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
				activity.setStopProfitVisibility(View.GONE);
				activity.stopProfitEnabled = false;
			}

		} else if (id == IdRes.diff_text) {
			// Unlike stop loss and stop profit, this toggle has no precondition.
			if (activity.diffEdit.getVisibility() == View.GONE) {
				activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
						activity.choicePressDrawable.getMinimumHeight());
				activity.diffText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);

				activity.setDiffVisibility(View.VISIBLE);
				// diffEnabled is not read anywhere in this listener, and neither confirm dialog
				// has a diff line.
				activity.diffEnabled = true;

			} else {
				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.diffText.setCompoundDrawables(activity.choiceDrawable, null, null, null);

				activity.setDiffVisibility(View.GONE);
				activity.diffEnabled = false;
			}
		}

		else if (id == IdRes.fanshou_text) {

			// The visibility of fanshouEdit is the toggle state. fanshouEnabled controls the extra
			// line in the confirm dialog.
			if (activity.fanshouEdit.getVisibility() == View.GONE) {
				activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
						activity.choicePressDrawable.getMinimumHeight());
				activity.fanshouText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
				// Unlike the stop options, fanshouEdit's visibility is set directly rather than
				// through an activity setter.
				activity.fanshouEdit.setVisibility(View.VISIBLE);

				activity.fanshouEnabled = true;

			} else {
				activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
						activity.choiceDrawable.getMinimumHeight());
				activity.fanshouText.setCompoundDrawables(activity.choiceDrawable, null, null, null);

				activity.fanshouEdit.setVisibility(View.GONE);
				activity.fanshouEnabled = false;
			}
		}

	}

}
