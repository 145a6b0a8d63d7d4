/*
 * Service that keeps a QuotationRefreshTask running on a Timer from onCreate to onDestroy, every
 * refreshInterval ms (2000 by default). Each run resubscribes quotes while the app is in the
 * foreground and sends a ping while the quotation manager is ready.
 */
package com.midalin.mobilev3.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class V3QuotationService extends Service {

	/**
	 * Service被创建的时候执行
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// The task and timer left from an earlier creation are cancelled first, each in its own
		// try, so a failure in one does not skip the other.
		if (refreshTask != null)
			try {
				refreshTask.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		if (timer != null)
			try {
				timer.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		// 创建定时器，按固定间隔执行刷新任务
		timer = new Timer();
		refreshTask = new QuotationRefreshTask(this);
		timer.scheduleAtFixedRate(refreshTask, 0, refreshInterval);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent Intent, int flags, int startId) {
		// Service被系统杀死后不自动重启
		return Service.START_NOT_STICKY;
	}

	/**
	 * 销毁时停止定时任务
	 */
	@Override
	public void onDestroy() {
		// Both are null-checked and cleared, so a later onCreate starts from fresh objects.
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	private Timer timer;
	private TimerTask refreshTask;

	/**
	 * 定时器执行任务的间隔时间
	 */
	public static long refreshInterval = 2000L;

}
