/*
 * Parses one JSON string in the constructor into seven String fields and keeps the input unchanged
 * in rawRecord, so the exact text stays available afterwards. After construction the object only
 * returns stored values.
 */
package com.midalin.olaccountv3.model;

import org.json.JSONObject;

/**
 * 一条在线开户记录。开户网页经 JsBridge 存入的 JSON: status, type, name, sex, idCard, realAccount,
 * demoAccount; 原文照存, 删除时原样写回
 */
public class OpenAccountRecord {
	private String rawRecord;
	private String status = "";
	private String accountType = "";
	private String realAccount = "";
	private String demoAccount = "";
	private String name = "";
	private String sex = "";
	private String idCardNo = "";

	public OpenAccountRecord(String raw) {
		rawRecord = raw;
		// new JSONObject throws before any field is read, so a parse failure leaves every parsed
		// field at its empty-string initializer. The exception is only printed, and the object is
		// still built.
		try {
			JSONObject json = new JSONObject(raw);
			// optString yields an empty string for a missing key, so absent fields also end up
			// empty rather than null.
			status = json.optString("status");
			accountType = json.optString("type");
			realAccount = json.optString("realAccount");
			demoAccount = json.optString("demoAccount");
			name = json.optString("name");
			sex = json.optString("sex");
			idCardNo = json.optString("idCard");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getRawRecord() {
		return rawRecord;
	}

	/** "-1" 完成；实盘 "4" 获得账号 */
	public String getStatus() {
		return status;
	}

	/** "0" 模拟盘，"1" 实盘 */
	public String getAccountType() {
		return accountType;
	}

	public String getRealAccount() {
		return realAccount;
	}

	public String getDemoAccount() {
		return demoAccount;
	}

	public String getName() {
		return name;
	}

	/** "1" 女 */
	public String getSex() {
		return sex;
	}

	public String getIdCardNo() {
		return idCardNo;
	}
}
