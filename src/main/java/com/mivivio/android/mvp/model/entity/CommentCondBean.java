/*
 * Holds a numeric table id and a table name, the cond object nested in both CommentDetail and
 * CommentEntity.
 */
package com.mivivio.android.mvp.model.entity;

public class CommentCondBean {
    /* 评论的cond条件*/

    private int tableid;
    private String tablename;

    public int getTableid() {
        return tableid;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTableid(int tableid) {
        this.tableid = tableid;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }
}
