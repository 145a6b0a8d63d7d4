/*
 * Key handler attached to the update dialog, so that pressing Back dismisses it and ends the
 * process rather than skipping the update.
 */
package com.sybelia;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyExitListener implements DialogInterface.OnKeyListener {
    final V3LogoActivity activity;

    KeyExitListener(V3LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Acts only on key-down, so one Back press triggers one exit and the matching
                // key-up is ignored.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.activity.updateDialog != null
                            && this.activity.updateDialog.isShowing()) {
                        this.activity.updateDialog.dismiss();
                        this.activity.updateDialog = null;
                    }
                    System.exit(0);
                }

                break;
            default:
                break;
        }
        // Returns false, reporting the key as unhandled; for Back the process has already exited
        // by this point.
        return false;
    }
}
