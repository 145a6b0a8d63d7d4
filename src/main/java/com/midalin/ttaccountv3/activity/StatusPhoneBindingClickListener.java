/*
 * Handles taps on the screen that shows an already-bound phone. Back closes the screen, change
 * opens V3BindingPhoneChangeActivity, and unbind shows a two-button confirmation dialog. The
 * dialog's buttons get listeners built with this object, and they use it to reach the activity and
 * its dialog field.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;
import android.view.View;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DialogUtils;

class StatusPhoneBindingClickListener implements View.OnClickListener {
    final V3StatusPhoneBindingActivity activity;
    
    StatusPhoneBindingClickListener(V3StatusPhoneBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            // 返回关闭本画面 //
            activity.closeActivity();
        } else if (v.getId() == ViewIds.btn_phone_change) {
            Intent intent = new Intent();
            intent.setClass(activity, V3BindingPhoneChangeActivity.class);
            activity.startActivity(intent);
        } else if (v.getId() == ViewIds.btn_binding_remove) {
            // 已经绑定手机与资金账号的提示信息是不同的 //
            String reminder = V3StatusPhoneBindingActivity.accountCache.getUserProfile().hasOrders() ? 
                    activity.getResources().getString(ResourceIds.v3_phone_unbound_alert1)
                    : activity.getResources().getString(ResourceIds.v3_phone_unbound_alert2);
            // The returned dialog is kept on the activity so that both button listeners can
            // dismiss it and clear the field.
            activity.dialog = DialogUtils.showTwoButtonDialogWithTitleRes(activity, 
                    ResourceIds.v3_reminder, 
                    reminder, 
                    activity.getString(ResourceIds.v3_unbound), new RemoveConfirmClickListener(this), 
                    activity.getString(ResourceIds.v3_cancel), new RemoveCancelClickListener(this));
        }
    }
}
