/*
 * Handles message 101, posted by PushThread, on the looper of the thread that created it. It shows
 * the push text as a 2-second toast and, depending on AppConfig.noticeMode, plays an alert sound.
 */
package com.midalin.trade.service;

import android.os.Handler;
import android.os.Message;

import com.midalin.core.model.http.PushMessage;
import com.midalin.core.utils.AppConfig;
import com.midalin.trade.utils.TradeUiUtils;
import com.midalin.trade.utils.DialogUtils;

class HeartHandler extends Handler {
	final V3HeartService service;

	HeartHandler(V3HeartService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:// 推送的公告消息
			// noticeMode 0 gives a toast and a sound, 1 gives only a toast, and any other value
			// shows nothing.
			if (AppConfig.noticeMode == 0|| AppConfig.noticeMode == 1) {
				DialogUtils.showToastWithDuration(((PushMessage) msg.obj).toString(),
						service, 2000);
			}
			if (AppConfig.noticeMode == 0) {
				TradeUiUtils.playAlert(service);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
