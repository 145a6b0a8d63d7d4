/*
 * Groups one version's id and name with its list of CodeItem environments. getEnvironmentMap turns
 * that list into a lookup by code each time it is called.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个模块版本 (P_SYSTEM_VERSION) 及其交易环境, 版本号如 "V3"
 */
public class EnvironmentConfig {
    private String versionId = "";
    private String versionName = "";
    private List<CodeItem> codeItems = new ArrayList<CodeItem>();

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public List<CodeItem> getCodeItems() {
        return codeItems;
    }

    public void setCodeItems(List<CodeItem> codeItems) {
        this.codeItems = codeItems;
    }

    /** 按环境编号索引的环境 */
    public Map<String, CodeItem> getEnvironmentMap() {
        // The map is built anew on every call, so changes to it never reach codeItems.
        // LinkedHashMap keeps list order, and a repeated code keeps its first position but maps to
        // the last item. For example, codes A, B, A give keys A, B, with A bound to the third
        // item.
        Map<String, CodeItem> map = new LinkedHashMap<String, CodeItem>();
        for (CodeItem item : codeItems) {
            map.put(item.getCode(), item);
        }
        return map;
    }
}
