/*
 * Holds the deal records; items starts as an empty list, and parseTurnoverList swaps in a new list
 * only when retcode is "0".
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交查询应答
 */
public class TurnoverResponse extends BaseResponse {

	private List<TurnoverRecord> items = new ArrayList<TurnoverRecord>();

	public List<TurnoverRecord> getItems() {
		return items;
	}

	public void setItems(List<TurnoverRecord> items) {
		this.items = items;
	}
}
