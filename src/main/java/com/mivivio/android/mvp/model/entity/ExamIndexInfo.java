/*
 * Holds one exam category: an int ExamType, its TypeName and a list of ExamListBean entries. Each
 * entry is a flat set of strings: ids, subject, price, links, content and hit count. The setters
 * name their parameters exactly like the fields and assign through this, so the assignments reach
 * the fields rather than the parameters.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class ExamIndexInfo {

    /**
     * An int at this level, so a missing value reads as 0, while ExamListBean keeps ExamType as a
     * String; comparing an entry with its category needs a conversion, for example
     * Integer.parseInt on the entry value.
     */
    private int ExamType;
    private String TypeName;
    /**
     * Stored and returned as the same reference, so a caller that edits the list changes this
     * object's state.
     */
    private List<ExamListBean> ExamList;

    public List<ExamListBean> getExamList() {
        return ExamList;
    }

    public int getExamType() {
        return ExamType;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setExamList(List<ExamListBean> ExamList) {
        this.ExamList = ExamList;
    }

    public void setExamType(int ExamType) {
        this.ExamType = ExamType;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public static class ExamListBean {

        private String api_name;
        private String examID;
        private String ExamType;
        private String examUrl;
        private String Subject;
        /**
         * Price and hits are strings, so sorting or adding them needs parsing first; as text "100"
         * sorts before "20".
         */
        private String Price;
        private String scontent;
        /**
         * ExamType_Title, api_name and scontent are used as spelled; name-based binding, such as
         * Gson's default, needs the JSON keys to match exactly.
         */
        private String ExamType_Title;
        private String viewID;
        private String examInt;
        private String imgUrl;
        private String hits;


        public String getApi_name() {
            return api_name;
        }

        public String getExamID() {
            return examID;
        }

        public String getExamInt() {
            return examInt;
        }

        public String getExamType() {
            return ExamType;
        }

        public String getExamType_Title() {
            return ExamType_Title;
        }

        public String getExamUrl() {
            return examUrl;
        }

        public String getHits() {
            return hits;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPrice() {
            return Price;
        }

        public String getScontent() {
            return scontent;
        }

        public String getSubject() {
            return Subject;
        }

        public String getViewID() {
            return viewID;
        }

        public void setApi_name(String api_name) {
            this.api_name = api_name;
        }

        public void setExamID(String examID) {
            this.examID = examID;
        }

        public void setExamInt(String examInt) {
            this.examInt = examInt;
        }

        public void setExamType(String ExamType) {
            this.ExamType = ExamType;
        }

        public void setExamType_Title(String ExamType_Title) {
            this.ExamType_Title = ExamType_Title;
        }

        public void setExamUrl(String examUrl) {
            this.examUrl = examUrl;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public void setScontent(String scontent) {
            this.scontent = scontent;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public void setViewID(String viewID) {
            this.viewID = viewID;
        }
    }
}
