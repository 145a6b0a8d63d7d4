/*
 * Bean for one row of the holding report, filled through setters and read through getters. Every
 * value, including quantities, prices, profit and margin, is a String with no default. This class
 * therefore does no arithmetic, and callers must parse the text and handle null.
 */
package com.midalin.core.model.http;

/**
 * 持牌报表记录
 */
public class HoldRecord {

	private String clearDate;
	private String firmTypeHang;
	/**
	 * The accessors are spelled getSMemberNo and getSMemberName. Tools that derive property names
	 * from accessors may not yield the field names, so renaming either side can change how the
	 * values are bound.
	 */
	private String sMemberNo;
	private String sMemberName;
	private String holdNo;
	private String holdTime;
	private String commodityName;
	private String bsFlag;
	private String holdQty;
	/**
	 * openPrice, holdPrice and clearPrice are three separate prices, and none is derived from
	 * another here.
	 */
	private String openPrice;
	private String holdPrice;
	private String clearPrice;
	/**
	 * holdPl is stored as given, not computed from the prices and holdQty above.
	 */
	private String holdPl;
	/**
	 * holdMargin and holdMarginRate are set independently, and the rate is text, so its scale is
	 * whatever the setter received.
	 */
	private String holdMargin;
	private String holdMarginRate;
	private String delayFee;
	private String lastDeliveryDate;

	public String getClearDate() {
		return clearDate;
	}

	public void setClearDate(String clearDate) {
		this.clearDate = clearDate;
	}

	public String getFirmTypeHang() {
		return firmTypeHang;
	}

	public void setFirmTypeHang(String firmTypeHang) {
		this.firmTypeHang = firmTypeHang;
	}

	public String getSMemberNo() {
		return sMemberNo;
	}

	public void setSMemberNo(String sMemberNo) {
		this.sMemberNo = sMemberNo;
	}

	public String getSMemberName() {
		return sMemberName;
	}

	public void setSMemberName(String sMemberName) {
		this.sMemberName = sMemberName;
	}

	public String getHoldNo() {
		return holdNo;
	}

	public void setHoldNo(String holdNo) {
		this.holdNo = holdNo;
	}

	public String getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(String holdTime) {
		this.holdTime = holdTime;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getBsFlag() {
		return bsFlag;
	}

	public void setBsFlag(String bsFlag) {
		this.bsFlag = bsFlag;
	}

	public String getHoldQty() {
		return holdQty;
	}

	public void setHoldQty(String holdQty) {
		this.holdQty = holdQty;
	}

	public String getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}

	public String getHoldPrice() {
		return holdPrice;
	}

	public void setHoldPrice(String holdPrice) {
		this.holdPrice = holdPrice;
	}

	public String getClearPrice() {
		return clearPrice;
	}

	public void setClearPrice(String clearPrice) {
		this.clearPrice = clearPrice;
	}

	public String getHoldPl() {
		return holdPl;
	}

	public void setHoldPl(String holdPl) {
		this.holdPl = holdPl;
	}

	public String getHoldMargin() {
		return holdMargin;
	}

	public void setHoldMargin(String holdMargin) {
		this.holdMargin = holdMargin;
	}

	public String getHoldMarginRate() {
		return holdMarginRate;
	}

	public void setHoldMarginRate(String holdMarginRate) {
		this.holdMarginRate = holdMarginRate;
	}

	public String getDelayFee() {
		return delayFee;
	}

	public void setDelayFee(String delayFee) {
		this.delayFee = delayFee;
	}

	public String getLastDeliveryDate() {
		return lastDeliveryDate;
	}

	public void setLastDeliveryDate(String lastDeliveryDate) {
		this.lastDeliveryDate = lastDeliveryDate;
	}
}
