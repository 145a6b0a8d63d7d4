/*
 * Carries one deal record of a trade_deal_query reply; ResponseParser3.parseTurnoverList creates
 * one per REC element and fills every field with that element's text, so all values, numeric ones
 * included, stay strings and any arithmetic or code lookup needs parsing by the caller.
 */
package com.midalin.core.model.http;

/**
 * 成交记录
 */
public class TurnoverRecord {

	/**
	 * Set from TURNOVER_ID; the setters do no checking, so any value, null included, is stored as
	 * given.
	 */
	private String turnoverId;
	private String firmId;
	private String goodsId;
	private String direction;
	private String transactionType;
	private String entrustType;
	/**
	 * amount, price, profit and fee arrive from AMOUNT, PRICE, PROFIT and FEE as unformatted text.
	 */
	private String amount;
	private String price;
	private String profit;
	private String time;
	private String trustNo;
	private String holdNo;
	private String fee;
	/**
	 * Read from DEAL_TYPE; DirectionUtils.getTypeAndOperationText takes an int, so the text must
	 * be parsed first, and codes outside 1 to 5 show as "-- --".
	 */
	private String dealType;

	public String getTurnoverId() {
		return turnoverId;
	}

	public void setTurnoverId(String turnoverId) {
		this.turnoverId = turnoverId;
	}

	public String getFirmId() {
		return firmId;
	}

	public void setFirmId(String firmId) {
		this.firmId = firmId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getEntrustType() {
		return entrustType;
	}

	public void setEntrustType(String entrustType) {
		this.entrustType = entrustType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/** 委托单号 */
	public String getTrustNo() {
		return trustNo;
	}

	public void setTrustNo(String trustNo) {
		this.trustNo = trustNo;
	}

	/** 持牌单号 */
	public String getHoldNo() {
		return holdNo;
	}

	public void setHoldNo(String holdNo) {
		this.holdNo = holdNo;
	}

	/** 手续费 */
	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	/** 成交类型与操作类型, 见 DirectionUtils.getTypeAndOperationText */
	public String getDealType() {
		return dealType;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}
}
