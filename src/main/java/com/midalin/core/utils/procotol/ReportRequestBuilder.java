/*
 * Builds encrypted request payloads for report queries and institution state. Each builder
 * concatenates a header for an action name, the user session XML, any body tags and the closing
 * tags. It encodes the text as UTF-8 and passes it to encryptPayload. Any exception yields an
 * empty byte array instead.
 */
package com.midalin.core.utils.procotol;

import android.text.TextUtils;

/**
 * @description 查询报表相关请求报文构造器
 */
public class ReportRequestBuilder extends RequestHeaderBuilder {
    /**
     * @description 查询报表版本号
     */
    public static byte[] getReportVersion() {
        try {
            String content = buildRequestHeader("get_report_version");
            content += userSessionXml();
            content += closeRequestTags();

            // getBytes with a charset name declares a checked encoding exception, one reason the
            // body sits in a try.
            return encryptPayload(content.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * @description 查询报表
     *
     * @param reportType 报表类型
     * @param st 开始日期
     * @param et 结束日期
     * @param startNum 开始行
     * @param recordCount 每页记录数量
     */
    public static byte[] buildReportQuery(String reportType, String st, String et,
                                          String startNum, String recordCount){
        // Delegates with ISDESC fixed to "0", so both query forms share one builder.
        return buildSortedReportQuery(reportType, st, et, startNum, recordCount, "0");
    }

    /**
     * @description 查询报表
     *
     * @param reportType 报表类型
     * @param st 开始日期
     * @param et 结束日期
     * @param startNum 开始行
     * @param recordCount 每页记录数量
     * @param descend 是否降序
     */
    public static byte[] buildSortedReportQuery(String reportType, String st, String et,
                                          String startNum, String recordCount, String descend) {
        try {
            StringBuilder sb = new StringBuilder();

            // reportType "0" to "3" selects the action name. Any other value appends no header,
            // yet the body and closing tags are still built and encrypted. A null reportType
            // throws here, so the method returns an empty array.
            if (reportType.equals("0")) {
                sb.append(buildRequestHeader("report_delisting_transactions_query"));
            } else if (reportType.equals("1")) {
                sb.append(buildRequestHeader("report_delisting_hold_query"));
            } else if (reportType.equals("2")) {
                sb.append(buildRequestHeader("report_fundsstat_query"));
            } else if (reportType.equals("3")) {
                sb.append(buildRequestHeader("report_fundsflow_query"));
            }

            // Null dates, start row or record count become empty elements, and SORTFLD is always
            // empty. descend is appended as given, so a null descend writes the text null.
            sb.append(userSessionXml())
                    .append("<ST>").append(st == null ? "" : st).append("</ST>")
                    .append("<ET>").append(et == null ? "" : et).append("</ET>")
                    .append("<STARTNUM>").append(startNum == null ? "" : startNum).append("</STARTNUM>")
                    .append("<RECCNT>").append(recordCount == null ? "" : recordCount).append("</RECCNT>")
                    .append("<SORTFLD>").append("</SORTFLD>")
                    .append("<ISDESC>").append(descend).append("</ISDESC>")
                    .append(closeRequestTags());

            return encryptPayload(sb.toString().getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }
    /**
     * @description 查询机构状态（参数不参与报文）
     */
    public static byte[] getInstitutionState(String institutionId, String reportType) {
        try {
            String content = buildRequestHeader("get_institution_state");
            content += userSessionXml();
            content += closeRequestTags();

            return encryptPayload(content.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }
    /**
     * @description 设置机构状态
     *
     * @param insId 机构ID，为空时返回空报文
     */
    public static byte[] setInstitutionState(String reportType, String institutionText, String insId) {
        try {
        	// An empty or null insId returns an empty array before any header is built. That is
        	// the same result a failure gives, so callers see both as empty.
        	if(TextUtils.isEmpty(insId)){
        		return new byte[]{};
        	}
            String content = buildRequestHeader("set_institution_state");
            content += userSessionXml();
            String institution = "<INSTITUTION_ID>"+ insId+ "</INSTITUTION_ID>";

            // The id is wrapped in a single REC inside RESULTLIST, placed between the session XML
            // and the closing tags.
            String resultList = "<RESULTLIST><REC>" + institution + "</REC></RESULTLIST>";
            String temp = content + resultList + closeRequestTags();
            return encryptPayload(temp.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }

}
