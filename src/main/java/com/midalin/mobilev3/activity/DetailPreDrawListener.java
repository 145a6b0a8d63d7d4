/*
 * Before each draw pass of the detail screen, turns gesture navigation on and has a new
 * GestureNavigationLauncher, built with 1, try launching against activity.changeButton.
 */
package com.midalin.mobilev3.activity;

import android.view.ViewTreeObserver;

class DetailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final V3QuotationDetailActivity activity;

    DetailPreDrawListener(V3QuotationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        GestureNavigationLauncher.setGestureEnabled(true);
        GestureNavigationLauncher launcher = new GestureNavigationLauncher(activity, 1);
        launcher.tryLaunchGesture(activity.changeButton);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
