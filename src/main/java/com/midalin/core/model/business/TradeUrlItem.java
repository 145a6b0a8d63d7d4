/*
 * Holds one row of the trade-line list. The row is either an environment title (header true) or a
 * server link copied from a ServerAddress. For link rows, callers record the start and end times
 * of a speed probe, and getSpeed reports the difference between them. The url and defaultFlag
 * fields can only be set through the address constructor.
 */
package com.midalin.core.model.business;

import com.midalin.core.model.http.ServerAddress;

/**
 * 交易线路列表的一行: 环境标题行, 或环境下的一条交易服务器链接 (带测速时间)
 */
public class TradeUrlItem {

	private boolean header;
	private String name;
	// 所属环境编号
	private String groupCode;
	private String url;
	// "1" 为默认链接
	private String defaultFlag;
	private long startTime;
	private long endTime;
	private boolean selected;

	/**
	 * Leaves url and defaultFlag null; this form suits title rows, whose fields are filled through
	 * setters.
	 */
	public TradeUrlItem() {
	}

	/**
	 * Copies only the name, url and default flag; groupCode, header and the times keep their
	 * defaults until set.
	 */
	public TradeUrlItem(ServerAddress address) {
		this.name = address.getLinkName();
		this.url = address.getUrl();
		this.defaultFlag = address.getDefaultFlag();
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getUrl() {
		return url;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/** 响应时间 (ms); 等待应答时为 -1 */
	public long getSpeed() {
		// Plain subtraction: start 1000 and end 1250 give 250.
		return endTime - startTime;
	}

	public boolean isSelected() {
		return selected;
	}
}
