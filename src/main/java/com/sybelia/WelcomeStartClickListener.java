/*
 * Start button on the last welcome page: it clears the welcome flag so later launches skip the
 * pages, opens the main home screen and closes the welcome screen.
 */
package com.sybelia;

import android.view.View;

import com.midalin.trade.utils.PreferenceUtils;

class WelcomeStartClickListener implements View.OnClickListener {
    final V3WelcomeActivity activity;

    WelcomeStartClickListener(V3WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.putBoolean(this.activity, "welcome", false);
        this.activity.enterMainHome();

        this.activity.finish();
    }
}
