/*
 * Bean for one row of the fund-flow report. All seven values, including amount and balance, are
 * strings with no default, so callers must parse them and handle null themselves.
 */
package com.midalin.core.model.http;

/**
 * 资金流水报表记录
 */
public class FundFlowItem {

	private String clearDate;
	/**
	 * Amount and balance are independent fields, and nothing here checks that a balance follows
	 * from earlier rows.
	 */
	private String amount;
	private String balance;
	private String fundFlow;
	private String voucherNo;
	private String oprCode;
	private String createTime;

	public String getClearDate() {
		return clearDate;
	}

	public void setClearDate(String clearDate) {
		this.clearDate = clearDate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getFundFlow() {
		return fundFlow;
	}

	public void setFundFlow(String fundFlow) {
		this.fundFlow = fundFlow;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public String getOprCode() {
		return oprCode;
	}

	public void setOprCode(String oprCode) {
		this.oprCode = oprCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
