/*
 * Turns the server's XML reply bytes into response model objects. Most parsers get the root
 * through the inherited parseXmlRoot, copy its retcode and message attributes, and read result
 * elements only when retcode is exactly the string "1". Every method catches its exceptions, so
 * callers always get a non-null object that may be only partly filled. Because retcode is parsed
 * before setMessage, a missing or non-numeric retcode leaves both unset. parseSystemVersions
 * writes AppConfig.defaultCode, and parseUpdateInfo reads AppConfig version and member settings.
 */
package com.midalin.core.utils.procotol;

import android.text.TextUtils;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.CommonQuestion;
import com.midalin.core.model.http.CommonQuestionListResponse;
import com.midalin.core.model.http.ContentResponse;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.HttpResponse;
import com.midalin.core.model.http.MemberBasicInfoResponse;
import com.midalin.core.model.http.ServerAddress;
import com.midalin.core.model.http.ServerInfo;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.VersionUtils;
import com.midalin.core.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 解析服务器返回的内容
 */
public class ResponseParser2 extends BaseProtocol {

	public static MemberBasicInfoResponse parseMemberBasicInfo(byte[] datas) {

		MemberBasicInfoResponse response = new MemberBasicInfoResponse();

		try {
			Element root = parseXmlRoot(datas);
			String retcode = root.getAttribute("retcode");
			String message = root.getAttribute("message");

			// The numeric parse and the success test differ. A retcode of "01" is stored as 1, but
			// the result block is skipped because the check below compares strings.
			response.setRetcode(Long.parseLong(retcode));
			response.setMessage(message);

			if (retcode.equals("1")) {
				// Only the first RESULTLIST and MEMBER_BASIC_INFO are read. If either is absent,
				// item(0) is null and the next call throws; the catch leaves retcode and message
				// set and the member fields empty.
				Element ln = (Element) root.getElementsByTagName("RESULTLIST").item(0);

				Element mn = (Element) ln.getElementsByTagName("MEMBER_BASIC_INFO").item(0);

				response.setMemberNo(mn.getAttribute("memberNo"));
				response.setShortName(mn.getAttribute("shortName"));
				response.setLogName(mn.getAttribute("logName"));
				response.setFullName(mn.getAttribute("fullName"));
				response.setWebSite(mn.getAttribute("webSite"));
				response.setAddress(mn.getAttribute("address"));
				response.setBriefing(mn.getAttribute("briefing"));
				response.setContactman(mn.getAttribute("contactman"));
				response.setPhone(mn.getAttribute("phone"));
				response.setQq(mn.getAttribute("qq"));

				// 客服电话
				ArrayList<String> customerServicePhone = new ArrayList<String>();
				// Empty pieces are dropped: "a,,b" yields ["a","b"], and an empty attribute yields
				// an empty list. The three lists below follow the same rule.
				String csp[] = mn.getAttribute("customerServicePhone").split(",");
				if (null != csp) {
					for (int i = 0; i < csp.length; i++) {
						if (!TextUtils.isEmpty(csp[i])) {
							customerServicePhone.add(csp[i]);
						}
					}

				}
				response.setCustomerServicePhones(customerServicePhone);

				// 客服QQ
				ArrayList<String> customerServiceQq = new ArrayList<String>();
				String csq[] = mn.getAttribute("customerServiceQq").split(",");
				if (null != csq) {
					for (int i = 0; i < csq.length; i++) {
						if (!TextUtils.isEmpty(csq[i])) {
							customerServiceQq.add(csq[i]);
						}
					}
				}
				response.setCustomerServiceQqs(customerServiceQq);

				// 客服在线电话
				ArrayList<String> cusSerOnLinePhone = new ArrayList<String>();
				String cslp[] = mn.getAttribute("cusSerOnLinePhone").split(",");
				if (null != cslp) {
					for (int i = 0; i < cslp.length; i++) {
						if (!TextUtils.isEmpty(cslp[i])) {
							cusSerOnLinePhone.add(cslp[i]);
						}
					}
				}
				response.setCusSerOnLinePhones(cusSerOnLinePhone);

				// 客服在线QQ
				ArrayList<String> cusSerOnLineQq = new ArrayList<String>();
				String cslq[] = mn.getAttribute("cusSerOnLineQq").split(",");
				if (null != cslq) {
					for (int i = 0; i < cslq.length; i++) {
						if (!TextUtils.isEmpty(cslq[i])) {
							cusSerOnLineQq.add(cslq[i]);
						}
					}
				}
				response.setCusSerOnLineQqs(cusSerOnLineQq);

			}

		} catch (Exception e) {
		}

		return response;
	}

