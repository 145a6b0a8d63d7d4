/*
 * Builds the session-bearing money_resetpwd request by reusing OrderProtocol's package-level body
 * builder and field escaping, so it shares the same header, encryption step and
 * empty-array-on-failure behaviour.
 */
package com.midalin.core.utils.procotol;

/**
 * 资金密码的请求
 */
public class CapitalPwdProtocol extends RequestHeaderBuilder {
    // ==================== money_resetpwd ====================
    // 以短信验证码重置资金密码
    public static byte[] buildResetRequest(String account, String code, String newPwd) {
        return OrderProtocol.buildBody("money_resetpwd", true, OrderProtocol.field("ACCOUNT", account)
                + OrderProtocol.field("CODE", code) + OrderProtocol.field("NPWD", newPwd));
    }
}
