/*
 * Holds a page of articles as an int total plus an untyped list that getList converts into
 * ArticleBean items on demand.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CourseListInfo {

    private int total;
    /**
     * Object, so the stored value is not checked when set; getList checks its shape each time it
     * is read.
     */
    private Object list;

    /* The list arrives as untyped JSON; re-serialize and parse it into a typed list */
    public List<ArticleBean> getList() {
        Type courseList = new TypeToken<List<ArticleBean>>(){}.getType();
        List<ArticleBean> articleList;
        try {
            String articleListJson=(new Gson()).toJson(list);
            // A null list parses back to null and is returned as null; a non-array value such as
            // an object throws JsonSyntaxException and becomes an empty list.
            articleList =new Gson().fromJson(articleListJson, courseList);
        } catch (JsonSyntaxException e) {
            articleList = new ArrayList<>();
        }
        return articleList;
    }

    public int getTotal() {
        return total;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }



}
