/*
 * Timer task that, on each tick, drains the recorded page views and sends them through the
 * service's RequestSender. It coordinates with V3PvUvService through the static reportInProgress
 * flag and the service's lastReportTime field.
 */
package com.midalin.core.pvuv;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.procotol.RequestBuilder;

import java.util.TimerTask;

/**
 * 收集用户浏览数据，上报到服务器
 */
class ReportTask extends TimerTask {

    final V3PvUvService service;

    ReportTask(V3PvUvService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
        	// Reports are sent only while the app is not in the background.
        	if (CommonUtils.isAppInBackground(service.getApplicationContext()))
        	{
        		return;
        	}

            /**
             * 当前有正在上报的数据，并且距离上次上报的时间超过30秒，则放弃上次的数据，重新发送
             */
            if (V3PvUvService.reportInProgress
            		&& System.currentTimeMillis() - service.lastReportTime < 30 * 1000) {
                // A pending send holds off new ones for 30 seconds. With 10-second ticks, a send
                // with no reply skips the next ticks and proceeds on the first tick at least 30000
                // ms after lastReportTime.
                return;
            }

            service.lastReportTime = System.currentTimeMillis();

            /**
             * 将所有浏览记录返回
             */
            String[] records = PvUvRecorder.getInstance().drainRecords();

            
            // An empty key string means the recorder held nothing, so no request is made and the
            // flag is left unchanged.
            if (!"".equals(records[0]))
            {
            	
                V3PvUvService.reportInProgress = true;

                String clientType = "";
                // releaseType "VB" gives client type "0" and "VC" gives "1"; any other value
                // leaves it empty.
                if ("VB".equals(AppConfig.releaseType))
                {
                	clientType = "0";
                }
                else if ("VC".equals(AppConfig.releaseType))
                {
                	clientType = "1";
                }

            	byte[] clientTrail = RequestBuilder.buildAndroidClientTrailRequest(AppConfig.clientId, 
            			CacheManager.getInstance().getUserInfo().getUserId(), records[0], 
            			records[1],"", clientType);

	            // Request code 1 is the case V3PvUvService.onResponse matches to clear
	            // reportInProgress.
	            service.reporter.send(clientTrail, 
	            		"http://z.example:10811/ospinterface/httpReportServlet", 
            			1);
            }
            

        } catch (Exception e) {
            // Clearing the flag on any exception keeps a failed attempt from holding off later
            // ticks for 30 seconds.
            V3PvUvService.reportInProgress = false;

            e.printStackTrace();
        }
    }

}
