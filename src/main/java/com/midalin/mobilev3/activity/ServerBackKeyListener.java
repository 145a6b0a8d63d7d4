/*
 * Key listener for the update dialog: pressing back closes the dialog if it is still showing and
 * then ends the whole process with System.exit(0).
 */
package com.midalin.mobilev3.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ServerBackKeyListener implements DialogInterface.OnKeyListener
{
    final V3ServerActivity activity;

    ServerBackKeyListener( V3ServerActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event )
    {
        // Only the key-down half of a back press acts, so one press runs this block once; every
        // other key returns false and is left to the dialog.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN )
        {
            // 关闭对话框后退出
            if ( activity.updateDialog != null && activity.updateDialog.isShowing() )
            {
                activity.updateDialog.dismiss();
                activity.updateDialog = null;
            }
            System.exit( 0 );
        }
        return false;
    }
}
