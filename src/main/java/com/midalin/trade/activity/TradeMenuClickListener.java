/*
 * Handles the trade home menu. The menu button makes the drawer visible and opens it, cancel
 * animates it shut, and in_out_money_button calls queryData. Every other mapped id opens a screen
 * whose class name is built from the package prefix and a simple name, then starts it for result
 * with request code 0. Ids not listed leave target null, and nothing happens.
 */
package com.midalin.trade.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.midalin.trade.IdRes;

/**
 * 交易首页菜单抽屉的按钮和账户头部
 */
class TradeMenuClickListener implements View.OnClickListener {
    final V3TradeActivity activity;

    TradeMenuClickListener(V3TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.menu_btn) {
            // Visibility must be restored first, because TradeDrawerCloseListener sets the drawer
            // GONE after each close.
            activity.drawer.setVisibility(View.VISIBLE);
            activity.drawer.animateOpen();
        } else if (id == IdRes.cancel) {
            activity.drawer.animateClose();
        } else if (id == IdRes.in_out_money_button) {
            activity.queryData();
        } else {
            // 菜单的各界面按类名打开（同 ListingFilterClickListener 的做法），界面与交易首页互不依赖编译
            String target = null;
            if (id == IdRes.delist_button) {
                target = "V3ListingFilterActivity";
            } else if (id == IdRes.buy_back_button) {
                target = "V3BuyBackActivity";
            } else if (id == IdRes.inqure_button) {
                target = "V3InqureActivity";
            } else if (id == IdRes.report_button) {
                target = "V3ReportQueryActivity";
            } else if (id == IdRes.account_button) {
                target = "V3AccountManagerActivity";
            } else if (id == IdRes.info_button) {
                target = "V3NoticeActivity";
            } else if (id == IdRes.goods_info_button) {
                target = "V3GoodsInfoActivity";
            } else if (id == IdRes.more_button) {
                target = "V3MoreActivity";
            } else if (id == IdRes.heard_layout) {
                target = "V3AccountInfoActivity";
            }
            if (target != null) {
                Intent intent = new Intent();
                // Because the class is named by a string, a wrong or missing name shows up only at
                // run time as ActivityNotFoundException.
                intent.setClassName(activity, "com.midalin.trade.activity." + target);
                // Only the delist entry carries the isFrom extra.
                if (id == IdRes.delist_button) {
                    // 筛选结果按 isFrom 2 打开摘牌界面
                    intent.putExtra("isFrom", 2);
                }
                try {
                    activity.startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    // The exception is only printed, so the tap has no visible effect.
                    e.printStackTrace();
                }
            }
        }
    }
}
