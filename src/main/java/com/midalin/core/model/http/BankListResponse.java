/*
 * Holds the funds-password status as text and the list of signed banks; the list stays null until
 * setBanks runs.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 资金用户信息应答: 资金密码状态与签约银行
 */
public class BankListResponse extends BaseResponse {

	private String fundsPwd;
	private List<BankInfo> banks;

	public String getFundsPwd() {
		return fundsPwd;
	}

	public void setFundsPwd(String fundsPwd) {
		this.fundsPwd = fundsPwd;
	}

	public List<BankInfo> getBanks() {
		return banks;
	}

	public void setBanks(List<BankInfo> banks) {
		this.banks = banks;
	}
}
