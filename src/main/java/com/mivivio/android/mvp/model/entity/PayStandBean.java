/*
 * Wraps a DataBean payload in a BaseEntity subclass; DataBean carries an integer price, a title,
 * desrc text, a pay_for code, a mobile string and payment options. The payload is read through
 * getData, which returns null until setData runs, and DataBean.getPaytype supplies a default
 * two-option list when its list is absent.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PayStandBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int Price;
        private String title;
        private String desrc;
        private int pay_for;
        private String mobile;
        private List<PayTypeBean> paytype;

        public String getDesrc() {
            return desrc;
        }

        public String getMobile() {
            return mobile;
        }

        public int getPay_for() {
            return pay_for;
        }

        public List<PayTypeBean> getPaytype() {
            // Builds the default by parsing a constant JSON array with Gson, using a TypeToken so
            // the element type PayTypeBean survives erasure. The result has two entries with
            // CategoryKey "1" and "3", read through PayTypeBean's getters.
            if (paytype == null) {

                Type type = new TypeToken<List<PayTypeBean>>() {}.getType();

                paytype = new Gson().fromJson("[{\"CategoryKey\":\"1\",\"CategoryName\":\"微信\"},{\"CategoryKey\":\"3\",\"CategoryName\":\"支付宝\"}]", type);
            }
            return paytype;
        }

        public int getPrice() {
            return Price;
        }

        public String getTitle() {
            return title;
        }

        public void setDesrc(String desrc) {
            this.desrc = desrc;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPay_for(int pay_for) {
            this.pay_for = pay_for;
        }

        public void setPaytype(List<PayTypeBean> paytype) {
            this.paytype = paytype;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
