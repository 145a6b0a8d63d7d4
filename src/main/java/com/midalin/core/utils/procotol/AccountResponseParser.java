/*
 * Turns XML replies from the account service into model objects. Each parser first reads the
 * root's retcode and message attributes. It fills the type-specific fields only when retcode is
 * "1". Every exception is caught, so a parser that returns something hands back whatever it filled
 * before the failure. applyAccountInfo and checkAccountNickname write into the shared session
 * cache instead of returning a result. checkAccountNickname compares against the account number
 * that applyAccountInfo stored earlier, while the other parsers each build and return a fresh
 * response object.
 */
package com.midalin.core.utils.procotol;

import com.midalin.core.model.business.TradeAccount;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.ttaccountv3.AccountEntry;
import com.midalin.core.model.ttaccountv3.AccountGroupResponse;
import com.midalin.core.model.ttaccountv3.AccountListResponse;
import com.midalin.core.model.ttaccountv3.AccountProfile;
import com.midalin.core.model.ttaccountv3.AccountResponse;
import com.midalin.core.model.ttaccountv3.AvatarInfo;
import com.midalin.core.model.ttaccountv3.GroupItem;
import com.midalin.core.model.ttaccountv3.GroupListResponse;
import com.midalin.core.model.ttaccountv3.LoginSettings;
import com.midalin.core.model.ttaccountv3.SelectableItem;
import com.midalin.core.model.ttaccountv3.TokenResponse;
import com.midalin.core.model.ttaccountv3.UserDetail;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.model.ttaccountv3.UserSession;
import com.midalin.core.utils.XmlUtils;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @description 账户服务相关应答报文分析器
 */
public class AccountResponseParser extends BaseProtocol{

    /**
     * Shared session cache singleton: the static parsers write profile, session, login and detail
     * data into objects obtained from it, so those results persist across calls rather than being
     * returned.
     */
    protected static final SessionCache sessionCache = SessionCache.getInstance();

