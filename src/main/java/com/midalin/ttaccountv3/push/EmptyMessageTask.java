/*
 * The Runnable that CustomMessageHandler posts for custom messages. Its run body is empty.
 */
package com.midalin.ttaccountv3.push;

class EmptyMessageTask implements Runnable {

	final CustomMessageHandler owner;
	
	EmptyMessageTask(CustomMessageHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
	}
	
}
