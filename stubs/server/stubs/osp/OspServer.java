/*
 * Runs two local HTTP servers: the servlet path on PORT, plus routes that module classes register
 * and that are placed on PORT or UPDATE_PORT by the port prefix of their key. reset() clears OPS,
 * COUNTS and HOSTS and calls each module's static install() by reflection; start() calls it when
 * OPS is empty, so operations exist before the first request. Each servlet request is counted by
 * name and answered through dispatch, which is synchronized, so servlet operations never run at
 * once; multipart bodies skip XML parsing. secure() rejects fields that fail to decrypt and match,
 * or base-36 times off by more than maxSkew. Every reply, failures included, goes out with status
 * 200; only a thrown exception gives 500.
 */
package stubs.osp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Stand-in of the OSP servers (127.0.0.1:10811 servlet and pages, :10804 update check and download).
 * Operations are looked up by the REQ name in {@link #OPS}; each area adds its own in a class with a static
 * install() listed in {@link #MODULES} (install registers the operations and resets that area's state).
 * It reads and writes XML with its own code (JDK DOM), not the app's classes.
 */
public class OspServer {
    public static final int PORT = 10811, UPDATE_PORT = 10804;
    public static final String SERVLET = "/ospinterface/httpReportServlet";
    /** 各区域的操作类 */
    static final String[] MODULES = {"stubs.osp.PlatformOps", "stubs.osp.TradeOps", "stubs.osp.MoneyOps",
            "stubs.osp.ReportOps", "stubs.osp.CommunityOps", "stubs.osp.ServiceOps", "stubs.osp.DiscoveryOps"};

    /** 一个操作: 由解析好的请求算出应答 */
    public interface Op {
        OspReply handle(OspRequest req) throws Exception;
    }

    public static final Map<String, Op> OPS = new ConcurrentHashMap<String, Op>();
    /** security_no 明文的前缀 (samplefin_<t36>_<id>_<key>) */
    public static final Set<String> PREFIXES = new HashSet<String>(Arrays.asList("samplefin", "midalin"));
    public static final String DEFAULT_KEY = "AES_KEY_16_BYTES";
    /** security 时间戳与本机时间的最大差 (ms) */
    public static long maxSkew = 10 * 60 * 1000L;
    /** 收到的请求数 (按操作名), 供测试查看 */
    public static final Map<String, Integer> COUNTS = new ConcurrentHashMap<String, Integer>();
    /** 各请求的 Host 头 (按到达顺序), 供测试查看所走的线路 */
    public static final java.util.List<String> HOSTS = new java.util.concurrent.CopyOnWriteArrayList<String>();

    private static final Map<String, HttpHandler> routes = new LinkedHashMap<String, HttpHandler>();
    private static HttpServer main, update;

    /** 起两个端口, 已在运行时什么也不做 */
    public static synchronized void start() throws IOException {
        if (main != null) return;
        if (OPS.isEmpty()) reset();
        main = create(PORT);
        update = create(UPDATE_PORT);
        main.createContext(SERVLET, OspServer::servlet);
        for (Map.Entry<String, HttpHandler> e : routes.entrySet()) context(e.getKey(), e.getValue());
        main.start();
        update.start();
    }

    public static synchronized void stop() {
        if (main == null) return;
        main.stop(0);
        update.stop(0);
        main = update = null;
    }

    /** 重新安装所有操作, 清空各区域的状态 */
    public static synchronized void reset() {
        OPS.clear();
        COUNTS.clear();
        HOSTS.clear();
        for (String m : MODULES) {
            try {
                Class.forName(m).getMethod("install").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException(m, e);
            }
        }
    }

    /** 其他路径 (GET 页面, 下载): key 为 "端口路径前缀", 如 "10804/android/" */
    public static synchronized void route(int port, String path, HttpHandler h) {
        routes.put(port + path, h);
        if (main != null) context(port + path, h);
    }

    private static void context(String key, HttpHandler h) {
        HttpServer s = key.startsWith(PORT + "/") ? main : update;
        String path = key.substring(key.indexOf('/'));
        try {
            s.removeContext(path);
        } catch (IllegalArgumentException e) {
            // 尚无此路径
        }
        s.createContext(path, h);
    }

    private static HttpServer create(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "osp-" + port);
            t.setDaemon(true);
            return t;
        }));
        return s;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("OSP stand-in on 127.0.0.1:" + PORT + " and :" + UPDATE_PORT);
        Thread.currentThread().join();
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void servlet(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        HOSTS.add(String.valueOf(ex.getRequestHeaders().getFirst("Host")));
        byte[] out;
        try {
            out = dispatch(in, ex.getRequestHeaders().getFirst("Content-Type"));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/xml; charset=UTF-8", out);
    }

    /** 解析请求, 校验安全字段, 按操作名分派 */
    static synchronized byte[] dispatch(byte[] in, String contentType) throws Exception {
        if (contentType != null && contentType.startsWith("multipart/")) {
            return answer(new OspRequest(null, in, contentType));
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(in)).getDocumentElement();
        return answer(new OspRequest(root, in, contentType));
    }

    private static byte[] answer(OspRequest req) throws Exception {
        COUNTS.merge(req.name, 1, Integer::sum);
        Op op = OPS.get(req.name);
        OspReply r;
        if (!secure(req)) r = new OspReply(-1, "安全校验失败");
        else if (op == null) r = new OspReply(-1, "未知操作: " + req.name);
        else r = op.handle(req);
        return r.toXml().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 校验请求带来的安全字段 (如 RequestHeaderBuilder 所成): security_no2 须解密为 security_no1, security_no 须解密为
     * "前缀_时间_编号_键" 且时间与 security_no1 一致; 时间须新鲜。没有这些字段的请求由操作自行校验 (会话)。
     */
    public static boolean secure(OspRequest req) {
        String t1 = req.attr("security_no1"), t2 = req.attr("security_no2"), f1 = req.attr("security_no");
        if (t1 != null || t2 != null) {
            if (t1 == null || t2 == null || !t1.equals(decrypt(t2)) || !fresh(t1)) return false;
        }
        if (f1 != null) {
            String plain = decrypt(f1);
            String[] p = plain == null ? new String[0] : plain.split("_", -1);
            if (p.length != 4 || !PREFIXES.contains(p[0]) || !fresh(p[1]) || t1 != null && !t1.equals(p[1])) return false;
        }
        return true;
    }

    /** 解析 security_no 明文的各段 (前缀, 时间, 编号, 键), 不合时为 null */
    public static String[] tokenParts(OspRequest req) {
        String f1 = req.attr("security_no");
        String plain = f1 == null ? null : decrypt(f1);
        return plain == null ? null : plain.split("_", -1);
    }

    static boolean fresh(String t36) {
        try {
            return Math.abs(System.currentTimeMillis() - Long.parseLong(t36, 36)) <= maxSkew;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 以默认密钥解密十六进制密文, 失败时为 null */
    public static String decrypt(String hex) {
        try {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            return new String(aes(Cipher.DECRYPT_MODE, b, DEFAULT_KEY.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] aes(int mode, byte[] data, byte[] key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"));
        return c.doFinal(data);
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
