/*
 * Serializes client actions into XML byte arrays for the server. Each public static method reads
 * the shared static AppConfig.memberCode and AppConfig.appKey and forms a timestamped token. It
 * encrypts the token with AesUtil.encryptDefault and passes the ciphertext and an action name to
 * the inherited header builder. It then appends its own escaped elements and the inherited closing
 * tags, and encodes the whole string. AppConfig must hold a memberCode of at least one character
 * before any call, because each method reads it before anything else. The class declares no fields
 * of its own.
 */
package com.midalin.core.utils.procotol;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.encryption.AesUtil;

/**
 * Builds the XML request bodies sent to the server, with one static method per action. Each body
 * is the buildModuleRequestHeader (or buildSecurityRequestHeader) output, then the action's fields as elements in
 * concatenation order, then closeRequestTags(). Any exception in a method makes it return an empty
 * array, whether it comes from the token, the encryption or the encoding. Callers must treat a
 * zero-length result as a failed build, since they cannot tell which step failed.
 */
public class ProtocolRequests extends RequestHeaderBuilder {

	/**
	 * Escapes only &, < and >. The callers place its result only between tags, where quotes have
	 * no special meaning. A null value comes back as null, and the callers' string concatenation
	 * then writes the four characters null into the element, e.g. <PHONENO>null</PHONENO>.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// "&" must be replaced first. Doing it later would turn the "&" of each "&lt;" and "&gt;"
		// into "&amp;lt;" and "&amp;gt;". For example, "a<b&c" becomes "a&lt;b&amp;c".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Prepares a value for the inside of a CDATA section, where only the sequence ]]> can end the
	 * section early. Null returns null, which the callers then write as the text null inside the
	 * section.
	 */
	private static String escapeCdata(String value) {
		if (value == null) {
			return null;
		}
		// Each ]]> is split across two sections: the first ends after ]], and a new one opens that
		// begins with >. For "a]]>b" the output is "a]]]]><![CDATA[>b". Once the caller wraps it
		// in <![CDATA[ and ]]>, a parser reads it back as a]]>b followed by whatever padding the
		// caller adds.
		return value.replace("]]>", "]]]]><![CDATA[>");
	}

