/*
 * Single cache for the community account's four profile objects. reset() runs from the constructor
 * and replaces all four with new empty instances, so the getters never return null. Callers must
 * fetch again after a reset, because objects fetched earlier stay detached from the cache.
 */
package com.midalin.core.model.cache;

import com.midalin.core.model.ttaccountv3.LoginSettings;
import com.midalin.core.model.ttaccountv3.UserDetail;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.model.ttaccountv3.UserSession;

/**
 * 社区账号（天通号）缓存：账号本身及其绑定的QQ、微博、微信
 */
public class SessionCache {

	private static final SessionCache instance = new SessionCache();

	private UserProfile userProfile;
	private UserSession userSession;
	private LoginSettings loginSettings;
	private UserDetail userDetail;

	private SessionCache() {
		// Filling the fields here makes the first getInstance() already return usable empty
		// objects.
		reset();
	}

	public static SessionCache getInstance() {
		return instance;
	}

	/** 换成新的空对象；先前取出的对象不再随缓存变化 */
	public void reset() {
		userProfile = new UserProfile();
		userSession = new UserSession();
		loginSettings = new LoginSettings();
		userDetail = new UserDetail();
	}

	/** 有服务套餐（PACKETSERVICE）时才有名家消息推送 */
	public static boolean isPushEnabled(String moduleInfo) {
		// Any non-empty text turns push on; only null or "" turn it off, and the content itself is
		// never checked.
		return moduleInfo != null && moduleInfo.length() > 0;
	}

	/** 天通号 */
	public UserProfile getUserProfile() {
		return userProfile;
	}

	/** 绑定的QQ */
	public UserSession getUserSession() {
		return userSession;
	}

	/** 绑定的微博 */
	public LoginSettings getLoginSettings() {
		return loginSettings;
	}

	/** 绑定的微信 */
	public UserDetail getUserDetail() {
		return userDetail;
	}
}
