/*
 * Describes a goods group: two price strings, name, description, datafrom, a String payfor and the
 * payment types. getPaytype is the only member with logic. When no list has been set, it builds
 * one from fixed JSON with Gson and keeps the result in the field.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class PayGuideGroupBean {

    private String ID;
    private String gm_zprice;
    private String gm_price;
    private String gm_name;
    private String gm_desc;
    private String datafrom;
    private String payfor;
    /**
     * Stays null until it is set or until getPaytype fills it; a non-null empty list is returned
     * as it is, without the fallback.
     */
    private List<PayTypeBean> paytype;

    public String getID() {
        return ID;
    }

    public String getGm_zprice() {
        return gm_zprice;
    }

    public String getGm_price() {
        return gm_price;
    }

    public String getGm_name() {
        return gm_name;
    }

    public String getGm_desc() {
        return gm_desc;
    }

    public String getDatafrom() {
        return datafrom;
    }

    public String getPayfor() {
        return payfor;
    }

    // Falls back to the default WeChat and Alipay pay types when none were set
    public List<PayTypeBean> getPaytype() {
        if (paytype == null) {
            Type listType1 = new TypeToken<List<PayTypeBean>>() {
            }.getType();
            // CategoryKey and CategoryName must match the names Gson uses for PayTypeBean's
            // fields, or those fields stay unset in the built list.
            String Con = "[{\"CategoryKey\":\"1\",\"CategoryName\":\"微信\"},{\"CategoryKey\":\"3\",\"CategoryName\":\"支付宝\"}]";
            // Storing the parsed list in the field means the fixed JSON is parsed only once. Later
            // calls return that same list, and setPaytype(null) makes the next call build it
            // again.
            paytype = new Gson().fromJson(Con, listType1);
        }
        return paytype;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setGm_zprice(String gm_zprice) {
        this.gm_zprice = gm_zprice;
    }

    public void setGm_price(String gm_price) {
        this.gm_price = gm_price;
    }

    public void setGm_name(String gm_name) {
        this.gm_name = gm_name;
    }

    public void setGm_desc(String gm_desc) {
        this.gm_desc = gm_desc;
    }

    public void setDatafrom(String datafrom) {
        this.datafrom = datafrom;
    }

    public void setPayfor(String payfor) {
        this.payfor = payfor;
    }

    public void setPaytype(List<PayTypeBean> paytype) {
        this.paytype = paytype;
    }
}
