/*
 * Handles the buttons on the holding detail-more screen: back, market buyback, limit buyback, and
 * revoking stop-profit or stop-loss. Each click first reloads activity.holdingData from the
 * holding cache by the "h_id" extra, so every action works on the holding as cached at click time.
 * A missing holding blocks every action except back, showing a toast instead. Revocations check
 * the product's cancel right, then ask for confirmation in a dialog kept in activity.dialog; its
 * confirm listeners call cancelStopProfit or cancelStopLoss.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingCache;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.trade.IdRes;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

/** 我的持仓更多界面事件监听 */
class HoldingDetailMoreClickListener implements OnClickListener {
    final V3HoldingDetailMoreActivity activity;

    HoldingDetailMoreClickListener(V3HoldingDetailMoreActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public void onClick(View v) {
        // The lookup runs before the id switch, so it also happens for back_btn. It needs the
        // "h_id" extra that HoldingDetailItemClickListener puts into the intent.
        HoldingCache h = activity.cacheManager.getHoldingCache();
        String id = activity.getIntent().getExtras().getString("h_id");
        activity.holdingData = h.getHolding(id);
        int btnId = v.getId();
        if (btnId == IdRes.back_btn) {
            activity.finish();
        } else if (btnId == IdRes.mr_btn) {
            if (activity.holdingData == null) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_select_hoding_no_alive_error),
                        activity);
                return;
            }
            // Market buyback sends type 1, the holding id and AppConfig.marketId, and starts with
            // request code 0; limit buyback below leaves out type and uses request code 1.
            Intent intent = new Intent(activity,
                    V3MarketPriceBuyBackActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("h_id", activity.holdingData.getHoldingId());
            bundle.putString("market_id", AppConfig.marketId);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        } else if (btnId == IdRes.opr_btn) {
            if (activity.holdingData == null) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_select_hoding_no_alive_error),
                        activity);
                return;
            }
            Intent intent = new Intent(activity,
                    V3ReferPriceBuybackActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("h_id", activity.holdingData.getHoldingId());
            bundle.putString("market_id", AppConfig.marketId);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1);
        } else if (btnId == IdRes.csp_btn) {
            if (activity.holdingData == null) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_select_hoding_no_alive_error),
                        activity);
                return;
            } else {
                ProductInfo p = CacheManager.getInstance()
                .getProductCache().getProduct(activity.holdingData.getProductId());
                // A cancel right of "0" only shows a no-permission toast; any other value goes on
                // to the dialog.
                if (p.getCancelStopProfitRight().equals("0")) {
                    DialogUtils.showCustomToast("对不起，您没有此产品撤销止盈权限",
                            activity);
                } else {
                    // No dialog opens while the stop-profit view reads "--"; the text is compared
                    // against that String with equals.
                    if (!activity.stopProfitView.getText().equals("--")) {
                        // The dialog is kept in activity.dialog so the confirm and cancel
                        // listeners can dismiss and clear it.
                        activity.dialog = DialogUtils.showTwoButtonDialog(activity,
                            "撤销止盈",
                            "确定撤销止盈操作？",
                            "是", new StopProfitRevokeConfirmListener(this), "否",
                            new StopProfitRevokeCancelListener(this));
                    }
                }
            }
        } else if (btnId == IdRes.csl_btn) {
            if (activity.holdingData == null) {
                DialogUtils.showCustomToast(activity.getResources().getString(TradeStringIds.v3_select_hoding_no_alive_error),
                        activity);
                return;
            } else {
                ProductInfo p = CacheManager.getInstance()
                .getProductCache().getProduct(activity.holdingData.getProductId());
                // The stop-loss branch repeats the stop-profit checks with its own right, view and
                // listeners.
                if (p.getCancelStopLossRight().equals("0")) {
                    DialogUtils.showCustomToast("对不起，您没有此产品撤销止损权限",
                            activity);
                } else {
                    if (!activity.stopLossView.getText().equals("--")) {
                        activity.dialog = DialogUtils.showTwoButtonDialog(activity,
                            "撤销止损",
                            "确定撤销止损操作？",
                            "是", new StopLossRevokeConfirmListener(this), "否",
                            new StopLossRevokeCancelListener(this));
                    }
                }
            }
        }
    }
}
