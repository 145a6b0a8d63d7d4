/*
 * Holds one trust bill as text: its number, listing party, product, direction, quantity, price,
 * stop loss and take profit prices, frozen margin and fee, type, state, time, trade type, hold
 * number and trader. Only tradeType, holdNo and trader come with value rules; every other field is
 * passed through unchecked.
 */
package com.midalin.core.model.http;

/**
 * 委托单
 */
public class TrustBill {

	private String trustBillNo;
	private String listingParty;
	private String productCode;
	private String direction;
	private String quantity;
	private String price;
	/**
	 * The stop loss and take profit prices are stored without being compared with price, so no
	 * ordering among the three is enforced here.
	 */
	private String stopLossPrice;
	private String takeProfitPrice;
	/**
	 * Frozen margin and frozen fee are kept as received and are not recomputed from quantity and
	 * price.
	 */
	private String frozenMargin;
	private String frozenFee;
	private String trustBillType;
	/**
	 * Type and state are free text, and no state transitions are checked.
	 */
	private String trustBillState;
	private String trustTime;
	private String tradeType;
	private String holdNo;
	private String trader;

	public String getTrustBillNo() {
		return trustBillNo;
	}

	public void setTrustBillNo(String trustBillNo) {
		this.trustBillNo = trustBillNo;
	}

	public String getListingParty() {
		return listingParty;
	}

	public void setListingParty(String listingParty) {
		this.listingParty = listingParty;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStopLossPrice() {
		return stopLossPrice;
	}

	public void setStopLossPrice(String stopLossPrice) {
		this.stopLossPrice = stopLossPrice;
	}

	public String getTakeProfitPrice() {
		return takeProfitPrice;
	}

	public void setTakeProfitPrice(String takeProfitPrice) {
		this.takeProfitPrice = takeProfitPrice;
	}

	public String getFrozenMargin() {
		return frozenMargin;
	}

	public void setFrozenMargin(String frozenMargin) {
		this.frozenMargin = frozenMargin;
	}

	public String getFrozenFee() {
		return frozenFee;
	}

	public void setFrozenFee(String frozenFee) {
		this.frozenFee = frozenFee;
	}

	public String getTrustBillType() {
		return trustBillType;
	}

	public void setTrustBillType(String trustBillType) {
		this.trustBillType = trustBillType;
	}

	public String getTrustBillState() {
		return trustBillState;
	}

	public void setTrustBillState(String trustBillState) {
		this.trustBillState = trustBillState;
	}

	public String getTrustTime() {
		return trustTime;
	}

	public void setTrustTime(String trustTime) {
		this.trustTime = trustTime;
	}

	/** 摘牌/回购: 1 摘牌, 2 回购 */
	public String getTradeType() {
		// The code is held as text, so compare it with "1" or "2" using equals.
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	/** 回购指定持牌号, "0" 为不指定 */
	public String getHoldNo() {
		// The value is kept as text and matched by string equality, with no parsing, so "00" is a
		// different value from "0".
		return holdNo;
	}

	public void setHoldNo(String holdNo) {
		this.holdNo = holdNo;
	}

	/** 电话交易员, 空为非电话委托 */
	public String getTrader() {
		// The field is null until setTrader runs, so a check for an empty trader should also
		// accept null.
		return trader;
	}

	public void setTrader(String trader) {
		this.trader = trader;
	}
}
