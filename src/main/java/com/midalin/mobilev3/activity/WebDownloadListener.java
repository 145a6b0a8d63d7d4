/*
 * Hands a WebView download request to whatever app can view its URL. It does this by starting an
 * ACTION_VIEW intent from the activity it was given, rather than downloading the file itself.
 */
package com.midalin.mobilev3.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给浏览器打开
 */
public class WebDownloadListener implements DownloadListener
{
    final Activity activity;

    public WebDownloadListener( Activity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart( String url, String userAgent, String contentDisposition, String mimetype,
                                 long contentLength )
    {
        try
        {
            // Only url is used: userAgent, contentDisposition, mimetype and contentLength are
            // ignored, so the app that takes the intent works from the URL alone.
            activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
        }
        catch ( ActivityNotFoundException e )
        {
            // 没有可打开该链接的应用，忽略此下载
        }
    }
}
