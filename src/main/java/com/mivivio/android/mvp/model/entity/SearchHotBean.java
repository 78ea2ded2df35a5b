/*
 * Pairs a wd string with a url; the no-argument constructor leaves both null, while the
 * two-argument one sets both at once.
 */
package com.mivivio.android.mvp.model.entity;

public class SearchHotBean {
    private String wd;
    private String url;

    public SearchHotBean() {
    }

    public SearchHotBean(String wd, String url) {
        this.wd = wd;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getWd() {
        return wd;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }
}
