/*
 * Defines the fixed rows of the account-info screen. Each row pairs a label with a status key and
 * a show flag. All seven rows are built once in the constructor, in display order, and every flag
 * is "1".
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户信息界面显示的项目; 值取自账户信息 (trade_account_query), EQT/RF/FUNDS_RISK/UF 由 AccountSummary 计算
 */
public class AccountHolder {

	private List<AccountItem> accountItems = new ArrayList<AccountItem>();

	public AccountHolder() {
		// The order of these adds is the on-screen order; the keys must match those that
		// AccountSummary or the status cache provide.
		accountItems.add(new AccountItem("当前权益", "EQT", "1"));
		accountItems.add(new AccountItem("账户余额", "BALANCE", "1"));
		accountItems.add(new AccountItem("占用保证金", "MARGIN", "1"));
		accountItems.add(new AccountItem("冻结资金", "FROZEN", "1"));
		accountItems.add(new AccountItem("可用资金", "UF", "1"));
		accountItems.add(new AccountItem("浮动盈亏", "RF", "1"));
		accountItems.add(new AccountItem("风险率", "FUNDS_RISK", "1"));
	}

	public List<AccountItem> getAccountItems() {
		return accountItems;
	}
}
