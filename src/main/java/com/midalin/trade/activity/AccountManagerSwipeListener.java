/*
 * Handles taps on the swipe menu of the account list in V3AccountManagerActivity. For the tapped
 * row it compares the AccountEntry with the cached UserInfo. Item 0 opens the change-password
 * screen, and only for the logged-in account. Item 1 opens a yes/no confirmation: the yes-listener
 * is LogoutClickListener for the logged-in account and AccountDeleteListener for any other. The
 * dialog is stored in activity.alertDialog, and that same field is checked to avoid stacking a
 * second prompt.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.content.Intent;

import com.midalin.core.model.business.AccountEntry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.UserInfo;
import com.midalin.trade.swipemenu.OnMenuItemClickListener;
import com.midalin.trade.swipemenu.SwipeMenu;
import com.midalin.trade.utils.DialogUtils;

class AccountManagerSwipeListener implements OnMenuItemClickListener {
    final V3AccountManagerActivity activity;

    AccountManagerSwipeListener(V3AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(final int position, SwipeMenu menu, int itemId) {
        // A row counts as the logged-in account only when both account and environment ID equal
        // those in uinfo.
        UserInfo uinfo = CacheManager.getInstance().getUserInfo();
        // position goes straight to the adapter, so it must index the adapter's current rows;
        // entry and uinfo are dereferenced below without null checks.
        final AccountEntry entry = (AccountEntry) activity.accountAdapter.getItem(position);
        // The delete prompt looks up the environment name in the "V3" config by the entry's
        // environment ID.
        EnvironmentConfig config = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups()
                .get("V3");

        // Item IDs other than 0 and 1 fall through with no action, although the config lookup
        // above has already run.
        switch (itemId) {
            case 0:
                // 修改密码
                if (entry.getAccount().equals(uinfo.getAccount()) && entry.getEnvironmentId().equals(uinfo.getEnvironmentId())) {
                    activity.startActivity(new Intent(activity, V3ChangeLoginPwdActivity.class));
                } else {
                    DialogUtils.showToast(activity, "未登录状态，不能修改密码");
                }
                break;
            case 1:
                if (entry.getAccount().equals(uinfo.getAccount()) && entry.getEnvironmentId().equals(uinfo.getEnvironmentId())) {
                    // A new dialog is built only when none exists or the previous one is no longer
                    // showing, so repeated swipes never stack two prompts.
                    if (activity.alertDialog == null || (activity.alertDialog != null && !activity.alertDialog.isShowing())) {
                        activity.alertDialog = DialogUtils.showTwoButtonDialog(activity, "提示",
                                "删除账户会将该账户所有信息删除，依旧进行删除操作？", "是", new LogoutClickListener(this, entry), "否",
                                new DialogDismissListener(this));
                    }
                } else {
                    // Same guard as above; the prompt shows the environment name and the account
                    // on separate lines, and config's environment map must contain the entry's
                    // environment ID or the name lookup throws a NullPointerException.
                    if (activity.alertDialog == null || (activity.alertDialog != null && !activity.alertDialog.isShowing())) {
                        // 删除账户
                        activity.alertDialog = DialogUtils.showTwoButtonDialog(activity, "提示", "确定删除账户\n"
                                + config.getEnvironmentMap().get(entry.getEnvironmentId()).getName() + "\n"
                                + entry.getAccount(), "是", new AccountDeleteListener(
                                this, entry), "否", new DialogDismissListener(this));
                        // The private v3_midalin preferences are loaded into activity.preferences
                        // on this branch only, while the dialog is still open.
                        activity.preferences = activity.getSharedPreferences(
                                "v3_midalin", Context.MODE_PRIVATE);
                    }
                }
                break;
        }
    }
}
