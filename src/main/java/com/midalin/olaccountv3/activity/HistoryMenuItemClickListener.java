/*
 * Reacts to taps on the history rows' swipe menu, where j is the tapped button's index. Button 0
 * copies a finished record's account and returns to the home screen. Button 1 opens a confirmation
 * whose confirm action is a DeleteRecordListener, which is given the row position unchanged.
 */
package com.midalin.olaccountv3.activity;

import android.content.ClipboardManager;
import android.content.Intent;

import com.midalin.V3MainHomeActivity;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.pvuv.PvUvRecorder;
import com.midalin.mobile.ResourceIds;
import com.midalin.olaccountv3.model.OpenAccountRecord;
import com.midalin.trade.swipemenu.OnMenuItemClickListener;
import com.midalin.trade.swipemenu.SwipeMenu;
import com.midalin.trade.utils.DialogUtils;

class HistoryMenuItemClickListener implements OnMenuItemClickListener {
    final V3OpenHistoryActivity activity;

    HistoryMenuItemClickListener(V3OpenHistoryActivity v3openhistoryactivity) {
        activity = v3openhistoryactivity;
    }

    @Override
    public void onMenuItemClick(int i, SwipeMenu menu, int j) {
        switch (j) {
        case 0:
        {
            PvUvRecorder.getInstance().addRecord("31002", "3100201001");
            // Row i reads item count-1-i, so with 3 items row 0 shows item 2.
            OpenAccountRecord openaccount = (OpenAccountRecord)activity.adapter.getItem((activity.adapter.getCount() - 1) - i);
            // Only finished records (status "-1") can be viewed; any other record gets a toast and
            // nothing else happens.
            if (!"-1".equals(openaccount.getStatus()))
            {
                DialogUtils.showToast(activity, "\u8BF7\u5148\u8FDB\u884C\u5B8C\u5F00\u6237\u64CD\u4F5C\uFF01");
                break;
            }
            ClipboardManager clipboardmanager = (ClipboardManager)activity.getSystemService("clipboard");
            // Type "0" copies the demo account; any other type copies the real account.
            if ("0".equals(openaccount.getAccountType()))
                clipboardmanager.setText(openaccount.getDemoAccount());
            else
                clipboardmanager.setText(openaccount.getRealAccount());
            // The account is already copied at this point; a logged-in user only gets a different
            // toast and stays on this screen.
            if (CacheManager.getInstance().getUserInfo().isLoggedIn())
            {
                DialogUtils.showToast(activity, "\u60A8\u5DF2\u7ECF\u5904\u4E8E\u767B\u5F55\u72B6\u6001,\u8BF7\u6CE8\u9500\u540E\u518D\u767B\u5F55\u6B64\u8D26\u53F7");
                break;
            }
            DialogUtils.showToast(activity, "\u8D26\u53F7\u5DF2\u7ECF\u590D\u5236\u5230\u526A\u5207\u677F\uFF01");
            // 首页按类名打开 (如 TradeMenuClickListener)
            Intent intent = new Intent(activity, com.midalin.V3MainHomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing home activity forward and removes the
            // screens above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isOpen", true);
            activity.startActivity(intent);
            break;
        }
        case 1:
        {
            PvUvRecorder.getInstance().addRecord("31002", "3100201002");
            // A tap while the confirm dialog is showing is ignored, so at most one delete is
            // pending.
            if (activity.dialog != null && activity.dialog.isShowing())
                break;
            activity.dialog = DialogUtils.showCancelableDialogWithTitleRes(activity, ResourceIds.v3_reminder, "\u786E\u5B9A\u8981\u5220\u9664\u6B64\u6761\u8BB0\u5F55\u5417\uFF1F", "\u786E\u5B9A", new DeleteRecordListener(this, i));
            break;
        }
        default:
            break;
        }
    }
}
