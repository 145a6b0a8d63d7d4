/*
 * Builds the byte payloads that the client sends to the server. Each builder gets a header from
 * the inherited header methods, adds request-specific XML elements whose text goes through
 * escapeXml (or escapeCdata for error text), closes the document with closeRequestTags, and
 * encodes the string as UTF-8. Most builders first make an f1 token: a fixed prefix, the base-36
 * time, a member number and AppConfig.appKey, joined by underscores and passed through
 * AesUtil.encryptDefault. Each builder's try/catch swallows any exception and returns a
 * zero-length array, so an empty result means the build failed. The Android methods fill in fixed
 * values and delegate to the general builders.
 */
package com.midalin.core.utils.procotol;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.encryption.AesUtil;

/**
 * 构建发往服务器的数据包
 */
public class RequestBuilder extends RequestHeaderBuilder{

	/**
	 * 取得模块版本信息(含环境配置)
	 * @return
	 */
	public static byte[] buildEnvironmentalLinkRequest() {

		// This stays empty unless every step below succeeds, because the empty catch returns it
		// unchanged.
		byte[] b = new byte[0];

		try {
			// One reading of the clock feeds both the plain time in the header and its encrypted
			// form f6, so the two values match.
			String datetime = AesUtil.currentTimeBase36();
			String f6 = AesUtil.encryptDefault(datetime);
			// This is the only builder here that uses the header without a module part and sends
			// no f1 token.
			String header = buildSecureRequestHeaderNoModule("get_environmental_link", datetime, f6);
			String paramsStr = closeRequestTags();
			String request = header + paramsStr;
			// getBytes(String) declares the checked UnsupportedEncodingException, which is one
			// reason the body sits inside a try.
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}

	/**
	 * 查询会员基本信息
	 * @param customerNo
	 * @param f6
	 * @param version
	 * @return
	 */
	public static byte[] buildMemberBasicInfoRequest(String customerNo,String f6,String version) {

		byte[] b = new byte[0];

		try {
			
			// This f1 uses the customerNo argument, not AppConfig.memberCode. With customerNo
			// "123" the plain text is "samplefin_<time>_123_<appKey>" before encryption.
			StringBuffer f1Sb = new StringBuffer();
			f1Sb.append("samplefin").append("_");
			f1Sb.append(AesUtil.currentTimeBase36()).append("_");
			f1Sb.append(customerNo).append("_");
			f1Sb.append(AppConfig.appKey);
			
			
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
			// Here f6 comes from the caller, whereas buildEnvironmentalLinkRequest derives it from
			// the current time.
			String header = buildModuleRequestHeader("get_member_basic_info", f1,f6);
			
			String sv = "<VERSIONID>"+escapeXml(version)+"</VERSIONID>";
			String mn = "<MEMBERNO>"+escapeXml(customerNo)+"</MEMBERNO>";
			String paramsStr = closeRequestTags();
			// Body elements follow the header in this fixed order: VERSIONID, then MEMBERNO, then
			// the closing tags.
			String request = header+sv+mn + paramsStr;
			
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	/**
	 * 交易系统模块登录
	 * 
	 * @param customerNo
	 * @param versionId
	 * @param type
	 * @param environmentId
	 * @param memberNo
	 * @return
	 */
	public static byte[] buildTradeModuleAccessRequest(String customerNo,String versionId,String type,String environmentId,String memberNo) {

		byte[] b = new byte[0];

		try {
		StringBuffer f1Sb = new StringBuffer();
		f1Sb.append("samplefin").append("_");
		f1Sb.append(AesUtil.currentTimeBase36()).append("_");
		// substring(1) drops the first character of memberCode, so "A1001" gives "1001". A null or
		// empty memberCode throws here, and the method returns an empty array.
		f1Sb.append(AppConfig.memberCode.substring(1)).append("_");
		f1Sb.append(AppConfig.appKey);
		
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
			
			// This header variant takes only f1 and no f6.
			String header = buildSecurityRequestHeader("get_trade_module_access", f1);
			
			String f9 = "<VERSIONID>"+escapeXml(versionId)+"</VERSIONID>";
			String f10 = "<ENVIRONMENTID>"+escapeXml(environmentId)+"</ENVIRONMENTID>";
			String f11= "<TYPE>"+escapeXml(type)+"</TYPE>";
			String f12= "<CUSTOMERNO>"+escapeXml(customerNo)+"</CUSTOMERNO>";
			String f13= "<MEMBERNO>"+escapeXml(memberNo)+"</MEMBERNO>";
			
			String paramsStr = closeRequestTags();
			// customerNo and memberNo go into their own elements, while the member number inside
			// f1 comes from AppConfig.memberCode.
			String request = header + f9 + f10+f11+f12+f13+paramsStr ;
			
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	/**
	 * 根据模块ID取得对应的模块接入点
	 * @param moduleId
	 * @param version
	 * @return
	 */
	public static byte[] buildModuleAccessRequest(String moduleId,String version) {

		byte[] b = new byte[0];

		try {
		StringBuffer f1Sb = new StringBuffer();
		f1Sb.append("samplefin").append("_");
		f1Sb.append(AesUtil.currentTimeBase36()).append("_");
		f1Sb.append(AppConfig.memberCode.substring(1)).append("_");
		f1Sb.append(AppConfig.appKey);
		
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
			
			String header = buildSecurityRequestHeader("get_module_access", f1);
			
			String f9 = "<VERSIONID>"+escapeXml(version)+"</VERSIONID>";
			String f10 = "<MODULEID>"+escapeXml(moduleId)+"</MODULEID>";
			// TYPE is always the literal "0" for this request; the caller cannot set it.
			String f11= "<TYPE>"+"0"+"</TYPE>";
			String paramsStr = closeRequestTags();
			String request = header + f9 +f10+f11+ paramsStr;
			
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	
	/**
	 * 取得打包服务信息
	 * @return
	 */
	public static byte[] buildPacketServiceRequest() {

		byte[] b = new byte[0];

		try {
			StringBuffer f1Sb = new StringBuffer();
			f1Sb.append("samplefin").append("_");
			f1Sb.append(AesUtil.currentTimeBase36()).append("_");
			f1Sb.append(AppConfig.memberCode.substring(1)).append("_");
			f1Sb.append(AppConfig.appKey);
			
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
		
				String header = buildSecurityRequestHeader("get_packet_service", f1);
				String paramsStr = closeRequestTags();
				// This request has no body elements between the header and the closing tags.
				String request = header + paramsStr;
				
				b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	/**
	 * 提交用户设备信息
	 * @param deviceId
	 * @param deviceBrand
	 * @param deviceModel
	 * @param deviceSoftType
	 * @param deviceSoftVers
	 * @param deviceScreenResl
	 * @param IP
	 * @return
	 */
	public static byte[] buildAddDeviceInfoRequest(String deviceId,String deviceBrand,String deviceModel,String deviceSoftType,String deviceSoftVers,String deviceScreenResl,String IP) {

		byte[] b = new byte[0];

		try {
		// One datetime value is reused inside f1, in the header, and as the plain text of f6, so
		// all three carry the same time.
		String datetime = AesUtil.currentTimeBase36();

			String f1 = AesUtil.encryptDefault("samplefin" + "_" + datetime + "_"+ AppConfig.memberCode.substring(1) + "_" + AppConfig.appKey);
			String f6 = AesUtil.encryptDefault(datetime);
		
			// This four-argument header is the only one here that carries f1, the plain time and
			// f6 together.
			String header = buildSecureRequestHeader("add_device_info", f1,datetime,f6);
			String dui = "<DEVICE_UNIQUE_ID>"+escapeXml(deviceId)+"</DEVICE_UNIQUE_ID>";
			String db = "<DEVICE_BRAND>"+escapeXml(deviceBrand)+"</DEVICE_BRAND>";
			String dm = "<DEVICE_MODEL>"+escapeXml(deviceModel)+"</DEVICE_MODEL>";
			String dst = "<DEVICE_SOFT_TYPE>"+escapeXml(deviceSoftType)+"</DEVICE_SOFT_TYPE>";
			String dsv = "<DEVICE_SOFT_VER>"+escapeXml(deviceSoftVers)+"</DEVICE_SOFT_VER>";
			String dsr = "<DEVICE_SCREEN_RESOLUTION>"+escapeXml(deviceScreenResl)+"</DEVICE_SCREEN_RESOLUTION>";
			String ip = "<IP>"+escapeXml(IP)+"</IP>";

			String paramsStr = closeRequestTags();
			String request = header + dui +db +dm +dst + dsv +dsr+ip + paramsStr;
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	
	/**
	 * 客服中心-》常见问题
	 * @param startNum
	 * @param endNum
	 * @param contentType
	 * @param f6
	 * @param version
	 * @return
	 */
	public static byte[] buildCommonQuestionListRequest(int startNum,int endNum,String contentType,String f6,String version) {
		
		byte[] b = new byte[0];

		try {
			StringBuffer f1Sb = new StringBuffer();
			f1Sb.append("samplefin").append("_");
			f1Sb.append(AesUtil.currentTimeBase36()).append("_");
			f1Sb.append(AppConfig.memberCode.substring(1)).append("_");
			f1Sb.append(AppConfig.appKey);
			
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
			
			String header = buildModuleRequestHeader("get_common_question_list", f1,f6);
			String sv = "<VERSIONID>"+escapeXml(version)+"</VERSIONID>";
			String ct = "<CONTENTTYPE>"+escapeXml(contentType)+"</CONTENTTYPE>";
			// The int arguments are written as decimal text and need no escaping; a negative value
			// keeps its minus sign, e.g. -1 gives "<STARTNUM>-1</STARTNUM>".
			String si = "<STARTNUM>"+startNum+"</STARTNUM>";
			String ei = "<ENDNUM>"+endNum+"</ENDNUM>";
			String paramsStr = closeRequestTags();
			
			String request = header+sv+ct+si+ei+paramsStr;
				
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	
	/**
	 * Fetches one common question by id, using the same f1 token and module header as the question
	 * list.
	 */
	public static byte[] buildCommonQuestionDetailRequest(String questionId,String f6) {
		
		byte[] b = new byte[0];

		try {
			StringBuffer f1Sb = new StringBuffer();
			f1Sb.append("samplefin").append("_");
			f1Sb.append(AesUtil.currentTimeBase36()).append("_");
			f1Sb.append(AppConfig.memberCode.substring(1)).append("_");
			f1Sb.append(AppConfig.appKey);
			
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
			
			String header = buildModuleRequestHeader("get_common_question_detail", f1,f6);
			String si = "<ID>"+escapeXml(questionId)+"</ID>";
			String paramsStr = closeRequestTags();
			
			String request = header+si+paramsStr;
				
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	
	/**
	 * 客服中心-》业务建议和意见
	 * @param versionId
	 * @param customerNo
	 * @param phoneNo
	 * @param questionType
	 * @param content
	 * @param memo
	 * @param f6
	 * @param deviceType
	 * @return
	 */
	public static byte[] buildAddMbQuestionRequest(String versionId,String customerNo,String phoneNo,int questionType,String content,String memo,String f6,String deviceType) {
		
		byte[] b = new byte[0];

		try {
			StringBuffer f1Sb = new StringBuffer();
			f1Sb.append("samplefin").append("_");
			f1Sb.append(AesUtil.currentTimeBase36()).append("_");
			f1Sb.append(AppConfig.memberCode.substring(1)).append("_");
			f1Sb.append(AppConfig.appKey);
			
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
			
			String header = buildModuleRequestHeader("add_mb_question", f1,f6);
			String sv = "<VERSIONID>"+escapeXml(versionId)+"</VERSIONID>";
			String cn = "<CUSTOMERNO>"+escapeXml(customerNo)+"</CUSTOMERNO>";
			String pn = "<PHONENO>"+escapeXml(phoneNo)+"</PHONENO>";
			String dType = "<DEVICE_TYPE>"+escapeXml(deviceType)+"</DEVICE_TYPE>";
			// questionType is an int, written as plain decimal text without escaping.
			String qt = "<TYPE>"+questionType+"</TYPE>";
			String qc = "<CONTENT>"+escapeXml(content)+"</CONTENT>";
			String qm = "<MEMO>"+escapeXml(memo)+"</MEMO>";
			String paramsStr = closeRequestTags();
			
			String request = header+sv+cn+pn+dType+qt+qc+qm+paramsStr;
				
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}

	
	/**
	 * Android机客户端请求上报
	 * @param deviceId
	 * @param customerNo
	 * @param moduleId
	 * @param buttonId
	 * @param thNo
	 * @param openType
	 * @return
	 */
	public static byte[] buildAndroidClientTrailRequest(String deviceId,String customerNo,String moduleId,String buttonId,String thNo,String openType) {
		// Passes the fixed device type "Android"; every other argument goes through to the general
		// builder unchanged.
		return buildClientTrailRequest(deviceId,"Android",customerNo,moduleId,buttonId,thNo,openType);
	}
	/**
	 * 多端机客户端请求上报
	 * @param deviceId
	 * @param deviceType
	 * @param customerNo
	 * @param moduleId
	 * @param buttonId
	 * @param thNo
	 * @param openType
	 * @return
	 */
	public static byte[] buildClientTrailRequest(String deviceId,String deviceType,String customerNo,String moduleId,String buttonId,String thNo,String openType) {
		byte[] b = new byte[0];

		try {
			StringBuffer f1Sb = new StringBuffer();
			f1Sb.append("samplefin").append("_");
			f1Sb.append(AesUtil.currentTimeBase36()).append("_");
			f1Sb.append(AppConfig.memberCode.substring(1)).append("_");
			f1Sb.append(AppConfig.appKey);
			
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
			// The trail report uses the header without f6, so it needs no caller-supplied f6.
			String header = buildSecurityRequestHeader("add_mb_client_trail" , f1);
			String di = "<DEVICE_UNIQUE_ID>"+escapeXml(deviceId)+"</DEVICE_UNIQUE_ID>";
			String ci = "<CUSTOMERNO>"+escapeXml(customerNo)+"</CUSTOMERNO>";
			String dt = "<DEVICE_TYPE>"+escapeXml(deviceType)+"</DEVICE_TYPE>";
			String mi = "<MODULEID>"+escapeXml(moduleId)+"</MODULEID>";
			String bi = "<BUTTONID>"+escapeXml(buttonId)+"</BUTTONID>";
			String tn = "<THNO>"+escapeXml(thNo)+"</THNO>";
			String ot = "<OPENTYPE>"+escapeXml(openType)+"</OPENTYPE>";
			String paramsStr = closeRequestTags();
			
			String request = header+di+ci+dt+mi+bi+tn+ot+paramsStr;
				
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	
	/**
	 * 设备异常统计添加
	 * @param deviceId
	 * @param deviceBrand
	 * @param deviceModel
	 * @param deviceSoftType
	 * @param deviceSoftVers
	 * @param deviceScreenResl
	 * @param memberNo
	 * @param errorContent
	 * @param f6
	 * @return
	 */
	public static byte[] buildDeviceErrorRequest(String deviceId,String deviceBrand,String deviceModel,String deviceSoftType,String deviceSoftVers,String deviceScreenResl,String memberNo,String errorContent,String f6) {
		
		byte[] b = new byte[0];

		try {
			StringBuffer f1Sb = new StringBuffer();
			f1Sb.append("samplefin").append("_");
			f1Sb.append(AesUtil.currentTimeBase36()).append("_");
			f1Sb.append(AppConfig.memberCode.substring(1)).append("_");
			f1Sb.append(AppConfig.appKey);
			
			String f1 = AesUtil.encryptDefault(f1Sb.toString());
			
			String header = buildModuleRequestHeader("add_device_error" , f1,f6);
			String dui = "<DEVICE_UNIQUE_ID>"+escapeXml(deviceId)+"</DEVICE_UNIQUE_ID>";
			String db = "<DEVICE_BRAND>"+escapeXml(deviceBrand)+"</DEVICE_BRAND>";
			String dm = "<DEVICE_MODEL>"+escapeXml(deviceModel)+"</DEVICE_MODEL>";
			String dst = "<DEVICE_SOFT_TYPE>"+escapeXml(deviceSoftType)+"</DEVICE_SOFT_TYPE>";
			String dsv = "<DEVICE_SOFT_VER>"+escapeXml(deviceSoftVers)+"</DEVICE_SOFT_VER>";
			String dsr = "<DEVICE_SCREEN_RESOLUTION>"+escapeXml(deviceScreenResl)+"</DEVICE_SCREEN_RESOLUTION>";
			String ci = "<MEMBERNO>"+escapeXml(memberNo)+"</MEMBERNO>";
			// CDATA keeps markup characters in the error text raw instead of entity-escaped. The
			// sent value gains a trailing space inside the section, and a space follows the
			// section.
			String ec = "<ERROR_CONTENT><![CDATA["+escapeCdata(errorContent)+" ]]> </ERROR_CONTENT>";

			String paramsStr = closeRequestTags();
			
			String request = header+dui+db+dm+dst+dsv+dsr+ci+ec+paramsStr;
				
			b = request.getBytes("UTF-8");
		} catch (Exception e) {

		}
		return b;
	}
	
	/**
	 * Android机的纠错请求
	 * @param deviceId
	 * @param deviceBrand
	 * @param deviceModel
	 * @param deviceSoftType
	 * @param deviceSoftVers
	 * @param deviceScreenResl
	 * @param errorContent
	 * @return
	 */
	public static byte[] buildAndroidDeviceErrorRequest(String deviceId,String deviceBrand,String deviceModel,String deviceSoftType,String deviceSoftVers,String deviceScreenResl,String errorContent) {

		// This substring runs outside any try, so a null or empty memberCode throws to the caller
		// instead of producing an empty array.
		String memberNo = AppConfig.memberCode.substring(1);
		// An empty f6 is passed through to buildModuleRequestHeader.
		String f6 = "";
		return buildDeviceErrorRequest(deviceId,deviceBrand,deviceModel,deviceSoftType,deviceSoftVers,deviceScreenResl,memberNo,errorContent,f6);
	}

	/**
	 * String.valueOf turns null into the text "null", so a null argument is sent as "null" rather
	 * than as an empty element. For example, "a<b&c" becomes "a&lt;b&amp;c".
	 */
	private static String escapeXml(String value) {
		String s = String.valueOf(value);
		// The input length is only a starting capacity, since each escape makes the output longer.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Splits every "]]>" so it cannot end the CDATA section early. For example, "a]]>b" becomes
	 * "a]]]]><![CDATA[>b", which an XML parser reads back as "a]]>b". As in escapeXml, a null
	 * value becomes the text "null".
	 */
	private static String escapeCdata(String value) {
		return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
	}
	
}
