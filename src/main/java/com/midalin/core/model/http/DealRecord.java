/*
 * Bean for one row of the deal report, filled field by field through setters and read back through
 * matching getters. Every value, including quantities, prices, funds and fees, is held as a
 * String, so this class does no parsing, rounding or formatting. Code that computes with these
 * values must parse the text itself and cope with null, since no field has a default.
 */
package com.midalin.core.model.http;

/**
 * 成交报表记录
 */
public class DealRecord {

	private String clearDate;
	/**
	 * The accessors for this field are spelled getSMemberNo and setSMemberNo. Tools that derive
	 * property names from accessor names may not produce sMemberNo, so renaming the field or its
	 * accessors can change how the value is bound.
	 */
	private String sMemberNo;
	private String firmTypeHang;
	/**
	 * The same accessor spelling issue as sMemberNo applies to this field.
	 */
	private String sMemberName;
	/**
	 * tradeType, bsFlag and ocFlag are free strings; this class defines no allowed values and
	 * never checks them.
	 */
	private String tradeType;
	private String bsFlag;
	private String ocFlag;
	/**
	 * These four number fields have no link enforced between them, so a record can hold any mix of
	 * null and set values.
	 */
	private String tradeNo;
	private String deliveryNo;
	private String orderNo;
	private String holdNo;
	private String holdTime;
	private String commodityName;
	/**
	 * Quantity, funds, margin and the price, profit and fee fields that follow are all text, and
	 * nothing here checks that they are numeric.
	 */
	private String quantity;
	private String tradeFunds;
	private String margin;
	private String marginLevel;
	private String openPrice;
	private String holdPrice;
	private String price;
	private String closePl;
	private String realPl;
	private String tradeFee;
	private String operateType;
	private String operator;

	public String getClearDate() {
		return clearDate;
	}

	public void setClearDate(String clearDate) {
		this.clearDate = clearDate;
	}

	public String getSMemberNo() {
		return sMemberNo;
	}

	public void setSMemberNo(String sMemberNo) {
		this.sMemberNo = sMemberNo;
	}

	public String getFirmTypeHang() {
		return firmTypeHang;
	}

	public void setFirmTypeHang(String firmTypeHang) {
		this.firmTypeHang = firmTypeHang;
	}

	public String getSMemberName() {
		return sMemberName;
	}

	public void setSMemberName(String sMemberName) {
		this.sMemberName = sMemberName;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getBsFlag() {
		return bsFlag;
	}

	public void setBsFlag(String bsFlag) {
		this.bsFlag = bsFlag;
	}

	public String getOcFlag() {
		return ocFlag;
	}

	public void setOcFlag(String ocFlag) {
		this.ocFlag = ocFlag;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getDeliveryNo() {
		return deliveryNo;
	}

	public void setDeliveryNo(String deliveryNo) {
		this.deliveryNo = deliveryNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getTradeFunds() {
		return tradeFunds;
	}

	public void setTradeFunds(String tradeFunds) {
		this.tradeFunds = tradeFunds;
	}

	public String getMargin() {
		return margin;
	}

	public void setMargin(String margin) {
		this.margin = margin;
	}

	public String getMarginLevel() {
		return marginLevel;
	}

	public void setMarginLevel(String marginLevel) {
		this.marginLevel = marginLevel;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getClosePl() {
		return closePl;
	}

	public void setClosePl(String closePl) {
		this.closePl = closePl;
	}

	public String getRealPl() {
		return realPl;
	}

	public void setRealPl(String realPl) {
		this.realPl = realPl;
	}

	public String getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(String tradeFee) {
		this.tradeFee = tradeFee;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
