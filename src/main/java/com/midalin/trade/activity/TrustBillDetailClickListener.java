/*
 * Handles the trust-bill detail screen. Back closes it. The foot button opens a yes/no dialog,
 * whose confirm listener revokes the bill, but only when the product grants the right to cancel a
 * limit-delist bill.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.trade.IdRes;
import com.midalin.trade.utils.DialogUtils;

class TrustBillDetailClickListener implements
        OnClickListener {
    final V3ETrustBillDetailActivity activity;

    TrustBillDetailClickListener(V3ETrustBillDetailActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public void onClick(View v) {
        // The product is looked up from the cache before the id check, so this happens on every
        // click, back included.
        ProductInfo p = CacheManager.getInstance()
                .getProductCache().getProduct(activity.trustBill.getProductCode());
        int id = v.getId();
        if (id == IdRes.back_btn) {
            activity.finish();
        } else if (id == IdRes.foot_view_button) {
            if (p.getCancelReferDelistRight().equals("0")) {
                DialogUtils.showCustomToast("对不起，您没有此产品撤销指价摘牌单的权限",
                        activity);
            } else {
                // A new dialog opens only when none is stored or the stored one is no longer
                // showing, so repeated taps do not stack dialogs.
                if ((activity.dialog == null)
                        || (activity.dialog != null && !activity.dialog.isShowing())) {
                    activity.dialog = DialogUtils.showTwoButtonDialog(activity,
                            "撤销指价单",
                            "确定撤销指价摘牌单操作？",
                            "是", new RevokeConfirmListener(this), "否",
                            new RevokeCancelListener(this));
                }
            }
        }
    }
}
