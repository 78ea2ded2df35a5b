/*
 * Holds a page of message entries: a string total and a list in which each entry carries ids, a
 * title, a time, content and name strings, two name-message pairs and an avatar string. All values
 * are plain strings kept exactly as set, and the list is returned by reference without copying.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class InforSendEntry {

    private List<ListBean> list;
    /**
     * A String rather than an int, unlike InforSystemEntry's total, so callers parse it and must
     * handle null.
     */
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Each field is an independent string; firstMsg/firstUserName and secondMsg/secondUserName
     * form two name-message pairs that nothing here keeps in step, so either pair may be null
     * while the other is set.
     */
    public static class ListBean {

        private String a_id;
        private String a_title;
        /**
         * Kept as text, so sorting entries by this time requires the caller to parse it.
         */
        private String acm_atime;
        private String acm_content;
        private String acm_uname;
        private String comment_id;
        private String firstMsg;
        private String firstUserName;
        private String secondMsg;
        private String secondUserName;
        private String UserFace;        //头像

        public String getA_id() {
            return a_id;
        }

        public String getA_title() {
            return a_title;
        }

        public String getAcm_atime() {
            return acm_atime;
        }

        public String getAcm_content() {
            return acm_content;
        }

        public String getAcm_uname() {
            return acm_uname;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getFirstMsg() {
            return firstMsg;
        }

        public String getFirstUserName() {
            return firstUserName;
        }

        public String getSecondMsg() {
            return secondMsg;
        }

        public String getSecondUserName() {
            return secondUserName;
        }

        public String getUserFace() {
            return UserFace;
        }

        public void setA_id(String a_id) {
            this.a_id = a_id;
        }

        public void setA_title(String a_title) {
            this.a_title = a_title;
        }

        public void setAcm_atime(String acm_atime) {
            this.acm_atime = acm_atime;
        }

        public void setAcm_content(String acm_content) {
            this.acm_content = acm_content;
        }

        public void setAcm_uname(String acm_uname) {
            this.acm_uname = acm_uname;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setFirstMsg(String firstMsg) {
            this.firstMsg = firstMsg;
        }

        public void setFirstUserName(String firstUserName) {
            this.firstUserName = firstUserName;
        }

        public void setSecondMsg(String secondMsg) {
            this.secondMsg = secondMsg;
        }

        public void setSecondUserName(String secondUserName) {
            this.secondUserName = secondUserName;
        }

        /**
         * The parameter name differs in case from UserFace, so the assignment writes the field
         * directly.
         */
        public void setUserFace(String userFace) {
            UserFace = userFace;
        }
    }
}
