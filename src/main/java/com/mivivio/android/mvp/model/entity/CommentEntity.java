/*
 * Holds an int count, a CommentCondBean and a CommentBean list named Comment, the same content as
 * CommentDetail under different names.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class CommentEntity {
    /*评论实体类*/
    private int count;
    private CommentCondBean cond;
    /**
     * Capitalised name used as is; its setter assigns without this because the parameter comment
     * differs in case.
     */
    private List<CommentBean> Comment;

    public List<CommentBean> getComment() {
        return Comment;
    }

    public CommentCondBean getCond() {
        return cond;
    }

    public int getCount() {
        return count;
    }

    public void setComment(List<CommentBean> comment) {
        Comment = comment;
    }

    public void setCond(CommentCondBean cond) {
        this.cond = cond;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
