/*
 * Background thread that sets the owning bind listener's clickable flag back to true after a
 * ten-second wait; if the sleep is interrupted the flag stays false.
 */
package com.midalin.ttaccountv3.activity;

class ClickResetThread extends Thread {
	final CommunityBindClickListener owner;
	ClickResetThread(CommunityBindClickListener listener){
		this.owner = listener;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(10*1000);
			owner.clickable = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
