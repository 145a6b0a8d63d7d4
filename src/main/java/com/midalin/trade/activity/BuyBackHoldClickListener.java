/*
 * Handles clicks on the buyback-hold screen by branching on the clicked view's id and reading or
 * writing the activity's fields directly. Tab clicks switch between mode 0 and mode 1 and restyle
 * the screen. The toggle texts show or hide optional inputs and set matching flags that later
 * shape the order summary. The foot button is throttled and validated for the current mode. It
 * then either submits at once or, when confirmBeforeOrder is set, builds a summary and shows a
 * two-button dialog whose listeners hold this listener to reach the activity, dismiss the dialog
 * and submit.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.ColorResources;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * One instance can serve several views because onClick branches on the view id; the dialog
 * listeners it creates keep a reference back to it.
 */
class BuyBackHoldClickListener implements View.OnClickListener {
    final V3BuyBackHoldActivity activity;

    BuyBackHoldClickListener(V3BuyBackHoldActivity v3BuyBackHoldActivity) {
        this.activity = v3BuyBackHoldActivity;
    }

    @Override
    public void onClick(View view) {
        // Declared up front so the max and foot-button branches can reuse it; it stays null for
        // the other ids.
        HoldingInfo holdingInfo = null;
        int id = view.getId();
        if (id == IdRes.back_btn) {
            this.activity.finish();
        } else if (id == IdRes.max_btn) {
            // With an empty holdId no holding is selected, so the max button leaves the count
            // field unchanged.
            if (!"".equals(this.activity.holdId)) {
                holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(this.activity.holdId);
                if (holdingInfo != null) {
                    // Fills the count with the holding's whole quantity, then moves the cursor
                    // after the text so the user can edit it at once.
                    this.activity.countEdit.setText(holdingInfo.getQuantity());
                    CommonUtils.moveCursorToEnd(this.activity.countEdit);
                    return;
                }
                // Reached only when the cached holding is gone, so the field shows zero rather
                // than a stale number.
                this.activity.countEdit.setText("0");
            }
        } else if (id == IdRes.as_type_name_text) {
        } else {
            if (id == IdRes.foot_button) {
                long currentTimeMillis = System.currentTimeMillis();
                // Throttles the order button: a click at 1200 ms after an accepted one at 1000 ms
                // gives 200 < 300 and is ignored, and since lastRefreshTime moves only on accepted
                // clicks, fast repeated taps stay blocked until 300 ms have passed.
                if (currentTimeMillis - this.activity.lastRefreshTime >= 300) {
                    this.activity.lastRefreshTime = currentTimeMillis;
                    // Mode 0 is set by the market-price tab and mode 1 by the refer-price tab;
                    // each mode has its own validate and submit methods on the activity.
                    if (this.activity.mode == 0) {
                        if (this.activity.validateBuyBack()) {
                            if (this.activity.confirmBeforeOrder) {
                                String text = this.activity.priceSecondText.getText().toString();
                                String obj = this.activity.countEdit.getText().toString();
                                String direction = "";
                                String goodsCode = "";
                                String name = "";
                                String str = "";
                                if (this.activity.mode == 0) {
                                    direction = "回购";
                                    // The holding is looked up again at click time because it may
                                    // have been closed after the screen loaded; a missing holding
                                    // stops the order with a toast.
                                    holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(this.activity.holdId);
                                    if (holdingInfo == null) {
                                        DialogUtils.showToastText("此持牌已经不存在，无法交易！", this.activity);
                                        return;
                                    }
                                    // The holding's direction code becomes its display name, which
                                    // is appended right after the fixed direction label in the
                                    // summary.
                                    str = DirectionUtils.getDirectionName(Integer.valueOf(holdingInfo.getDirection()));
                                    goodsCode = holdingInfo.getCode();
                                    name = CacheManager.getInstance().getContractCache().getContract(goodsCode).getName();
                                }
                                // When the fanshou option is on, the summary gains an extra line
                                // with the quantity typed into fanshouEdit; otherwise that line is
                                // left out.
                                if (this.activity.fanshouEnabled) {
                                    str = "产品:" + name + "[" + goodsCode + "]" + "\n产品价格:" + text + "\n产品数量:" + obj + "\n交收方式:" + direction + str + "\n反手摘牌数量:" +
                                            this.activity.fanshouEdit.getText().toString() + "\n\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";
                                } else {
                                    str = "产品:" + name + "[" + goodsCode + "]" + "\n产品价格:" + text + "\n产品数量:" + obj + "\n交收方式:" + direction + str + "\n\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";
                                }
                                // The dialog is kept on the activity so the confirm and cancel
                                // listeners can dismiss it. Submission happens only in
                                // BuyBackHoldConfirmListener.
                                this.activity.dialog = DialogUtils.showTwoButtonDialogMixedIds(this.activity, TradeStringIds.v3_reminder, str, TradeStringIds.v3_confirm, new BuyBackHoldConfirmListener(this), TradeStringIds.v3_cancel, new BuyBackHoldCancelListener(this));
                                return;
                            }
                            // With no confirmation required, a valid buyback is submitted straight
                            // from this click.
                            this.activity.submitBuyBack();
                        }
                    } else if (this.activity.mode == 1 && this.activity.validateStopOrder()) {
                        // str2 first holds the optional stop-loss line and is then reused for the
                        // whole summary; mode 1 reaches here only when validateStopOrder passes.
                        String str2;
                        if (this.activity.confirmBeforeOrder) {
                            String text2 = this.activity.priceSecondText.getText().toString();
                            String obj2 = this.activity.countEdit.getText().toString();
                            // As in mode 0, the holding is looked up again so one closed meanwhile
                            // blocks the order.
                            holdingInfo = CacheManager.getInstance().getHoldingCache().getHolding(this.activity.holdId);
                            if (holdingInfo == null) {
                                DialogUtils.showToastText("此持牌已经不存在，无法交易！", this.activity);
                                return;
                            }
                            String direction2 = DirectionUtils.getDirectionName(Integer.valueOf(holdingInfo.getDirection()));
                            // Stop-loss and stop-profit lines are included only when their toggles
                            // are on; each ends in a newline, so an omitted one leaves no blank
                            // line in the message.
                            if (this.activity.stopLossEnabled) {
                                str2 = "止损价：" + this.activity.stopLossEdit.getText().toString() + "\n";
                            } else {
                                str2 = "";
                            }
                            String stopProfit;
                            if (this.activity.stopProfitEnabled) {
                                stopProfit = "止盈价：" + this.activity.stopProfitEdit.getText().toString() + "\n";
                            } else {
                                stopProfit = "";
                            }
                            String goodsCode2 = holdingInfo.getCode();
                            str2 = "产品:" + CacheManager.getInstance().getContractCache().getContract(goodsCode2).getName() + "[" + goodsCode2 + "]" + "\n产品价格:" + text2 + "\n产品数量:" + obj2 + "\n交收方式:" + direction2 + "\n" + str2 + stopProfit + "\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";
                            // Mode 1 uses its own dialog listeners, so confirming submits the stop
                            // order rather than a buyback.
                            this.activity.dialog = DialogUtils.showTwoButtonDialogMixedIds(this.activity, TradeStringIds.v3_reminder, str2, TradeStringIds.v3_confirm, new ReferPriceConfirmListener(this), TradeStringIds.v3_cancel, new ReferPriceCancelListener(this));
                            return;
                        }
                        // Without confirmation the stop order is submitted immediately.
                        this.activity.submitStopOrder();
                    }
                }
            } else if (id == IdRes.market_price_delist_text) {
                // The refer-price branch below sets the opposite state on the same views, so a
                // view changed in one branch needs the matching change in the other to keep the
                // tabs consistent.
                this.activity.mode = 0;
                this.activity.setOrderModeVisibility(false);
                // goodsText is made unclickable in both modes, so the product cannot be changed
                // through that text.
                this.activity.goodsText.setClickable(false);
                this.activity.marketPriceDelistText.setBackgroundDrawable(this.activity.resources.getDrawable(DrawableResources.v3_title_choiced_blue_left_press));
                this.activity.referPriceDelistText.setBackgroundDrawable(this.activity.resources.getDrawable(DrawableResources.v3_title_unchoiced_blue_right));
                this.activity.marketPriceDelistText.setTextColor(this.activity.resources.getColor(ColorResources.v3_white));
                this.activity.referPriceDelistText.setTextColor(this.activity.resources.getColor(ColorResources.v3_blue1));
                this.activity.footButton.setText("市价回购");
                this.activity.priceSecond.setText("价格");
                this.activity.fanshouLayout.setVisibility(View.VISIBLE);
                this.activity.relativeLine.setVisibility(View.GONE);
                this.activity.refreshHoldInfo();
                this.activity.maxButton.setVisibility(View.VISIBLE);
                this.activity.rangeText.setVisibility(View.VISIBLE);
                this.activity.tipsView.setContentTextHtml(this.activity.getResources().getString(TradeStringIds.v3_buybackholdalert_alert));
            } else if (id == IdRes.refer_price_delist_text) {
                // Mirror of the market-price branch for mode 1: shows the order-mode inputs and
                // hides the fanshou, max and range controls, which feed only the mode 0 flow.
                this.activity.mode = 1;
                this.activity.goodsText.setClickable(false);
                this.activity.setOrderModeVisibility(true);
                this.activity.marketPriceDelistText.setBackgroundDrawable(this.activity.resources.getDrawable(DrawableResources.v3_title_unchoiced_blue_left));
                this.activity.referPriceDelistText.setBackgroundDrawable(this.activity.resources.getDrawable(DrawableResources.v3_title_choiced_blue_right_press));
                this.activity.marketPriceDelistText.setTextColor(this.activity.resources.getColor(ColorResources.v3_blue1));
                this.activity.referPriceDelistText.setTextColor(this.activity.resources.getColor(ColorResources.v3_white));
                this.activity.footButton.setText("指价回购");
                this.activity.priceSecond.setText("价格");
                this.activity.fanshouLayout.setVisibility(View.GONE);
                this.activity.relativeLine.setVisibility(View.VISIBLE);
                this.activity.refreshHoldInfo();
                this.activity.maxButton.setVisibility(View.GONE);
                this.activity.rangeText.setVisibility(View.GONE);
                this.activity.tipsView.setContentTextHtml(this.activity.getResources().getString(TradeStringIds.v3_referpricebuybackalert_alert));
            } else if (id == IdRes.stop_loss_text) {
                // The edit field's visibility is the toggle state; stopLossEnabled is kept in step
                // with it and decides whether the stop-loss price enters the mode 1 summary.
                if (this.activity.stopLossEdit.getVisibility() == View.GONE) {
                    // A price text of "--" means no holding is selected yet, so turning stop-loss
                    // on is refused; turning it off needs no such check.
                    if ("--".equals(this.activity.priceSecondText.getText().toString())) {
                        DialogUtils.showToastText("请先选择持牌单！", this.activity);
                        return;
                    }
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without this the check icon would have zero size.
                    this.activity.choicePressDrawable.setBounds(0, 0, this.activity.choicePressDrawable.getMinimumWidth(), this.activity.choicePressDrawable.getMinimumHeight());
                    this.activity.stopLossText.setCompoundDrawables(this.activity.choicePressDrawable, null, null, null);
                    // 0 and 8 are the values of View.VISIBLE and View.GONE.
                    this.activity.setStopLossVisibility(0);
                    this.activity.stopLossEnabled = true;
                    return;
                }
                this.activity.choiceDrawable.setBounds(0, 0, this.activity.choiceDrawable.getMinimumWidth(), this.activity.choiceDrawable.getMinimumHeight());
                this.activity.stopLossText.setCompoundDrawables(this.activity.choiceDrawable, null, null, null);
                this.activity.setStopLossVisibility(8);
                this.activity.stopLossEnabled = false;
            } else if (id == IdRes.stop_profit_text) {
                // Same toggle pattern as stop-loss, driving stopProfitEnabled and the stop-profit
                // line of the summary.
                if (this.activity.stopProfitEdit.getVisibility() == View.GONE) {
                    if ("--".equals(this.activity.priceSecondText.getText().toString())) {
                        DialogUtils.showToastText("请先选择持牌单！", this.activity);
                        return;
                    }
                    this.activity.choicePressDrawable.setBounds(0, 0, this.activity.choicePressDrawable.getMinimumWidth(), this.activity.choicePressDrawable.getMinimumHeight());
                    this.activity.stopProfitText.setCompoundDrawables(this.activity.choicePressDrawable, null, null, null);
                    this.activity.setStopProfitVisibility(0);
                    this.activity.stopProfitEnabled = true;
                    return;
                }
                this.activity.choiceDrawable.setBounds(0, 0, this.activity.choiceDrawable.getMinimumWidth(), this.activity.choiceDrawable.getMinimumHeight());
                this.activity.stopProfitText.setCompoundDrawables(this.activity.choiceDrawable, null, null, null);
                this.activity.setStopProfitVisibility(8);
                this.activity.stopProfitEnabled = false;
            } else if (id == IdRes.diff_text) {
                // Unlike stop-loss and stop-profit, this toggle has no selected-holding check;
                // diffEnabled is not read anywhere in this listener.
                if (this.activity.diffEdit.getVisibility() == View.GONE) {
                    this.activity.choicePressDrawable.setBounds(0, 0, this.activity.choicePressDrawable.getMinimumWidth(), this.activity.choicePressDrawable.getMinimumHeight());
                    this.activity.diffText.setCompoundDrawables(this.activity.choicePressDrawable, null, null, null);
                    this.activity.setDiffEditVisibility(0);
                    this.activity.diffEnabled = true;
                    return;
                }
                this.activity.choiceDrawable.setBounds(0, 0, this.activity.choiceDrawable.getMinimumWidth(), this.activity.choiceDrawable.getMinimumHeight());
                this.activity.diffText.setCompoundDrawables(this.activity.choiceDrawable, null, null, null);
                this.activity.setDiffEditVisibility(8);
                this.activity.diffEnabled = false;
            } else if (id == IdRes.fanshou_text) {
                // fanshouEdit is shown and hidden directly rather than through an activity helper;
                // fanshouEnabled adds the extra quantity line to the mode 0 summary.
                if (this.activity.fanshouEdit.getVisibility() == View.GONE) {
                    this.activity.choicePressDrawable.setBounds(0, 0, this.activity.choicePressDrawable.getMinimumWidth(), this.activity.choicePressDrawable.getMinimumHeight());
                    this.activity.fanshouText.setCompoundDrawables(this.activity.choicePressDrawable, null, null, null);
                    this.activity.fanshouEdit.setVisibility(View.VISIBLE);
                    this.activity.fanshouEnabled = true;
                    return;
                }
                this.activity.choiceDrawable.setBounds(0, 0, this.activity.choiceDrawable.getMinimumWidth(), this.activity.choiceDrawable.getMinimumHeight());
                this.activity.fanshouText.setCompoundDrawables(this.activity.choiceDrawable, null, null, null);
                this.activity.fanshouEdit.setVisibility(View.GONE);
                this.activity.fanshouEnabled = false;
            }
        }
    }
}
