/*
 * Single holder of the main screen's CacheListener, so login code can report results without a
 * reference to the screen. Each notify method forwards to the listener and does nothing while no
 * listener is set. Setting a new listener replaces the old one.
 */
package com.midalin.core.model.cache;

/**
 * 行情会话缓存，持有主界面设置的回调：登录结果与当前标签页经它告知主界面
 */
public class QuoteSessionCache {

	private static QuoteSessionCache instance = new QuoteSessionCache();

	private CacheListener sessionCallback;

	private QuoteSessionCache() {
	}

	public static QuoteSessionCache getInstance() {
		return instance;
	}

	public void setSessionCallback(CacheListener sessionCallback) {
		this.sessionCallback = sessionCallback;
	}

	/** 登录成功：切到交易页 */
	public void notifyLoginSuccess() {
		if (sessionCallback != null) {
			sessionCallback.onLogin();
		}
	}

	/** 登录未成功：离开交易页 */
	public void notifyLoginFailed() {
		if (sessionCallback != null) {
			// Failure is reported through onDataRefresh, not through a separate failure callback.
			sessionCallback.onDataRefresh();
		}
	}

	/** 主界面当前标签页，1 为交易 */
	public int getCurrentTab() {
		// Returns -1 while no listener is set, which never matches the trade tab.
		return sessionCallback == null ? -1 : sessionCallback.getCurrentTab();
	}
}
