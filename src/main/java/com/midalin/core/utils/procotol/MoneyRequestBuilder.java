/*
 * Builds the encrypted request payloads for the money commands: bank funds, transfer records,
 * market funds info, password change, transfer and user info. Each builder joins the inherited
 * request header for its command name, the session XML, its own escaped field elements and the
 * closing tags, in that order. It encodes the text as UTF-8 and hands it to encryptPayload with
 * false. Every builder catches any exception and returns an empty array, so callers test for
 * length zero instead of catching.
 */
package com.midalin.core.utils.procotol;

public class MoneyRequestBuilder extends RequestHeaderBuilder {
    // ==================== money_bankfunds ====================
    public static byte[] buildBankFundsRequest(String bankId, String pwd) {
        try {
            String part1 = buildRequestHeader("money_bankfunds");
            String part2 = userSessionXml();
            // Every caller-supplied value goes through escapeXml, so a bank id such as "A&B" is
            // sent as "A&amp;B" and cannot open or close elements of the body.
            String part3 = "<BANK_ID>" + escapeXml(bankId) + "</BANK_ID>";
            String part4 = "<PWD>" + escapeXml(pwd) + "</PWD>";
            // Field elements must sit between the session XML and closeRequestTags; putting them
            // after the closing tags would leave them outside the request.
            String body = part1 + part2 + part3 + part4 + closeRequestTags();
            // getBytes with a charset name declares UnsupportedEncodingException, one reason for
            // the try; failures from the inherited helpers are turned into the same empty array.
            return encryptPayload(body.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    // ==================== money_iom_query ====================

    public static byte[] buildTransferRecordsRequest(String startDate,
            String endDate, String startNum, String pageSize) {
        try {
            String part1 = buildRequestHeader("money_iom_query");
            String part2 = userSessionXml();
            String part3 = "<ST>" + escapeXml(startDate) + "</ST>";
            String part4 = "<ET>" + escapeXml(endDate) + "</ET>";
            // startNum and pageSize are only escaped, so nothing here checks that they are numbers
            // or positive.
            String part5 = "<STARTNUM>" + escapeXml(startNum) + "</STARTNUM>";
            String part6 = "<RECCNT>" + escapeXml(pageSize) + "</RECCNT>";
            // The sort is fixed for every query: MID with ISDESC set to 1, and callers have no
            // parameter to change it.
            String part7 = "<SORTFLD>MID</SORTFLD><ISDESC>1</ISDESC>";
            String body = part1 + part2 + part3 + part4 + part5 + part6
                    + part7 + closeRequestTags();
            return encryptPayload(body.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    // ==================== money_marketfundsinfo_query ====================
    public static byte[] buildMarketFundsInfoRequest() {
        try {
            String part1 = buildRequestHeader("money_marketfundsinfo_query");
            String part2 = userSessionXml();
            // This command carries no fields of its own, only the header and session, so every
            // call builds the same body for the same session.
            String body = part1 + part2 + closeRequestTags();
            return encryptPayload(body.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    // ==================== money_modpwd ====================

    public static byte[] buildModifyPasswordRequest(String oldPwd, String newPwd) {
        try {
            String part1 = buildRequestHeader("money_modpwd");
            String part2 = userSessionXml();
            // The old and new passwords are only escaped; no comparison or format check happens
            // before they are sent.
            String part3 = "<OPWD>" + escapeXml(oldPwd) + "</OPWD>";
            String part4 = "<NPWD>" + escapeXml(newPwd) + "</NPWD>";
            String body = part1 + part2 + part3 + part4 + closeRequestTags();
            return encryptPayload(body.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    // ==================== money_transfer ====================

    public static byte[] buildTransferRequest(String bankId, String transType,
            String amount, String pwd) {
        try {
            String part1 = buildRequestHeader("money_transfer");
            String part2 = userSessionXml();
            String part3 = "<BANK_ID>" + escapeXml(bankId) + "</BANK_ID>";
            String part4 = "<TYPE>" + escapeXml(transType) + "</TYPE>";
            // amount is sent as text exactly as given after escaping, so its format, for example
            // "100.00", is whatever the caller built.
            String part5 = "<AMOUNT>" + escapeXml(amount) + "</AMOUNT>";
            String part6 = "<PWD>" + escapeXml(pwd) + "</PWD>";
            String body = part1 + part2 + part3 + part4 + part5 + part6
                    + closeRequestTags();
            return encryptPayload(body.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    // ==================== money_userinfo_query ====================

    public static byte[] buildUserInfoRequest() {
        try {
            String part1 = buildRequestHeader("money_userinfo_query");
            String part2 = userSessionXml();
            String body = part1 + part2 + closeRequestTags();
            return encryptPayload(body.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    // Escapes XML markup characters in element text; null stays "null".
    private static String escapeXml(String value) {
        String text = String.valueOf(value);
        // "&" is replaced first so the entities added by the later replacements are not escaped
        // again: "<" becomes "&lt;", not "&amp;lt;". Quotes are left as they are, which suits
        // element text only.
        return text.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;");
    }
}
