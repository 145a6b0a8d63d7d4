package com.midalin.trade.control;

import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.ReportRequestBuilder;
import com.midalin.trade.IdRes;

public class NoticeAgreeListener implements View.OnClickListener {

	// true while a click may still be handled
	boolean clicked;
	final NoticeDialog outer;

	public NoticeAgreeListener(NoticeDialog dialog) {
		outer = dialog;
		clicked = true;
	}

	private synchronized void disableClicks() {
		clicked = false;
	}

	@Override
	public void onClick(View v) {
		// After a click this listener ignores later ones until NoticeAgreeThread re-enables it a
		// second later; each rebuilt dialog gets a new listener.
		if (clicked) {
			disableClicks();
			if (v.getId() == IdRes.btn_gree) {
				// Reports agreement as request id 1, which NoticeDialog.onResponse handles.
				outer.sender
				.send(
						ReportRequestBuilder.setInstitutionState(outer.session
								.getAccount(), outer.session.getSessionId(),
								outer.notice.getInstitutionId()), AppConfig.reportServer, 1);
			} else if (v.getId() == IdRes.btn_gree) {
			}
			new NoticeAgreeThread(this).start();
		}

	}

}