	/**
	 * 获取图像码
	 * */
	public static byte[] getImageCode(String key){
		try {
			// This token is rebuilt on every call so that it carries the time of this call. It
			// joins "midalin", AesUtil.currentTimeBase36(), memberCode without its first character,
			// and appKey with "_". A null memberCode throws here and the method returns an empty
			// array. Every method below builds its token the same way.
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			// The plaintext token is used only as input here; the header builder receives its
			// encrypted form together with the action name and the caller's key.
			String requestData = AesUtil.encryptDefault(keynum1);
			
			// No action fields go between the header and closeRequestTags(), so the body holds
			// only what the header builds from get_image_code, the encrypted token and key.
			String messageRequest =buildModuleRequestHeader("get_image_code",requestData,key)+closeRequestTags();
			// getBytes with a charset name declares the checked UnsupportedEncodingException,
			// which the surrounding catch also absorbs.
			return messageRequest.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		// Reached only when the try block threw, because each successful path returns from inside
		// it.
		return new byte[0];
	}

	/**
	 * 获取验证码
	 * */
	public static byte[] getVerificationCode(String tiantongNo,String phoneNo,String operateCode,String code,String randomCode,String key){
		try {
			// memberCode.substring(1) also throws on an empty memberCode. A one-character value
			// such as "M" leaves an empty segment, so the token reads midalin_<time>__<appKey>.
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String bb =buildModuleRequestHeader("get_verification_code",requestData,key);
			
			// The elements are emitted in the order cc, dd, ee, ff, jj, so PHONENO precedes
			// TIANTONGNO even though tiantongNo is the first parameter; the XML order follows the
			// concatenation below, not the parameter list.
			String cc = "<PHONENO>"+escapeXml(phoneNo)+"</PHONENO>";
			String dd = "<OPERATECODE>"+escapeXml(operateCode)+"</OPERATECODE>";
			String ee = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			String ff = "<CODE>"+escapeXml(code)+"</CODE>";
			String jj = "<RANDOMCODE>"+escapeXml(randomCode)+"</RANDOMCODE>";
			
			String messageRequest =bb+cc+dd+ee+ff+jj+closeRequestTags();
			// Unlike the other methods, this body is encoded as ISO-8859-1. Each character outside
			// that charset, such as a Chinese character in any field, becomes the single byte for
			// ? and cannot be recovered by the server.
			return messageRequest.getBytes("ISO-8859-1");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 注册天通号
	 * */
	public static byte[] registTiantongno(String memberNo,String phoneNo,String verifycode,String password,String nickname,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String bb =buildModuleRequestHeader("regist_tiantongno",requestData,key);
			
			String cc = "<MEMBERNO>"+escapeXml(memberNo)+"</MEMBERNO>";
			String dd = "<PHONENO>"+escapeXml(phoneNo)+"</PHONENO>";
			String ee = "<VERIFYCODE>"+escapeXml(verifycode)+"</VERIFYCODE>";
			String ff = "<PASSWORD>"+escapeXml(password)+"</PASSWORD>";
			// The nickname goes in a CDATA section rather than through escapeXml, so characters
			// such as < and & pass through unchanged. The two spaces before ]]> are inside the
			// section and become part of the text. The space after it sits in the NICKNAME element
			// outside the section. For nickname "Tom" the element content is Tom followed by three
			// spaces.
			String hh = "<NICKNAME><![CDATA["+escapeCdata(nickname)+"  ]]> </NICKNAME>";
			
			String messageRequest =bb+cc+dd+ee+ff+hh+closeRequestTags();
			return messageRequest.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 绑定手机号码
	 * */
	public static byte[] bindingPhoneno(String tiantongNo,String phoneno,String verificationCode,String sessionId,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			// The header is kept in messageRequest and the finished body in messageRequest2; only
			// the second is encoded.
			String messageRequest =buildModuleRequestHeader("binding_phoneno",requestData,key);
			
			String bb = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			String cc = "<PHONENO>"+escapeXml(phoneno)+"</PHONENO>";
			String dd = "<VERIFYCODE>"+escapeXml(verificationCode)+"</VERIFYCODE>";
			String ee = "<SESSIONID>"+escapeXml(sessionId)+"</SESSIONID>";
			
			String messageRequest2 =messageRequest+bb+cc+dd+ee+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 解除绑定手机号码
	 * */
	public static byte[] unbindingPhoneno(String tiantongNo,String phoneno,String verificationCode,String sessionId,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			// The action string unbanding_phoneno is passed as written. The elements appended
			// below match those of bindingPhoneno field for field, so only the action name tells
			// the two requests apart.
			String messageRequest =buildModuleRequestHeader("unbanding_phoneno",requestData,key);
			
			String bb = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			String cc = "<PHONENO>"+escapeXml(phoneno)+"</PHONENO>";
			String dd = "<VERIFYCODE>"+escapeXml(verificationCode)+"</VERIFYCODE>";
			String ee = "<SESSIONID>"+escapeXml(sessionId)+"</SESSIONID>";
			
			String messageRequest2 =messageRequest+bb+cc+dd+ee+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 更新绑定手机号码
	 * */
	public static byte[] changeBindingPhoneno(String tiantongNo,String phoneno,String verificationCode,String sessionId,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			// The same four elements again; change_banding_phoneno is the only difference from the
			// bind and unbind builders, so a change to their fields may have to be made in all
			// three.
			String messageRequest =buildModuleRequestHeader("change_banding_phoneno",requestData,key);
			
			String bb = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			String cc = "<PHONENO>"+escapeXml(phoneno)+"</PHONENO>";
			String dd = "<VERIFYCODE>"+escapeXml(verificationCode)+"</VERIFYCODE>";
			String ee = "<SESSIONID>"+escapeXml(sessionId)+"</SESSIONID>";
			
			String messageRequest2 =messageRequest+bb+cc+dd+ee+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 登录天通号
	 * */
	public static byte[] logonTiantongno(
			String phoneno,//手机号码
			String memberNo,//天通号
			String qq,//qq
			String micBlog,//微博
			String weChat,//微信
			String logonType,//登录方式
			String password,//密码
			String localNickname,//登录昵称
			String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			// All eight elements are always appended; a null qq, micBlog or weChat is written as
			// the text null rather than left out.
			String messageRequest =buildModuleRequestHeader("logon_tiantongno",requestData,key);
			
			String aa = "<PHONENO>"+escapeXml(phoneno)+"</PHONENO>";
			String bb = "<MEMBERNO>"+escapeXml(memberNo)+"</MEMBERNO>";
			String dd = "<QQ>"+escapeXml(qq)+"</QQ>";
			String ee = "<MICBLOG>"+escapeXml(micBlog)+"</MICBLOG>";
			String ff = "<WECHAT>"+escapeXml(weChat)+"</WECHAT>";
			String hh = "<LOGONTYPE>"+escapeXml(logonType)+"</LOGONTYPE>";
			String jj = "<PASSWORD>"+escapeXml(password)+"</PASSWORD>";
			// Here the nickname goes through escapeXml into a plain element, unlike
			// registTiantongno and changeNickname, which wrap it in padded CDATA; a < in the name
			// arrives as &lt; in this request.
			String kk = "<NICKNAME>"+escapeXml(localNickname)+"</NICKNAME>";
			
			String messageRequest2=messageRequest+aa+bb+dd+ee+ff+hh+jj+kk+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 不登录状态下修改密码
	 * */
	public static byte[] logonByChangePassword(String phoneNo,String verificationCode,String newPassword,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			// Carries no SESSIONID, unlike changePassword; the request identifies the user by
			// PHONENO and VERIFYCODE alone.
			String messageRequest =buildModuleRequestHeader("logon_by_change_password",requestData,key);
			
			String aa = "<PHONENO>"+escapeXml(phoneNo)+"</PHONENO>";
			String bb = "<VERIFYCODE>"+escapeXml(verificationCode)+"</VERIFYCODE>";
			String dd = "<PASSWORD>"+escapeXml(newPassword)+"</PASSWORD>";
			
			String messageRequest2=messageRequest+aa+bb+dd+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 修改密码
	 * */
	public static byte[] changePassword(
			String tiantongNo,
			String phoneNo,
			String verificationCode,
			String type,
			String newPassword,
			String oldPassword,
			String sessionId,
			String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("change_password",requestData,key);
			
			String aa = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			String bb = "<PHONENO>"+escapeXml(phoneNo)+"</PHONENO>";
			String dd = "<VERIFYCODE>"+escapeXml(verificationCode)+"</VERIFYCODE>";
			String ee = "<TYPE>"+escapeXml(type)+"</TYPE>";
			String ff = "<PASSWORD>"+escapeXml(newPassword)+"</PASSWORD>";
			String hh = "<OLDPASSWORD>"+escapeXml(oldPassword)+"</OLDPASSWORD>";
			String jj = "<SESSIONID>"+escapeXml(sessionId)+"</SESSIONID>";
			// The seven elements go in the order TIANTONGNO, PHONENO, VERIFYCODE, TYPE, PASSWORD,
			// OLDPASSWORD, SESSIONID. newPassword is written to PASSWORD, the same tag
			// registTiantongno, logonTiantongno and logonByChangePassword use, while oldPassword
			// gets its own OLDPASSWORD tag.
			String messageRequest2=messageRequest+aa+bb+dd+ee+ff+hh+jj+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 获取个人信息
	 * */
	public static byte[] getMyInformation(String tiantongNo,String sessionId,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("get_my_information",requestData,key);
			
			String aa = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			String bb = "<SESSIONID>"+escapeXml(sessionId)+"</SESSIONID>";
			
			String messageRequest2=messageRequest+aa+bb+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 更新昵称
	 * */
	public static byte[] changeNickname(String tiantongNo,String newNickname,String sessionId,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("change_nickname",requestData,key);
			
			String aa = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			// The same CDATA wrapping and padding as in registTiantongno, so the new nickname
			// reaches the server with the same trailing spaces.
			String bb = "<NICKNAME><![CDATA["+escapeCdata(newNickname)+"  ]]> </NICKNAME>";
			String dd = "<SESSIONID>"+escapeXml(sessionId)+"</SESSIONID>";
			
			String messageRequest2=messageRequest+aa+bb+dd+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}

	/**
	 * 修改头像
	 * */
	public static byte[] changeHeadpic(String tiantongNo,String headPicL,String headPicS,String sessionId,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("change_headpic",requestData,key);
			
			String aa = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			// HEADPICL and HEADPICS take headPicL and headPicS as given; a value containing & or <
			// is escaped like any other text.
			String bb = "<HEADPICL>"+escapeXml(headPicL)+"</HEADPICL>";
			String dd = "<HEADPICS>"+escapeXml(headPicS)+"</HEADPICS>";
			String ee = "<SESSIONID>"+escapeXml(sessionId)+"</SESSIONID>";
			
			String messageRequest2=messageRequest+aa+bb+dd+ee+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	/**
	 * 天通号登出
	 * */
	public static byte[] logoutTiantongno(String tiantongNo,String sessionId,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("logout_tiantongno",requestData,key);
			
			String aa = "<TIANTONGNO>"+escapeXml(tiantongNo)+"</TIANTONGNO>";
			String bb = "<SESSIONID>"+escapeXml(sessionId)+"</SESSIONID>";
			
			String messageRequest2 =messageRequest+ aa + bb+ closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	/**
	 * 绑定或解绑qq 微信 微博新浪...
	 * @param thNo 	  天通账号
	 * @param type 	  绑定类型
	 * @param bandNo  绑定账号
	 * */
	public static byte[] unbindingQqno(
			String thNo,
			String type,
			String bandNo,
			String nickName,
			String unOrBand,
			String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			// One action, unorbundling_qqno, serves both binding and unbinding; the direction
			// travels in the UNORBAND element rather than in the action name.
			String messageRequest =buildModuleRequestHeader("unorbundling_qqno",requestData,key);
			
			String aa = "<THNO>"+escapeXml(thNo)+"</THNO>";
			String bb = "<TYPE>"+escapeXml(type)+"</TYPE>";
			String dd = "<BANDNO>"+escapeXml(bandNo)+"</BANDNO>";
			String ee = "<NICKNAME>"+escapeXml(nickName)+"</NICKNAME>";
			String ff = "<UNORBAND>"+escapeXml(unOrBand)+"</UNORBAND>";
			String messageRequest2 = messageRequest+aa+bb+dd+ee+ff+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	/**
	 * 注册消息设备
	 * @param thNo  		天通账号
	 * @param deviceId 		设备ID
	 * @param deviceType	终端类型
	 * @param openType		开启类型
	 * */
	public static byte[] addMsgDevice(String thNo,String deviceId,String deviceType,String openType){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			// The only method without a key parameter: it calls buildSecurityRequestHeader, which
			// takes just the action and the encrypted token.
			String messageRequest =buildSecurityRequestHeader("add_msg_device",requestData);
			
			// DEVICEID is written before THNO although thNo is the first parameter.
			String aa = "<DEVICEID>"+escapeXml(deviceId)+"</DEVICEID>";
			String bb = "<THNO>"+escapeXml(thNo)+"</THNO>";
			String dd = "<DEVICETYPE>"+escapeXml(deviceType)+"</DEVICETYPE>";
			String ee = "<OPENTYPE>"+escapeXml(openType)+"</OPENTYPE>";
			
			String messageRequest2 = messageRequest+aa+bb+dd+ee+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	/**
	 * 查询消息按类别概述
	 * @param thNo  天通账号
	 * */
	public static byte[] getMsgClassifiedList(String key,String thNo){
		// key comes first here, while the other methods that take both put key last. Both are
		// Strings, so a call with the arguments swapped still compiles and puts the account into
		// the header.
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("msg_classified_list",requestData,key);
			
			String aa = "<THNO>"+escapeXml(thNo)+"</THNO>";
			
			String messageRequest2 = messageRequest+aa+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	/**
	 * 推送消息设置
	 * */
	public static byte[] setPushNotification(
										String thNo ,//天通账号
										String comdityId,//商品id
										String ocFlag,	//开启关闭标记
										String acceptFlag,//接收标记
										String key){
		try {
			
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("push_notification_set",requestData,key);
			
			String aa = "<THNO>"+escapeXml(thNo)+"</THNO>";
			// The parameter comdityId is written under the tag COMMODITYID; the tag spelling is
			// what appears in the XML.
			String bb = "<COMMODITYID>"+escapeXml(comdityId)+"</COMMODITYID>";
			String cc = "<OCFLAG>"+escapeXml(ocFlag)+"</OCFLAG>";
			String dd = "<ACCEPTFLAG>"+escapeXml(acceptFlag)+"</ACCEPTFLAG>";
			
			String messageRequest2 = messageRequest+aa+bb+cc+dd+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	/**
	 * 查询已设置的推送类型
	 * */
	public static byte[] queryPushNotificationSet(String thNo,String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			// The same single THNO element as getMsgClassifiedList, but here key is the last
			// parameter and the action is push_notification_set_query.
			String messageRequest =buildModuleRequestHeader("push_notification_set_query",requestData,key);
			
			String aa = "<THNO>"+escapeXml(thNo)+"</THNO>";
			
			String messageRequest2 = messageRequest+aa+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	/**
	 * 获取消息列表通过消息类型
	 * */
	public static byte[] getMsgDetailedList(
										String msgType,//消息类型
										String thNo,
										int startNum,//分页-开始
										int endNum,//分页-结束
										String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("msg_detailed_list",requestData,key);
			
			String aa = "<MSGTYPE>"+escapeXml(msgType)+"</MSGTYPE>";
			String bb = "<THNO>"+escapeXml(thNo)+"</THNO>";
			// The int bounds are appended in decimal without escaping, since digits and a minus
			// sign need none. For startNum 0 and endNum 19 the body carries
			// <STARTNUM>0</STARTNUM><ENDNUM>19</ENDNUM>. No check that startNum is at most endNum
			// is made here.
			String cc = "<STARTNUM>"+startNum+"</STARTNUM>";
			String dd = "<ENDNUM>"+endNum+"</ENDNUM>";
			
			String messageRequest2 = messageRequest+aa+bb+cc+dd+closeRequestTags();
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	/**
	 * 系统消息详情查询
	 * */
	public static byte[] getSysMsgDetailedData(
										String msgId,//消息ID
										String thNo,
										String key){
		try {
			String keynum1 = "midalin_"+AesUtil.currentTimeBase36()+"_"+AppConfig.memberCode.substring(1)+"_"+AppConfig.appKey;
			String requestData = AesUtil.encryptDefault(keynum1);
			String messageRequest =buildModuleRequestHeader("sys_msg_detailed_data",requestData,key);
			
			String aa = "<MSGID>"+escapeXml(msgId)+"</MSGID>";
			String bb = "<THNO>"+escapeXml(thNo)+"</THNO>";
			
			String messageRequest2 = messageRequest+aa+bb+closeRequestTags();
			// Encoded as UTF-8 like every builder here except getVerificationCode.
			return messageRequest2.getBytes("UTF-8");
		} catch (Exception e) {
			// 参数异常时返回空数组
		}
		return new byte[0];
	}
	
	
}
