/*
 * Background service whose only work is running ChartRefreshTask at a fixed rate on its own Timer,
 * from onCreate until onDestroy; binding returns no binder.
 */
package com.midalin.mobilev3.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

public class V3ChartService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		// An earlier timer is cancelled so it does not keep refreshing alongside the new one.
		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 创建定时器，按固定间隔执行刷新任务
		timer = new Timer();
		ChartRefreshTask refreshTask = new ChartRefreshTask(this);
		// A zero delay runs the first refresh at once, then every refreshInterval ms (10000, so
		// every 10 s).
		timer.scheduleAtFixedRate(refreshTask, 0, refreshInterval);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Service被系统杀死后不自动重启
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		timer = null;
		super.onDestroy();
	}

	/**
	 * 定时器
	 */
	private Timer timer;

	/**
	 * 定时器执行任务的间隔时间
	 */
	public static int refreshInterval = 10000;

}
