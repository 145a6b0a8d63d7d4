/*
 * Applies a pick from one of the order query screen's option popups: mode 0 is the goods list and
 * mode 1 the order list. Row 0 is the all entry and clears the id, and the button shows the chosen
 * option. The popup is then dismissed whatever the mode.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

class V3OrderQueryActivityItemClickListener implements AdapterView.OnItemClickListener {
    final V3OrderQueryActivity activity;
    final int mode;

    V3OrderQueryActivityItemClickListener(V3OrderQueryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (mode) {
            case 0:// 商品名称选择
                if (0 == position) {
                    activity.goodsId = "";
                } else {
                    // The options array is indexed by position and the list by position minus 1,
                    // so row 3 stores goodsList.get(2)'s code and shows goodsNameOptions[3].
                    activity.goodsId = activity.goodsList.get(position - 1).getCode();
                }
                activity.goodsNameButton.setText(activity.goodsNameOptions[position]);
                break;

            case 1:// 委托记录
                if (0 == position) {
                    activity.orderId = "";
                } else {
                    activity.orderId = activity.tradeTypeList.get(position - 1);
                }
                activity.orderIdButton.setText(activity.tradeTypeOptions[position]);
                break;
            default:
                break;
        }
        if (null != activity.popupWindow && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }

}
