/*
 * Updates the open-account screen's title bar according to a message code. It runs on the main
 * thread's Looper because the activity builds it in its constructor. Codes 12 to 14 switch to a
 * step view: back icon v3_back_up, a title chosen by account type, and the history button hidden.
 * Codes 13 and 14 also call a JavaScript function in the web container. Code 11 restores the start
 * view, and 15 finishes the activity.
 */
package com.midalin.olaccountv3.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.midalin.mobile.DrawableIds;

class OpenAccountHandler extends Handler {
    final V3OpenAccountActivity activity;

    OpenAccountHandler(V3OpenAccountActivity openaccountactivity) {
        activity = openaccountactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        // Unknown codes change nothing.
        default:
            break;

        case 12: {
            // message.obj must be a String or null. "1" selects the first title, and any other
            // value, null included, selects the second.
            String accountType = (String) message.obj;
            activity.backButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.v3_back_up));
            activity.titleView.setText("1".equals(accountType) ? "\u5B9E\u76D8\u5728\u7EBF\u5F00\u6237" : "\u6A21\u62DF\u76D8\u5728\u7EBF\u5F00\u6237");
            activity.openHistoryButton.setVisibility(View.GONE);
            break;
        }

        case 13: {
            String accountType = (String) message.obj;
            activity.webContainer.loadUrl("javascript:initView()");
            activity.backButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.v3_back_up));
            activity.titleView.setText("1".equals(accountType) ? "\u5B9E\u76D8\u5728\u7EBF\u5F00\u6237" : "\u6A21\u62DF\u76D8\u5728\u7EBF\u5F00\u6237");
            activity.openHistoryButton.setVisibility(View.GONE);
            break;
        }

        case 14: {
            String accountType = (String) message.obj;
            // The value is inserted without quotes, so "1" produces newBegin(1).
            activity.webContainer.loadUrl("javascript:newBegin(" + accountType + ")");
            activity.backButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.v3_back_up));
            activity.titleView.setText("1".equals(accountType) ? "\u5B9E\u76D8\u5728\u7EBF\u5F00\u6237" : "\u6A21\u62DF\u76D8\u5728\u7EBF\u5F00\u6237");
            activity.openHistoryButton.setVisibility(View.GONE);
            break;
        }

        case 15:
            activity.finish();
            break;

        case 11:
            activity.webContainer.loadUrl("javascript:backIndex()");
            activity.backButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.v3_back));
            activity.titleView.setText("\u5728\u7EBF\u5F00\u6237");
            activity.openHistoryButton.setVisibility(View.VISIBLE);
            break;
        }
    }
}
