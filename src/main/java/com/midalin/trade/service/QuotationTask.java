package com.midalin.trade.service;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.control.QuotationController;

import java.util.TimerTask;

class QuotationTask extends TimerTask{
	final V3TradeQuotationService service;
	
	QuotationTask(V3TradeQuotationService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		try {
			// Asks for quotations only while the app is not in the background. Exceptions are
			// caught so one failure does not cancel the Timer.
			if(!CommonUtils.isAppInBackground(service.getApplicationContext())) QuotationController.getInstance().requestQuotation(service.sender);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
