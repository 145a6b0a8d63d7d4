/*
 * Click handler for the web screen's back and refresh buttons. Back steps through WebView history
 * before finishing, as the hardware back key does. Refresh clears the error views, shows the
 * progress dialog and reloads.
 */
package com.midalin.olservicev3;

import android.view.View;

import com.midalin.mobile.ViewIds;

class WebButtonListener
    implements View.OnClickListener {

    final V3WebActivity activity;

    WebButtonListener(V3WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) {
            if (activity.webView != null && activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        } else if (v.getId() == ViewIds.btn_refresh) {
            if (activity.hintView.getVisibility() != View.GONE) {
                activity.hintView.setVisibility(View.GONE);
            }
            if (activity.refreshButton.getVisibility() != View.GONE) {
                activity.refreshButton.setVisibility(View.GONE);
            }
            // WebPageClient dismisses this dialog when the reload finishes or fails.
            activity.showProgressDialog();
            activity.webView.reload();
        }
    }
}
