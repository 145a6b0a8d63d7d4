/*
 * Drives the order query filters held on V3OrderQueryActivity. Four groups of text views act as
 * single-choice options: a tap stores a code in buyFlag, tradeType, entrustType or entrustStatus,
 * with "" meaning all. The tapped view gets pressedIcon and the rest of its group gets normalIcon.
 * The goods and order buttons open option popups, and V3OrderQueryActivityItemClickListener stores
 * the picks from those popups. The query button hands all six stored values to queryOrders, while
 * reset returns every filter to its all state without querying.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.Button;

import com.midalin.trade.IdRes;

/**
 * Keeps no state of its own, so queryOrders sees whatever the last taps, popup picks or reset left
 * on the activity.
 */
class V3OrderQueryActivityClickListener implements View.OnClickListener {
    final V3OrderQueryActivity activity;

    V3OrderQueryActivityClickListener(V3OrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch are ignored.
        final int id = v.getId();
        if (id == IdRes.back_btn) {
            activity.finish();

        } else if (id == IdRes.query_button) {// 查询按钮
            // An empty string in any of these six values is the all choice that reset and the all
            // options store.
            activity.queryOrders(activity.buyFlag,
                    activity.goodsId, activity.orderId,
                    activity.tradeType, activity.entrustType,
                    activity.entrustStatus);

        } else if (id == IdRes.reset_button) {// 重置
            // Reset shows option 0 of each popup list, which is the row
            // V3OrderQueryActivityItemClickListener maps to an empty id.
            activity.goodsId = "";
            activity.goodsNameButton.setText(activity.goodsNameOptions[0]);
            activity.orderId = "";
            // The order button is labelled from tradeTypeOptions, the same array its popup is
            // opened with below.
            activity.orderIdButton.setText(activity.tradeTypeOptions[0]);
            activity.buyFlag = "";
            // setCompoundDrawables draws a drawable at its current bounds and does not set them,
            // so the bounds are sized to the drawable's minimum first; with empty bounds the icon
            // would have no size.
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.directionAllText.setCompoundDrawables(
                    activity.pressedIcon, null, null, null);
            // normalIcon is one instance shared by both unselected views, so one setBounds call
            // covers both.
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.directionBuyText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.directionSellText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            // The same pattern follows for trade type, entrust type and entrust status, marking
            // each group's all view as pressed.
            activity.tradeType = "";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.tradeTypeAllText.setCompoundDrawables(
                    activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.delistText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.buybackText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.entrustType = "";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.entrustTypeAllText.setCompoundDrawables(
                    activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustMarketPriceText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.entrustReferPriceText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            // This is the last group, so once it is cleared, a query right after reset passes
            // empty strings for all six values.
            activity.entrustStatus = "";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.entrustStatusAllText.setCompoundDrawables(
                    activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustedText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.canceledText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.unfilledText.setCompoundDrawables(activity.normalIcon, null,
                    null, null);

        } else if (id == IdRes.goods_name_btn) {// 商品名称
            // The cast needs the view with this id to be a Button. The mode index 0 here and 1
            // below match the modes V3OrderQueryActivityItemClickListener handles for goods and
            // order picks.
            activity.showOptionPopup(((Button) v), activity.goodsNameOptions, 0);

        } else if (id == IdRes.order_id_btn) {// 委托记录
            activity.showOptionPopup(((Button) v), activity.tradeTypeOptions, 1);

        } else if (id == IdRes.direction_all_text) {// 买卖方向（全部）
            // Direction codes are "" for all, "1" for buy and "2" for sell; each option marks
            // itself pressed and the other two normal.
            activity.buyFlag = "";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.directionAllText.setCompoundDrawables(
                    activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.directionBuyText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.directionSellText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);

        } else if (id == IdRes.direction_buy_text) {// 买卖方向（买入）
            // Only the icon assignment differs from the all branch; the stored code is what
            // queryOrders later receives.
            activity.buyFlag = "1";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.directionBuyText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.directionAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);
            activity.directionSellText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);

        } else if (id == IdRes.direction_sell_text) {// 买卖方向（卖出）
            activity.buyFlag = "2";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.directionSellText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.directionAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);
            activity.directionBuyText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);

        } else if (id == IdRes.trde_type_all_text) {// 成交类型(全部)
            // Trade type codes are "" for all, "1" for the delist view and "2" for the buyback
            // view.
            activity.tradeType = "";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.tradeTypeAllText.setCompoundDrawables(
                    activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.delistText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.buybackText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);

        } else if (id == IdRes.delist_text) {// 成交类型(摘牌)
            // Selecting delist leaves the all and buyback views showing normalIcon.
            activity.tradeType = "1";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.delistText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.tradeTypeAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);
            activity.buybackText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);

        } else if (id == IdRes.buyback_text) {// 成交类型(回购)
            activity.tradeType = "2";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.buybackText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.delistText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.tradeTypeAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);

        } else if (id == IdRes.entrust_type_all_text) {// 委托类型(全部)
            // Entrust type codes are "" for all, "1" for market price and "2" for reference price.
            activity.entrustType = "";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.entrustTypeAllText.setCompoundDrawables(
                    activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustMarketPriceText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.entrustReferPriceText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);

        } else if (id == IdRes.entrust_market_price_text) {// 委托类型(市价)
            // pressedIcon is also one shared instance, so it can show on only one view per group
            // only because each branch moves every other view of the group to normalIcon.
            activity.entrustType = "1";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.entrustMarketPriceText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustTypeAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);
            activity.entrustReferPriceText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);

        } else if (id == IdRes.entrust_refer_price_text) {// 委托类型(参考价格)
            activity.entrustType = "2";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.entrustReferPriceText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustMarketPriceText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.entrustTypeAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);

        } else if (id == IdRes.entrust_status_all_text) {// 委托状态（全部）
            // Entrust status codes are "" for all, "1" for the entrusted view, "3" for the
            // canceled view, and "2" for the view with id trunovered_text.
            activity.entrustStatus = "";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.entrustStatusAllText.setCompoundDrawables(
                    activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustedText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.canceledText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.unfilledText.setCompoundDrawables(activity.normalIcon, null,
                    null, null);

        } else if (id == IdRes.entrusted_text) {// 委托状态（已委托）
            activity.entrustStatus = "1";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.entrustedText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustStatusAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);
            activity.canceledText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.unfilledText.setCompoundDrawables(activity.normalIcon, null,
                    null, null);

        } else if (id == IdRes.canceled_text) {// 委托状态（已撤销）
            // The code for this option is "3", not the next number after "1"; queryOrders receives
            // it as it stands.
            activity.entrustStatus = "3";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.canceledText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustStatusAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);
            activity.entrustedText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.unfilledText.setCompoundDrawables(activity.normalIcon, null,
                    null, null);

        } else if (id == IdRes.trunovered_text) {// 委托状态
            // This id stores code "2" and gives pressedIcon to unfilledText, the same third view
            // that reset and the other status options set back to normalIcon.
            activity.entrustStatus = "2";
            activity.pressedIcon.setBounds(0, 0, activity.pressedIcon
                    .getMinimumWidth(), activity.pressedIcon.getMinimumHeight());
            activity.unfilledText
                    .setCompoundDrawables(activity.pressedIcon, null, null, null);
            activity.normalIcon
                    .setBounds(0, 0, activity.normalIcon.getMinimumWidth(), activity.normalIcon
                            .getMinimumHeight());
            activity.entrustStatusAllText.setCompoundDrawables(
                    activity.normalIcon, null, null, null);
            activity.canceledText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
            activity.entrustedText
                    .setCompoundDrawables(activity.normalIcon, null, null, null);
        }
    }
}
