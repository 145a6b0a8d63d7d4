/*
 * Builds the notice-list and notice-content query requests. Each concatenates the XML header, the
 * cached user and session IDs, the query fields and the closing tags. It then passes the UTF-8
 * bytes to encryptPayload, which wraps them in the encrypted frame when the user has encryption
 * enabled. Field values are inserted as given, so they must already be valid XML text.
 */
package com.midalin.core.utils.procotol;

public class NoticeRequestBuilder extends RequestHeaderBuilder {

	/**
	 * 创建通知公告列表查询请求结构数据
	 * 
	 * @param effective 是否有效
	 * @param type 通知类型
	 * @param st 开始时间
	 * @param et 结束时间
	 * @param expiry_st 失效时间的条件开始时间
	 * @param expiry_et 失效时间的条件结束时间
	 * @param title 标题
	 * @param startnum 开始记录数
	 */
	public static byte[] buildNoticeListRequest(String effective, String type,
			String st, String et, String expiry_st, String expiry_et,
			String title, String startnum) {

		// 0x7FFF is 32767, sent as the record count when the caller gives no page size.
		return buildNoticeListRequestPaged(effective, type, st, et, expiry_st,
				expiry_et, title, startnum, String.valueOf(0x7FFF));
	}

	public static byte[] buildNoticeListRequestPaged(String effective,
			String type, String st, String et, String expiry_st,
			String expiry_et, String title, String startnum, String reccnt) {

		String tmpXmlStr = null;
		try {
			// 包头
			tmpXmlStr = buildRequestHeader("notice_list_query");

			// 用户ID session ID
			tmpXmlStr += userSessionXml();

			tmpXmlStr += "<EFFECTIVE>" + effective + "</EFFECTIVE>";
			tmpXmlStr += "<TYPE>" + type + "</TYPE>";
			tmpXmlStr += "<ST>" + st + "</ST>";
			tmpXmlStr += "<ET>" + et + "</ET>";
			tmpXmlStr += "<EXPIRE_ST>" + expiry_st + "</EXPIRE_ST>";
			tmpXmlStr += "<EXPIRE_ET>" + expiry_et + "</EXPIRE_ET>";
			tmpXmlStr += "<TITLE>" + title + "</TITLE>";
			tmpXmlStr += "<STARTNUM>" + startnum + "</STARTNUM>";
			tmpXmlStr += "<RECCNT>" + reccnt + "</RECCNT>";
			// Sort field is always sent empty and ISDESC is always 0, so results use the server's
			// default order.
			tmpXmlStr += "<SORTFLD></SORTFLD>";
			tmpXmlStr += "<ISDESC>0</ISDESC>";

			// 包尾
			tmpXmlStr += closeRequestTags();

			// 加密
			return encryptPayload(tmpXmlStr.getBytes("UTF-8"), false);
		} catch (Exception e) {
			// Any failure, including the IllegalStateException from encryptPayload, yields an
			// empty array instead of an exception, so callers must check the length before
			// sending.
			return new byte[0];
		}
	}

	/**
	 * 创建“通知公告内容”查询请求结构
	 * 
	 * @param NOTICE_ID 公告ID
	 * @param type 通知类型
	 * @param EFFECTIVE 是否有效
	 */
	public static byte[] buildNoticeContentRequest(String NOTICE_ID,
			String type, String EFFECTIVE) {

		String tmpXmlStr = null;
		try {
			// 包头
			tmpXmlStr = buildRequestHeader("notice_content_query");

			// 用户ID session ID
			tmpXmlStr += userSessionXml();

			tmpXmlStr += "<NOTICE_ID>" + NOTICE_ID + "</NOTICE_ID>";
			tmpXmlStr += "<TYPE>" + type + "</TYPE>";
			tmpXmlStr += "<EFFECTIVE>" + EFFECTIVE + "</EFFECTIVE>";

			// 包尾
			tmpXmlStr += closeRequestTags();

			// 加密
			return encryptPayload(tmpXmlStr.getBytes("UTF-8"), false);
		} catch (Exception e) {
			// As in the list request, every failure collapses to an empty array.
			return new byte[0];
		}
	}

}
