/*
 * Keeps the logged-in user's session and account data; the same cached instance is refilled by
 * ResponseParser3.parseLogin on each successful login, while a failed login only updates the
 * inherited retcode and message, leaving the previous session fields in place.
 */
package com.midalin.core.model.http;

/**
 * 登录应答与当前交易用户
 */
public class UserInfo extends BaseResponse {

	private String userId;
	private String sessionId;
	/**
	 * account and the environment fields are not written by parseLogin, so they keep whatever the
	 * caller sets.
	 */
	private String account;
	private String accountName;
	private String brokerId;
	private String environmentId;
	private String environmentName;
	private String lastLoginSource;
	private String lastLoginIp;
	private String lastLoginTime;
	/**
	 * loggedIn is not set by parseLogin; it stays false until some caller sets it.
	 */
	private boolean loggedIn;
	/**
	 * True only when the login reply's LISTING_MODE is exactly "1".
	 */
	private boolean listingMode;
	private boolean encryptionEnabled;
	/**
	 * Built by HexUtil.fromHex from the reply's hex text, two digits per byte, as is tokenBytes.
	 */
	private byte[] encryptKey;
	private byte[] tokenBytes;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public String getEnvironmentId() {
		return environmentId;
	}

	public void setEnvironmentId(String environmentId) {
		this.environmentId = environmentId;
	}

	public String getEnvironmentName() {
		return environmentName;
	}

	public void setEnvironmentName(String environmentName) {
		this.environmentName = environmentName;
	}

	public String getLastLoginSource() {
		return lastLoginSource;
	}

	public void setLastLoginSource(String lastLoginSource) {
		this.lastLoginSource = lastLoginSource;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public boolean isListingMode() {
		return listingMode;
	}

	public void setListingMode(boolean listingMode) {
		this.listingMode = listingMode;
	}

	public boolean isEncryptionEnabled() {
		return encryptionEnabled;
	}

	public void setEncryptionEnabled(boolean encryptionEnabled) {
		this.encryptionEnabled = encryptionEnabled;
	}

	public byte[] getEncryptKey() {
		return encryptKey;
	}

	/**
	 * Stores the array reference itself, and getEncryptKey returns that same array, so changes
	 * made through either are shared.
	 */
	public void setEncryptKey(byte[] encryptKey) {
		this.encryptKey = encryptKey;
	}

	public byte[] getTokenBytes() {
		return tokenBytes;
	}

	public void setTokenBytes(byte[] tokenBytes) {
		this.tokenBytes = tokenBytes;
	}
}
