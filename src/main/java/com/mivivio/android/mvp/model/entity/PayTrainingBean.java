/*
 * Holds a training-course purchase offer: ptid and ptname identifiers, a description, a price
 * string, a title, a payfor code and payment options. Only getPaytype has logic: on a null list it
 * parses a constant two-entry JSON array into PayTypeBean objects and keeps the result.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PayTrainingBean {

    private String ptid;
    private String ptname;
    private String descr;
    private String price;
    private int payfor;
    private String title;
    private List<PayTypeBean> paytype;

    public String getDescr() {
        return descr;
    }

    public int getPayfor() {
        return payfor;
    }

    /**
     * Trace: with paytype never set, the first call parses the array and stores two PayTypeBean
     * objects whose getCategoryKey returns "1" and "3". A second call skips the parse and returns
     * the same list.
     */
    public List<PayTypeBean> getPaytype() {
        if (paytype == null) {

            Type type = new TypeToken<List<PayTypeBean>>() {}.getType();

            paytype = new Gson().fromJson("[{\"CategoryKey\":\"1\",\"CategoryName\":\"微信\"},{\"CategoryKey\":\"3\",\"CategoryName\":\"支付宝\"}]", type);
        }
        return paytype;
    }

    public String getPrice() {
        return price;
    }

    public String getPtid() {
        return ptid;
    }

    public String getPtname() {
        return ptname;
    }

    public String getTitle() {
        return title;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setPayfor(int payfor) {
        this.payfor = payfor;
    }

    public void setPaytype(List<PayTypeBean> paytype) {
        this.paytype = paytype;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public void setPtname(String ptname) {
        this.ptname = ptname;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
