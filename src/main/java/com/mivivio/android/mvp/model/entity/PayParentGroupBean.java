/*
 * Describes a group purchase: a payfor code, a tcmum string, the PayTypeBean payment options and a
 * list of ProductBean items, each with its own identifier, name, price, hp and hadpay strings.
 * Getters and setters pass fields straight through, and neither list gets a default, so both read
 * as null until set.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class PayParentGroupBean {

    private int payfor;
    private String tcmum;
    private List<PayTypeBean> paytype;
    /**
     * Items in the group; every price-like value inside ProductBean, including gm_zprice and
     * hadpay, is a String, so callers must parse it before any arithmetic.
     */
    private List<ProductBean> product;

    public int getPayfor() {
        return payfor;
    }

    public List<PayTypeBean> getPaytype() {
        return paytype;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public String getTcmum() {
        return tcmum;
    }

    public void setPayfor(int payfor) {
        this.payfor = payfor;
    }

    public void setPaytype(List<PayTypeBean> paytype) {
        this.paytype = paytype;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public void setTcmum(String tcmum) {
        this.tcmum = tcmum;
    }

    /**
     * Static nested, so items can be created without an outer PayParentGroupBean instance.
     */
    public static class ProductBean {

        private String ID;
        private String hp;
        private String gm_name;
        private String gm_zprice;
        private String hadpay;

        public String getGm_name() {
            return gm_name;
        }

        public String getGm_zprice() {
            return gm_zprice;
        }

        public String getHadpay() {
            return hadpay;
        }

        public String getHp() {
            return hp;
        }

        public String getID() {
            return ID;
        }

        public void setGm_name(String gm_name) {
            this.gm_name = gm_name;
        }

        public void setGm_zprice(String gm_zprice) {
            this.gm_zprice = gm_zprice;
        }

        public void setHadpay(String hadpay) {
            this.hadpay = hadpay;
        }

        public void setHp(String hp) {
            this.hp = hp;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
