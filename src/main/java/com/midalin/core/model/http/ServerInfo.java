/*
 * Holds a version check result (a compare value, a download URL, a title, a description and a
 * mandatory flag); hasUpdate turns the compare value into a yes or no.
 */
package com.midalin.core.model.http;

/**
 * 版本检查结果 (ResponseParser2.parseUpdateInfo)
 */
public class ServerInfo {
    // 当前版本与最新版本的比较结果, 小于0表示有新版本
    private int versionCompareResult;
    private String downloadUrl = "";
    private String title = "";
    private String description = "";
    // 当前版本是否必须更新
    private boolean mandatory;

    public void setVersionCompareResult(int versionCompareResult) {
        this.versionCompareResult = versionCompareResult;
    }

    /** 是否有新版本 */
    public boolean hasUpdate() {
        // Only a negative value counts: -1 gives true, while 0 or 1 gives false. An unset result
        // stays 0, so no update is reported.
        return versionCompareResult < 0;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Defaults to false and is set independently of the compare value; nothing in this class ties
     * the flag to hasUpdate.
     */
    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
