/*
 * Holds a transfer query reply: totalRecords, oms, ims, inCount and outCount as text, plus the
 * TransferRecord rows.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 出入金查询应答
 */
public class TransferRecordsResponse extends BaseResponse {

	/**
	 * The count fields arrive as text and are not derived from records, so they need not match the
	 * list's size.
	 */
	private String totalRecords;
	private String oms;
	private String ims;
	private String inCount;
	private String outCount;
	/**
	 * Null until setRecords runs.
	 */
	private List<TransferRecord> records;

	public String getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}

	public String getOms() {
		return oms;
	}

	public void setOms(String oms) {
		this.oms = oms;
	}

	public String getIms() {
		return ims;
	}

	public void setIms(String ims) {
		this.ims = ims;
	}

	public String getInCount() {
		return inCount;
	}

	public void setInCount(String inCount) {
		this.inCount = inCount;
	}

	public String getOutCount() {
		return outCount;
	}

	public void setOutCount(String outCount) {
		this.outCount = outCount;
	}

	public List<TransferRecord> getRecords() {
		return records;
	}

	public void setRecords(List<TransferRecord> records) {
		this.records = records;
	}
}
