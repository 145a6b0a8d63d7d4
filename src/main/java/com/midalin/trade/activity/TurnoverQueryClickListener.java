/*
 * Drives the turnover query form by writing filter fields and views held on the query screen; the
 * query button then calls requestQuery. The goods and holder buttons open popups filled from
 * goodsNames and holderIds. The direction labels set buyFlag and the trade type labels set
 * tradeType, each as a three-way choice shown by which label carries the pressed icon. Reset
 * returns the four filters to their first or all choice but does not send a query, so results
 * change only on the next query click.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.Button;

import com.midalin.trade.IdRes;

class TurnoverQueryClickListener implements View.OnClickListener {
	private final V3TrunoverQueryActivity activity;
	
	TurnoverQueryClickListener(V3TrunoverQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.back_btn) {
			activity.finish();

		} else if (id == IdRes.query_button) {
			activity.requestQuery();

		} else if (id == IdRes.reset_button) {
			// Reset sets both buttons to entry 0 of their arrays and empties goodsId and orderId.
			// It then selects the all option of both label groups, exactly as the
			// direction_all_text and trde_type_all_text branches below do.
			activity.goodsNameButton.setText(activity.goodsNames[0]);
			activity.goodsId = "";
			activity.orderIdButton.setText(activity.holderIds[0]);
			activity.orderId = "";
			activity.buyFlag = "";
			// setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is
			// sized to its minimum width and height before it is attached.
			activity.pressedIcon.setBounds(0, 0, activity.pressedIcon.getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
			activity.directionAllText.setCompoundDrawables(activity.pressedIcon, null, null, null);
			activity.normalIcon.setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon.getMinimumHeight());
			activity.directionBuyText.setCompoundDrawables(activity.normalIcon, null, null, null);
			activity.directionSellText.setCompoundDrawables(activity.normalIcon, null, null, null);
			
			activity.tradeType = "";
			activity.pressedIcon.setBounds(0, 0, activity.pressedIcon.getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
			activity.tradeTypeAllText.setCompoundDrawables(activity.pressedIcon, null, null, null);
			activity.normalIcon.setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon.getMinimumHeight());
			activity.delistText.setCompoundDrawables(activity.normalIcon, null, null, null);
			activity.buybackText.setCompoundDrawables(activity.normalIcon, null, null, null);

		} 
		// 商品名称切换下拉框
		else if (id == IdRes.goods_name_btn) {
			// The third argument tells the two popups apart: 0 goes with goodsNames here and 1
			// with holderIds below.
			activity.showPopup((Button) v, activity.goodsNames, 0);
		}
		// 成交编号切换下拉框
		else if (id == IdRes.order_id_btn) {
			activity.showPopup((Button) v, activity.holderIds, 1);
		}
		// 买卖方向选择
		else if (id == IdRes.direction_all_text) {
			// The three direction labels act as one radio group. buyFlag becomes empty for all,
			// "1" for buy or "2" for sell; the chosen label gets pressedIcon and the other two get
			// normalIcon. The same normalIcon object is attached to both unselected labels.
			activity.buyFlag = "";
			activity.pressedIcon.setBounds(0, 0, activity.pressedIcon.getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
			activity.directionAllText.setCompoundDrawables(activity.pressedIcon, null, null, null);
			activity.normalIcon.setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon.getMinimumHeight());
			activity.directionBuyText.setCompoundDrawables(activity.normalIcon, null, null, null);
			activity.directionSellText.setCompoundDrawables(activity.normalIcon, null, null, null);

		} else if (id == IdRes.direction_buy_text) {
			activity.buyFlag = "1";
			activity.pressedIcon.setBounds(0, 0, activity.pressedIcon.getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
			activity.directionBuyText.setCompoundDrawables(activity.pressedIcon, null, null, null);
			activity.normalIcon.setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon.getMinimumHeight());
			activity.directionAllText.setCompoundDrawables(activity.normalIcon, null, null, null);
			activity.directionSellText.setCompoundDrawables(activity.normalIcon, null, null, null);

		} else if (id == IdRes.direction_sell_text) {
			activity.buyFlag = "2";
			activity.pressedIcon.setBounds(0, 0, activity.pressedIcon.getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
			activity.directionSellText.setCompoundDrawables(activity.pressedIcon, null, null, null);
			activity.normalIcon.setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon.getMinimumHeight());
			activity.directionAllText.setCompoundDrawables(activity.normalIcon, null, null, null);
			activity.directionBuyText.setCompoundDrawables(activity.normalIcon, null, null, null);

		}
		// 交易类型选择
		else if (id == IdRes.trde_type_all_text) {
			// The trade type group follows the same pattern: tradeType is empty for all, "1" for
			// delist and "2" for buyback.
			activity.tradeType = "";
			activity.pressedIcon.setBounds(0, 0, activity.pressedIcon.getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
			activity.tradeTypeAllText.setCompoundDrawables(activity.pressedIcon, null, null, null);
			activity.normalIcon.setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon.getMinimumHeight());
			activity.delistText.setCompoundDrawables(activity.normalIcon, null, null, null);
			activity.buybackText.setCompoundDrawables(activity.normalIcon, null, null, null);

		} else if (id == IdRes.delist_text) {
			activity.tradeType = "1";
			activity.pressedIcon.setBounds(0, 0, activity.pressedIcon.getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
			activity.delistText.setCompoundDrawables(activity.pressedIcon, null, null, null);
			activity.normalIcon.setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon.getMinimumHeight());
			activity.tradeTypeAllText.setCompoundDrawables(activity.normalIcon, null, null, null);
			activity.buybackText.setCompoundDrawables(activity.normalIcon, null, null, null);

		} else if (id == IdRes.buyback_text) {
			activity.tradeType = "2";
			activity.pressedIcon.setBounds(0, 0, activity.pressedIcon.getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
			activity.buybackText.setCompoundDrawables(activity.pressedIcon, null, null, null);
			activity.normalIcon.setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon.getMinimumHeight());
			activity.delistText.setCompoundDrawables(activity.normalIcon, null, null, null);
			activity.tradeTypeAllText.setCompoundDrawables(activity.normalIcon, null, null, null);

		}
	}
}
