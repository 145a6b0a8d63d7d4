/*
 * Handles the nickname editor's taps. Back closes the screen and the clear icon empties the input.
 * The finish label validates the typed nickname, stores its trimmed form on the activity and posts
 * a change request through requestSender.
 */
package com.midalin.ttaccountv3.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;

class NicknameEditorClickListener implements View.OnClickListener {
    final V3NicknameEditorActivity activity;
    
    NicknameEditorClickListener(V3NicknameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            activity.closeActivity();
        } else if (v.getId() == ViewIds.txtview_finish) {
            // 完成昵称输入 //
            if ((activity.nicknameInput == null) 
                    || TextUtils.isEmpty(activity.nicknameInput.getText())) {
                Toast.makeText(activity, ResourceIds.v3_nickname_not_null, Toast.LENGTH_SHORT).show();
            } else {
                activity.nickname = activity.nicknameInput.getText().toString().trim();
                // 检查输入编辑框中的输入是否合法 //
                if (!activity.nickname.equals(activity.ttAccount.getRealName()) && (activity.nickname.length() > 0)) {
                    // The dialog is shown before the post with request code 1, and this listener
                    // does not dismiss it.
                    activity.showProgressDialog();
                    byte[] postData = ProtocolRequests.changeNickname(activity.ttAccount.getAccount(), activity.nickname, activity.ttAccount.getMobile(), "301003");
                    activity.requestSender.send(postData, 
                            "http://z.tradeservice.example:10811/ospinterface/httpReportServlet", 1);
                }
            }
        } else if (v.getId() == ViewIds.imgview_clear) {
            // 清除编辑框的内容 //
            activity.clearNickname();
        }
    }
}
