package com.midalin.core.model.cache;

import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.model.http.UserInfo;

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

	// ---- 行情 ----
	private ContractCache contractCache = new ContractCache();
	private QuoteCache quoteCache = new QuoteCache();
	private UserInfo userInfo = new UserInfo();
	private SystemVersionResponse systemVersion;

	public ContractCache getContractCache() {
		return contractCache;
	}

	public QuoteCache getQuoteCache() {
		return quoteCache;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public SystemVersionResponse getSystemVersionResponse() {
		return systemVersion;
	}

	public void setSystemVersion(SystemVersionResponse systemVersion) {
		this.systemVersion = systemVersion;
	}
}
