/*
 * Flat record of eight strings for one course item: ID, book and article titles, tc_name, sv_name,
 * mum and two links, imgUrl and url. Each field has a plain getter and setter with no checks, so
 * unset fields read as null.
 */
package com.mivivio.android.mvp.model.entity;

public class CourseYoBean {

    /**
     * Image link kept apart from url; both are opaque strings and nothing here checks their
     * format.
     */
    private String imgUrl;
    private String mum;
    private String book_title;
    private String article_title;
    /**
     * ID is a String, so comparisons must use equals rather than ==.
     */
    private String ID;
    private String tc_name;
    private String sv_name;
    private String url;

    public String getArticle_title() {
        return article_title;
    }

    public String getBook_title() {
        return book_title;
    }

    public String getID() {
        return ID;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMum() {
        return mum;
    }

    public String getSv_name() {
        return sv_name;
    }

    public String getTc_name() {
        return tc_name;
    }

    public String getUrl() {
        return url;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMum(String mum) {
        this.mum = mum;
    }

    public void setSv_name(String sv_name) {
        this.sv_name = sv_name;
    }

    public void setTc_name(String tc_name) {
        this.tc_name = tc_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
