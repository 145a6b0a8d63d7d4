/*
 * Central tap handler for the quotation detail screen, dispatching on view id against fields of
 * V3QuotationDetailActivity. When the user is logged in it opens the trade drawer on its buy or
 * sell page; otherwise it records a pending buy or sell and starts the login screen. It also opens
 * the horizontal chart and listing info screens, switches chart tabs, and toggles the current
 * contract in the self-select set. It submits buy or sell orders, optionally behind a confirm
 * dialog whose buttons are four small listener classes holding this instance. The two max buttons
 * fill the quantity fields.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.trade.activity.V3LoginActivity;
import com.midalin.trade.utils.DialogUtils;

class QuotationDetailClickListener implements View.OnClickListener {

    final V3QuotationDetailActivity activity;

    QuotationDetailClickListener(V3QuotationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_refresh) {
            activity.reloadQuotes();
        } else if (view.getId() == ViewIds.back_btn) {//返回
            activity.finish();
        } else if (view.getId() == ViewIds.build_btn) { // 建仓
            // When logged in, pendingBuy is cleared and the drawer opens on pager page 0 and is
            // locked, staying locked until the cancel layout unlocks it. When logged out,
            // pendingBuy is set to true before the login screen starts with loginType 2.
            if (CacheManager.getInstance().getUserInfo().isLoggedIn()) {
                activity.pendingBuy = false;
                activity.tradeDrawer.animateOpen();
                activity.tradePager.setCurrentItem(0);
                activity.tradeDrawer.lock();
            } else {
                activity.pendingBuy = true;
                Intent intent = new Intent(activity, V3LoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("loginType", 2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else if (view.getId() == ViewIds.close_btn) { // 平仓
            // Same flow as the buy button, but it uses pendingSell and drawer pager page 1.
            if (CacheManager.getInstance().getUserInfo().isLoggedIn()) {
                activity.pendingSell = false;
                activity.tradeDrawer.animateOpen();
                activity.tradePager.setCurrentItem(1);
                activity.tradeDrawer.lock();
            } else {
                activity.pendingSell = true;
                Intent intent = new Intent(activity, V3LoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("loginType", 2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else if (view.getId() == ViewIds.cancel_layout) {// 取消交易
            // Undoes the lock set by the buy and sell branches before closing the drawer.
            activity.tradeDrawer.unlock();
            activity.tradeDrawer.animateClose();
        } else if (view.getId() == ViewIds.change_btn) { // 切换
            Intent intent = new Intent(activity, V3QuotationDetailHorizontalActivity.class);
            Bundle bundle = new Bundle();
            // The horizontal screen gets only the contract code, under the listingId key; the info
            // screen below gets the same single extra.
            bundle.putString("listingId", activity.contract.getCode());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if (view.getId() == ViewIds.deatil_btn) {
            Intent intent = new Intent(activity, V3ListingInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("listingId", activity.contract.getCode());
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(com.midalin.mobile.AnimResources.in_from_right, com.midalin.mobile.AnimResources.out_to_left);
        } else if (view.getId() == ViewIds.goto_close_btn) { //去平仓
            // These switch the trade pager between sell page 1 and buy page 0 without opening,
            // closing or locking the drawer.
            activity.tradePager.setCurrentItem(1);
        } else if (view.getId() == ViewIds.goto_build_btn) {
            activity.tradePager.setCurrentItem(0);
        } else if (view.getId() == ViewIds.ts_btn) {
            // Chart tab taps are ignored while the trade drawer is open, so the chart pager cannot
            // change behind it.
            if (!activity.tradeDrawer.isOpened()) {
                activity.quotePager.setCurrentItem(0);
                MarketDataManager.getInstance().subscribeQuote(ChartConfig.exchangeCode, ChartConfig.commodityCode, activity);
            }
        } else if (view.getId() == ViewIds.kl_btn) {
            if (!activity.tradeDrawer.isOpened()) {
                activity.quotePager.setCurrentItem(1);
                // K-line data is requested only when the cache already holds a series for the
                // current exchange, commodity and chart configuration.
                if (ChartDataCache.getInstance().hasSeries(ChartConfig.exchangeCode, ChartConfig.commodityCode, ChartDataBuilder.chartConfig)) {
                    ChartDataCache.getInstance().checkAndRequest(3, ChartDataBuilder.chartConfig,
                            ChartConfig.exchangeCode, ChartConfig.commodityCode, activity);
                }
            }
        } else if (view.getId() == ViewIds.choice_btn) {//加入自选删除自选
            // Same toggle and cap of 8 as the listing screen's item click. Here the result shows
            // in the choice button's icon instead of a list refresh: the plus icon after a
            // removal, the minus icon after an addition.
            if (CacheManager.getInstance().getSelfSelectIds().contains(activity.contract.getCode())) {
                CacheManager.getInstance().getSelfSelectIds().remove(activity.contract.getCode());
                String favorites = CommonUtils.joinWithComma(CacheManager.getInstance().getSelfSelectIds());
                activity.prefs.edit().putString(AccountSummary.getSelfSelectKey(), favorites).commit();
                activity.choiceButton.setBackgroundResource(com.midalin.mobile.DrawableIds.v3_ic_circle_in_plus_blue);
                Toast.makeText(activity, "移除自选产品", Toast.LENGTH_SHORT).show();
            } else if (CacheManager.getInstance().getSelfSelectIds().size() < 8) {
                CacheManager.getInstance().getSelfSelectIds().add(activity.contract.getCode());
                String favorites = CommonUtils.joinWithComma(CacheManager.getInstance().getSelfSelectIds());
                activity.prefs.edit().putString(AccountSummary.getSelfSelectKey(), favorites).commit();
                activity.choiceButton.setBackgroundResource(com.midalin.mobile.DrawableIds.v3_ic_circle_in_sub_blue);
                Toast.makeText(activity, "增加自选产品", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "自选产品最大数量为8个", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == ViewIds.period_btn) {
            if (activity.kpiDrawer.isOpened()) {
                activity.kpiDrawer.animateClose();
            }
        } else if (view.getId() == ViewIds.kpi_btn) {
            if (!activity.kpiDrawer.isOpened()) {
                activity.kpiDrawer.animateOpen();
            }
        } else if (view.getId() == ViewIds.goods_name_text) {
            // The popup is anchored to goodsNameText, not to the tapped view.
            activity.showGoodsInfoPopup(activity.goodsNameText);
        } else if (view.getId() == ViewIds.build_btn_submit) {
            // A submit within 300 ms of the last accepted one returns at once. For example, with a
            // tap at 1000 ms, a tap at 1250 ms is ignored and one at 1300 ms goes through.
            // lastClickTime is shared with the sell submit, so a buy and a sell inside that window
            // also block each other.
            long now = System.currentTimeMillis();
            if (now - activity.lastClickTime < 300) {
                return;
            }
            activity.lastClickTime = now;
            // The product is looked up before canBuy and is used only to build the confirm
            // message.
            ProductInfo product = activity.productCache.getProduct(activity.contract.getProductId());
            if (activity.canBuy()) {
                // With confirmation on, the order is submitted only from
                // OrderConfirmClickListener. The dialog is kept in confirmDialog so that both
                // dialog listeners can dismiss it.
                if (AppConfig.confirmBeforeOrder) {
                    String buyPrice = activity.buyPriceValue.getText().toString();
                    String buyCount = activity.buyCountEdit.getText().toString();
                    String buyFangshi = DirectionUtils.getDirectionName(Integer.valueOf(activity.contract.getDirection()));
                    // The message shows product name and code, the price and quantity currently in
                    // the form, and the direction name from DirectionUtils.
                    String message = "产品:" + product.getName() + "[" + product.getCode() + "]" + "\n"
                            + "产品价格:" + buyPrice + "\n"
                            + "产品数量:" + buyCount + "\n"
                            + "交收方式:摘牌" + buyFangshi
                            + "\n\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";
                    activity.confirmDialog = DialogUtils.showTwoButtonDialogMixedIds(activity, com.midalin.mobile.ResourceIds.v3_reminder,
                            message, com.midalin.mobile.ResourceIds.v3_confirm, new OrderConfirmClickListener(this), com.midalin.mobile.ResourceIds.v3_cancel, new OrderCancelClickListener(this));
                } else {
                    activity.submitBuy();
                }
            }
        } else if (view.getId() == ViewIds.close_btn_submit) {
            // Same 300 ms guard and flow as the buy submit, using canSell, the sell fields and the
            // close confirm and cancel listeners.
            long now = System.currentTimeMillis();
            if (now - activity.lastClickTime < 300) {
                return;
            }
            activity.lastClickTime = now;
            ProductInfo product = activity.productCache.getProduct(activity.contract.getProductId());
            if (activity.canSell()) {
                if (AppConfig.confirmBeforeOrder) {
                    String sellPrice = activity.sellPriceText2.getText().toString();
                    String sellCount = activity.sellCountEdit.getText().toString();
                    String sellFangshi = DirectionUtils.getDirectionName(Integer.valueOf(activity.contract.getDirection()));
                    String message = "产品:" + product.getName() + "[" + product.getCode() + "]" + "\n"
                            + "产品价格:" + sellPrice + "\n"
                            + "产品数量:" + sellCount + "\n"
                            + "交收方式:回购" + sellFangshi
                            + "\n\n价格等交易相关信息以最后实际成交为准\n确定下单吗？";
                    activity.confirmDialog = DialogUtils.showTwoButtonDialogMixedIds(activity, com.midalin.mobile.ResourceIds.v3_reminder,
                            message, com.midalin.mobile.ResourceIds.v3_confirm, new CloseConfirmClickListener(this), com.midalin.mobile.ResourceIds.v3_cancel, new CloseCancelClickListener(this));
                } else {
                    activity.submitSell();
                }
            }
        } else if (view.getId() == ViewIds.max_btn) {
            // The max quantity is filled in only when the quote cache holds a quote for this
            // contract; otherwise the tap does nothing.
            if (CacheManager.getInstance().getQuoteCache().getQuote(activity.contract.getCode()) != null) {
                activity.buyCountEdit.setText(AccountSummary.getMaxQuantity(activity.contract.getCode()));
                // Leaves the cursor after the inserted text so that further typing appends.
                CommonUtils.moveCursorToEnd(activity.buyCountEdit);
            }
        } else if (view.getId() == ViewIds.max_btn2) {
            // Fills the sell quantity with getMaxBuyBackCount. The field is cleared, then each
            // digit is inserted at its own index, so 25 goes in as 2 at index 0 and then 5 at
            // index 1.
            String maxSellCount = String.valueOf(AccountSummary.getMaxBuyBackCount(activity.contract.getCode()));
            activity.sellCountEdit.setText("");
            int pos = activity.sellCountEdit.getSelectionStart();
            if (pos > 0) {
                Editable editable = activity.sellCountEdit.getText();
                editable.delete(0, pos);
            }
            char chars[] = maxSellCount.toCharArray();
            int i = 0;
            for (; i < chars.length; i++) {
                activity.sellCountEdit.getText().insert(i, String.valueOf(chars[i]));
            }
        }
    }
}
