/*
 * Cancel button of the sell confirm dialog that QuotationDetailClickListener opens for
 * close_btn_submit; it dismisses the activity's dialog only if the dialog is set and showing, then
 * clears the reference.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

class CloseCancelClickListener implements View.OnClickListener {

    final QuotationDetailClickListener parent;

    CloseCancelClickListener(QuotationDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.activity.confirmDialog != null && parent.activity.confirmDialog.isShowing()) {
            parent.activity.confirmDialog.dismiss();
            parent.activity.confirmDialog = null;
        }
    }
}
