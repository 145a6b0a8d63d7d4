/*
 * Owns the process-wide Umeng PushAgent and its helpers: a register listener, a message handler, a
 * click handler and a DeviceIdReporter. The agent is enabled at construction unless the
 * spkey_msg_push_switch preference is false. enablePush and disablePush change that preference
 * together with the agent. Alias changes run on new threads. The loggedIn flag, read and set by
 * PushMessageHandler, prevents a second session setup from starting.
 */
package com.midalin.ttaccountv3.push;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.midalin.trade.utils.PreferenceUtils;

public class UmengPushManager {

	private static UmengPushManager instance;
	private static byte[] lock = new byte[0];
	public static boolean pushEnabled = true;
	 private static int initCount = 0;

	private final boolean registered = false;
	public IUmengRegisterCallback registerCallback;
	UmengMessageHandler messageHandler;
	UmengNotificationClickHandler clickHandler;
	private String pushToken = "";
	PushAgent agent;
	private boolean switchOn = false;
	private boolean loggedIn = false;
	private PushMessageHandler pushHandler;
	Context context;
	DeviceIdReporter deviceReporter;

	private UmengPushManager(Context context) {
		this.registerCallback = new UmengRegisterListener(this);
		this.messageHandler = new CustomMessageHandler(this);
		this.clickHandler = new PushClickHandler(this);
		this.context = context;
		// 创建推送代理并注册消息与通知点击的处理；推送开关打开时即注册设备
		this.agent = PushAgent.getInstance(context);
		this.agent.setMessageHandler(this.messageHandler);
		this.agent.setNotificationClickHandler(this.clickHandler);
		this.deviceReporter = new DeviceIdReporter(context);
		// The switch defaults to true, so a fresh install registers the device right away.
		if (PreferenceUtils.getBoolean(context, "spkey_msg_push_switch", true)) {
			this.agent.enable(this.registerCallback);
		}
	}

	public static UmengPushManager getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new UmengPushManager(context);
				}
			}
		}
		return instance;
	}

	public void enablePush() {
		// Uses the same static lock as getInstance, so enable and disable calls cannot interleave.
		synchronized (lock) {
			if (this.agent != null) {
				PreferenceUtils.putBoolean(this.context, "spkey_msg_push_switch", true);
				this.agent.enable(this.registerCallback);
			}
		}
	}

	public void disablePush() {
		synchronized (lock) {
			if (this.agent != null) {
				PreferenceUtils.putBoolean(this.context, "spkey_msg_push_switch", false);
				this.agent.disable();
			}
		}
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	
	public boolean isLoggedIn() {
		return this.loggedIn;
	}
	
	/**
	 * Returns an empty string when parsing fails or the key is missing, since both throw
	 * JSONException. For example, key "id" in {"type":"1"} gives "".
	 */
	public String getJsonValue(String json, String key) {
		String value = "";
		try {
			JSONObject jo = new JSONObject(json);
			value = jo.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public void addAliases() {
		new Thread(new AddAliasTask(this)).start();
	}

	public void removeAliases() {
		new Thread(new RemoveAliasTask(this)).start();
	}

	public void addMemberAlias() {
		new Thread(new AddMemberAliasTask(this)).start();
	}
	
	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public void setPushHandler(PushMessageHandler pushHandler) {
		this.pushHandler = pushHandler;
	}
}
