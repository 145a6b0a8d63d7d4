/*
 * Holds one contract's live quote: market id, code, prices, volume, change figures, trend, buy and
 * sell prices and an up-to-date flag. QuoteCache stores these by code, so code must be set before
 * a snapshot is added there.
 */
package com.midalin.core.model.http;

/**
 * 一个合约的实时行情; 交易服务器的挂牌行情另有摘牌价 (买价) 与回购价 (卖价)
 */
public class QuoteSnapshot {

	private String marketId;
	private String code;
	private String lastPrice;
	private String openPrice;
	/**
	 * totalVolume is a long, while volumeInfo is separate text; neither is derived from the other
	 * here.
	 */
	private long totalVolume;
	private String volumeInfo;
	/** 涨跌 */
	private String change;
	/** 涨跌幅 */
	private String changePercent;
	/** 1涨 -1跌 0平 */
	private int trend;
	/**
	 * The buy and sell prices stay as text and are not checked against lastPrice.
	 */
	private String buyPrice;
	private String sellPrice;
	/** 行情是否及时，不及时时不能下单 */
	private boolean upToDate;

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}

	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}

	public void setTotalVolume(long totalVolume) {
		this.totalVolume = totalVolume;
	}

	public void setVolumeInfo(String volumeInfo) {
		this.volumeInfo = volumeInfo;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(String changePercent) {
		this.changePercent = changePercent;
	}

	/**
	 * When unset this returns 0, the flat value, so a fresh snapshot cannot be told apart from a
	 * flat one.
	 */
	public int getTrend() {
		return trend;
	}

	public void setTrend(int trend) {
		this.trend = trend;
	}

	public String getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(String buyPrice) {
		this.buyPrice = buyPrice;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	/**
	 * This defaults to false, so a new snapshot blocks ordering until setUpToDate(true) is called.
	 */
	public boolean isUpToDate() {
		return upToDate;
	}

	public void setUpToDate(boolean upToDate) {
		this.upToDate = upToDate;
	}
}
