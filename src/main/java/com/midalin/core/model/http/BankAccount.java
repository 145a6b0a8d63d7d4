/*
 * Plain holder pairing a firm (its id and name) with its signed bank account, bank id and bank
 * name, plus several short-named values. Every field is a String, set and read through matching
 * accessors with no parsing or checks, so any numeric values stay text until a caller parses them.
 */
package com.midalin.core.model.http;

/**
 * 市场资金与签约银行账户
 */
public class BankAccount {

	private String ap;
	private String firmId;
	private String firmName;
	private String bankAccount;
	private String bankId;
	private String bankName;
	/**
	 * These short-named fields are stored exactly as set; nothing in this class converts or
	 * relates them.
	 */
	private String eq;
	private String iof;
	private String com;
	private String uf;
	private String fif;

	public String getAp() {
		return ap;
	}

	public void setAp(String ap) {
		this.ap = ap;
	}

	public String getFirmId() {
		return firmId;
	}

	public void setFirmId(String firmId) {
		this.firmId = firmId;
	}

	public String getFirmName() {
		return firmName;
	}

	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getEq() {
		return eq;
	}

	public void setEq(String eq) {
		this.eq = eq;
	}

	public String getIof() {
		return iof;
	}

	public void setIof(String iof) {
		this.iof = iof;
	}

	public String getCom() {
		return com;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getFif() {
		return fif;
	}

	public void setFif(String fif) {
		this.fif = fif;
	}
}
