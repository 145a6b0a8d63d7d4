/*
 * Applies one picker choice to the query screen's filter state: it sets goodsId or orderId, shows
 * the chosen label on the matching button, then closes the popup.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Mode 0 sets the goods filter and mode 1 the holder (order id) filter. The mode matches the last
 * argument passed to showPopup; row 0 is "全部" and clears the filter.
 */
class TurnoverQueryPickerItemClickListener implements AdapterView.OnItemClickListener {
	final V3TrunoverQueryActivity activity;
	final int mode;

	TurnoverQueryPickerItemClickListener(V3TrunoverQueryActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (mode) {
		case 0:// 产品名称
			// The item lists are one behind the label arrays: position 3 reads goodsItems.get(2)
			// but goodsNames[3].
			activity.goodsId = position == 0 ? "" : activity.goodsItems.get(position - 1).getCode();
			activity.goodsNameButton.setText(activity.goodsNames[position]);
			break;
		case 1:// 持牌方
			activity.orderId = position == 0 ? "" : activity.holderList.get(position - 1);
			activity.orderIdButton.setText(activity.holderIds[position]);
			break;
		default:
			break;
		}
		// The two checks make this a no-op when the popup was never created or is already closed.
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
	}
}
