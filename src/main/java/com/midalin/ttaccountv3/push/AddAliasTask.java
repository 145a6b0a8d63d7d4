/*
 * Registers two aliases on the owning manager's push agent. addAliases runs it on a new thread,
 * and any exception is only printed.
 */
package com.midalin.ttaccountv3.push;

import com.midalin.core.utils.AppConfig;

class AddAliasTask implements Runnable {

	final UmengPushManager owner;
	
	AddAliasTask(UmengPushManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			owner.agent.addAlias("HAVE", "TIANTONGHAO");
			owner.agent.addAlias(AppConfig.memberCode, "TIANTONGHAO2");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
