/*
 * Turns the notice dialog's back key into message 2 on the dialog's handler.
 */
package com.midalin.trade.control;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NoticeKeyListener implements DialogInterface.OnKeyListener {
	final NoticeDialog outer;

	NoticeKeyListener(NoticeDialog dialog) {
		outer = dialog;
	}

	/**
	 * 返回键不关闭公告，与取消按钮一样先确认退出
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// Only key-up sends, so one press sends once; returning true on key-down as well stops the
		// default dismissal.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			outer.handler.sendEmptyMessage(2);
		}
		return true;
	}
}
