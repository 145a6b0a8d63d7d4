package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the umeng push SDK (no registry serves this API): push is a service, so registering
 * hands back a local device token at once and aliases are kept in memory. Nothing goes over the network:
 * a message the push service sends is handed in through {@link #deliver}, shown as the app's notification,
 * and a tap on it through {@link #click}.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final Map<String, String> aliases = new HashMap<String, String>();
    private boolean enabled;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private int notificationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onRegistered("standin-device-token");
        }
    }

    public void disable() {
        enabled = false;
    }

    public void addAlias(String alias, String type) throws Exception {
        aliases.put(type, alias);
    }

    public void removeAlias(String alias, String type) throws Exception {
        aliases.remove(type);
    }

    /** 推送服务送来一条消息：推送打开时以应用的通知显示，返回通知号（未显示时为 -1） */
    public int deliver(UMessage msg) {
        // Messages that arrive while push is disabled are dropped before any handler sees them.
        if (!enabled) {
            return -1;
        }
        Notification n = messageHandler.getNotification(context, msg);
        if (n == null) {
            messageHandler.dealWithCustomMessage(context, msg);
            return -1;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(++notificationId, n);
        return notificationId;
    }

    /** 用户点了这条消息的通知 */
    public void click(UMessage msg) {
        clickHandler.dealWithCustomAction(context, msg);
    }
}
