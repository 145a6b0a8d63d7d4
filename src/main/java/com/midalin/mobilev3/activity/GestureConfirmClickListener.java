/*
 * Confirms the gesture guide. A click acts only when navType is 1: it stores false under the
 * preference key that GestureNavigationLauncher reads, sends V3_GESTURE_TO_HOR as a local
 * broadcast, and finishes the guide.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.midalin.trade.utils.PreferenceUtils;

/**
 * 手势导航确认单击监听器
 */
class GestureConfirmClickListener implements View.OnClickListener
{
    final V3GestureNavigation activity;

    GestureConfirmClickListener( V3GestureNavigation activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        if ( 1 == activity.navType )
        {
            // Writing false stops tryLaunchGesture from showing the guide again, because it
            // launches only while this key reads true.
            PreferenceUtils.putBoolean( activity.activity, "SPKEY_QUOTTION_TO_HOR", false );
            // 发送广播
            Intent intent = new Intent();
            intent.setAction( "V3_GESTURE_TO_HOR" );
            LocalBroadcastManager.getInstance( activity.getApplicationContext() ).sendBroadcast( intent );
            activity.activity.finish();
        }
    }
}
