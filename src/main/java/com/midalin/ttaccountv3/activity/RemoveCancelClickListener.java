/*
 * Cancel button of the unbind confirmation dialog, which it reaches through the parent listener's
 * activity.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

class RemoveCancelClickListener implements View.OnClickListener {
    final StatusPhoneBindingClickListener parent;
    
    RemoveCancelClickListener(StatusPhoneBindingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 取消解除绑定的操作 //
        if ((parent.activity.dialog != null) && parent.activity.dialog.isShowing()) {
            parent.activity.dialog.dismiss();
            parent.activity.dialog = null;
        }
    }
}
