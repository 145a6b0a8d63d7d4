/*
 * Holds one group entry for AccountGroupResponse: id, title, subtitle, image URL, status and
 * remark, each a plain string with a getter and setter.
 */
package com.midalin.core.model.ttaccountv3;

public class GroupItem {
    private String id;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String status;
    private String remark;

    /**
     * All six fields start as empty strings, so getters return "" rather than null until a setter
     * stores another value.
     */
    public GroupItem() {
        id = "";
        title = "";
        subtitle = "";
        imageUrl = "";
        status = "";
        remark = "";
    }

    /**
     * Status is kept as raw text; this class does not check or convert its value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
