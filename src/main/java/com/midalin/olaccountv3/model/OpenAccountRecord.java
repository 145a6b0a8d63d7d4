package com.midalin.olaccountv3.model;

/**
 * 一条在线开户记录。记录由开户网页经 JsBridge 存入，格式在网页一侧，此处只有列表读取的字段
 */
public class OpenAccountRecord {
	private String status = "";
	private String accountType = "";
	private String realAccount = "";
	private String demoAccount = "";
	private String name = "";
	private String sex = "";
	private String idCardNo = "";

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
