/*
 * Background thread that sets the switch listener's clickable flag back to true one second after a
 * click; an interrupted sleep leaves it false.
 */
package com.midalin.ttaccountv3.activity;

class SwitchResetThread extends Thread {
	final MessagePushSwitchClickListener owner;
	SwitchResetThread(MessagePushSwitchClickListener listener){
		this.owner = listener;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(1*1000);
			owner.clickable = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
