/*
 * Holds a notice list reply: a total count as text and the NoticeItem rows. The list stays null
 * until setItems runs, and totalCount is not derived from it.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 公告列表应答
 */
public class NoticeListResult extends BaseResponse {

	private String totalCount;
	private List<NoticeItem> items;

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<NoticeItem> getItems() {
		return items;
	}

	public void setItems(List<NoticeItem> items) {
		this.items = items;
	}
}
