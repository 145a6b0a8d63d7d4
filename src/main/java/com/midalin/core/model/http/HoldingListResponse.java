/*
 * Carries the holding summary rows of a BaseResponse, starting from an empty list, and finds one
 * row by listing id with a linear scan.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 持牌汇总查询应答
 */
public class HoldingListResponse extends BaseResponse {

	private List<HoldingItem> list = new ArrayList<HoldingItem>();

	public List<HoldingItem> getList() {
		return list;
	}

	public void setList(List<HoldingItem> list) {
		this.list = list;
	}

	/** 按挂牌编号查找, 没有时为 null */
	public HoldingItem getHolding(String listingId) {
		// The first match is returned, so duplicate ids hide later rows; equals is called on each
		// row's id, so every row needs a non-null listing id.
		for (HoldingItem h : list) {
			if (h.getListingId().equals(listingId)) {
				return h;
			}
		}
		return null;
	}
}
