/*
 * Pairs an int total, a CommentCondBean and a list of CommentBean; ExamDetailEntry holds one as
 * its comment field.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class CommentDetail {
    private int total;
    private CommentCondBean cond;

    /**
     * Stored and returned as the same reference, so callers share this list and must handle null
     * if it was never set.
     */
    private List<CommentBean> list;

    public CommentCondBean getCond() {
        return cond;
    }

    public List<CommentBean> getList() {

        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setCond(CommentCondBean cond) {
        this.cond = cond;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
