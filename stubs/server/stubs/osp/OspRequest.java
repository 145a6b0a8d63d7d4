/*
 * Wraps a parsed request: TPME and then REQ attributes go into header, so REQ wins, and the name
 * comes from REQ, or is '#' plus the bare content type when there is none.
 */
package stubs.osp;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 一个已解析的 OSP 请求: TPME/REQ 的属性, 操作名, 元素值 (stand-in, 测试用). */
public class OspRequest {
    /** TPME 与 REQ 的属性 (REQ 覆盖同名的 TPME 属性) */
    public final Map<String, String> header = new HashMap<String, String>();
    public final String name;
    /** REQ 元素, 处理方可自行遍历 RESULTLIST/REC 之类的子树 */
    public final Element req;
    /** 非 XML 请求 (如 multipart) 的原始内容与类型 */
    public final byte[] raw;
    public final String contentType;

    OspRequest(Element root, byte[] raw, String contentType) {
        this.raw = raw;
        this.contentType = contentType;
        Element r = null;
        if (root != null) {
            putAttrs(root);
            NodeList l = root.getElementsByTagName("REQ");
            r = l.getLength() > 0 ? (Element) l.item(0) : null;
            if (r != null) putAttrs(r);
        }
        this.req = r;
        this.name = r != null ? r.getAttribute("name") : "#" + (contentType == null ? "" : contentType.split(";")[0].trim());
    }

    private void putAttrs(Element e) {
        NamedNodeMap m = e.getAttributes();
        for (int i = 0; i < m.getLength(); i++) {
            Node a = m.item(i);
            header.put(a.getNodeName(), a.getNodeValue());
        }
    }

    /** 首个名为 tag 的后代元素的文本 (去首尾空白), 没有时为 null */
    public String get(String tag) {
        if (req == null) return null;
        NodeList l = req.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    /** 同 get, 没有时为 "" */
    public String value(String tag) {
        String v = get(tag);
        return v == null ? "" : v;
    }

    public String attr(String name) {
        return header.get(name);
    }

    /** 会话字段 (交易服务器的请求体带有 USER_ID / SESSION_ID) */
    public String userId() {
        return get("USER_ID");
    }

    public String sessionId() {
        return get("SESSION_ID");
    }
}
