package com.midalin.core.model.cache;

/**
 * 应用内的数据缓存，退出时清空
 */
public class CacheManager {

	private static CacheManager instance = new CacheManager();

	private CacheManager() {
	}

	public static CacheManager getInstance() {
		return instance;
	}

	/** 清空所有缓存 */
	public void clear() {
		instance = new CacheManager();
	}
}
