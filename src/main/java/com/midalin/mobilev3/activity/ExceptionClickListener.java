/*
 * Click handler for the screen shown after the app hits an exception; only the back button acts,
 * finishing that screen, and other views are ignored.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

/**
 * 程序发生异常时跳转界面单击监听器
 */
class ExceptionClickListener implements View.OnClickListener
{
    final V3ExceptionActivity activity;

    ExceptionClickListener( V3ExceptionActivity activity )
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
