/*
 * Describes one goods item: name, unit, price and description strings, a list of sub-items, and
 * the payment types offered. SublistBean repeats the same five goods fields and adds a userRight
 * flag, but it has no sublist or paytype of its own, so nesting stops at one level. No getter
 * supplies defaults, so getSublist and getPaytype return null until they are set.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class PayGoodsBean {

    private String ID;
    private String gm_name;
    private String gm_unit;
    private String gm_zprice;
    private String gm_desc;
    /**
     * The elements are SublistBean rather than PayGoodsBean, so a sub-item cannot hold further
     * sub-items or payment types.
     */
    private List<SublistBean> sublist;
    private List<PayTypeBean> paytype;

    public String getID() {
        return ID;
    }

    public String getGm_name() {
        return gm_name;
    }

    public String getGm_unit() {
        return gm_unit;
    }

    public String getGm_zprice() {
        return gm_zprice;
    }

    public String getGm_desc() {
        return gm_desc;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public List<PayTypeBean> getPaytype() {
        return paytype;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setGm_name(String gm_name) {
        this.gm_name = gm_name;
    }

    public void setGm_unit(String gm_unit) {
        this.gm_unit = gm_unit;
    }

    public void setGm_zprice(String gm_zprice) {
        this.gm_zprice = gm_zprice;
    }

    public void setGm_desc(String gm_desc) {
        this.gm_desc = gm_desc;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    public void setPaytype(List<PayTypeBean> paytype) {
        this.paytype = paytype;
    }

    public static class SublistBean {

        private String ID;
        private String gm_name;
        private String gm_unit;
        private String gm_zprice;
        private String gm_desc;
        /**
         * userRight is a primitive boolean and reads false when never set, so a missing value and
         * an explicit false look the same to callers.
         */
        private boolean userRight;

        public String getID() {
            return ID;
        }

        public String getGm_name() {
            return gm_name;
        }

        public String getGm_unit() {
            return gm_unit;
        }

        public String getGm_zprice() {
            return gm_zprice;
        }

        public String getGm_desc() {
            return gm_desc;
        }

        public boolean isUserRight() {
            return userRight;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setGm_name(String gm_name) {
            this.gm_name = gm_name;
        }

        public void setGm_unit(String gm_unit) {
            this.gm_unit = gm_unit;
        }

        public void setGm_zprice(String gm_zprice) {
            this.gm_zprice = gm_zprice;
        }

        public void setGm_desc(String gm_desc) {
            this.gm_desc = gm_desc;
        }

        public void setUserRight(boolean userRight) {
            this.userRight = userRight;
        }
    }
}
