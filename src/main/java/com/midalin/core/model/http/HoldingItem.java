/*
 * Holds one holding summary row per listing as plain strings: listing id, product code, direction,
 * quantity, two average prices, margin, otherId and currency id. HoldingListResponse keeps these
 * rows and looks one up by listing id, so listingId must be set on every row before a lookup runs.
 */
package com.midalin.core.model.http;

/**
 * 持牌汇总 (每个挂牌一行)
 */
public class HoldingItem {

	private String listingId;
	private String productCode;
	private String direction;
	/**
	 * Quantity, both average prices and margin stay as received text; nothing here parses or
	 * checks them, so callers must convert them before doing arithmetic.
	 */
	private String qty;
	private String avgPrice;
	private String avgHoldPrice;
	private String margin;
	private String otherId;
	private String currencyId;

	public String getListingId() {
		return listingId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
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

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(String avgPrice) {
		this.avgPrice = avgPrice;
	}

	public String getAvgHoldPrice() {
		return avgHoldPrice;
	}

	public void setAvgHoldPrice(String avgHoldPrice) {
		this.avgHoldPrice = avgHoldPrice;
	}

	public String getMargin() {
		return margin;
	}

	public void setMargin(String margin) {
		this.margin = margin;
	}

	public String getOtherId() {
		return otherId;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}

	/** 币种编号 */
	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}
}