	/**
	 * 解析所有模块最新的版本及系统环境、远程地址的配置信息
	 * 
	 * @param datas
	 * @return
	 */
	public static SystemVersionResponse parseSystemVersions(byte[] datas) {
		SystemVersionResponse response = new SystemVersionResponse();
		try {
			Element root = parseXmlRoot(datas);

			String retcode = root.getAttribute("retcode");
			String message = root.getAttribute("message");

			response.setRetcode(Long.parseLong(retcode));
			response.setMessage(message);
			

			if (retcode.equals("1")) {
				List<EnvironmentConfig> envConfigList = new ArrayList<EnvironmentConfig>();
				// 环境设置
				Element l = (Element) root.getElementsByTagName("RESULTLIST").item(0);
				// count comes from the first RESULTLIST. getElementsByTagName matches all
				// descendants, not only direct children.
				int count = l.getElementsByTagName("P_SYSTEM_VERSION").getLength();

				NodeList versions = ((Element) root.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("P_SYSTEM_VERSION");
				for (int i = 0; i < count; i++) {
					EnvironmentConfig ev = new EnvironmentConfig();

					Element v = (Element) versions.item(i);
					ev.setVersionId(v.getAttribute("versionid"));
					ev.setVersionName(v.getAttribute("versionname"));

					// This search also includes P_SYSTEM_ENVIRONMENT elements nested at any depth
					// under this version.
					NodeList environmentsNodes = v.getElementsByTagName("P_SYSTEM_ENVIRONMENT");

					List<CodeItem> codes = new ArrayList<CodeItem>();

					for (int k = 0; k < environmentsNodes.getLength(); k++) {

						CodeItem code = new CodeItem();
						Element en = (Element) environmentsNodes.item(k);

						code.setCode(en.getAttribute("id"));
						code.setName(en.getAttribute("name"));
						code.setVerify(en.getAttribute("verify"));
						code.setQuotationMarketId(en.getAttribute("quotationMarketID"));// 行情代码
						// Only the exact value "1" marks the default; anything else, including a
						// missing attribute, is false.
						code.setQuotationDefault(en.getAttribute("quotationDefault").equals("1"));
						if (code.isQuotationDefault()) {
							// Every default environment overwrites the shared
							// AppConfig.defaultCode, so the last default across all versions wins.
							AppConfig.defaultCode = code.getQuotationMarketId();
						}
						NodeList serves = en.getElementsByTagName("P_SYSTEM_ENVIRONMENT_LINK");

						List<ServerAddress> addresses = new ArrayList<ServerAddress>();

						for (int j = 0; j < serves.getLength(); j++) {
							ServerAddress address = new ServerAddress();
							Element ei = (Element) serves.item(j);
							address.setId(ei.getAttribute("id"));
							address.setLinkName(ei.getAttribute("linkname"));
							address.setDefaultFlag(ei.getAttribute("isdefault"));
							address.setUrl(ei.getAttribute("urltrade"));
							address.setUrlFund(ei.getAttribute("urlfund"));
							address.setUrlNotice(ei.getAttribute("urlnotice"));
							address.setUrlSettle(ei.getAttribute("urlsettle"));
							addresses.add(address);
						}

						code.setServers(addresses);

						codes.add(code);

					}

					ev.setCodeItems(codes);
					envConfigList.add(ev);

				}
				// Environments are attached only after all loops finish, so an exception midway
				// leaves them unset.
				response.setEnvironments(envConfigList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	public static ServerInfo parseUpdateInfo(byte[] datas) {
		ServerInfo serverInfo = new ServerInfo();

		try {
			String xmlStr = new String(datas, "UTF-8");
			// This parser decodes the bytes as UTF-8 itself and uses CommonUtils.parseXmlString
			// instead of parseXmlRoot. It has no retcode.
			Element root = CommonUtils.parseXmlString(xmlStr);

			NodeList appsNodes = root.getElementsByTagName("Application");
			// Without an Application element, the returned ServerInfo keeps all its default
			// values.
			if (appsNodes.getLength() == 0) {

			} else {
				Element app = (Element) appsNodes.item(0);
				String newest = XmlUtils.getElementText(app, "Version");
				// The comparison result is stored as returned; its meaning comes from
				// VersionUtils.compareVersion.
				int i = VersionUtils.compareVersion(AppConfig.versionName, newest);

				serverInfo.setVersionCompareResult(i);
				Element updater = (Element) root.getElementsByTagName("Updater").item(0);
				String tu = XmlUtils.getElementText(updater, "TelUrl");
				// The download path uses the full AppConfig.memberCode, whereas the request
				// builders send memberCode.substring(1).
				String url = tu + "/" + AppConfig.memberCode + "/" + AppConfig.updateFileName;

				serverInfo.setDownloadUrl(url);

				String title = XmlUtils.getElementText(root, "Title");
				serverInfo.setTitle(title);

				String descripation = XmlUtils.getElementText(root, "Description");
				// Splits on the literal word "newLine", so "Fix AnewLineFix B" becomes "Fix A\nFix
				// B". split drops trailing empty pieces, so a final "newLine" adds no trailing
				// line break.
				String ds[] = descripation.split("newLine");

				StringBuffer sb = new StringBuffer();
				for (int k = 0; k < ds.length; k++) {
					sb.append(ds[k]);

					if (k != ds.length - 1) {
						sb.append("\n");
					}
				}
				serverInfo.setDescription(sb.toString());

				// 当前版本是否是必须更新
				Element historyVersionElement = (Element) app.getElementsByTagName("HistoryVersion").item(0);
				// Only the first HistoryVersion is read. If it is missing, the throw leaves the
				// fields already set above in place.
				NodeList hvNodes = historyVersionElement.getElementsByTagName("HVersion");

				for (int k = 0; k < hvNodes.getLength(); k++) {
					Element hv = (Element) hvNodes.item(k);
					String version = hv.getAttribute("version");
					String mustUpdate = hv.getAttribute("must_update");

					// A match can only set mandatory to true, never clear it. With duplicate
					// entries for the current version, any one marked "1" makes the update
					// mandatory.
					if (version.equals(AppConfig.versionName)) {

						if ("1".equals(mustUpdate)) {

							serverInfo.setMandatory(true);
						}

					}

				}
			}

		} catch (Exception e) {
			// parse error
			e.printStackTrace();
		}

		return serverInfo;
	}

	/**
	 * 直接解析返回码
	 * 
	 * @param datas
	 * @return
	 */
	public static BaseResponse parseBaseResponse(byte[] datas) {
		BaseResponse response = new BaseResponse();

		try {
			Element root = parseXmlRoot(datas);

			String retcode = root.getAttribute("retcode");
			String message = root.getAttribute("message");

			// A non-numeric retcode throws here, before setMessage, leaving both fields at their
			// defaults.
			response.setRetcode(Long.parseLong(retcode));
			response.setMessage(message);
		} catch (Exception e) {

		}
		return response;
	}

	/**
	 * 解析打包的类型
	 * 
	 * @param datas
	 * @return
	 */
	public static HttpResponse parsePacketService(byte[] datas) {
		HttpResponse serverInfo = new HttpResponse();
		try {
			Element root = parseXmlRoot(datas);
			String retcode = root.getAttribute("retcode");
			String message = root.getAttribute("message");
			serverInfo.setRetcode(Long.parseLong(retcode));
			serverInfo.setMessage(message);

			// Content is set only on success. A failed retcode leaves it untouched, while a
			// success with empty PACKETSERVICE text gives "".
			if ("1".equals(retcode)) {
				String packetService = XmlUtils.getElementText(root, "PACKETSERVICE");

				if (!TextUtils.isEmpty(packetService)) {
					serverInfo.setContent(packetService);
				} else {
					serverInfo.setContent("");
				}
			}
		} catch (Exception e) {
			// The catch also sets content to "", but any retcode and message set before the
			// failure remain.
			serverInfo.setContent("");
		}
		return serverInfo;

	}

	/**
	 * Returns a CommonQuestionListResponse typed as BaseResponse, so callers must cast it to read
	 * the questions.
	 */
	public static BaseResponse parseCommonQuestionList(byte[] data) {
		CommonQuestionListResponse response = new CommonQuestionListResponse();

		try {
			Element root = parseXmlRoot(data);
			String retcode = root.getAttribute("retcode");
			String message = root.getAttribute("message");

			response.setRetcode(Long.parseLong(retcode));
			response.setMessage(message);

			if (retcode.equals("1")) {
				List<CommonQuestion> list = new ArrayList<CommonQuestion>();
				int count = ((Element) root.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("COMMON_QUESTION").getLength();

				for (int i = 0; i < count; i++) {
					// Each pass repeats the search from the first RESULTLIST, so index i refers to
					// the same list that count was taken from.
					Element n1 = (Element) ((Element) root.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("COMMON_QUESTION").item(i);

					CommonQuestion q = new CommonQuestion();
					q.setId(n1.getAttribute("id"));
					q.setTitle(n1.getAttribute("title"));
					q.setCreateTime(n1.getAttribute("createTime"));
					q.setUpdateTime(n1.getAttribute("updateTime"));
					q.setVersionId(n1.getAttribute("versionId"));
					q.setModuleId(n1.getAttribute("moduleId"));

					list.add(q);

				}
				// The list is attached only after every question is read; a failure partway leaves
				// questions unset.
				response.setQuestions(list);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Returns a ContentResponse typed as BaseResponse; its content is set only when retcode is
	 * "1".
	 */
	public static BaseResponse parseContent(byte[] data) {
		ContentResponse response = new ContentResponse();

		try {
			Element root = parseXmlRoot(data);

			String retcode = root.getAttribute("retcode");
			String message = root.getAttribute("message");

			response.setRetcode(Long.parseLong(retcode));
			response.setMessage(message);
			if (retcode.equals("1")) {
				String o = XmlUtils.getElementText(root, "CONTENT");
				response.setContent(o);
			}

		} catch (Exception e) {

		}
		return response;
	}

	/**
	 * Takes the same steps as parseBaseResponse and reads only the retcode and message attributes.
	 */
	public static BaseResponse parseResultOnly(byte[] data) {
		BaseResponse response = new BaseResponse();

		try {
			Element root = parseXmlRoot(data);

			String retcode = root.getAttribute("retcode");
			String message = root.getAttribute("message");

			response.setRetcode(Long.parseLong(retcode));
			response.setMessage(message);
		} catch (Exception e) {

		}
		return response;
	}
}
