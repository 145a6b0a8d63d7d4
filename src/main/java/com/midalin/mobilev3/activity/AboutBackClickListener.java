/*
 * Closes the about screen when its back button is clicked; clicks from any view whose id is not
 * ViewIds.back_btn are ignored.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

class AboutBackClickListener implements View.OnClickListener {
    final V3AboutActivity activity;

    AboutBackClickListener(V3AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.back_btn) {
            activity.finish();
        }
    }
}
