package com.mivivio.android.mvp.model.entity;

import java.util.List;

/**
 * The "my exams" report index: one TypelistBean per exam type, each carrying its rows in data.list.
 */
public class ExamReportInfo {

    private List<TypelistBean> typelist;

    public List<TypelistBean> getTypelist() {
        return typelist;
    }

    public static class TypelistBean {

        private int typeID;
        private String typeName;
        private DataBean data;

        public int getTypeID() {
            return typeID;
        }

        public String getTypeName() {
            return typeName;
        }

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {

        private List<ExamReportListBean> list;

        public List<ExamReportListBean> getList() {
            return list;
        }
    }
}
