/*
 * Routes taps on V3ServerActivity's menu rows by view id. Every matched row except one starts a
 * screen with a plain intent and no extras. The update row instead calls checkUpdate on the
 * activity, and unmatched ids are ignored. The row id, not the class name, decides the target: for
 * instance, the agreement row opens V3ExceptionActivity.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.view.View;

class ServerMenuClickListener implements View.OnClickListener {

    final V3ServerActivity activity;

    ServerMenuClickListener(V3ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.midalin.mobile.ViewIds.weibo_layout) {
            // No flags are set and finish is not called, so each started screen stacks on top of
            // this activity.
            activity.startActivity(new Intent(activity, V3WeiboActivity.class));
        } else if (view.getId() == com.midalin.mobile.ViewIds.terrace_layout) {
            activity.startActivity(new Intent(activity, V3WeixinActivity.class));
        } else if (view.getId() == com.midalin.mobile.ViewIds.update_layout) {
            activity.checkUpdate();
        } else if (view.getId() == com.midalin.mobile.ViewIds.agreement_layout) {
            activity.startActivity(new Intent(activity, V3ExceptionActivity.class));
        } else if (view.getId() == com.midalin.mobile.ViewIds.about_us_layout) {
            activity.startActivity(new Intent(activity, V3AboutActivity.class));
        } else if (view.getId() == com.midalin.mobile.ViewIds.change_url_layout) {
            activity.startActivity(new Intent(activity, V3ChangeUrlActivity.class));
        } else if (view.getId() == com.midalin.mobile.ViewIds.change_trade_url_layout) {
            activity.startActivity(new Intent(activity, V3ChangeTradeUrlActivity.class));
        } else if (view.getId() == com.midalin.mobile.ViewIds.rl_problem_feedback) {//问题反馈
            activity.startActivity(new Intent(activity, V3QuestionFeedback.class));
        }
    }
}
