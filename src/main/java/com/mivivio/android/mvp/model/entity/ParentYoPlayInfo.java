/*
 * Holds one play item: book and article images and titles, an int canRead value, goods name and
 * price strings, video and image references, and a list of ExampleBean entries. Every member only
 * stores and returns its value. The price stays a String and is never parsed here.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class ParentYoPlayInfo {

    private String ID;
    private String book_Img;
    private String article_Img;
    private String book_title;
    private String article_title;
    /**
     * canRead is the only numeric field and reads 0 when never set; nothing in this class limits
     * it to particular values.
     */
    private int canRead;
    /**
     * gm_zprice is kept as a String, so any arithmetic on it needs parsing by the caller first.
     */
    private String gm_zprice;
    private String gm_name;
    private String mum;
    private String tc_name;
    private String sv_name;
    /**
     * The outer video_id and ExampleBean's vedio_id are different fields with different spellings,
     * and nothing here copies one into the other.
     */
    private String video_id;
    private String imgurl;
    private List<ExampleBean> example;

    public String getID() {
        return ID;
    }

    public String getBook_Img() {
        return book_Img;
    }

    public String getArticle_Img() {
        return article_Img;
    }

    public String getBook_title() {
        return book_title;
    }

    public String getArticle_title() {
        return article_title;
    }

    public int getCanRead() {
        return canRead;
    }

    public String getGm_zprice() {
        return gm_zprice;
    }

    public String getGm_name() {
        return gm_name;
    }

    public String getMum() {
        return mum;
    }

    public String getTc_name() {
        return tc_name;
    }

    public String getSv_name() {
        return sv_name;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<ExampleBean> getExample() {
        return example;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setBook_Img(String book_Img) {
        this.book_Img = book_Img;
    }

    public void setArticle_Img(String article_Img) {
        this.article_Img = article_Img;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public void setCanRead(int canRead) {
        this.canRead = canRead;
    }

    public void setGm_zprice(String gm_zprice) {
        this.gm_zprice = gm_zprice;
    }

    public void setGm_name(String gm_name) {
        this.gm_name = gm_name;
    }

    public void setMum(String mum) {
        this.mum = mum;
    }

    public void setTc_name(String tc_name) {
        this.tc_name = tc_name;
    }

    public void setSv_name(String sv_name) {
        this.sv_name = sv_name;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setExample(List<ExampleBean> example) {
        this.example = example;
    }

    /**
     * One example entry: Name, Text and Img are capitalized fields, and vedio_id is its only
     * lower-case field. All four are strings stored as given.
     */
    public static class ExampleBean {

        private String vedio_id;
        private String Name;
        private String Text;
        private String Img;

        public String getVedio_id() {
            return vedio_id;
        }

        public String getName() {
            return Name;
        }

        public String getText() {
            return Text;
        }

        public String getImg() {
            return Img;
        }

        public void setVedio_id(String vedio_id) {
            this.vedio_id = vedio_id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }
    }
}
