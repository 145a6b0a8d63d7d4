/*
 * Holds the trade status and clock that ClockHandler displays, and runs a TradeStatusTask at once
 * and then every second; startTimer cancels any running timer first, so only one timer runs.
 */
package com.midalin.trade.control;

import android.os.Handler;

import java.util.Calendar;
import java.util.Timer;

public class TradeStatusTimer{
private static Timer timer = null;
static int status = 0;
static Calendar cal = Calendar.getInstance();
public static void setStatus(int _status){
	status = _status;
}

static Handler handler = new ClockHandler();
 
 public static void startTimer(long ms){
	 if(timer != null) {
		 timer.cancel();
		 timer = null;
	 }
	 timer = new Timer();
	 cal.setTimeInMillis(ms);
	 timer.scheduleAtFixedRate(new TradeStatusTask(), 0, 1000);
 }
 public static void stopTimer(){
	 if(timer != null) {
		 timer.cancel();
		 timer = null;
	 }
 }
}
