/*
 * Refreshes the status screen: on any message it formats TradeStatusTimer's shared status and
 * calendar time and passes both to the live V3NowStatusActivity, if there is one.
 */
package com.midalin.trade.control;

import android.os.Handler;
import android.os.Message;

import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.activity.V3NowStatusActivity;

final class ClockHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		if (V3NowStatusActivity.getInstance() != null) {
			V3NowStatusActivity.getInstance().showStatus(DirectionUtils.getStatusText(TradeStatusTimer.status),CommonUtils.formatDateTime(TradeStatusTimer.cal.getTimeInMillis()));
		}
	}
}
