/*
 * Builds the request bodies for the trading server as byte arrays: each public method picks an
 * operation name, says whether the session block is needed, and strings its arguments through
 * field in a fixed order, all in one call to buildBody. buildBody assembles the XML text, encodes
 * it as UTF-8 and hands it to the inherited encryptPayload, so the caller receives the final bytes
 * in one step. The methods keep no state; any session data comes from the inherited userSessionXml
 * at call time.
 */
package com.midalin.core.utils.procotol;

/**
 * 交易服务器的请求. Each builder joins the header, the user session XML, its own fields and the
 * closing tags, like MoneyRequestBuilder; requests sent before login carry no session. Any
 * exception yields an empty array.
 */
public class OrderProtocol extends RequestHeaderBuilder {

    // ==================== trade_captcha ====================
    // 验证码
    public static byte[] buildCaptchaRequest() {
        // Sent without the session block, so it can be built before any login; the body carries
        // only header and closing tags.
        return buildBody("trade_captcha", false, "");
    }

    // ==================== trade_check ====================
    // 服务器线路检测
    public static byte[] buildCheckRequest() {
        // Same shape as the captcha request: no session and no fields, only the operation name
        // differs.
        return buildBody("trade_check", false, "");
    }

    // ==================== trade_logon ====================
    // 登录: 15位交易账号, 密码, 验证码及其校验键, 客户端类型 (1 VA, 2 VB, 3 VC), 版本
    public static byte[] buildLoginRequest(String account, String password, String verifyCode, String verifyKey, String clientType, String version) {
        // No session block is added here; the six elements follow in argument order, and any null
        // argument is sent as the text null.
        return buildBody("trade_logon", false, ""
                    + field("ACCOUNT", account)
                    + field("PASSWORD", password)
                    + field("VERIFY_CODE", verifyCode)
                    + field("VERIFY_KEY", verifyKey)
                    + field("CLIENT_TYPE", clientType)
                    + field("CLIENT_VERSION", version));
    }

    // ==================== trade_logoff ====================
    // 注销
    public static byte[] buildLogoutRequest() {
        // Session block but no fields; the body is header, session XML and closing tags only.
        return buildBody("trade_logoff", true, "");
    }

    // ==================== trade_heartbeat ====================
    // 心跳: 首次 1, 之后 0
    public static byte[] buildHeartbeat(byte pingType) {
        // The byte is rendered in decimal by String.valueOf, so pingType 1 becomes
        // <PING_TYPE>1</PING_TYPE>.
        return buildBody("trade_heartbeat", true, ""
                    + field("PING_TYPE", pingType));
    }

    // ==================== trade_commodity_query ====================
    // 商品信息及权限 (空为全部)
    public static byte[] buildPositionQuery(String commodityId) {
        // A null commodityId is sent as the text null rather than an empty element, so pass an
        // empty string to ask for all.
        return buildBody("trade_commodity_query", true, ""
                    + field("COMMODITY_ID", commodityId));
    }

    // ==================== trade_listing_query ====================
    // 挂牌信息 (空为全部)
    public static byte[] buildOrderQuery(String listingId) {
        // Same rule as the commodity query: pass an empty listingId, not null, to get every
        // listing.
        return buildBody("trade_listing_query", true, ""
                    + field("LISTING_ID", listingId));
    }

    // ==================== trade_quotation_query ====================
    // 挂牌行情
    public static byte[] buildQuoteRequest(String listingId, String startNum, String recCnt) {
        // startNum and recCnt are sent unchecked as text; the reply is read by
        // ResponseParser3.parseQuotation.
        return buildBody("trade_quotation_query", true, ""
                    + field("LISTING_ID", listingId)
                    + field("STARTNUM", startNum)
                    + field("RECCNT", recCnt));
    }

    // ==================== trade_account_query ====================
    // 账户资金与状态
    public static byte[] buildAccountQuery() {
        // Session only; the reply's elements become key-value pairs in
        // ResponseParser3.parseAccountQuery.
        return buildBody("trade_account_query", true, "");
    }

