/*
 * Routes every click on the delisting screen by view id. Back closes the screen, the max button
 * fills the quantity, and the foot button validates and either submits an order or first asks for
 * confirmation. The two price tabs switch between market (priceMode 0) and limit (priceMode 1),
 * and three checkbox-like labels toggle the stop-loss, stop-profit and price-difference inputs.
 * All state lives in fields of the activity, which this listener reads and writes directly; the
 * confirm and cancel listeners it creates reach the same activity through its activity field.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.ColorResources;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

/** 摘牌界面点击监听器 */
class DelistClickListener implements OnClickListener {
    /**
     * The screen whose fields and methods every branch reads and writes; the dialog listeners
     * created below share it through this field.
     */
    final V3DelistingActivity activity;

    DelistClickListener(V3DelistingActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ContractInfo cInfo = null;
        ProductInfo pInfo = null;
        if (id == IdRes.back_btn) {
            activity.finish();
        } else if (id == IdRes.max_btn) {
            // In market mode the maximum comes from AccountSummary.getMaxQuantity for the contract
            // code; in limit mode it comes from the product of the cached contract.
            if (activity.priceMode == 0) {
                activity.countEdit.setText(AccountSummary
                        .getMaxQuantity(activity.contractCode));
                CommonUtils.moveCursorToEnd(activity.countEdit);
            } else {
                cInfo = CacheManager.getInstance().getContractCache()
                        .getContract(activity.contractCode);
                // A contract missing from the cache is replaced by an empty ContractInfo, and a
                // missing product by an empty ProductInfo, so the next call still has an object to
                // work on.
                if (cInfo == null) {
                    cInfo = new ContractInfo();
                }
                pInfo = activity.contractInfo.getProduct(cInfo.getProductId());
                if (pInfo == null)
                    pInfo = new ProductInfo();
                activity.countEdit.setText(pInfo.getMaxQuantity());
                CommonUtils.moveCursorToEnd(activity.countEdit);
            }
        } else if (id == IdRes.foot_button) {
            // A foot-button click within 300 ms of the last accepted one is dropped. For example,
            // clicks at 1000 and 1200 ms give 200 < 300, so the second returns; a click at 1400 ms
            // gives 400 and passes. Only accepted clicks update lastClickTime.
            long now = System.currentTimeMillis();
            if (now - activity.lastClickTime < 300) {
                return;
            } else {
                activity.lastClickTime = now;
            }
            // Market mode: checkMarketDelist must pass before any dialog is shown or any order is
            // sent.
            if (activity.priceMode == 0) {
                if (activity.checkMarketDelist()) {
                    cInfo = CacheManager.getInstance().getContractCache()
                            .getContract(activity.contractCode);
                    pInfo = activity.contractInfo.getProduct(cInfo.getProductId());
                    // With confirmBeforeOrder set, the order is sent only from the dialog's
                    // confirm button through DelistConfirmListener; otherwise submitDelistOrder
                    // runs at once.
                    if (activity.confirmBeforeOrder) {
                        String price = activity.priceText.getText().toString();
                        String count = activity.countEdit.getText().toString();
                        // The contract's direction goes through Integer.valueOf and
                        // DirectionUtils.getDirectionName to give the text appended after 摘牌 in
                        // the delivery line.
                        String drivery = DirectionUtils.getDirectionName(Integer.valueOf(cInfo.getDirection()));
                        // The market message takes the price from priceText, while the limit
                        // message below takes it from the editable nowPriceEdit.
                        String message = "产品:" + pInfo.getName() + "["
                                + pInfo.getCode() + "]" + "\n产品价格:" + price
                                + "\n产品数量:" + count + "\n交收方式:"
                                + "摘牌" + drivery + "\n\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";
                        // The dialog is kept in activity.alertDialog so the confirm and cancel
                        // listeners can dismiss it.
                        activity.alertDialog = DialogUtils.showTwoButtonDialogMixedIds(
                                activity, TradeStringIds.v3_reminder,
                                message, TradeStringIds.v3_confirm,
                                new DelistConfirmListener(this),
                                TradeStringIds.v3_cancel, new DelistCancelListener(this));
                    } else {
                        activity.submitDelistOrder();
                    }
                }
            } else if (activity.priceMode == 1) {
                // Limit mode mirrors the market path. It validates with checkLimitDelist, confirms
                // through the Refer listeners and submits with submitStopDelistOrder.
                if (activity.checkLimitDelist()) {
                    cInfo = CacheManager.getInstance().getContractCache()
                            .getContract(activity.contractCode);
                    pInfo = activity.contractInfo.getProduct(cInfo.getProductId());
                    if (activity.confirmBeforeOrder) {
                        String price = activity.nowPriceEdit.getText().toString();
                        String count = activity.countEdit.getText().toString();
                        String drivery = DirectionUtils.getDirectionName(Integer.valueOf(cInfo.getDirection()));
                        // The stop lines appear only when their toggles are on. For example, with
                        // only stop-loss on, the message gains 止损价：<value> plus a newline, and the
                        // stop-profit part is an empty string.
                        String stopLossTxt = activity.stopLossEnabled
                                ? "止损价：" + activity.stopLossEdit.getText().toString() + "\n"
                                : "";
                        String stopProfitTxt = activity.stopProfitEnabled
                                ? "止盈价：" + activity.stopProfitEdit.getText().toString() + "\n"
                                : "";
                        String message = "产品:" + pInfo.getName() + "["
                                + pInfo.getCode() + "]" + "\n产品价格:" + price
                                + "\n产品数量:" + count + "\n交收方式:"
                                + "摘牌" + drivery + "\n" + stopLossTxt + stopProfitTxt + "\n\n" + "价格等交易相关信息以最后实际成交为准\n确定下单吗？";
                        activity.alertDialog = DialogUtils.showTwoButtonDialogMixedIds(
                                activity, TradeStringIds.v3_reminder,
                                message, TradeStringIds.v3_confirm,
                                new ReferDelistConfirmListener(this),
                                TradeStringIds.v3_cancel, new ReferDelistCancelListener(this));
                    } else {
                        activity.submitStopDelistOrder();
                    }
                }
            }
        } else if (id == IdRes.market_price_delist_text) {
            // The market tab sets priceMode 0 and highlights the left tab while dimming the right
            // one. It also relabels the foot button, shows the second price item, turns diff mode
            // on and hides relativeLayout.
            activity.priceMode = 0;
            activity.marketPriceDelistText.setBackgroundDrawable(activity.resources
                    .getDrawable(DrawableResources.v3_title_choiced_blue_left_press));
            activity.referPriceDelistText.setBackgroundDrawable(activity.resources
                    .getDrawable(DrawableResources.v3_title_unchoiced_blue_right));
            activity.marketPriceDelistText.setTextColor(activity.resources
                    .getColor(ColorResources.v3_white));
            activity.referPriceDelistText.setTextColor(activity.resources
                    .getColor(ColorResources.v3_blue1));
            // 按钮
            activity.footButton.setText("市价摘牌");
            // 单价右侧第二项显示
            activity.priceSecond.setVisibility(View.VISIBLE);
            activity.priceSecondText.setVisibility(View.VISIBLE);
            // 设置浮动差
            activity.setDiffMode(true);
            // The reminder text is rebuilt only after priceMode and the diff mode have been set.
            activity.remindText.setText(activity.buildRemindText());
            activity.relativeLayout.setVisibility(View.GONE);
        } else if (id == IdRes.refer_price_delist_text) {
            // The limit tab sets priceMode 1, highlights the right tab, turns diff mode off and
            // shows relativeLayout; the second price item keeps whatever visibility it had.
            activity.priceMode = 1;
            activity.marketPriceDelistText.setBackgroundDrawable(activity.resources
                    .getDrawable(DrawableResources.v3_title_unchoiced_blue_left));
            activity.referPriceDelistText.setBackgroundDrawable(activity.resources
                    .getDrawable(DrawableResources.v3_title_choiced_blue_right_press));
            activity.marketPriceDelistText.setTextColor(activity.resources
                    .getColor(ColorResources.v3_blue1));
            activity.referPriceDelistText.setTextColor(activity.resources
                    .getColor(ColorResources.v3_white));
            // 按钮
            activity.footButton.setText("指价摘牌");
            // 关闭浮动价
            // 设置浮动差
            activity.setDiffMode(false);
            activity.remindText.setText(activity.buildRemindText());
            activity.relativeLayout.setVisibility(View.VISIBLE);
        } else if (id == IdRes.stop_loss_text) {
            // The edit's visibility, not stopLossEnabled, decides whether this click turns
            // stop-loss on or off. The flag is set alongside so the confirmation message can read
            // it.
            if (activity.stopLossEdit.getVisibility() == View.GONE) {
                String nowPrice = activity.nowPriceEdit.getText().toString();
                // Turning stop-loss on is refused with a toast while the limit price is empty;
                // turning it off needs no price.
                if ("".equals(nowPrice)) {
                    DialogUtils.showCustomToast("价格不能为空",
                            activity);
                } else {
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // bounds are set to its minimum size before it is attached.
                    activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
                            activity.choicePressDrawable.getMinimumHeight());
                    activity.stopLossText
                            .setCompoundDrawables(activity.choicePressDrawable, null, null, null);
                    activity.setStopLossVisible(View.VISIBLE);
                    activity.updateStopRange();
                    activity.stopLossEnabled = true;
                }
            } else {
                activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
                        activity.choiceDrawable.getMinimumHeight());
                activity.stopLossText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
                activity.setStopLossVisible(View.GONE);
                activity.stopLossEnabled = false;
            }
        } else if (id == IdRes.stop_profit_text) {
            // Same toggle as stop-loss, driving stopProfitEdit, setStopProfitVisible and
            // stopProfitEnabled.
            if (activity.stopProfitEdit.getVisibility() == View.GONE) {
                String nowPrice = activity.nowPriceEdit.getText().toString();
                if ("".equals(nowPrice)) {
                    DialogUtils.showCustomToast("价格不能为空",
                            activity);
                } else {
                    activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
                            activity.choicePressDrawable.getMinimumHeight());
                    activity.stopProfitText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
                    activity.setStopProfitVisible(View.VISIBLE);
                    activity.updateStopRange();
                    activity.stopProfitEnabled = true;
                }
            } else {
                activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
                        activity.choiceDrawable.getMinimumHeight());
                activity.stopProfitText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
                activity.setStopProfitVisible(View.GONE);
                activity.stopProfitEnabled = false;
            }
        } else if (id == IdRes.diff_layout) {
            // The price-difference toggle works the same way, but it has no empty-price check and
            // does not call updateStopRange.
            if (activity.diffEdit.getVisibility() == View.GONE) {
                activity.choicePressDrawable.setBounds(0, 0, activity.choicePressDrawable.getMinimumWidth(),
                        activity.choicePressDrawable.getMinimumHeight());
                activity.diffText.setCompoundDrawables(activity.choicePressDrawable, null, null, null);
                activity.setDiffVisible(View.VISIBLE);
                activity.diffEnabled = true;
            } else {
                activity.choiceDrawable.setBounds(0, 0, activity.choiceDrawable.getMinimumWidth(),
                        activity.choiceDrawable.getMinimumHeight());
                activity.diffText.setCompoundDrawables(activity.choiceDrawable, null, null, null);
                activity.setDiffVisible(View.GONE);
                activity.diffEnabled = false;
            }
        }
    }
}
