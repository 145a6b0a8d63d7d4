package com.midalin.core.model.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环境配置（get_environmental_link 的回应）
 */
public class SystemVersionResponse {

	private List<EnvironmentConfig> versions;

	public void setVersions(List<EnvironmentConfig> versions) {
		this.versions = versions;
	}

	/**
	 * 按版本名（如 "V3"）索引的环境配置
	 */
	public Map<String, EnvironmentConfig> getEnvironmentMap() {
		Map<String, EnvironmentConfig> map = new HashMap<String, EnvironmentConfig>();
		for (EnvironmentConfig config : versions) {
			map.put(config.getPackageType(), config);
		}
		return map;
	}
}