    // ==================== trade_setting_query ====================
    // 交易设置: 币种, 交易类型, 持有人
    public static byte[] buildSettingsRequest() {
        // Session only; ResponseParser3.parseSettings sorts the reply's records by KIND.
        return buildBody("trade_setting_query", true, "");
    }

    // ==================== trade_limit_query ====================
    // 商品的持有上限
    public static byte[] buildTradeLimitQuery(String commodityId, String recCnt) {
        // The reply's MAX_HOLDING_QUANTITY values are written into the cached products by
        // parseTradeLimit, which skips codes not yet cached.
        return buildBody("trade_limit_query", true, ""
                    + field("COMMODITY_ID", commodityId)
                    + field("RECCNT", recCnt));
    }

    // ==================== trade_status_query ====================
    // 交易状态
    public static byte[] buildStatusQuery() {
        // Session only; parseStatus stores the returned TRADE_STATUS in the cached heart state.
        return buildBody("trade_status_query", true, "");
    }

    // ==================== trade_notice_query ====================
    // 交易所广播公告
    public static byte[] buildNoticeQuery(String lastId, String type, String recCnt) {
        return buildBody("trade_notice_query", true, ""
                    + field("LAST_ID", lastId)
                    + field("TYPE", type)
                    + field("RECCNT", recCnt));
    }

    // ==================== trade_order ====================
    // 市价单: 交易类型 1 摘牌 (买价), 2 回购 (卖价); 点差 65535 为不限; 回购时单据类型 1 按挂牌, 2 按持牌 (持牌号); 反手标志与数量
    public static byte[] buildMarketOrder(String listingId, String price, String quantity, String tradeType, String priceDiff, String orderType, String holdNo, String reverseFlag, String reverseQty) {
        // Nine elements in a fixed order; every argument is a string, so 65535 for priceDiff is
        // passed as text, and fields the chosen trade type does not use still appear with whatever
        // text is given.
        return buildBody("trade_order", true, ""
                    + field("LISTING_ID", listingId)
                    + field("PRICE", price)
                    + field("QUANTITY", quantity)
                    + field("TRADE_TYPE", tradeType)
                    + field("PRICE_DIFF", priceDiff)
                    + field("ORDER_TYPE", orderType)
                    + field("HOLD_NO", holdNo)
                    + field("REVERSE_FLAG", reverseFlag)
                    + field("REVERSE_QTY", reverseQty));
    }

    // ==================== trade_limit_order ====================
    // 指价摘牌 (止损、止盈 "0" 为不设)
    public static byte[] buildDelistingOrder(String listingId, String price, String quantity, String stopLoss, String stopProfit, String validType) {
        // Six elements; unlike the market order there is no trade type or hold number, only price
        // limits and validType.
        return buildBody("trade_limit_order", true, ""
                    + field("LISTING_ID", listingId)
                    + field("PRICE", price)
                    + field("QUANTITY", quantity)
                    + field("STOP_LOSS", stopLoss)
                    + field("STOP_PROFIT", stopProfit)
                    + field("VALID_TYPE", validType));
    }

    // ==================== trade_stop_order ====================
    // 持牌的止损止盈单
    public static byte[] buildStopOrderRequest(String holdNo, String commodityId, String refNo, String stopLoss, String stopProfit) {
        // Targets one holding by holdNo; stopLoss and stopProfit go as given, with no check here
        // of where they lie against the price.
        return buildBody("trade_stop_order", true, ""
                    + field("HOLD_NO", holdNo)
                    + field("COMMODITY_ID", commodityId)
                    + field("REF_NO", refNo)
                    + field("STOP_LOSS", stopLoss)
                    + field("STOP_PROFIT", stopProfit));
    }

    // ==================== trade_stop_cancel ====================
    // 撤销止损 (1) 或止盈 (2)
    public static byte[] buildCancelStopRequest(String holdNo, String commodityId, String type) {
        // type is sent as given; nothing here rejects text other than "1" or "2".
        return buildBody("trade_stop_cancel", true, ""
                    + field("HOLD_NO", holdNo)
                    + field("COMMODITY_ID", commodityId)
                    + field("TYPE", type));
    }

