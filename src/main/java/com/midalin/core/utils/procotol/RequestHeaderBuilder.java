/*
 * Supplies the pieces every request is built from. The header builders emit the XML declaration
 * plus open TPME and REQ elements, with a fresh random UUID as the REQ id. userSessionXml adds the
 * cached user and session IDs, closeRequestTags closes REQ then TPME, and encryptPayload turns the
 * finished bytes into the wire frame. A builder must call a header method first and
 * closeRequestTags last, because the headers leave both elements open.
 */
package com.midalin.core.utils.procotol;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.encryption.AesUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class RequestHeaderBuilder {
    protected static final CacheManager cache = CacheManager.getInstance();

    /**
     * Only this header takes the TPME version from AppConfig; the other header builders always
     * write version 1.0.
     */
    protected static String buildRequestHeader(String reqName) {
        String ret = "";
        // 包头
        ret += "<TPME version=\""
                + AppConfig.versionInfo.getVersion() + "\">";

        ret += "<REQ id=\"" + UUID.randomUUID().toString() + "\" "
                + "name=\"" + reqName + "\">";
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + ret;
    }

    /**
     * The module_id argument is written into the security_no attribute on REQ, next to
     * security_no1 and security_no2.
     */
    protected static String buildSecureRequestHeader(String reqName,
                                                     String module_id, String security_no1, String security_no2) {
        // 包头
        String ret = "<REQ id=\"" + UUID.randomUUID().toString()
                + "\" " + "name=\"" + reqName + "\" " + "security_no=\""
                + module_id + "\" " + "security_no1=\"" + security_no1 + "\" "
                + "security_no2=\"" + security_no2 + "\">";

        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<TPME version=\"1.0\">" + ret;
    }

    protected static String buildSecureRequestHeaderNoModule(String reqName,
                                                             String security_no1, String security_no2) {
        // 包头
        String ret = "<REQ id=\"" + UUID.randomUUID().toString()
                + "\" " + "name=\"" + reqName + "\" "
                + "security_no1=\"" + security_no1 + "\" "
                + "security_no2=\"" + security_no2 + "\">";

        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<TPME version=\"1.0\">"
                + ret;
    }

    /**
     * Unlike buildSecureRequestHeader, security_no is placed on the TPME element rather than on
     * REQ.
     */
    protected static String buildSecurityRequestHeader(String reqName,
                                                       String module_id) {
        String tmpXmlStr = "<TPME version=\"1.0\" "
                + "security_no=\"" + module_id + "\">";

        tmpXmlStr += "<REQ id=\"" + UUID.randomUUID().toString()
                + "\" " + "name=\"" + reqName + "\">";

        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + tmpXmlStr;
    }

    /**
     * module_id fills security_no and FunctionId fills the module_id attribute, both on TPME.
     */
    protected static String buildModuleRequestHeader(String reqName,
                                                     String module_id, String FunctionId) {
        String tmpXmlStr = "<TPME version=\"1.0\" "
                + "security_no=\"" + module_id + "\"  "
                + "module_id=\"" + FunctionId + "\">";

        tmpXmlStr += "<REQ id=\"" + UUID.randomUUID().toString()
                + "\" " + "name=\"" + reqName + "\">";

        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + tmpXmlStr;
    }

    protected static String closeRequestTags() {
        return "</REQ>" + "</TPME>";
    }

    /**
     * Values are concatenated as they are, so a null user or session ID appears as the text null.
     */
    protected static String userSessionXml() {
        String ret = "";
        UserInfo userInfo = cache.getUserInfo();
        ret += "<USER_ID>" + userInfo.getUserId() + "</USER_ID>";
        ret += "<SESSION_ID>" + userInfo.getSessionId() + "</SESSION_ID>";
        return ret;
    }

    /**
     * With encryption on, the little-endian frame is a 0xffff marker, a type short (1 for raw
     * data, 2 otherwise), a short token length, the token bytes, an int cipher length and the
     * cipher. The extra 10 bytes cover the three shorts and the int, so 32 cipher bytes with a
     * 16-byte token give 58. With encryption off, the input array is returned as it is.
     */
    protected static byte[] encryptPayload(byte[] clear, boolean isRawData) {
        UserInfo userInfo = cache.getUserInfo();
        boolean shallEncrypt = userInfo.isEncryptionEnabled();
        try {
            if (shallEncrypt) {
                byte[] cypher = AesUtil.encrypt(clear, userInfo.getEncryptKey());
                ByteBuffer buf = ByteBuffer.allocate(cypher.length + userInfo.getTokenBytes().length + 10);
                buf.order(ByteOrder.LITTLE_ENDIAN);

                buf.putShort((short) 0xffff);

                if (isRawData)
                    buf.putShort((short) 0x01);
                else
                    buf.putShort((short) 0x02);

                buf.putShort((short) userInfo.getTokenBytes().length);
                buf.put(userInfo.getTokenBytes());
                buf.putInt(cypher.length);
                buf.put(cypher);

                clear = buf.array();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown unchecked so an encryption failure never falls through to returning the
            // clear bytes.
            throw new IllegalStateException(e);
        }

        return clear;
    }
}
