/*
 * Holds a study-product purchase offer as a BaseEntity subclass: a title, a price string, a
 * description, goods and product identifiers, pm_name, a payfor code and payment options.
 * Accessors copy fields in and out, except getPaytype, which fills in a default two-entry list
 * when none is set.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PayStudyBean extends BaseEntity {

    private String title;
    /**
     * Price is kept as text, so no rounding or parsing happens here.
     */
    private String price;
    private String descr;
    private String goodsid;
    private String pm_name;
    private String productid;
    private int payfor;
    private List<PayTypeBean> paytype;

    public String getDescr() {
        return descr;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public int getPayfor() {
        return payfor;
    }

    /**
     * A fresh Gson instance parses the constant list on the first call that finds null. After that
     * the cached list is returned, so changing it changes what every later caller sees until
     * setPaytype replaces it.
     */
    public List<PayTypeBean> getPaytype() {
        if (paytype == null) {

            Type type = new TypeToken<List<PayTypeBean>>() {}.getType();

            paytype = new Gson().fromJson("[{\"CategoryKey\":\"1\",\"CategoryName\":\"微信\"},{\"CategoryKey\":\"3\",\"CategoryName\":\"支付宝\"}]", type);
        }
        return paytype;
    }

    public String getPm_name() {
        return pm_name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductid() {
        return productid;
    }

    public String getTitle() {
        return title;
    }

    public void setDescr(String descr) {
        this.descr = descr;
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

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
