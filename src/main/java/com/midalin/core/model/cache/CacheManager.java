package com.midalin.core.model.cache;

import com.midalin.core.model.http.SystemVersionResponse;

/**
 * 应用内的数据缓存，退出时清空
 */
public class CacheManager {

	private static CacheManager instance = new CacheManager();

	/** 模块版本及环境配置 */
	private SystemVersionResponse systemVersion;

	private CacheManager() {
	}

	public static CacheManager getInstance() {
		return instance;
	}

	/** 清空所有缓存 */
	public void clear() {
		instance = new CacheManager();
	}

	public SystemVersionResponse getSystemVersionResponse() {
		return systemVersion;
	}

	public void setSystemVersion(SystemVersionResponse systemVersion) {
		this.systemVersion = systemVersion;
	}
}
