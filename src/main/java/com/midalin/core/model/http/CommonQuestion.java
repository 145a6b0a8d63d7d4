/*
 * Holds one common question's fields as strings, each starting as "" so an unset field reads as
 * empty rather than null; only id and title can be read back, while the time, version and module
 * fields are set but have no getters.
 */
package com.midalin.core.model.http;

/**
 * 常见问题
 */
public class CommonQuestion {
	private String id = "";
	private String title = "";
	private String createTime = "";
	private String updateTime = "";
	private String versionId = "";
	private String moduleId = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
}
