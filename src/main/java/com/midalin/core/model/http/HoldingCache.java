/*
 * Holds the holding list from a holding-detail reply and finds one entry by its holding id with a
 * linear scan.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 持牌明细查询应答
 */
public class HoldingCache extends BaseResponse {

	private List<HoldingInfo> holdings = new ArrayList<HoldingInfo>();

	public List<HoldingInfo> getHoldings() {
		return holdings;
	}

	public void setHoldings(List<HoldingInfo> holdings) {
		this.holdings = holdings;
	}

	/** 按持牌号查找, 没有时为 null */
	public HoldingInfo getHolding(String holdingId) {
		for (HoldingInfo h : holdings) {
			// Returns the first match, so a duplicated id hides later entries. Every entry needs a
			// non-null holding id, or this call throws NullPointerException.
			if (h.getHoldingId().equals(holdingId)) {
				return h;
			}
		}
		return null;
	}
}
