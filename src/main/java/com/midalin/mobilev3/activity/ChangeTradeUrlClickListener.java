/*
 * Handles the trade-address screen's buttons: back closes it, test refreshes the measured speeds,
 * and confirm commits the choices held in the activity's urlMap, keyed by broker id. On confirm, a
 * logged-in user's own broker is switched live first. Every chosen address is then copied into
 * V3LoginActivity.envSelections before a success toast and finish.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.UserInfo;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.V3LoginActivity;
import com.midalin.trade.utils.DialogUtils;

class ChangeTradeUrlClickListener implements View.OnClickListener
{
    final V3ChangeTradeUrlActivity activity;

    ChangeTradeUrlClickListener(V3ChangeTradeUrlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // 返回
        if (view.getId() == ViewIds.back_btn)
        {
            activity.finish();
        }
        // 测速
        else if (view.getId() == ViewIds.test_btn)
        {
            // 刷新速度
            activity.refreshSpeeds();
        }
        // 确认
        else if (view.getId() == ViewIds.foot_view_button)
        {
            UserInfo userInfo = CacheManager.getInstance().getUserInfo();
            // 如果处于登录状态
            if (userInfo.isLoggedIn())
            {
                String brokerId = userInfo.getBrokerId();
                // beforeUrl is the newly chosen address and oldUrl the one saved earlier; applyUrl
                // runs only when they differ, so confirming an unchanged choice leaves the current
                // connection alone.
                String beforeUrl = (String) activity.urlMap.get(brokerId);
                String oldUrl = V3LoginActivity.envSelections.get(brokerId);
                // 如果地址有变更
                if (!beforeUrl.equals(oldUrl))
                {
                    // 切换交易地址
                    activity.applyUrl(brokerId, (String) activity.urlMap.get(brokerId));
                }
            }
            // 保存所选地址
            for (String selectBrokerId : activity.urlMap.keySet())
            {
                // This copy runs for every broker, logged in or not, so a later login starts from
                // the saved choice.
                V3LoginActivity.envSelections.put(selectBrokerId, activity.urlMap.get(selectBrokerId));
            }
            DialogUtils.showToast(activity, "切换成功！");
            activity.finish();
        }
    }
}
