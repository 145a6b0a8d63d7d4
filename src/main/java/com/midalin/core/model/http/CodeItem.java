package com.midalin.core.model.http;

/**
 * 一个 P_SYSTEM_ENVIRONMENT 环境
 */
public class CodeItem {

	private String quotationMarketId;

	public void setQuotationMarketId(String quotationMarketId) {
		this.quotationMarketId = quotationMarketId;
	}

	/**
	 * 行情市场ID
	 */
	public String getCode() {
		return quotationMarketId;
	}
}
