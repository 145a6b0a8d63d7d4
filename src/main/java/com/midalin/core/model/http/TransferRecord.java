/*
 * Holds one transfer record row as seven strings (mid, td, bankName, transferType, amount, ts and
 * rem), each null until set; TransferRecordsResponse keeps these rows in its records list.
 */
package com.midalin.core.model.http;

/**
 * 出入金记录
 */
public class TransferRecord {

	private String mid;
	private String td;
	private String bankName;
	private String transferType;
	/**
	 * amount stays as text and transferType is not interpreted here, so any parsing, sign or
	 * direction handling is left to the caller.
	 */
	private String amount;
	private String ts;
	private String rem;

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTd() {
		return td;
	}

	public void setTd(String td) {
		this.td = td;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getRem() {
		return rem;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}
}
