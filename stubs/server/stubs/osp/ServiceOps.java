/*
 * install() empties the static question and feedback lists, refills QUESTIONS with twelve
 * type-3001 and six type-3002 entries, and registers three handlers plus a fixed HTML page for
 * /doc. Each of the three handlers first requires a security_no attribute and a module_id from
 * MODULES, otherwise answering -1. The list counts only questions matching VERSIONID and
 * CONTENTTYPE, returning those at zero-based positions STARTNUM..ENDNUM.
 */
package stubs.osp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务页的 stand-in (测试用): 常见问题列表与内容 (get_common_question_list / get_common_question_detail), 问题反馈
 * (add_mb_question), 使用说明页 GET /doc/V3/ 与 /doc2/V3/。状态在静态字段中, install() 重置。
 */
public class ServiceOps {
    /** 服务页 (301003) 与在线客服 (301004) 的模块号 */
    public static final List<String> MODULES = Arrays.asList("301003", "301004");
    /** 常见问题: id, 标题, 内容 (html), 版本, 内容类型 */
    public static final List<String[]> QUESTIONS = new ArrayList<String[]>();
    /** 收到的反馈, 按到达顺序 (字段名 → 值) */
    public static final List<Map<String, String>> FEEDBACKS = new ArrayList<Map<String, String>>();
    static final List<String> TYPES = Arrays.asList("1", "2", "3", "4", "99");

    public static void install() {
        QUESTIONS.clear();
        for (int i = 1; i <= 12; i++) {
            QUESTIONS.add(new String[]{"Q" + i, "常见问题" + i, "<p>常见问题" + i + "的解答</p>", "V3", "3001"});
        }
        for (int i = 1; i <= 6; i++) {
            QUESTIONS.add(new String[]{"S" + i, "客服问题" + i, "<p>客服问题" + i + "的解答</p>", "V3", "3002"});
        }
        FEEDBACKS.clear();
        OspServer.OPS.put("get_common_question_list", ServiceOps::questionList);
        OspServer.OPS.put("get_common_question_detail", ServiceOps::questionDetail);
        OspServer.OPS.put("add_mb_question", ServiceOps::addQuestion);
        OspServer.route(OspServer.PORT, "/doc", ex -> OspServer.send(ex, 200, "text/html; charset=UTF-8",
                "<html><body><h3>使用说明</h3></body></html>".getBytes(StandardCharsets.UTF_8)));
    }

    /** 令牌与模块号 (buildModuleRequestHeader 所成) 齐备 */
    static boolean module(OspRequest req) {
        return req.attr("security_no") != null && MODULES.contains(req.attr("module_id"));
    }

    /** 按版本与内容类型筛选, 取第 STARTNUM..ENDNUM 条 (从 0 起, 含两端) */
    static OspReply questionList(OspRequest req) {
        if (!module(req)) return new OspReply(-1, "安全校验失败");
        int start, end;
        try {
            start = Integer.parseInt(req.value("STARTNUM"));
            end = Integer.parseInt(req.value("ENDNUM"));
        } catch (NumberFormatException e) {
            return new OspReply(0, "起止序号无效");
        }
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (String[] q : QUESTIONS) {
            if (!q[3].equals(req.value("VERSIONID")) || !q[4].equals(req.value("CONTENTTYPE"))) continue;
            if (n >= start && n <= end) {
                sb.append(OspReply.tag("COMMON_QUESTION", null, "id", q[0], "title", q[1], "createTime", "2024-01-01",
                        "updateTime", "2024-01-01", "versionId", q[3], "moduleId", req.attr("module_id")));
            }
            n++;
        }
        return new OspReply(1, "").raw(OspReply.tag("RESULTLIST", sb.toString()));
    }

    static OspReply questionDetail(OspRequest req) {
        if (!module(req)) return new OspReply(-1, "安全校验失败");
        for (String[] q : QUESTIONS) {
            if (q[0].equals(req.value("ID"))) return new OspReply(1, "").el("CONTENT", q[2]);
        }
        return new OspReply(0, "问题不存在");
    }

    /** 与客户端相同的规则校验后存下: 客户编号 15 位, 类型, 描述 2..200 字, 其他类型 2..80 字 */
    static OspReply addQuestion(OspRequest req) {
        if (!module(req)) return new OspReply(-1, "安全校验失败");
        String type = req.value("TYPE"), content = req.value("CONTENT"), memo = req.value("MEMO");
        if (req.value("CUSTOMERNO").length() != 15) return new OspReply(0, "客户编号无效");
        if (!TYPES.contains(type)) return new OspReply(0, "问题类型无效");
        if (content.length() < 2 || content.length() > 200) return new OspReply(0, "问题描述无效");
        if ("99".equals(type) && (memo.length() < 2 || memo.length() > 80)) return new OspReply(0, "问题类型说明无效");
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (String f : new String[]{"VERSIONID", "CUSTOMERNO", "PHONENO", "DEVICE_TYPE", "TYPE", "CONTENT", "MEMO"}) {
            row.put(f, req.value(f));
        }
        FEEDBACKS.add(row);
        return new OspReply(1, "提交成功");
    }
}
