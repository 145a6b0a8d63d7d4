/*
 * Handles custom-action notification clicks by reading type, id and opertype from the message's
 * custom JSON. It acts only on types "1" and "2": it stores gtId as the push token, then passes
 * the title to a new PushMessageHandler.
 */
package com.midalin.ttaccountv3.push;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;

class PushClickHandler extends UmengNotificationClickHandler {

	final UmengPushManager owner;
	
	PushClickHandler(UmengPushManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void dealWithCustomAction(final Context context, com.umeng.message.entity.UMessage msg) {
		// getJsonValue returns an empty string for missing keys or bad JSON, so an absent type
		// matches neither branch.
		String type = owner.getJsonValue(msg.custom, "type");
		String id = owner.getJsonValue(msg.custom, "id");
		String opertype = owner.getJsonValue(msg.custom, "opertype");
		if ("1".equals(type) || "2".equals(type)) {
			String gtId = owner.getJsonValue(msg.custom, "gtId");
			owner.setPushToken(gtId);
			new PushMessageHandler(owner.context).handlePush(type, opertype, id, msg.title);
		}
	}
}
