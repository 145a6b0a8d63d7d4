/*
 * Carries the bank balance returned by the server as text, alongside the return code and message
 * inherited from BaseResponse.
 */
package com.midalin.core.model.http;

/**
 * 银行余额应答
 */
public class AccountInfoResponse extends BaseResponse {

	private String bankFunds;

	public String getBankFunds() {
		return bankFunds;
	}

	public void setBankFunds(String bankFunds) {
		this.bankFunds = bankFunds;
	}
}
