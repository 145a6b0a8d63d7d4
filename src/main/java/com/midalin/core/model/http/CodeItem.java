/*
 * Holds one trading environment: its code, name, quote market id, a flag for the default quote
 * market, and its server addresses. The string fields start as "" and the list starts empty, so a
 * new instance never returns null before a setter runs. getServerMap builds a URL lookup from the
 * current list on each call.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个交易环境 (P_SYSTEM_ENVIRONMENT) 及其服务器链接
 */
public class CodeItem {
    // 环境编号
    private String code = "";
    private String name = "";
    private String verify = "";
    // 行情市场代码
    private String quotationMarketId = "";
    private boolean quotationDefault;
    /**
     * setServers replaces this list with the caller's list itself, not a copy.
     */
    private List<ServerAddress> servers = new ArrayList<ServerAddress>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getQuotationMarketId() {
        return quotationMarketId;
    }

    public void setQuotationMarketId(String quotationMarketId) {
        this.quotationMarketId = quotationMarketId;
    }

    public boolean isQuotationDefault() {
        return quotationDefault;
    }

    public void setQuotationDefault(boolean quotationDefault) {
        this.quotationDefault = quotationDefault;
    }

    public List<ServerAddress> getServers() {
        return servers;
    }

    public void setServers(List<ServerAddress> servers) {
        this.servers = servers;
    }

    /** 按交易地址索引的链接 */
    public Map<String, ServerAddress> getServerMap() {
        // LinkedHashMap keeps the list order. A repeated URL keeps its first position but maps to
        // the last address with that URL.
        Map<String, ServerAddress> map = new LinkedHashMap<String, ServerAddress>();
        for (ServerAddress address : servers) {
            map.put(address.getUrl(), address);
        }
        return map;
    }
}
