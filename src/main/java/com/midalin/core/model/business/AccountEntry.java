/*
 * Holds one saved trading account, with its environment id and name and the account number. The
 * header flag marks an entry used as a group title row rather than as an account, so lists can mix
 * both kinds of entry.
 */
package com.midalin.core.model.business;

/**
 * 保存的交易账号 (环境, 账号)
 */
public class AccountEntry {

	private String environmentId;
	private String environmentName;
	private String account;
	private boolean header;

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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}
}