    /**
     * Parses the full account reply into the cached profile, session, login settings and detail
     * objects. It appends one trade account for each TRADENO found under each ENVIRONMENTID
     * element. A binding flag equal to "1" sets the matching boolean and copies its two values;
     * any other value clears the boolean and blanks both values.
     */
    public static void applyAccountInfo(byte[] content) {
        // This lookup sits outside the try, so an exception raised here propagates to the caller
        // instead of being printed.
        EnvironmentConfig env = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse()
                .getEnvironmentGroups().get("V3");

        // The four getters run after the reset, so every field set below lands in the objects the
        // cache holds after it; if the parse fails part way, those objects stay partially filled.
        sessionCache.reset();
        UserProfile userInfo = sessionCache.getUserProfile();
        UserSession user = sessionCache.getUserSession();
        LoginSettings loginSettings = sessionCache.getLoginSettings();
        UserDetail detail = sessionCache.getUserDetail();

        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            // getAttribute yields an empty string for an absent attribute, and Long.valueOf throws
            // NumberFormatException on that or any non-numeric text. The catch below then prints
            // it, and message is never set.
            userInfo.setRetcode(Long.valueOf(retcode));
            userInfo.setMessage(message);
            // Only retcode "1" counts as success; every other code just marks the profile
            // unverified in the else branch.
            if ("1".equals(retcode)) {
                String tiantong_no = XmlUtils.getElementText(root, "TIANTONGNO");

                userInfo.setAccount(tiantong_no);
                userInfo.setVerified(true);

                String isBind = XmlUtils.getElementText(root, "ISBANDPHONE");
                if (isBind.equals("1")) {
                    userInfo.setSubscribed(true);
                    userInfo.setAddress(XmlUtils.getElementText(root, "PHONENO"));
                } else {
                    userInfo.setSubscribed(false);
                    userInfo.setAddress("");
                }

                isBind = XmlUtils.getElementText(root, "ISBANDQQ");
                if (isBind.equals("1")) {
                    user.setAutoLogin(true);
                    user.setSessionId(XmlUtils.getElementText(root, "QQ"));
                    user.setSignature(XmlUtils.getElementText(root, "QQNICKNAME"));
                } else {
                    user.setAutoLogin(false);
                    user.setSessionId("");
                    user.setSignature("");
                }

                isBind = XmlUtils.getElementText(root, "ISBANDBLOG");
                if (isBind.equals("1")) {
                    loginSettings.setSoundEnabled(true);
                    loginSettings.setDeviceId(XmlUtils.getElementText(root, "MICBLOG"));
                    loginSettings.setEmail(XmlUtils.getElementText(root, "BLOGNICKNAME"));
                } else {
                    loginSettings.setSoundEnabled(false);
                    loginSettings.setDeviceId("");
                    loginSettings.setEmail("");
                }

                isBind = XmlUtils.getElementText(root, "ISBANDWECHAT");
                if (isBind.equals("1")) {
                    detail.setOnline(true);
                    detail.setCountry(XmlUtils.getElementText(root, "WECHAT"));
                    detail.setCity(XmlUtils.getElementText(root, "WENICKNAME"));
                } else {
                    detail.setOnline(false);
                    detail.setCountry("");
                    detail.setCity("");
                }
                String isSetPassword = XmlUtils.getElementText(root, "ISSETPASSWORD");
                if (isSetPassword.equals("1")) {
                    userInfo.setPasswordSet(true);
                } else {
                    userInfo.setPasswordSet(false);
                }
                userInfo.setRealName(XmlUtils.getElementText(root, "NICKNAME"));
                userInfo.setSmallAvatar(XmlUtils.getElementText(root, "HEADPICS"));
                userInfo.setLargeAvatar(XmlUtils.getElementText(root, "HEADPICL"));
                userInfo.setMobile(XmlUtils.getElementText(root, "SESSIONID"));

                // getElementsByTagName matches ENVIRONMENTID elements at any depth under the root,
                // in document order. Every TRADENO inside one becomes an order tagged with that
                // environment's id and resolved name.
                NodeList envList = root.getElementsByTagName("ENVIRONMENTID");
                for (int i = 0; i < envList.getLength(); i++) {
                    Element e = (Element) root.getElementsByTagName("ENVIRONMENTID").item(i);
                    String envId = e.getAttribute("id");
                    // 按环境ID在配置中查找环境名称，找不到时为空串
                    String envName = "";
                    // Linear scan where the first matching code wins: with code items ("1","A")
                    // and ("2","B") and envId "2", the loop breaks at index 1 and envName becomes
                    // "B".
                    int size = env.getCodeItems().size();
                    for (int j=0; j < size; j++) {
                        if (((CodeItem) env.getCodeItems().get(j)).getCode().equals(envId)) {
                            envName = ((CodeItem) env.getCodeItems().get(j)).getName();
                            break;
                        }
                    }
                    
                    NodeList tradeNoList = e.getElementsByTagName("TRADENO");
                    for (int j = 0; j < tradeNoList.getLength(); j++) {
                        TradeAccount order = new TradeAccount();
                        // The trade number is the value of the element's first child node, its
                        // leading text. An empty TRADENO has no child, so item(0) is null and the
                        // resulting exception ends the whole parse, keeping only the orders added
                        // so far.
                        order.setTradeNo(((Element)e.getElementsByTagName("TRADENO").item(j)).getChildNodes().item(0).getNodeValue());
                        order.setEnvironmentId(envId);
                        order.setEnvironmentName(envName);
                        // Each order is passed to addOrder as soon as it is built, so two
                        // environments holding 2 and 3 TRADENO entries give five calls, in
                        // document order.
                        userInfo.addOrder(order);
                    }
                }
            }
            else {
                userInfo.setVerified(false);
            }
        } catch (Exception e) {
            // Failures are only printed; the cache keeps whatever was written before the
            // exception, and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Returns a fresh response. On success, its profile gets the IMAGE text as login name and the
     * RANDOMCODE text as display name; otherwise only retcode and message are set.
     */
    public static AccountResponse parseCaptchaResponse(byte[] content){
        AccountResponse response = new AccountResponse();
        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.valueOf(retcode));
            response.setMessage(message);
            if ("1".equals(retcode)) {
                AccountProfile profile = response.getProfile();
                profile.setLoginName(XmlUtils.getElementText(root, "IMAGE"));
                profile.setDisplayName(XmlUtils.getElementText(root, "RANDOMCODE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Unlike applyAccountInfo, does not reset the cache. It overwrites retcode and message, then
     * updates the real name only when the reply's TIANTONGNO equals the account already stored in
     * the profile.
     */
    public static void checkAccountNickname(byte[] content) {
        UserProfile userInfo = sessionCache.getUserProfile();
        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            userInfo.setRetcode(Long.valueOf(retcode));
            userInfo.setMessage(message);
            if ("1".equals(retcode)) {
                String tiantong_no = XmlUtils.getElementText(root, "TIANTONGNO");
                String nickname = XmlUtils.getElementText(root, "NICKNAME");

                if (tiantong_no.equals(userInfo.getAccount())) {
                    userInfo.setRealName(nickname);
                } else {
                    // The thrown mismatch is caught just below, so the caller sees no exception.
                    // The stored name stays unchanged, while retcode and message already hold this
                    // reply's values.
                    throw new Exception("返回的账号与当前账号不一致！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the account number and both avatar paths on success. Exceptions are swallowed
     * without printing, so a non-numeric retcode yields an AvatarInfo with none of these fields
     * set by this method.
     */
    public static AvatarInfo parseTianTongHeadPic(byte[] content) {
        AvatarInfo avatarInfo = new AvatarInfo();
        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            avatarInfo.setRetcode(Long.parseLong(retcode));
            avatarInfo.setMessage(message);
            if (retcode.equals("1")) {
                avatarInfo.setAccount(XmlUtils.getElementText(root, "TIANTONGNO"));
                avatarInfo.setLargeAvatar(XmlUtils.getElementText(root, "HEADPICL"));
                avatarInfo.setSmallAvatar(XmlUtils.getElementText(root, "HEADPICS"));
            }
        } catch (Exception e) {
        }

        return avatarInfo;
    }

    /**
     * Same flow as parseTianTongHeadPic, but TIANTONGNO is not read, so the account field is left
     * as the new AvatarInfo has it.
     */
    public static AvatarInfo parseHeadPicResponse(byte[] content) {
        AvatarInfo avatarInfo = new AvatarInfo();
        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            avatarInfo.setRetcode(Long.parseLong(retcode));
            avatarInfo.setMessage(message);
            if (retcode.equals("1")) {
                avatarInfo.setLargeAvatar(XmlUtils.getElementText(root, "HEADPICL"));
                avatarInfo.setSmallAvatar(XmlUtils.getElementText(root, "HEADPICS"));
            }
        } catch (Exception e) {
        }

        return avatarInfo;
    }

    /**
     * Each RECORD element, at any depth, becomes one AccountEntry appended to the response's
     * entries in document order. A failure part way returns the entries collected so far.
     */
    public static AccountListResponse parseMessageList(byte[] content) {
        AccountListResponse response = new AccountListResponse();
        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("1")) {
                NodeList recordList = root.getElementsByTagName("RECORD");
                for (int i = 0; i < recordList.getLength(); i++) {
                    Element e = (Element) root.getElementsByTagName("RECORD").item(i);

                    AccountEntry account = new AccountEntry();
                    account.setId(XmlUtils.getElementText(e, "MSGID"));
                    account.setTitle(XmlUtils.getElementText(e, "TITLE"));
                    account.setSummary(XmlUtils.getElementText(e, "ABSTRACT"));
                    account.setUrl(XmlUtils.getElementText(e, "MSGTYPE"));
                    account.setStatus(XmlUtils.getElementText(e, "LASTTIME"));

                    response.getEntries().add(account);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Same RECORD walk as parseMessageList, but each record builds a GroupItem added to the
     * response's groups, with six fields read per record.
     */
    public static AccountGroupResponse parseOperationMessageList(byte[] content) {
        AccountGroupResponse response = new AccountGroupResponse();
        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("1")) {
                NodeList recordList = root.getElementsByTagName("RECORD");
                for (int i = 0; i < recordList.getLength(); i++) {
                    Element e = (Element) root.getElementsByTagName("RECORD").item(i);

                    GroupItem account = new GroupItem();
                    account.setId(XmlUtils.getElementText(e, "MSGID"));
                    account.setTitle(XmlUtils.getElementText(e, "TITLE"));
                    account.setStatus(XmlUtils.getElementText(e, "OPERATYPE"));
                    account.setImageUrl(XmlUtils.getElementText(e, "ABSTRACT"));
                    account.setSubtitle(XmlUtils.getElementText(e, "LASTTIME"));
                    account.setRemark(XmlUtils.getElementText(e, "GOODTRADERID"));

                    response.getGroups().add(account);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Token is set to the CONTENT text on success and to an empty string on any other retcode. If
     * parsing throws before that point, the token is never set by this method.
     */
    public static TokenResponse parseContentResponse(byte[] content) {
        TokenResponse response = new TokenResponse();
        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("1")) {
                response.setToken(XmlUtils.getElementText(root, "CONTENT"));
            }
            else {
                response.setToken("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Items go straight into the list held by the response, one SelectableItem per PNSET element.
     * OFLAG and CFLAG are passed through as raw strings, not converted to booleans.
     */
    public static GroupListResponse parsePushSettings(byte[] content) {
        GroupListResponse response = new GroupListResponse();
        try {
            Element root = parseXmlRoot(content);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if ("1".equals(retcode)) {
                ArrayList<SelectableItem> items = response.getItems();
                NodeList pnList = root.getElementsByTagName("PNSET");
                for (int i = 0; i < pnList.getLength(); i++) {
                    Element e = (Element) root.getElementsByTagName("PNSET").item(i);
                    SelectableItem item = new SelectableItem();

                    item.setId(XmlUtils.getElementText(e, "COMMODITYID"));
                    item.setName(XmlUtils.getElementText(e, "COMMODITYNAME"));
                    item.setSelected(XmlUtils.getElementText(e, "OFLAG"));
                    item.setVisible(XmlUtils.getElementText(e, "CFLAG"));

                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }
}
