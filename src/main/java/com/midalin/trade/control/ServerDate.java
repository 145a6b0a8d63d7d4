/*
 * Reads the shared calendar that TradeStatusTimer advances; the day comes back unpadded, for
 * example "5" rather than "05".
 */
package com.midalin.trade.control;

import java.util.Calendar;

/**
 * 服务器 (内网) 日期: 心跳给出的服务器时间, 由 TradeStatusTimer 逐秒走时
 */
public class ServerDate {

	/** 服务器日期的日 (几号) */
	public String getDay() {
		return String.valueOf(TradeStatusTimer.cal.get(Calendar.DAY_OF_MONTH));
	}

	public long getTimeMillis() {
		return TradeStatusTimer.cal.getTimeInMillis();
	}
}
