/*
 * Immutable row description: the label, the status key and the flag are fixed at construction, and
 * there are no setters.
 */
package com.midalin.core.model.http;

/**
 * 账户信息界面的一行: 显示名称、账户信息的键、是否显示 ("1" 显示)
 */
public class AccountItem {

	private String label;
	private String key;
	private String flag;

	public AccountItem(String label, String key, String flag) {
		this.label = label;
		this.key = key;
		this.flag = flag;
	}

	public String getLabel() {
		return label;
	}

	public String getKey() {
		return key;
	}

	public String getFlag() {
		return flag;
	}
}
