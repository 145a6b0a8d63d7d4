/*
 * Waits one second on its own thread and then sets the listener's clicked flag to true, whether or
 * not the sleep was interrupted.
 */
package com.midalin.trade.control;

/**
 * 点击后一秒内不再响应，之后恢复按钮
 */
class RiskAgreeThread extends Thread {
	final RiskAgreeListener owner;

	RiskAgreeThread(RiskAgreeListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		owner.clicked = true;
	}
}
