/*
 * Holds one plan entry as eight independent strings, ID, subject, scontent, imgUrl, url, appUrl,
 * GoodsID and video_id, with plain getters and setters and no validation.
 */
package com.mivivio.android.mvp.model.entity;

public class GuardPlanInfo {


    private String ID;
    private String subject;
    private String scontent;
    private String imgUrl;
    private String url;
    private String appUrl;
    private String GoodsID;
    private String video_id;

    public String getAppUrl() {
        return appUrl;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getID() {
        return ID;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getScontent() {
        return scontent;
    }

    public String getSubject() {
        return subject;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * The parameter matches the field name exactly, so this.GoodsID is required; without the
     * qualifier the value would go to the parameter and the field would stay null.
     */
    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
