/*
 * Holds one training detail: an id, a descriptive text, a purchased flag, a comment object and a
 * teacher list, all as plain mutable fields with matching getters and setters and no logic.
 */
package com.mivivio.android.mvp.model.entity;

public class GuardPlanTrainingDetailInfo {

    private CommentDetail comment;
    private String ID;
    private String ptAboutThis;
    /**
     * Reads false until setPtHasBuyed(true) is called, so a record whose flag was never set looks
     * not purchased.
     */
    private boolean ptHasBuyed;
    /**
     * Typed Object, so getTeacherlist returns whatever was stored and callers must check its type
     * before treating it as a list of TeacherlistBean.
     */
    private Object teacherlist;

    public CommentDetail getComment() {
        return comment;
    }

    public String getID() {
        return ID;
    }

    public String getPtAboutThis() {
        return ptAboutThis;
    }

    public boolean isPtHasBuyed() {
        return ptHasBuyed;
    }

    public Object getTeacherlist() {
        return teacherlist;
    }

    public void setComment(CommentDetail comment) {
        this.comment = comment;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPtAboutThis(String ptAboutThis) {
        this.ptAboutThis = ptAboutThis;
    }

    public void setPtHasBuyed(boolean ptHasBuyed) {
        this.ptHasBuyed = ptHasBuyed;
    }

    public void setTeacherlist(Object teacherlist) {
        this.teacherlist = teacherlist;
    }

    /**
     * Describes a single teacher with four string fields, each null until set.
     */
    public static class TeacherlistBean {

        private String faceImg;
        private String jobback;
        private String name;
        private String url;

        public String getFaceImg() {
            return faceImg;
        }

        public String getJobback() {
            return jobback;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public void setJobback(String jobback) {
            this.jobback = jobback;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
