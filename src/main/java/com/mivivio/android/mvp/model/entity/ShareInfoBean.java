package com.mivivio.android.mvp.model.entity;

/**
 * What a share to WeChat carries: title, description, picture and link.
 */
public class ShareInfoBean {

    private String title;

    public String getTitle() {
        return title;
    }

    private String descr;

    public String getDescr() {
        return descr;
    }

    private String img;

    public String getImg() {
        return img;
    }

    private String url;

    public String getUrl() {
        return url;
    }
}
