/*
 * Wraps one list of ArticleBean items under the lessonlist field and holds nothing else.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class CourseEntry {

    private List<ArticleBean> lessonlist;


    public List<ArticleBean> getLessonlist() {
        return lessonlist;
    }

    public void setLessonlist(List<ArticleBean> lessonlist) {
        this.lessonlist = lessonlist;
    }
}
