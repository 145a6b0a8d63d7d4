package com.midalin.core.model.http;

/**
 * 一个挂牌的行情: 摘牌价 (买价) 与回购价 (卖价)
 */
public class QuoteSnapshot {

	private String buyPrice;
	private String sellPrice;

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
}
