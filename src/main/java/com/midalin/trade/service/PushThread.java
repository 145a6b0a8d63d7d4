/*
 * Background thread that sends each PushMessage to the service handler as message 101. It sleeps 3
 * seconds after each one, longer than HeartHandler's 2-second toast, so toasts do not overlap.
 */
package com.midalin.trade.service;

import com.midalin.core.model.http.PushMessage;

import java.util.List;

class PushThread extends Thread {
	final V3HeartService service;
	final List messages;
	
	PushThread(V3HeartService service, List messages){
		this.service = service;
		this.messages = messages;
	}
	
	@Override
	public void run() {
		for (int i = 0; i < messages.size(); i++) {
			PushMessage mess = (PushMessage) messages.get(i);
			service.handler.sendMessage(service.handler.obtainMessage(101, mess));
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
