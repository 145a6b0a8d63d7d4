package com.midalin.trade.service;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.procotol.OrderProtocol;

import java.util.TimerTask;

class HeartTask extends TimerTask {
	final V3HeartService service;

	HeartTask(V3HeartService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// Sends only while the app is not in the background, and only when no heartbeat is
			// pending or the last one went out 30 s or more ago. Other ticks do nothing.
			if (!CommonUtils.isAppInBackground(service.getApplicationContext()) &&
					(!V3HeartService.running || System.currentTimeMillis()
							- service.lastSendTime >= 1000*30)) {
				service.lastSendTime = System.currentTimeMillis();
				V3HeartService.running = true;
				service.sender.send(OrderProtocol.buildHeartbeat((byte)service.pingType),
						AppConfig.tradeUrl, 0);
				if (service.pingType != 0) {
					service.pingType = 0;
				}
			}
		} catch (Exception e) {
			// A failed send clears the flag so the next 5-second tick can try again. Catching here
			// also keeps the Timer alive.
			V3HeartService.running = false;
			e.printStackTrace();
		}
	}
}
