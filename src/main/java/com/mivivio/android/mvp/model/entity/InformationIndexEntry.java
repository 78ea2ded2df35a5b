/*
 * Holds a summary of two notice streams, each as its own bean with a not-read count and one data
 * record. CommentNoticeBean's data carries a user name, time, content and a descr string, while
 * SysNoticeBean's data carries only time and content. Either bean, and its data, stays null until
 * set, so callers reading getCommentNotice().getData() must check each level.
 */
package com.mivivio.android.mvp.model.entity;

public class InformationIndexEntry {

    private CommentNoticeBean CommentNotice;
    private SysNoticeBean SysNotice;

    public CommentNoticeBean getCommentNotice() {
        return CommentNotice;
    }

    public SysNoticeBean getSysNotice() {
        return SysNotice;
    }

    public void setCommentNotice(CommentNoticeBean CommentNotice) {
        this.CommentNotice = CommentNotice;
    }

    public void setSysNotice(SysNoticeBean SysNotice) {
        this.SysNotice = SysNotice;
    }

    public static class CommentNoticeBean {

        private DataBeanX data;
        /**
         * The count is kept as a String, so callers parse it to a number, handling null and
         * non-numeric text.
         */
        private String NotReadCnt;

        public DataBeanX getData() {
            return data;
        }

        public String getNotReadCnt() {
            return NotReadCnt;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public void setNotReadCnt(String NotReadCnt) {
            this.NotReadCnt = NotReadCnt;
        }

        /**
         * A distinct type from SysNoticeBean.DataBean despite sharing add_time and content, so
         * instances of one cannot be assigned to the other.
         */
        public static class DataBeanX {

            private String UserName;
            private String add_time;
            private String content;
            private String descr;

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public String getDescr() {
                return descr;
            }

            public String getUserName() {
                return UserName;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDescr(String descr) {
                this.descr = descr;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }
        }
    }

    public static class SysNoticeBean {

        private DataBean data;
        /**
         * Same String form as the comment count; the two counts are stored separately and nothing
         * here sums them.
         */
        private String NotReadCnt;

        public DataBean getData() {
            return data;
        }

        public String getNotReadCnt() {
            return NotReadCnt;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setNotReadCnt(String NotReadCnt) {
            this.NotReadCnt = NotReadCnt;
        }

        /**
         * Holds only time and content, with no user name, unlike DataBeanX.
         */
        public static class DataBean {

            private String add_time;
            private String content;

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
