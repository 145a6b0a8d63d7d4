/*
 * Dispatches the channel-switch screen's clicks to V3ChangeUrlActivity: back, speed test and
 * switch, plus the two carrier rows that set selectedIndex.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.ViewIds;

/**
 * 交易通道切换中的一系列单击事件
 */
class ChangeUrlClickListener implements View.OnClickListener
{
    final V3ChangeUrlActivity activity;

    ChangeUrlClickListener( V3ChangeUrlActivity activity )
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
        // 测速
        else if ( v.getId() == ViewIds.test_btn )
        {
            activity.startRefreshTimer();
        }
        // 切换
        else if ( v.getId() == ViewIds.confirm )
        {
            activity.switchLine();
        }
        // 联通
        else if ( v.getId() == ViewIds.unicom_layout )
        {
            // Choosing a row marks its own image and clears the other's, so exactly one row is
            // shown as chosen; selectedIndex becomes 1 for this row and 0 for the telecom row.
            activity.unicomImage.setImageResource( DrawableIds.v3_url_choice_press );
            activity.telecomImage.setImageBitmap( null );
            activity.selectedIndex = 1;
        }
        // 电信
        else if ( v.getId() == ViewIds.telecom_layout )
        {
            activity.telecomImage.setImageResource( DrawableIds.v3_url_choice_press );
            activity.unicomImage.setImageBitmap( null );
            activity.selectedIndex = 0;
        }
    }
}
