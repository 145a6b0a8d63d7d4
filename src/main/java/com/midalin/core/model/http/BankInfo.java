/*
 * Holds one signed bank with its id, name, start and end times and three short-named values, all
 * as strings. The placeholder flag lets a pick list put a prompt entry in the same list as real
 * banks. Callers tell the two apart with isPlaceholder, not by empty fields.
 */
package com.midalin.core.model.http;

/**
 * 签约银行
 */
public class BankInfo {

	private String bankId;
	private String bankName;
	private String startTime;
	private String endTime;
	private String opi;
	private String ipi;
	private String bbi;
	// "请选择银行"提示项
	private boolean placeholder;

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

	/**
	 * Kept as text; nothing here parses or compares the times.
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getOpi() {
		return opi;
	}

	public void setOpi(String opi) {
		this.opi = opi;
	}

	public String getIpi() {
		return ipi;
	}

	public void setIpi(String ipi) {
		this.ipi = ipi;
	}

	public String getBbi() {
		return bbi;
	}

	public void setBbi(String bbi) {
		this.bbi = bbi;
	}

	public boolean isPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(boolean placeholder) {
		this.placeholder = placeholder;
	}
}
