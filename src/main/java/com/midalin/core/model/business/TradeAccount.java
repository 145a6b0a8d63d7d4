/*
 * Holds one trading account tied to a community account: the trade number and the id and name of
 * the environment it belongs to, all stored as plain strings.
 */
package com.midalin.core.model.business;

/**
 * 社区账号绑定的交易账号
 */
public class TradeAccount {

	private String tradeNo;
	private String environmentId;
	private String environmentName;

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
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
}
