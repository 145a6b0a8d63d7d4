/*
 * Holds one server link of a trading environment: id, link name, default flag, and the trade,
 * fund, notice and settle URLs. Every field starts as an empty string, so getters return null only
 * if a setter was passed null.
 */
package com.midalin.core.model.http;

/**
 * 交易环境的一条服务器链接 (P_SYSTEM_ENVIRONMENT_LINK)
 */
public class ServerAddress {
    private String id = "";
    private String linkName = "";
    // "1" 为默认链接
    private String defaultFlag = "";
    // 交易服务器地址 (urltrade)
    private String url = "";
    /**
     * Each service has its own URL field, and nothing here falls back to url when urlFund or
     * urlNotice is empty.
     */
    private String urlFund = "";
    private String urlNotice = "";
    private String urlSettle = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlFund() {
        return urlFund;
    }

    public void setUrlFund(String urlFund) {
        this.urlFund = urlFund;
    }

    public String getUrlNotice() {
        return urlNotice;
    }

    public void setUrlNotice(String urlNotice) {
        this.urlNotice = urlNotice;
    }

    public void setUrlSettle(String urlSettle) {
        this.urlSettle = urlSettle;
    }
}
