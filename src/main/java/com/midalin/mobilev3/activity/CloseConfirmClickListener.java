/*
 * Confirm button of the sell dialog opened for close_btn_submit: submits the sell through the
 * activity, then dismisses confirmDialog, which must still be set when this runs.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

class CloseConfirmClickListener implements View.OnClickListener {

    final QuotationDetailClickListener parent;

    CloseConfirmClickListener(QuotationDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.submitSell();
        parent.activity.confirmDialog.dismiss();
    }
}