    // ==================== trade_hold_query ====================
    // 持牌明细
    public static byte[] buildListingHoldingQuery(String listingId, String holdNo, String recCnt) {
        // Filters by listing and hold number; the reply is parsed into the cached holding detail
        // list.
        return buildBody("trade_hold_query", true, ""
                    + field("LISTING_ID", listingId)
                    + field("HOLD_NO", holdNo)
                    + field("RECCNT", recCnt));
    }

    // ==================== trade_hold_summary ====================
    // 持牌汇总
    public static byte[] buildHoldingQuery(String listingId, String recCnt) {
        // Summary variant without a hold number; parseHoldingList replaces the cached summary list
        // with its reply.
        return buildBody("trade_hold_summary", true, ""
                    + field("LISTING_ID", listingId)
                    + field("RECCNT", recCnt));
    }

    // ==================== trade_trust_query ====================
    // 委托查询
    public static byte[] buildTrustQueryRequest(String bsFlag, String listingId, String commodityId, String startNum, String recCnt, String trustType, String trustStatus, String tradeType, String trustNo) {
        // Nine filters in fixed order; each is sent even when empty, so the server sees every
        // element.
        return buildBody("trade_trust_query", true, ""
                    + field("BS_FLAG", bsFlag)
                    + field("LISTING_ID", listingId)
                    + field("COMMODITY_ID", commodityId)
                    + field("STARTNUM", startNum)
                    + field("RECCNT", recCnt)
                    + field("TRUST_TYPE", trustType)
                    + field("TRUST_STATUS", trustStatus)
                    + field("TRADE_TYPE", tradeType)
                    + field("TRUST_NO", trustNo));
    }

    // ==================== trade_trust_cancel ====================
    // 撤销指价单
    public static byte[] buildTrustBillCancelRequest(String trustNo) {
        // Only the trust number goes with the session block.
        return buildBody("trade_trust_cancel", true, ""
                    + field("TRUST_NO", trustNo));
    }

    // ==================== trade_deal_query ====================
    // 成交查询
    public static byte[] buildQueryRequest(String bsFlag, String commodityId, String status, String tradeType, String trustNo, String recCnt) {
        // Filter set for deals; the reply's records become TurnoverRecord objects in
        // parseTurnoverList.
        return buildBody("trade_deal_query", true, ""
                    + field("BS_FLAG", bsFlag)
                    + field("COMMODITY_ID", commodityId)
                    + field("STATUS", status)
                    + field("TRADE_TYPE", tradeType)
                    + field("TRUST_NO", trustNo)
                    + field("RECCNT", recCnt));
    }

    // ==================== trade_pwd_modify ====================
    // 修改登录 (0) 或电话委托 (1) 密码
    public static byte[] buildChangePwdRequest(String type, String oldPwd, String newPwd) {
        // Old and new passwords are sent as field text; field escapes XML special characters, so &
        // and < may appear in them.
        return buildBody("trade_pwd_modify", true, ""
                    + field("TYPE", type)
                    + field("OPWD", oldPwd)
                    + field("NPWD", newPwd));
    }

    // ==================== trade_account_delete ====================
    // 删除账号: 结束本账号的会话
    public static byte[] buildDeleteAccountRequest() {
        return buildBody("trade_account_delete", true, "");
    }

    // ==================== trade_phone_query ====================
    // 手机绑定信息
    public static byte[] buildPhoneBindingQueryRequest() {
        return buildBody("trade_phone_query", true, "");
    }

    // ==================== trade_sms_code ====================
    // 短信验证码: 1 解绑, 2 绑定, 4 重置密码
    public static byte[] buildSmsCodeRequest(String phone, String account, String type) {
        // Three elements in order PHONE, ACCOUNT, TYPE; no value is checked here.
        return buildBody("trade_sms_code", true, ""
                    + field("PHONE", phone)
                    + field("ACCOUNT", account)
                    + field("TYPE", type));
    }

