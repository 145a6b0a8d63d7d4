/*
 * Handles clicks on the listing add/delete settings screen; only the back button reacts, finishing
 * its activity, and every other view id is ignored.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

/**
 * 交易品种设置界面单击监听器
 */
class AddDeleteListingClickListener implements View.OnClickListener
{
    final V3AddDeleteListingActivity activity;

    AddDeleteListingClickListener( V3AddDeleteListingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // 返回
        if ( v.getId() == ViewIds.back_btn )
        {
            activity.finish();
        }
    }
}
