/*
 * Adds AppConfig.memberCode as an alias on the owner's push agent. addMemberAlias runs it on a new
 * thread, and exceptions are only printed.
 */
package com.midalin.ttaccountv3.push;

import com.midalin.core.utils.AppConfig;

class AddMemberAliasTask implements Runnable {

	final UmengPushManager owner;
	
	AddMemberAliasTask(UmengPushManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			owner.agent.addAlias(AppConfig.memberCode, "MEMID");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
