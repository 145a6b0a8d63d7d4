/*
 * Confirm button of the buy dialog opened for build_btn_submit: submits the buy, then dismisses
 * confirmDialog, which must still be set at that point.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

class OrderConfirmClickListener implements View.OnClickListener {

    final QuotationDetailClickListener parent;

    OrderConfirmClickListener(QuotationDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.submitBuy();
        parent.activity.confirmDialog.dismiss();
    }
}
