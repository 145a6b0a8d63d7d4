/*
 * Holds institution notices in a list that starts empty; there is no setter, so callers fill it
 * through getNotices, which returns the live list.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构公告查询应答
 */
public class NoticeResponse extends BaseResponse {

	private List<InstitutionNotice> notices = new ArrayList<InstitutionNotice>();

	public List<InstitutionNotice> getNotices() {
		return notices;
	}
}
