/*
 * Carries member basic information from the get_member_basic_info reply. Setters fill every field,
 * but the getters expose only some of them, under other names: the short name, the web site, the
 * logo file name and the online service QQ and phone lists.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;

/**
 * 会员基本信息 (get_member_basic_info)
 */
public class MemberBasicInfoResponse extends BaseResponse {
	/**
	 * All text fields start as empty strings and all lists as empty ArrayLists, so the getters
	 * return non-null values unless a setter is handed null.
	 */
	private String memberNo = "";
	private String shortName = "";
	private String logName = "";
	private String fullName = "";
	private String webSite = "";
	private String address = "";
	private String briefing = "";
	private String contactman = "";
	private String phone = "";
	private String qq = "";
	private ArrayList<String> customerServicePhones = new ArrayList<String>();
	private ArrayList<String> customerServiceQqs = new ArrayList<String>();
	private ArrayList<String> cusSerOnLinePhones = new ArrayList<String>();
	private ArrayList<String> cusSerOnLineQqs = new ArrayList<String>();

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBriefing(String briefing) {
		this.briefing = briefing;
	}

	public void setContactman(String contactman) {
		this.contactman = contactman;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	/**
	 * The list setters keep the caller's list itself, so later changes to that list show through
	 * the getters.
	 */
	public void setCustomerServicePhones(ArrayList<String> customerServicePhones) {
		this.customerServicePhones = customerServicePhones;
	}

	public void setCustomerServiceQqs(ArrayList<String> customerServiceQqs) {
		this.customerServiceQqs = customerServiceQqs;
	}

	public void setCusSerOnLinePhones(ArrayList<String> cusSerOnLinePhones) {
		this.cusSerOnLinePhones = cusSerOnLinePhones;
	}

	public void setCusSerOnLineQqs(ArrayList<String> cusSerOnLineQqs) {
		this.cusSerOnLineQqs = cusSerOnLineQqs;
	}

	/** 会员简称 */
	public String getVipName() {
		return shortName;
	}

	/** 会员网址，"更多"打开 */
	public String getVipInfo() {
		return webSite;
	}

	/** 会员标志图片文件名 */
	public String getLogoFileName() {
		return logName;
	}

	/** 在线客服QQ */
	public ArrayList<String> getQqList() {
		// The live list is returned, so a caller that adds to it changes this reply; the source is
		// cusSerOnLineQqs, not customerServiceQqs, and getPhoneList likewise reads
		// cusSerOnLinePhones.
		return cusSerOnLineQqs;
	}

	/** 在线客服电话 */
	public ArrayList<String> getPhoneList() {
		return cusSerOnLinePhones;
	}
}
