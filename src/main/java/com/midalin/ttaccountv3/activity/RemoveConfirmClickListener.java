/*
 * Confirm button of the unbind confirmation dialog: it opens V3BindingPhoneRemoveActivity and then
 * closes the dialog held by the parent listener's activity.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;
import android.view.View;

class RemoveConfirmClickListener implements View.OnClickListener {
    final StatusPhoneBindingClickListener parent;
    
    RemoveConfirmClickListener(StatusPhoneBindingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(parent.activity, V3BindingPhoneRemoveActivity.class);
        parent.activity.startActivity(intent);
        // 关闭对话框 //
        if ((parent.activity.dialog != null) && parent.activity.dialog.isShowing()) {
            parent.activity.dialog.dismiss();
            parent.activity.dialog = null;
        }
    }
}
