/*
 * Holds one product and this account's trading rights on it, all as text from the server.
 * ProductListResponse keeps these objects and finds one by code. Limits, tick counts, rates and
 * right flags are stored as strings, with no parsing and no checks between related fields, so
 * callers convert and validate them.
 */
package com.midalin.core.model.http;

/**
 * 商品信息及本账户的交易权限
 */
public class ProductInfo {

	/**
	 * This is the lookup key for ProductListResponse.getProduct, which calls equals on it, so it
	 * must be non-null on every product in that list.
	 */
	private String code;
	private String name;
	private String state;
	/**
	 * unitAmount, unitName and priceUnit are kept side by side as text; nothing here multiplies or
	 * formats them together.
	 */
	private String unitAmount;
	private String unitName;
	private String priceUnit;
	/**
	 * Default, minimum and maximum diff form a triple, but nothing checks that minDiff <=
	 * defaultDiff <= maxDiff, so callers must not assume that order.
	 */
	private String defaultDiff;
	private String minDiff;
	private String maxDiff;
	/**
	 * The quantity limits are strings, so comparing them as text gives the wrong order: "9" sorts
	 * after "10". Parse them before comparing an order size against minQuantity, maxQuantity or
	 * maxHoldingQuantity.
	 */
	private String minQuantity;
	private String maxQuantity;
	private String maxHoldingQuantity;
	/**
	 * minReverseCount and maxReverseCount are another min/max pair, with no check between the two
	 * values.
	 */
	private String minReverseCount;
	private String maxReverseCount;
	/**
	 * The lower and upper range ticks and the stop loss and stop profit ticks are held as text,
	 * and nothing here turns them into prices.
	 */
	private String lowerRangeTicks;
	private String upperRangeTicks;
	private String stopLossTicks;
	private String stopProfitTicks;
	/**
	 * marginAlgorithm, marginRate and deliveryMarginRatio are stored together; no algorithm value
	 * is interpreted and no margin is computed in this class.
	 */
	private String marginAlgorithm;
	private String marginRate;
	private String deliveryMarginRatio;
	/**
	 * The same holds for fees: feeAlgorithm and the delisting and buyback fee rates are kept as
	 * text, and no fee is computed here.
	 */
	private String feeAlgorithm;
	private String delistingFeeRate;
	private String buybackFeeRate;
	/**
	 * qualityStandard and minDeliveryUnits are passed through exactly as received.
	 */
	private String qualityStandard;
	private String minDeliveryUnits;
	/**
	 * From here on, each field is a per-account permission or right flag kept as a string; the
	 * class only stores and returns them, and their values are not interpreted here.
	 */
	private String receivePermission;
	private String deliverPermission;
	/**
	 * The buy-back rights come in receive and deliver pairs, as do the stop loss and stop profit
	 * rights below, so each side is set and read separately.
	 */
	private String receiveBuyBackRight;
	private String deliverBuyBackRight;
	private String receiveStopLossRight;
	private String receiveStopProfitRight;
	private String deliverStopLossRight;
	private String deliverStopProfitRight;
	/**
	 * The cancel rights cover stop loss, stop profit and refer delist, with no receive or deliver
	 * split.
	 */
	private String cancelStopLossRight;
	private String cancelStopProfitRight;
	private String cancelReferDelistRight;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(String unitAmount) {
		this.unitAmount = unitAmount;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getDefaultDiff() {
		return defaultDiff;
	}

	public void setDefaultDiff(String defaultDiff) {
		this.defaultDiff = defaultDiff;
	}

	public String getMinDiff() {
		return minDiff;
	}

	public void setMinDiff(String minDiff) {
		this.minDiff = minDiff;
	}

	public String getMaxDiff() {
		return maxDiff;
	}

	public void setMaxDiff(String maxDiff) {
		this.maxDiff = maxDiff;
	}

	public String getMinQuantity() {
		return minQuantity;
	}

	public void setMinQuantity(String minQuantity) {
		this.minQuantity = minQuantity;
	}

	public String getMaxQuantity() {
		return maxQuantity;
	}

	public void setMaxQuantity(String maxQuantity) {
		this.maxQuantity = maxQuantity;
	}

	public String getMaxHoldingQuantity() {
		return maxHoldingQuantity;
	}

	public void setMaxHoldingQuantity(String maxHoldingQuantity) {
		this.maxHoldingQuantity = maxHoldingQuantity;
	}

	public String getMinReverseCount() {
		return minReverseCount;
	}

	public void setMinReverseCount(String minReverseCount) {
		this.minReverseCount = minReverseCount;
	}

	public String getMaxReverseCount() {
		return maxReverseCount;
	}

	public void setMaxReverseCount(String maxReverseCount) {
		this.maxReverseCount = maxReverseCount;
	}

	public String getLowerRangeTicks() {
		return lowerRangeTicks;
	}

	public void setLowerRangeTicks(String lowerRangeTicks) {
		this.lowerRangeTicks = lowerRangeTicks;
	}

	public String getUpperRangeTicks() {
		return upperRangeTicks;
	}

	public void setUpperRangeTicks(String upperRangeTicks) {
		this.upperRangeTicks = upperRangeTicks;
	}

	public String getStopLossTicks() {
		return stopLossTicks;
	}

	public void setStopLossTicks(String stopLossTicks) {
		this.stopLossTicks = stopLossTicks;
	}

	public String getStopProfitTicks() {
		return stopProfitTicks;
	}

	public void setStopProfitTicks(String stopProfitTicks) {
		this.stopProfitTicks = stopProfitTicks;
	}

	public String getMarginAlgorithm() {
		return marginAlgorithm;
	}

	public void setMarginAlgorithm(String marginAlgorithm) {
		this.marginAlgorithm = marginAlgorithm;
	}

	public String getMarginRate() {
		return marginRate;
	}

	public void setMarginRate(String marginRate) {
		this.marginRate = marginRate;
	}

	public String getDeliveryMarginRatio() {
		return deliveryMarginRatio;
	}

	public void setDeliveryMarginRatio(String deliveryMarginRatio) {
		this.deliveryMarginRatio = deliveryMarginRatio;
	}

	public String getFeeAlgorithm() {
		return feeAlgorithm;
	}

	public void setFeeAlgorithm(String feeAlgorithm) {
		this.feeAlgorithm = feeAlgorithm;
	}

	public String getDelistingFeeRate() {
		return delistingFeeRate;
	}

	public void setDelistingFeeRate(String delistingFeeRate) {
		this.delistingFeeRate = delistingFeeRate;
	}

	public String getBuybackFeeRate() {
		return buybackFeeRate;
	}

	public void setBuybackFeeRate(String buybackFeeRate) {
		this.buybackFeeRate = buybackFeeRate;
	}

	public String getQualityStandard() {
		return qualityStandard;
	}

	public void setQualityStandard(String qualityStandard) {
		this.qualityStandard = qualityStandard;
	}

	public String getMinDeliveryUnits() {
		return minDeliveryUnits;
	}

	public void setMinDeliveryUnits(String minDeliveryUnits) {
		this.minDeliveryUnits = minDeliveryUnits;
	}

	public String getReceivePermission() {
		return receivePermission;
	}

	public void setReceivePermission(String receivePermission) {
		this.receivePermission = receivePermission;
	}

	public String getDeliverPermission() {
		return deliverPermission;
	}

	public void setDeliverPermission(String deliverPermission) {
		this.deliverPermission = deliverPermission;
	}

	public String getReceiveBuyBackRight() {
		return receiveBuyBackRight;
	}

	public void setReceiveBuyBackRight(String receiveBuyBackRight) {
		this.receiveBuyBackRight = receiveBuyBackRight;
	}

	public String getDeliverBuyBackRight() {
		return deliverBuyBackRight;
	}

	public void setDeliverBuyBackRight(String deliverBuyBackRight) {
		this.deliverBuyBackRight = deliverBuyBackRight;
	}

	public String getReceiveStopLossRight() {
		return receiveStopLossRight;
	}

	public void setReceiveStopLossRight(String receiveStopLossRight) {
		this.receiveStopLossRight = receiveStopLossRight;
	}

	public String getReceiveStopProfitRight() {
		return receiveStopProfitRight;
	}

	public void setReceiveStopProfitRight(String receiveStopProfitRight) {
		this.receiveStopProfitRight = receiveStopProfitRight;
	}

	public String getDeliverStopLossRight() {
		return deliverStopLossRight;
	}

	public void setDeliverStopLossRight(String deliverStopLossRight) {
		this.deliverStopLossRight = deliverStopLossRight;
	}

	public String getDeliverStopProfitRight() {
		return deliverStopProfitRight;
	}

	public void setDeliverStopProfitRight(String deliverStopProfitRight) {
		this.deliverStopProfitRight = deliverStopProfitRight;
	}

	public String getCancelStopLossRight() {
		return cancelStopLossRight;
	}

	public void setCancelStopLossRight(String cancelStopLossRight) {
		this.cancelStopLossRight = cancelStopLossRight;
	}

	public String getCancelStopProfitRight() {
		return cancelStopProfitRight;
	}

	public void setCancelStopProfitRight(String cancelStopProfitRight) {
		this.cancelStopProfitRight = cancelStopProfitRight;
	}

	public String getCancelReferDelistRight() {
		return cancelReferDelistRight;
	}

	public void setCancelReferDelistRight(String cancelReferDelistRight) {
		this.cancelReferDelistRight = cancelReferDelistRight;
	}
}
