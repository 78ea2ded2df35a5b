/*
 * Holds a page of notice entries with an int total, which reads 0 until set and is not derived
 * from the list. Each entry stores its id, type, title, message, read flag, timestamps, comment
 * id, two name-message pairs and an avatar as plain strings, with getters returning exactly what
 * the setters stored.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class InforSystemEntry {

    /**
     * An int here, while InforSendEntry keeps its total as a String, so the two totals are read
     * differently.
     */
    private int total;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean {

        private String comment_id;
        private String createtime;
        private String firstMsg;
        private String firstUserName;
        private String ID;
        /**
         * A String rather than a boolean, so callers compare its text to decide read state and
         * must handle null when it was never set.
         */
        private String isread;
        private String msg;
        /**
         * readtime and createtime are separate strings; calling setIsread does not fill readtime,
         * so both must be set explicitly.
         */
        private String readtime;
        private String secondMsg;
        private String secondUserName;
        private String title;
        /**
         * Free-form string; nothing here restricts it to a fixed set of values.
         */
        private String type;
        private String UserFace;    //头像

        public String getComment_id() {
            return comment_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getFirstMsg() {
            return firstMsg;
        }

        public String getFirstUserName() {
            return firstUserName;
        }

        public String getID() {
            return ID;
        }

        public String getIsread() {
            return isread;
        }

        public String getMsg() {
            return msg;
        }

        public String getReadtime() {
            return readtime;
        }

        public String getSecondMsg() {
            return secondMsg;
        }

        public String getSecondUserName() {
            return secondUserName;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUserFace() {
            return UserFace;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setFirstMsg(String firstMsg) {
            this.firstMsg = firstMsg;
        }

        public void setFirstUserName(String firstUserName) {
            this.firstUserName = firstUserName;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setReadtime(String readtime) {
            this.readtime = readtime;
        }

        public void setSecondMsg(String secondMsg) {
            this.secondMsg = secondMsg;
        }

        public void setSecondUserName(String secondUserName) {
            this.secondUserName = secondUserName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The parameter differs from the field UserFace only in case, so the bare assignment
         * reaches the field.
         */
        public void setUserFace(String userFace) {
            UserFace = userFace;
        }
    }
}
