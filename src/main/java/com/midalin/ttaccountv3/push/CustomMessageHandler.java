/*
 * Handles Umeng message callbacks for UmengPushManager. A custom message posts an EmptyMessageTask
 * to a Handler, and notifications are built by PushNotificationFactory.buildAppNotification.
 */
package com.midalin.ttaccountv3.push;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;

class CustomMessageHandler extends UmengMessageHandler {

	final UmengPushManager owner;
	
	CustomMessageHandler(UmengPushManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void dealWithCustomMessage(final Context context, final com.umeng.message.entity.UMessage msg) {
		// new Handler() binds to the calling thread's Looper, so this callback must arrive on a
		// thread that has one.
		new Handler().post(new EmptyMessageTask(this));
	}
	
	@Override
	public Notification getNotification(Context context, com.umeng.message.entity.UMessage msg) {
		return PushNotificationFactory.buildAppNotification(context, msg);
	}
	
}
