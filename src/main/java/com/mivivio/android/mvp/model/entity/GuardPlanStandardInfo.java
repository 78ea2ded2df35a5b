/*
 * Holds plan standard data as plain fields: an untyped comment object plus descr, FirstFor and
 * vedio_id strings, read and written only through getters and setters.
 */
package com.mivivio.android.mvp.model.entity;

public class GuardPlanStandardInfo {

    /**
     * Object-typed, so readers must check its runtime type before use.
     */
    private Object comment;
    private String descr;
    private String FirstFor;
    private String vedio_id;

    public Object getComment() {
        return comment;
    }

    public String getDescr() {
        return descr;
    }

    public String getFirstFor() {
        return FirstFor;
    }

    public String getVedio_id() {
        return vedio_id;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setFirstFor(String FirstFor) {
        this.FirstFor = FirstFor;
    }

    public void setVedio_id(String vedio_id) {
        this.vedio_id = vedio_id;
    }
}
