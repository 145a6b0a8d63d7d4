/*
 * Handles the weixin share screen. Back finishes the activity, and save copies a bundled image
 * resource to storage under the name weixin, reporting the result with a short toast.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import java.io.IOException;

import com.midalin.core.utils.StorageUtils;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * 微信分享点击监听事件
 */
class WeixinShareClickListener implements View.OnClickListener
{
    final V3WeixinActivity activity;

    WeixinShareClickListener( V3WeixinActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        // 返回按钮
        if ( view.getId() == ViewIds.back_btn )
        {
            activity.finish();
        }
        // 保存
        else if ( view.getId() == ViewIds.save )
        {
            boolean isSaveSuccess = false;
            StorageUtils storageUtils = new StorageUtils();
            try
            {
                // saveBitmapFromResource reports failure either by returning false or by throwing
                // IOException. Both paths show the same failure toast, and success shows a toast
                // naming the saved location.
                isSaveSuccess = storageUtils.saveBitmapFromResource( activity, "weixin", DrawableIds.v3_weixin );

                if ( isSaveSuccess )
                {
                    DialogUtils.showShortToast( activity, "已保存图片至-/storage/sdcard0v3_demoapp/images/weixin.jpg" );
                }
                else
                {
                    DialogUtils.showShortToast( activity, "保存二维码失败" );
                }
            }
            catch ( IOException e )
            {
                DialogUtils.showShortToast( activity, "保存二维码失败" );
            }
        }
    }
}
