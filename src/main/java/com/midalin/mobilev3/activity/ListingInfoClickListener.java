/*
 * Handles clicks on the listing info screen: a tap on the back button closes that screen, and taps
 * on any other view do nothing.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

/**
 * 交易合约资料界面单击监听器
 */
class ListingInfoClickListener implements View.OnClickListener
{
    /**
     * The screen that this listener closes on back.
     */
    final V3ListingInfoActivity activity;

    ListingInfoClickListener( V3ListingInfoActivity activity )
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
