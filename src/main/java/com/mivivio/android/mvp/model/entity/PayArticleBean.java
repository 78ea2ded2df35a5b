/*
 * Describes a paid article: id, title, price string, an int payfor, scontent text and the payment
 * types offered. Unlike PayGuideGroupBean, getPaytype has no fallback here and returns null until
 * setPaytype is called.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class PayArticleBean {

    private String a_id;
    private String title;
    private String price;
    /**
     * payfor is an int here but a String in PayGuideGroupBean, and it reads 0 when never set.
     */
    private int payfor;
    private String scontent;
    private List<PayTypeBean> paytype;

    public String getA_id() {
        return a_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getPayfor() {
        return payfor;
    }

    public String getScontent() {
        return scontent;
    }

    public List<PayTypeBean> getPaytype() {
        return paytype;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPayfor(int payfor) {
        this.payfor = payfor;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public void setPaytype(List<PayTypeBean> paytype) {
        this.paytype = paytype;
    }
}
