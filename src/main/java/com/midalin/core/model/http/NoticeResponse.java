package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构公告查询应答
 */
public class NoticeResponse extends BaseResponse {

	private List<NoticeItem2> notices = new ArrayList<NoticeItem2>();

	public List<NoticeItem2> getNotices() {
		return notices;
	}
}
