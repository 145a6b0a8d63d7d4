/*
 * Handles the weibo share screen. Back finishes it, and save writes a bundled image resource to
 * storage under the name weibo. Each of the two account rows opens a fixed web page through an
 * ACTION_VIEW intent.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.IOException;

import com.midalin.core.utils.StorageUtils;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * 微博分享点击监听事件
 */
class WeiboShareClickListener implements View.OnClickListener
{
    final V3WeiboActivity activity;

    WeiboShareClickListener( V3WeiboActivity activity )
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
            // A false return and an IOException both lead to the same failure toast, so the user
            // sees one message for any failed save.
            boolean isSaveSuccess = false;
            StorageUtils storageUtils = new StorageUtils();
            try
            {
                isSaveSuccess = storageUtils.saveBitmapFromResource( activity, "weibo", DrawableIds.v3_weibo );
                if ( isSaveSuccess )
                {
                    DialogUtils.showShortToast( activity, "已保存图片至-/storage/sdcard0v3_demoapp/images/weibo.jpg" );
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
        // 新浪微博
        else if ( view.getId() == ViewIds.sina_weibo_layout )
        {
            Uri uri = Uri.parse( "http://weibo.example/u/1000000000?topnav=1&wvr=6&topsug=1" );
            // ACTION_VIEW with a web Uri lets the system pick whichever installed app handles the
            // link.
            Intent intent = new Intent( Intent.ACTION_VIEW, uri );
            activity.startActivity( intent );
        }
        // 腾讯微博
        else if ( view.getId() == ViewIds.tencent_weibo_layout )
        {
            // Same pattern as the first account row, with its own fixed page.
            Uri uri = Uri.parse( "http://tweibo.example/demoapp" );
            Intent intent = new Intent( Intent.ACTION_VIEW, uri );
            activity.startActivity( intent );
        }
    }
}
