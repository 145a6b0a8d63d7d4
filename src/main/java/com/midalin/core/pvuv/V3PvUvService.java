/*
 * Android service that starts a Timer on creation to run ReportTask immediately and then every 10
 * seconds. It clears the static reportInProgress flag when a response with code 1 arrives or when
 * it is destroyed. ReportTask reads its reporter and lastReportTime fields directly.
 */
package com.midalin.core.pvuv;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 客户端浏览旅程数据上报
 */
public class V3PvUvService extends Service implements ResponseListener{

    private Timer timer;

    /**
     * 数据上报服务 
     */
    RequestSender reporter;

    /**
     * 上次数据上报时间
     */
    long lastReportTime = System.currentTimeMillis();
    
    public static boolean reportInProgress = false;


    @Override
    public void onCreate() {
        super.onCreate();
        reporter = new RequestSender(this);
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        timer = new Timer();

        TimerTask task = new ReportTask(this);
        // java.util.Timer runs the task on its own background thread. Fixed rate measures each
        // 10-second period from the scheduled start, not from the end of the previous run.
        timer.scheduleAtFixedRate(task, 0, 10 * 1000);

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY tells Android not to recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onResponse(boolean success, byte[] postResult, int code) {
    	switch (code)
    	{
    	case 1: //浏览历程上报完成
    			reportInProgress = false;
    			break;
    	}
    }

    @Override
    public void onDestroy() {
    	// The flag is static and outlives this instance, so it is reset here so that a later
    	// service does not start with a pending report.
    	reportInProgress = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        super.onDestroy();
    }

}
