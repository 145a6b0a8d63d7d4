/*
 * Closes the owner activity's dialog when tapped, if it is showing, and clears the reference so
 * later checks see no dialog.
 */
package com.midalin.trade.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final AccountManagerSwipeListener owner;

    DialogDismissListener(AccountManagerSwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.alertDialog != null && owner.activity.alertDialog.isShowing()) {
            owner.activity.alertDialog.dismiss();
            owner.activity.alertDialog = null;
        }
    }
}
