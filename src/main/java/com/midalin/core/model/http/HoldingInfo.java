/*
 * Bean for one holding, filled through setters and read through getters, with every value held as
 * a String that has no default. HoldingCache.getHolding matches entries on holdingId, so that
 * field must be set before the entry is added to the cache.
 */
package com.midalin.core.model.http;

/**
 * 持牌明细 (一笔持牌)
 */
public class HoldingInfo {

	private String holdingId;
	private String code;
	private String productId;
	private String direction;
	/**
	 * quantity, oQty and cQty are three independent fields, and nothing here keeps them consistent
	 * with each other.
	 */
	private String quantity;
	private String oQty;
	private String cQty;
	/**
	 * holdPrice and cutPrice are separate prices, and neither is derived from the other.
	 */
	private String holdPrice;
	private String cutPrice;
	private String otherId;
	private String orderNo;
	private String userNo;
	/**
	 * orderTime and latestApplyTime are text, so comparing them requires the caller to parse them.
	 */
	private String orderTime;
	private String latestApplyTime;
	/**
	 * stopLoss and stopProfit are stored as text, and an unset value stays null, so callers must
	 * tell null apart from an empty string.
	 */
	private String stopLoss;
	private String stopProfit;
	/**
	 * margin and marginRate are set independently, and the rate's scale is whatever text the
	 * setter received.
	 */
	private String margin;
	private String marginRate;

	public String getHoldingId() {
		return holdingId;
	}

	public void setHoldingId(String holdingId) {
		this.holdingId = holdingId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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

	public String getOQty() {
		return oQty;
	}

	public void setOQty(String oQty) {
		this.oQty = oQty;
	}

	public String getCQty() {
		return cQty;
	}

	public void setCQty(String cQty) {
		this.cQty = cQty;
	}

	public String getHoldPrice() {
		return holdPrice;
	}

	public void setHoldPrice(String holdPrice) {
		this.holdPrice = holdPrice;
	}

	public String getCutPrice() {
		return cutPrice;
	}

	public void setCutPrice(String cutPrice) {
		this.cutPrice = cutPrice;
	}

	public String getOtherId() {
		return otherId;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getLatestApplyTime() {
		return latestApplyTime;
	}

	public void setLatestApplyTime(String latestApplyTime) {
		this.latestApplyTime = latestApplyTime;
	}

	public String getStopLoss() {
		return stopLoss;
	}

	public void setStopLoss(String stopLoss) {
		this.stopLoss = stopLoss;
	}

	public String getStopProfit() {
		return stopProfit;
	}

	public void setStopProfit(String stopProfit) {
		this.stopProfit = stopProfit;
	}

	public String getMargin() {
		return margin;
	}

	public void setMargin(String margin) {
		this.margin = margin;
	}

	public String getMarginRate() {
		return marginRate;
	}

	public void setMarginRate(String marginRate) {
		this.marginRate = marginRate;
	}
}
