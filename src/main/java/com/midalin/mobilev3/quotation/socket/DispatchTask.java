/*
 * Wraps one decoded message so that a per-type executor in QuoteInboundHandler runs its handle()
 * off the network thread.
 */
package com.midalin.mobilev3.quotation.socket;

import com.midalin.mobilev3.quotation.socket.model.InboundHandler;

/**
 * 数据处理任务
 * 
 */
class DispatchTask implements Runnable {

	final QuoteInboundHandler handler;

	InboundHandler message = null;

	public DispatchTask(QuoteInboundHandler handler, InboundHandler message) {
		super();
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		message.handle();
	}
}
