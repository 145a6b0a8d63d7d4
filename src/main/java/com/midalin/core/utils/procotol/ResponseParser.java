/*
 * Turns notice responses into model objects. Both parsers run decryptIfNeeded and parseXmlRoot,
 * copy retcode and message, and fill the other fields only when retcode is the string 0. The
 * result objects come from the cache instead of being created, so each call overwrites one shared
 * instance. A failed parse can leave fields from an earlier response in place, and exceptions are
 * caught, so callers always get the cached object.
 */
package com.midalin.core.utils.procotol;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.NoticeDetail;
import com.midalin.core.model.http.NoticeItem;
import com.midalin.core.model.http.NoticeListResult;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * 类名: ResponseParser.java
 */
public class ResponseParser extends BaseProtocol {
    public static BaseResponse parseNoticeList(byte[] response) {
        // The same cached instance is returned on every call, so earlier holders of it see these
        // updates.
        NoticeListResult ret = cache.getNoticeListResult();

        try {
            response = decryptIfNeeded(response);

            Element repNode = parseXmlRoot(response);
            String retCode = repNode.getAttribute("retcode");
            String message = repNode.getAttribute("message");

            // A missing retcode attribute gives an empty string, so parseLong throws and every
            // field assignment is skipped.
            ret.setRetcode(Long.parseLong(retCode));
            ret.setMessage(message);

            // 0就成功，给字段赋值
            if (retCode.equals("0")) {

                String total = XmlUtils.getElementText(repNode, "TTLREC");

                ret.setTotalCount(total);

                List<NoticeItem> infoList = new ArrayList<NoticeItem>();
                NoticeItem info = null;

                // Only the first RESULTLIST is read. If it is absent the cast yields null and the
                // next call throws, ending the parse after retcode, message and total were set.
                int length = ((Element) repNode.getElementsByTagName(
                        "RESULTLIST").item(0)).getElementsByTagName("REC")
                        .getLength();

                Element rep;

                for (int i = 0; i < length; i++) {

                    // The RESULTLIST lookup is repeated per record and returns the same node used
                    // for the length.
                    rep = (Element) ((Element) repNode.getElementsByTagName(
                            "RESULTLIST").item(0)).getElementsByTagName("REC")
                            .item(i);

                    info = new NoticeItem();

                    info.setId(XmlUtils.getElementText(rep, "ID"));

                    info.setTitle(XmlUtils.getElementText(rep, "TITLE"));

                    info.setType(XmlUtils.getElementText(rep, "TYPE"));

                    info.setPublish(XmlUtils.getElementText(rep, "PUBLISH"));

                    info.setSendTime(XmlUtils.getElementText(rep, "SEND_TIME"));

                    info.setExpiryTime(XmlUtils.getElementText(rep,
                            "EXPIRY_TIME"));

                    infoList.add(info);
                }

                // The new list replaces the old one, so a successful response with no REC elements
                // clears earlier items.
                ret.setItems(infoList);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    public static BaseResponse parseNoticeDetail(byte[] response) {
        NoticeDetail ret = cache.getNoticeDetail();

        try {
            response = decryptIfNeeded(response);

            Element repNode = parseXmlRoot(response);
            String retCode = repNode.getAttribute("retcode");
            String message = repNode.getAttribute("message");

            ret.setRetcode(Long.parseLong(retCode));
            ret.setMessage(message);

            // 0就成功，给字段赋值
            if (retCode.equals("0")) {

                ret.setId(XmlUtils.getElementText(repNode, "ID"));

                ret.setIsNewNotice(XmlUtils.getElementText(repNode,
                        "ISNEWNOTICE"));

                ret.setTitle(XmlUtils.getElementText(repNode, "TITLE"));

                ret.setContent(XmlUtils.getElementText(repNode, "CONTENT"));

                ret.setType(XmlUtils.getElementText(repNode, "TYPE"));

                ret.setPublish(XmlUtils.getElementText(repNode, "PUBLISH"));

                ret.setSendTime(XmlUtils.getElementText(repNode, "SEND_TIME"));

                ret.setExpiryTime(XmlUtils.getElementText(repNode,
                        "EXPIRY_TIME"));
                // Content shorter than two characters triggers the fallback that reads CONTENT
                // from the serialized element. A null content would throw here, and the empty
                // catch below hides it.
                if (ret.getContent().length() < 2) {
                    String sElement = CommonUtils.elementToString(repNode);
                    if (sElement.indexOf("<CONTENT>") != -1
                            && sElement.indexOf("</CONTENT>") != -1) {
                        //CONTENT字段包含XML标签，请按转义后内容显示，暂时处理转义符问题。
                        String sContent = sElement.substring(
                                sElement.indexOf("<CONTENT>") + 9,
                                sElement.indexOf("</CONTENT>"));  //找出内容
                        // Unescaping turns escaped entities back into characters, so markup inside
                        // CONTENT is shown as text.
                        sContent = CommonUtils.unescapeXml(sContent);  // 去除转义
                        ret.setContent(sContent);
                    }
                }

            }

        } catch (Exception ex) {
        }

        return ret;
    }

}
