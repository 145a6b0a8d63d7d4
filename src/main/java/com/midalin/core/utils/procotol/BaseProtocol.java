/*
 * Shared response-side helpers. decryptIfNeeded removes the binary envelope and AES-decrypts it
 * when the cached user has encryption on. parseXmlRoot then turns the clear bytes into the REP
 * element, whose retcode and message attributes every response carries. Subclasses reach the same
 * CacheManager instance through the protected cache field.
 */
package com.midalin.core.utils.procotol;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * 类名: BaseProtocol.java
 */
public class BaseProtocol {
    protected static final CacheManager cache = CacheManager.getInstance();

    /**
     * Returns only the first REP element found under the root. If there is none, item(0) yields
     * null and the cast passes it through, so callers receive null.
     */
    protected static Element parseXmlRoot(byte[] response) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        // 禁止DOCTYPE声明，防止外部实体注入
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // When the parser rejects the DOCTYPE feature, this fallback only turns off entity
            // expansion rather than refusing DOCTYPE declarations.
            dbf.setExpandEntityReferences(false);
        }

        DocumentBuilder db = dbf.newDocumentBuilder();

        InputStream in = new ByteArrayInputStream(response);
        Element tpmeNode = db.parse(in).getDocumentElement();

        return (Element) tpmeNode.getElementsByTagName("REP").item(0);
    }

    /**
     * Expects two shorts, a 4-byte little-endian cipher length, then that many cipher bytes. A
     * length larger than the remaining bytes makes get throw BufferUnderflowException. With
     * encryption off, the array is returned unchanged.
     */
    protected static byte[] decryptIfNeeded(byte[] response) {
        UserInfo userInfo = cache.getUserInfo();

        if (userInfo.isEncryptionEnabled()) { // 是否加密
            ByteBuffer bf = ByteBuffer.wrap(response);
            bf.order(ByteOrder.LITTLE_ENDIAN);

            // 跳过头部的两个short字段
            bf.getShort();
            bf.getShort();
            int len = bf.getInt();
            byte[] cypher = new byte[len];
            bf.get(cypher);
            try {
                response = com.midalin.core.utils.encryption.AesUtil.decrypt(cypher, userInfo.getEncryptKey());
            } catch (Exception e) {
                // A failed decryption surfaces as an unchecked exception rather than handing the
                // still-encrypted bytes to the XML parser.
                throw new IllegalStateException("decrypt failed", e);
            }
        }

        return response;
    }

    /**
     * Does not call decryptIfNeeded, so the input must already be clear XML. On any error the
     * exception is printed and the response keeps BaseResponse's defaults.
     */
    public static BaseResponse parseRetcodeOnly(byte[] response) {
        BaseResponse ret = new BaseResponse();
        try {
            Element repNode = parseXmlRoot(response);
            String retcode = repNode.getAttribute("retcode");
            String message = repNode.getAttribute("message");

            ret.setRetcode(Long.parseLong(retcode));
            ret.setMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
