/*
 * Carries the environment configs from get_environmental_link and can group them by version id.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块版本及环境配置 (get_environmental_link)
 */
public class SystemVersionResponse extends BaseResponse {
    private List<EnvironmentConfig> environments = new ArrayList<EnvironmentConfig>();

    public List<EnvironmentConfig> getEnvironments() {
        return environments;
    }

    public void setEnvironments(List<EnvironmentConfig> environments) {
        this.environments = environments;
    }

    /** 按版本号 (如 "V3") 索引的环境配置 */
    public Map<String, EnvironmentConfig> getEnvironmentGroups() {
        // A new LinkedHashMap is built on every call, so changes to the returned map never reach
        // environments. Entries follow list order; with duplicate version ids, the later config
        // wins but keeps the first one's position.
        Map<String, EnvironmentConfig> map = new LinkedHashMap<String, EnvironmentConfig>();
        for (EnvironmentConfig config : environments) {
            map.put(config.getVersionId(), config);
        }
        return map;
    }
}
