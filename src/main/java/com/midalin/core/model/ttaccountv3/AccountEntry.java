/*
 * Holds one entry of an account list: id, title, summary, url and status strings. All five start
 * as empty strings, so getters return "" rather than null until a setter stores another value.
 * AccountListResponse keeps a list of these.
 */
package com.midalin.core.model.ttaccountv3;

public class AccountEntry {

    private String id;
    private String title;
    private String summary;
    private String url;
    private String status;

    public AccountEntry() {
        id="";
        title="";
        summary="";
        url="";
        status="";
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
