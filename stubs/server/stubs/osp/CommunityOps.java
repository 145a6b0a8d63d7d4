package stubs.osp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 社区与在线客服的 stand-in (测试用): 会员基本信息 (get_member_basic_info, 模块 301004)。
 * 状态在静态字段中, install() 重置。
 */
public class CommunityOps {
    public static final String SERVICE_MODULE = "301004";
    /** 会员号 → 简称, 标志文件名, 网址, 在线客服QQ (逗号分隔), 在线客服电话 (逗号分隔) */
    public static final Map<String, String[]> MEMBERS = new LinkedHashMap<String, String[]>();

    public static void install() {
        MEMBERS.clear();
        MEMBERS.put("000", new String[]{"示例会员", "logo_000.png", "http://www.member.example/", "10001,10002", "010-12345678"});
        OspServer.OPS.put("get_member_basic_info", CommunityOps::memberBasicInfo);
    }

    static OspReply memberBasicInfo(OspRequest req) {
        if (req.attr("security_no") == null || !SERVICE_MODULE.equals(req.attr("module_id"))) return new OspReply(-1, "安全校验失败");
        String[] m = MEMBERS.get(req.value("MEMBERNO"));
        if (m == null) return new OspReply(0, "会员不存在");
        return new OspReply(1, "").raw(OspReply.tag("RESULTLIST", OspReply.tag("MEMBER_BASIC_INFO", null,
                "memberNo", req.value("MEMBERNO"), "shortName", m[0], "logName", m[1], "fullName", m[0], "webSite", m[2],
                "cusSerOnLineQq", m[3], "cusSerOnLinePhone", m[4])));
    }
}
