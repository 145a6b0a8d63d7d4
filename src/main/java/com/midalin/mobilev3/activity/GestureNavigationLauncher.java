/*
 * Decides when to open the V3GestureNavigation overlay and tells it where a button sits on screen.
 * Static flags shared by all instances gate the launch: gestureEnabled must be true and
 * gestureLaunched still false. The stored preference must also read true, which is its default
 * when unset. A launch sets gestureLaunched, so later calls skip it until
 * setGestureLaunched(false) is called.
 */
package com.midalin.mobilev3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.Button;

import com.midalin.trade.utils.PreferenceUtils;

/**
 * 手势导航启动类：通过launchGestureNavigation启动手势导航
 */
public class GestureNavigationLauncher
{
    private static boolean gestureLaunched = false;// 手势导航是否已被启动

    private static boolean gestureEnabled = false; // 手势导航功能是否启用
    
    private static boolean hasPendingGesture = false;

    private final static String SPKEY_QUOTTION_TO_HOR = "SPKEY_QUOTTION_TO_HOR";
    private Context context;
    /**
     * Only type 1 lets tryLaunchGesture launch; the value is also passed on as the "type" extra.
     */
    private int type = 0;//手势导航类型

    private boolean horizontal = false;

    public GestureNavigationLauncher( Context context, int type )
    {
        this.context = context;
        this.type = type;
    }

    public static void setGestureEnabled( boolean given )
    {
        gestureEnabled = given;
    }

    public static void setGestureLaunched( boolean given )
    {
        gestureLaunched = given;
    }

    public static boolean isGestureLaunched()
    {
        return gestureLaunched;
    }
    
    public void tryLaunchGesture( Button btn )
    {
        if ( 1 == type && !isGestureLaunched() )
        {
            horizontal = PreferenceUtils.getBoolean( context, SPKEY_QUOTTION_TO_HOR, true ); 
            // 启动手势导航
            if ( gestureEnabled && horizontal )
            {
                launchGestureNavigation( btn );
            }
        }
    }

    public void launchGestureNavigation( Button btn )
    {
        Rect outRect = new Rect();
        btn.getWindowVisibleDisplayFrame( outRect );
        int[] location = new int[2];
        btn.getLocationOnScreen( location );
        int currentX = location[0];
        int currentY = location[1];
        int width = btn.getWidth();
        int height = btn.getHeight();
        // Turns the screen y into a y relative to the visible window frame; for example, a button
        // at screen y 300 under a frame top of 75 gets top 225.
        currentY -= outRect.top;
        // A button that has not been laid out reports zero size; returning here leaves
        // gestureLaunched false, so a later call can still launch.
        if ( width <= 0 || height <= 0 )
        {
            return;
        }

        // 打开手势界面
        Intent intent = new Intent( context, V3GestureNavigation.class );

        intent.putExtra( "type", type );
        intent.putExtra( "width", width ); // 图标宽度
        intent.putExtra( "height", height ); // 图标高度
        intent.putExtra( "left", currentX ); // 图标左上角相对于屏幕左边的距离
        intent.putExtra( "top", currentY ); // 图标左上角相对于可见区域顶部的距离
        GestureNavigationLauncher.setGestureLaunched( true );
        context.startActivity( intent );
    }
}
