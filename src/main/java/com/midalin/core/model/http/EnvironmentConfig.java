package com.midalin.core.model.http;

import java.util.List;

/**
 * 一个 P_SYSTEM_VERSION 配置
 */
public class EnvironmentConfig {

	private String versionName;
	private List<CodeItem> environments;

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getPackageType() {
		return versionName;
	}

	public void setEnvironments(List<CodeItem> environments) {
		this.environments = environments;
	}

	public List<CodeItem> getCodeItems() {
		return environments;
	}
}
