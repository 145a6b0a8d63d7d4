package com.midalin.core.model.http;

/**
 * 登录用户
 */
public class UserInfo {

	private boolean loggedIn;
	private String userName;

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public String getUserName() {
		return userName;
	}
}
