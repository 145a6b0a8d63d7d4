/*
 * Relays the result of session setup. Success calls onPushFlowSuccess on the handler. Failure
 * clears the loggedIn flag that startPushFlow set, so a later link push can try again.
 */
package com.midalin.ttaccountv3.push;

class DialogPushCallback implements PushResultCallback {

	final PushMessageHandler owner;

	DialogPushCallback(PushMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		owner.onPushFlowSuccess();
	}

	@Override
	public void onFailure() {
		UmengPushManager.getInstance(owner.context).setLoggedIn(false);
	}

}
