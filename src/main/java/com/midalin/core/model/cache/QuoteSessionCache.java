package com.midalin.core.model.cache;

/**
 * 行情会话缓存，持有主界面设置的回调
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
}
