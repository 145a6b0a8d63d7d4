/*
 * Holds a holding report reply: the record count, four totals and the list of HoldRecord rows,
 * with the count and totals kept as received text.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 持牌报表应答
 */
public class HoldingSummaryResponse extends BaseResponse {

	/**
	 * The count and the totals come as sent and are never recomputed from records, so they can
	 * differ from the list's size or contents.
	 */
	private String totalRecords;
	private String holdQtySum;
	private String holdPlSum;
	private String holdMarginSum;
	private String delayFeeSum;
	/**
	 * Stays null until setRecords runs, because no empty list is created up front, so check for
	 * null before iterating.
	 */
	private List<HoldRecord> records;

	public String getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}

	public String getHoldQtySum() {
		return holdQtySum;
	}

	public void setHoldQtySum(String holdQtySum) {
		this.holdQtySum = holdQtySum;
	}

	public String getHoldPlSum() {
		return holdPlSum;
	}

	public void setHoldPlSum(String holdPlSum) {
		this.holdPlSum = holdPlSum;
	}

	public String getHoldMarginSum() {
		return holdMarginSum;
	}

	public void setHoldMarginSum(String holdMarginSum) {
		this.holdMarginSum = holdMarginSum;
	}

	public String getDelayFeeSum() {
		return delayFeeSum;
	}

	public void setDelayFeeSum(String delayFeeSum) {
		this.delayFeeSum = delayFeeSum;
	}

	public List<HoldRecord> getRecords() {
		return records;
	}

	public void setRecords(List<HoldRecord> records) {
		this.records = records;
	}
}
