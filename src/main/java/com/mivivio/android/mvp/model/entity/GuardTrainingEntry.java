/*
 * Holds a list of purchased trainings with an int total; the list is kept by reference and total
 * reads 0 until set, independent of the list's size.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class GuardTrainingEntry {

    private List<Training> list;
    /**
     * An int, so a missing total reads as 0 and cannot be told apart from a genuine zero.
     */
    private int total;

    public List<Training> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<Training> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One training entry of six string fields, including pay_time and ptOpenDate, which stay text
     * so callers must format or parse them.
     */
    public static class Training {

        private String InAcount;
        private String pay_time;
        private String ptContent;
        private String ptID;
        private String ptName;
        private String ptOpenDate;

        public String getInAcount() {
            return InAcount;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPtContent() {
            return ptContent;
        }

        public String getPtID() {
            return ptID;
        }

        public String getPtName() {
            return ptName;
        }

        public String getPtOpenDate() {
            return ptOpenDate;
        }

        /**
         * The parameter's lower-case name differs from the field InAcount, so the plain assignment
         * targets the field.
         */
        public void setInAcount(String inAcount) {
            InAcount = inAcount;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPtContent(String ptContent) {
            this.ptContent = ptContent;
        }

        public void setPtID(String ptID) {
            this.ptID = ptID;
        }

        public void setPtName(String ptName) {
            this.ptName = ptName;
        }

        public void setPtOpenDate(String ptOpenDate) {
            this.ptOpenDate = ptOpenDate;
        }
    }

}
