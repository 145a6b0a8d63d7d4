/*
 * Each run moves the shared calendar forward one second, then sends message 0 so the display
 * updates on the handler's thread.
 */
package com.midalin.trade.control;

import java.util.Calendar;
import java.util.TimerTask;

/**
 * 每秒把交易时钟走一秒，并通知 ClockHandler 刷新
 */
class TradeStatusTask extends TimerTask {

	@Override
	public void run() {
		TradeStatusTimer.cal.add(Calendar.SECOND, 1);
		TradeStatusTimer.handler.sendEmptyMessage(0);
	}
}
