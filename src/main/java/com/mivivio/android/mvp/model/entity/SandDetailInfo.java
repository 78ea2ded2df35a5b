/*
 * Holds a detail record with an id, gm_name, gm_desc_phone text, a subject, a gm_img string, a
 * userRight flag and a CommentDetail, exposed through plain getters and setters.
 */
package com.mivivio.android.mvp.model.entity;

public class SandDetailInfo {

    private String ID;
    private String gm_name;
    private String gm_desc_phone;
    private String subject;
    private String gm_img;
    /**
     * userRight is a primitive boolean, so it reads false when never set rather than null.
     */
    private boolean userRight;
    /**
     * comment is an object reference and stays null until setComment runs, so callers must check
     * it before reading from it.
     */
    private CommentDetail comment;

    public CommentDetail getComment() {
        return comment;
    }

    public String getGm_desc_phone() {
        return gm_desc_phone;
    }

    public String getGm_img() {
        return gm_img;
    }

    public String getGm_name() {
        return gm_name;
    }

    public String getID() {
        return ID;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isUserRight() {
        return userRight;
    }

    public void setComment(CommentDetail comment) {
        this.comment = comment;
    }

    public void setGm_desc_phone(String gm_desc_phone) {
        this.gm_desc_phone = gm_desc_phone;
    }

    public void setGm_img(String gm_img) {
        this.gm_img = gm_img;
    }

    public void setGm_name(String gm_name) {
        this.gm_name = gm_name;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserRight(boolean userRight) {
        this.userRight = userRight;
    }
}
