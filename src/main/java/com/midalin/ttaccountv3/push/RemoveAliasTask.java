/*
 * Removes the two aliases that AddAliasTask adds. removeAliases runs it on a new thread, and
 * exceptions are only printed.
 */
package com.midalin.ttaccountv3.push;

import com.midalin.core.utils.AppConfig;

class RemoveAliasTask implements Runnable {

	final UmengPushManager owner;
	
	RemoveAliasTask(UmengPushManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			owner.agent.removeAlias("HAVE", "TIANTONGHAO");
			owner.agent.removeAlias(AppConfig.memberCode, "TIANTONGHAO2");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
