/*
 * Posts message 2 to the dialog's NoticeHandler, which raises the logout confirmation alert.
 */
package com.midalin.trade.control;

import android.view.View;

class NoticeCancelListener implements View.OnClickListener {
	final NoticeDialog outer;

	NoticeCancelListener(NoticeDialog dialog) {
		outer = dialog;
	}

	public void onClick(View v) {
		outer.handler.sendEmptyMessage(2);
	}
}
