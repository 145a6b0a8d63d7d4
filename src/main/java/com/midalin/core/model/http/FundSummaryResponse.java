/*
 * Fund-status report reply holding a record count, one total per summed column, and the FundRecord
 * rows. The totals are strings stored apart from the rows, so they are never recomputed from
 * records and match them only if the caller fills them consistently. records has no default, so
 * getRecords returns null until setRecords is called.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 资金状况报表应答
 */
public class FundSummaryResponse extends BaseResponse {

	/**
	 * totalRecords is text and is not tied to records.size(); nothing here keeps the two equal.
	 */
	private String totalRecords;
	private String fundIoSum;
	private String closePlSum;
	private String holdPlSum;
	private String deliveryPlSum;
	private String sumPlSum;
	private String tradeFeeSum;
	private String delayFeeSum;
	private String defaultFineSum;
	private String paymentSum;
	private String marginSum;
	/**
	 * Each Sum field is independent, and setting one never touches another field or the records.
	 */
	private String deliveryMarginSum;
	private List<FundRecord> records;

	public String getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}

	public String getFundIoSum() {
		return fundIoSum;
	}

	public void setFundIoSum(String fundIoSum) {
		this.fundIoSum = fundIoSum;
	}

	public String getClosePlSum() {
		return closePlSum;
	}

	public void setClosePlSum(String closePlSum) {
		this.closePlSum = closePlSum;
	}

	public String getHoldPlSum() {
		return holdPlSum;
	}

	public void setHoldPlSum(String holdPlSum) {
		this.holdPlSum = holdPlSum;
	}

	public String getDeliveryPlSum() {
		return deliveryPlSum;
	}

	public void setDeliveryPlSum(String deliveryPlSum) {
		this.deliveryPlSum = deliveryPlSum;
	}

	public String getSumPlSum() {
		return sumPlSum;
	}

	public void setSumPlSum(String sumPlSum) {
		this.sumPlSum = sumPlSum;
	}

	public String getTradeFeeSum() {
		return tradeFeeSum;
	}

	public void setTradeFeeSum(String tradeFeeSum) {
		this.tradeFeeSum = tradeFeeSum;
	}

	public String getDelayFeeSum() {
		return delayFeeSum;
	}

	public void setDelayFeeSum(String delayFeeSum) {
		this.delayFeeSum = delayFeeSum;
	}

	public String getDefaultFineSum() {
		return defaultFineSum;
	}

	public void setDefaultFineSum(String defaultFineSum) {
		this.defaultFineSum = defaultFineSum;
	}

	public String getPaymentSum() {
		return paymentSum;
	}

	public void setPaymentSum(String paymentSum) {
		this.paymentSum = paymentSum;
	}

	public String getMarginSum() {
		return marginSum;
	}

	public void setMarginSum(String marginSum) {
		this.marginSum = marginSum;
	}

	public String getDeliveryMarginSum() {
		return deliveryMarginSum;
	}

	public void setDeliveryMarginSum(String deliveryMarginSum) {
		this.deliveryMarginSum = deliveryMarginSum;
	}

	public List<FundRecord> getRecords() {
		return records;
	}

	public void setRecords(List<FundRecord> records) {
		this.records = records;
	}
}
