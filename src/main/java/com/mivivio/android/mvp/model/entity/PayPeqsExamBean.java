/*
 * Holds an exam purchase offer: an integer exam id, a price string, a title, a description, a
 * datafrom string, a payfor code and payment options. Only getPaytype does more than return its
 * field: the first time it finds no list, it fills in a fixed default.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PayPeqsExamBean {

    private int examID;
    private String Price;
    private String title;
    private String descr;
    private int payfor;
    private String datafrom;
    private List<PayTypeBean> paytype;

    public String getDatafrom() {
        return datafrom;
    }

    public String getDescr() {
        return descr;
    }

    public int getExamID() {
        return examID;
    }

    public int getPayfor() {
        return payfor;
    }

    public List<PayTypeBean> getPaytype() {
        // The default applies only when the field is null; an empty list that was set stays empty.
        // The built list is stored, so later calls return the same instance, and setPaytype(null)
        // makes the next call rebuild it.
        if (paytype == null) {

            Type type = new TypeToken<List<PayTypeBean>>() {}.getType();

            paytype = new Gson().fromJson("[{\"CategoryKey\":\"1\",\"CategoryName\":\"微信\"},{\"CategoryKey\":\"3\",\"CategoryName\":\"支付宝\"}]", type);
        }
        return paytype;
    }

    public String getPrice() {
        return Price;
    }

    public String getTitle() {
        return title;
    }

    public void setDatafrom(String datafrom) {
        this.datafrom = datafrom;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setExamID(int examID) {
        this.examID = examID;
    }

    public void setPayfor(int payfor) {
        this.payfor = payfor;
    }

    public void setPaytype(List<PayTypeBean> paytype) {
        this.paytype = paytype;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
