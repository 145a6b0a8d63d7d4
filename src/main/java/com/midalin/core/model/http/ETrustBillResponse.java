/*
 * Carries a list of TrustBill entries on top of BaseResponse. The list starts empty, so it is null
 * only if the setter is given null.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托查询应答
 */
public class ETrustBillResponse extends BaseResponse {

	private List<TrustBill> items = new ArrayList<TrustBill>();

	public List<TrustBill> getItems() {
		return items;
	}

	public void setItems(List<TrustBill> items) {
		this.items = items;
	}
}
