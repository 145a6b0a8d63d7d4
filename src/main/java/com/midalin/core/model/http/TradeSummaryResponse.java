/*
 * Holds a trade report reply: the record count, the trade funds, quantity, fee, margin, closePlSum
 * and realPlSum totals, and the DealRecord rows, with the count and totals kept as text.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 成交报表应答
 */
public class TradeSummaryResponse extends BaseResponse {

	/**
	 * The count and the sums come as sent and are not recomputed from records, so they can
	 * disagree with the rows a caller sees.
	 */
	private String totalRecords;
	private String tradeFundsSum;
	private String quantitySum;
	private String tradeFeeSum;
	private String marginSum;
	private String closePlSum;
	private String realPlSum;
	/**
	 * Null until setRecords runs, because no empty default is created, so check for null before
	 * iterating.
	 */
	private List<DealRecord> records;

	public String getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}

	public String getTradeFundsSum() {
		return tradeFundsSum;
	}

	public void setTradeFundsSum(String tradeFundsSum) {
		this.tradeFundsSum = tradeFundsSum;
	}

	public String getQuantitySum() {
		return quantitySum;
	}

	public void setQuantitySum(String quantitySum) {
		this.quantitySum = quantitySum;
	}

	public String getTradeFeeSum() {
		return tradeFeeSum;
	}

	public void setTradeFeeSum(String tradeFeeSum) {
		this.tradeFeeSum = tradeFeeSum;
	}

	public String getMarginSum() {
		return marginSum;
	}

	public void setMarginSum(String marginSum) {
		this.marginSum = marginSum;
	}

	public String getClosePlSum() {
		return closePlSum;
	}

	public void setClosePlSum(String closePlSum) {
		this.closePlSum = closePlSum;
	}

	public String getRealPlSum() {
		return realPlSum;
	}

	public void setRealPlSum(String realPlSum) {
		this.realPlSum = realPlSum;
	}

	public List<DealRecord> getRecords() {
		return records;
	}

	public void setRecords(List<DealRecord> records) {
		this.records = records;
	}
}
