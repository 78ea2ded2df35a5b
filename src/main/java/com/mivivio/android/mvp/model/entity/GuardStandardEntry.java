/*
 * Holds a page of person records together with three string counters: total, Payordered and
 * Payordering. Nothing links total to the list's size, and every value is kept exactly as set, so
 * the counters stay null until assigned.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class GuardStandardEntry {

    private List<ListBean> list;
    /**
     * Stored as a String, unlike the int totals in GuardTrainingEntry and InforSystemEntry, so a
     * count must be parsed by the caller.
     */
    private String total;
    private String Payordered;
    private String Payordering;

    public List<ListBean> getList() {
        return list;
    }

    public String getPayordered() {
        return Payordered;
    }

    public String getPayordering() {
        return Payordering;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The parameter name differs from the field only in case, so the bare assignment writes the
     * field without needing this.
     */
    public void setPayordered(String payordered) {
        Payordered = payordered;
    }

    public void setPayordering(String payordering) {
        Payordering = payordering;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One person's record; all seven fields are strings, including birthday and the stage values,
     * so no date or status parsing happens here.
     */
    public static class ListBean {

        private String ID;
        private String birthday;
        private String name;
        private String sex;
        private String stage_DocNo;
        private String stage_id;
        private String stage_status;

        public String getBirthday() {
            return birthday;
        }

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getStage_DocNo() {
            return stage_DocNo;
        }

        public String getStage_id() {
            return stage_id;
        }

        public String getStage_status() {
            return stage_status;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStage_DocNo(String stage_DocNo) {
            this.stage_DocNo = stage_DocNo;
        }

        public void setStage_id(String stage_id) {
            this.stage_id = stage_id;
        }

        public void setStage_status(String stage_status) {
            this.stage_status = stage_status;
        }
    }
}
