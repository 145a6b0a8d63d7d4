/*
 * Plain bean describing one contract or listing, filled through setters and read through getters.
 * Quote contracts and trading-server listings share it, and each kind leaves some fields null. Its
 * only logic is compareTo, which orders by a numeric id so that lists of either kind can be
 * sorted.
 */
package com.midalin.core.model.http;

/**
 * 合约 (挂牌) 信息：行情合约按合约ID排序；交易服务器的挂牌另有产品、方向、对手方
 */
public class ContractInfo implements Comparable<ContractInfo> {

	/**
	 * ContractCache.findContract keys its lookup by the market map it searches, not by this field,
	 * so the two can differ without affecting lookups.
	 */
	private String marketId;
	private String code;
	private String name;
	private String unit;
	private String priceFormat;
	private String symbol;
	private String englishName;
	private String tradeFlag;
	private String fullName;
	private String contractId;
	private String description;
	/**
	 * totalVolume is the only numeric field and defaults to 0, while every string field starts as
	 * null.
	 */
	private int totalVolume;
	private String productId;
	private String direction;
	private String otherId;
	private String buyBackFlag;
	private String brand;
	private String surplusCount;
	private String lastDeliveryDate;
	private String commodityName;
	private String currencyId;
	private String currencyName;

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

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

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPriceFormat() {
		return priceFormat;
	}

	public void setPriceFormat(String priceFormat) {
		this.priceFormat = priceFormat;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getTradeFlag() {
		return tradeFlag;
	}

	public void setTradeFlag(String tradeFlag) {
		this.tradeFlag = tradeFlag;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTotalVolume(int totalVolume) {
		this.totalVolume = totalVolume;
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

	public String getOtherId() {
		return otherId;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}

	/** 回购标志: "0" 不可回购 */
	public String getBuyBackFlag() {
		return buyBackFlag;
	}

	public void setBuyBackFlag(String buyBackFlag) {
		this.buyBackFlag = buyBackFlag;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/** 挂牌剩余数量 */
	public String getSurplusCount() {
		return surplusCount;
	}

	/**
	 * The remaining count is kept as text, so callers that compare or sum it must parse it
	 * themselves.
	 */
	public void setSurplusCount(String surplusCount) {
		this.surplusCount = surplusCount;
	}

	public String getLastDeliveryDate() {
		return lastDeliveryDate;
	}

	public void setLastDeliveryDate(String lastDeliveryDate) {
		this.lastDeliveryDate = lastDeliveryDate;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	/**
	 * Compares the ids as integers, not as text, so contractId "9" sorts before "10" where string
	 * order would put "10" first. An entry with neither id set, or with an id that is not a whole
	 * number within int range, makes Integer.valueOf throw NumberFormatException. Sorting a list
	 * that holds such an entry therefore fails.
	 */
	@Override
	public int compareTo(ContractInfo other) {
		// 交易服务器的挂牌没有合约ID, 按挂牌编号 (即行情合约ID) 排
		return Integer.valueOf(contractId != null ? contractId : code)
				.compareTo(Integer.valueOf(other.contractId != null ? other.contractId : other.code));
	}
}
