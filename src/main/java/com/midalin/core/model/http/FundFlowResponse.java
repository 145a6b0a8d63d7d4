/*
 * Fund-flow report reply holding a record count and an amount total, both as strings, plus the
 * FundFlowItem rows. Unlike the replies here that start with an empty list, records has no
 * default, so getRecords returns null until setRecords is called.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 资金流水报表应答
 */
public class FundFlowResponse extends BaseResponse {

	private String totalRecords;
	private String amountSum;
	private List<FundFlowItem> records;

	public String getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}

	public String getAmountSum() {
		return amountSum;
	}

	public void setAmountSum(String amountSum) {
		this.amountSum = amountSum;
	}

	public List<FundFlowItem> getRecords() {
		return records;
	}

	public void setRecords(List<FundFlowItem> records) {
		this.records = records;
	}
}
