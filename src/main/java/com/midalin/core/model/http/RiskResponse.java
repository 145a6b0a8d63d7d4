/*
 * Holds the risk disclosure list, which stays null until setRisks runs.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 风险揭示查询应答
 */
public class RiskResponse extends BaseResponse {

	private List<RiskItem> risks;

	public List<RiskItem> getRisks() {
		return risks;
	}

	public void setRisks(List<RiskItem> risks) {
		this.risks = risks;
	}
}