    // ==================== trade_phone_bind ====================
    // 绑定 (2) 或解绑 (1) 手机
    public static byte[] buildPhoneBindingRequest(String phone, String type, String code) {
        // The argument order matches the element order PHONE, TYPE, CODE.
        return buildBody("trade_phone_bind", true, ""
                    + field("PHONE", phone)
                    + field("TYPE", type)
                    + field("CODE", code));
    }

    // ==================== trade_phonepwd_reset ====================
    // 短信重置电话委托密码
    public static byte[] buildResetPwdRequest(String phone, String code, String newPwd, String identity) {
        // Unlike the forgotten-password reset, this one needs a session and identifies by phone
        // rather than account.
        return buildBody("trade_phonepwd_reset", true, ""
                    + field("PHONE", phone)
                    + field("CODE", code)
                    + field("NPWD", newPwd)
                    + field("IDENTITY", identity));
    }

    // ==================== trade_pwd_forget_code ====================
    // 忘记登录密码: 验证码
    public static byte[] buildVerifyCodeRequest(String account, String phone, String identity, String type) {
        // No session block, since the user cannot log in; identification rests on account, phone
        // and identity.
        return buildBody("trade_pwd_forget_code", false, ""
                    + field("ACCOUNT", account)
                    + field("PHONE", phone)
                    + field("IDENTITY", identity)
                    + field("TYPE", type));
    }

    // ==================== trade_pwd_forget ====================
    // 忘记登录密码: 重置
    public static byte[] buildResetPasswordRequest(String account, String code, String newPwd, String identity) {
        // Also sessionless; CODE carries the verification code and NPWD the new password.
        return buildBody("trade_pwd_forget", false, ""
                    + field("ACCOUNT", account)
                    + field("CODE", code)
                    + field("NPWD", newPwd)
                    + field("IDENTITY", identity));
    }

    // ==================== trade_risk_query ====================
    // 风险揭示 (以给定的账号与会话)
    public static byte[] buildRiskQueryRequest(String userId, String sessionId) {
        // session is false so the inherited session block is left out; identity travels only in
        // these two explicit fields.
        return buildBody("trade_risk_query", false, field("USER_ID", userId)
                + field("SESSION_ID", sessionId));
    }

    // ==================== trade_risk_confirm ====================
    // 确认 (1) 或拒绝 (0) 风险揭示
    public static byte[] buildRiskConfirmRequest(String userId, String sessionId,
            String riskId, String confirm) {
        // Same explicit identity as the risk query, plus the risk item id and the confirm flag as
        // text.
        return buildBody("trade_risk_confirm", false, field("USER_ID", userId)
                + field("SESSION_ID", sessionId) + field("RISK_ID", riskId)
                + field("CONFIRM", confirm));
    }

    /**
     * reqName goes into the header via buildRequestHeader; session decides whether userSessionXml
     * is inserted between header and fields.
     */
    static byte[] buildBody(String reqName, boolean session, String fields) {
        try {
            // Parts are joined in this order: header, optional session XML, fields, closing tags.
            String body = buildRequestHeader(reqName) + (session ? userSessionXml() : "")
                    + fields + closeRequestTags();
            // UTF-8 keeps non-ASCII text intact; the encoded bytes go through encryptPayload with
            // false before return.
            return encryptPayload(body.getBytes("UTF-8"), false);
        } catch (Exception e) {
            // Callers get a zero-length array, never null, so a failure shows up as an empty body
            // rather than an exception.
            return new byte[0];
        }
    }

    // <TAG>value</TAG>, escaping & < > in the value; null stays "null".
    static String field(String tag, Object value) {
        // & is replaced first; doing it last would turn the &lt; and &gt; just produced into
        // &amp;lt; and &amp;gt;. Example: "a<b" gives "a&lt;b".
        String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;");
        // The tag itself is not escaped, so callers must pass plain element names.
        return "<" + tag + ">" + text + "</" + tag + ">";
    }
}
