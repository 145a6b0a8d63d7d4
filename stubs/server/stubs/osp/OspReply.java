/*
 * Builds an XML reply: el and raw append body text, escaped for el only, which toXml wraps in a
 * REP element carrying retcode and message.
 */
package stubs.osp;

/** OSP 应答: <TPME><REP retcode= message=>body</REP></TPME> (stand-in, 测试用). */
public class OspReply {
    public final String retcode;
    public final String message;
    private final StringBuilder body = new StringBuilder();

    public OspReply(Object retcode, String message) {
        this.retcode = String.valueOf(retcode);
        this.message = message == null ? "" : message;
    }

    /** <TAG>value</TAG> */
    public OspReply el(String tag, Object value) {
        body.append(el0(tag, value));
        return this;
    }

    /** 已成形的 XML 片段 */
    public OspReply raw(String xml) {
        body.append(xml);
        return this;
    }

    public static String el0(String tag, Object value) {
        return "<" + tag + ">" + esc(value) + "</" + tag + ">";
    }

    /** 带属性的元素: tag, 属性名值对, 内容可为 null (自闭合) */
    public static String tag(String tag, String inner, Object... kv) {
        StringBuilder sb = new StringBuilder("<").append(tag);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            sb.append(' ').append(kv[i]).append("=\"").append(esc(kv[i + 1])).append('"');
        }
        return inner == null ? sb.append("/>").toString() : sb.append('>').append(inner).append("</").append(tag).append('>').toString();
    }

    public static String esc(Object v) {
        return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String toXml() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><TPME>" + tag("REP", body.toString(), "retcode", retcode, "message", message) + "</TPME>";
    }
}
