/*
 * Holds a report parameter reply: a version string and the ParamItem list, which stays null until
 * setItems runs.
 */
package com.midalin.core.model.http;

import java.util.List;

/**
 * 报表参数应答
 */
public class ParamListResponse extends BaseResponse {

	private String version;
	private List<ParamItem> items;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<ParamItem> getItems() {
		return items;
	}

	public void setItems(List<ParamItem> items) {
		this.items = items;
	}
}
