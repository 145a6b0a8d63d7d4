/*
 * Button handler on the download progress dialog that gives up the in-app download, opens the
 * update URL in a browser and exits.
 */
package com.sybelia;

import android.content.DialogInterface;

class BrowserLinkListener implements DialogInterface.OnClickListener {
    final UpdateClickListener parent;

    BrowserLinkListener(UpdateClickListener updateClickListener) {
        this.parent = updateClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        V3LogoActivity.openBrowserAndExit(this.parent.activity, this.parent.info.getDownloadUrl());
    }

}
