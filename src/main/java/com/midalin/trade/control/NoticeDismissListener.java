/*
 * Closes the logout confirmation alert and clears its reference, so a later cancel click can raise
 * a fresh one.
 */
package com.midalin.trade.control;

import android.view.View;

class NoticeDismissListener implements View.OnClickListener {
	final NoticeHandler outer;

	NoticeDismissListener(NoticeHandler handler) {
		outer = handler;
	}

	public void onClick(View v) {
		if (outer.outer.cancelAlert != null
				&& outer.outer.cancelAlert.isShowing()) {
			outer.outer.cancelAlert.dismiss();
			outer.outer.cancelAlert = null;
		}
	}
}
