/*
 * Callback that the main screen gives to QuoteSessionCache to hear about login outcomes and to
 * report its current tab.
 */
package com.midalin.core.model.cache;

/**
 * 缓存刷新与登录的回调
 */
public interface CacheListener {

	void onDataRefresh();

	void onLogin();

	int getCurrentTab();
}
