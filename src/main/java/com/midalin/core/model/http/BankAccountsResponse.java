/*
 * Wraps the list of market fund and bank account entries; the list stays null until setAccounts
 * runs.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 市场资金信息应答
 */
public class BankAccountsResponse extends BaseResponse {

	private List<BankAccount> accounts;

	public List<BankAccount> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<BankAccount> accounts) {
		this.accounts = accounts;
	}
}
