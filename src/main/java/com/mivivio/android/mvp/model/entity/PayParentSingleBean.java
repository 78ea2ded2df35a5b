/*
 * Describes a single purchasable item: a double price, two goods identifiers, teacher and sv
 * names, book and article titles, a payfor code and the PayTypeBean payment options. It keeps
 * tcmum and tc_mum as separate fields with separate accessors, so setting one never changes the
 * other. All accessors read or write a field directly, with no fallback between similar fields.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class PayParentSingleBean {

    private String tcmum;
    private int payfor;
    /**
     * Price is a double here, whereas PayPeqsExamBean, PayStudyBean and PayTrainingBean keep price
     * as a String and PayGuideInfo and PayStandBean as an int, so code that shares price handling
     * across these types must convert.
     */
    private double price;
    private String goodsid;
    private String true_goodsid;
    private String tc_mum;
    private String tc_name;
    private String sv_name;
    private String book_title;
    private String article_title;
    private List<PayTypeBean> paytype;

    public String getArticle_title() {
        return article_title;
    }

    public String getBook_title() {
        return book_title;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public int getPayfor() {
        return payfor;
    }

    public List<PayTypeBean> getPaytype() {
        return paytype;
    }

    public double getPrice() {
        return price;
    }

    public String getSv_name() {
        return sv_name;
    }

    public String getTc_mum() {
        return tc_mum;
    }

    public String getTc_name() {
        return tc_name;
    }

    public String getTcmum() {
        return tcmum;
    }

    public String getTrue_goodsid() {
        return true_goodsid;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setPayfor(int payfor) {
        this.payfor = payfor;
    }

    public void setPaytype(List<PayTypeBean> paytype) {
        this.paytype = paytype;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSv_name(String sv_name) {
        this.sv_name = sv_name;
    }

    public void setTc_mum(String tc_mum) {
        this.tc_mum = tc_mum;
    }

    public void setTc_name(String tc_name) {
        this.tc_name = tc_name;
    }

    public void setTcmum(String tcmum) {
        this.tcmum = tcmum;
    }

    public void setTrue_goodsid(String true_goodsid) {
        this.true_goodsid = true_goodsid;
    }
}
