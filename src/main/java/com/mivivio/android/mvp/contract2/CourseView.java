/*
 * Declares the callbacks for a course view that extends ResultView. Article lists arrive keyed by
 * an int action rather than a page number, alongside CourseJzwyInfo data and its nested MenuBean.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.CourseJzwyInfo;

import java.util.List;

public interface CourseView extends ResultView {

    void showPageError(int page);

    /**
     * The article list methods take an action code, while showPageError takes a page number.
     */
    void showCourseArticles(int action, List<ArticleBean> articleBeans);

    void appendCourseArticles(int action, List<ArticleBean> articleBeans);

    void refreshCourse();

    void showCourseInfo(CourseJzwyInfo resultInfo);

    /**
     * Receives one MenuBean, with the entity type string and directory id it belongs to.
     */
    void showCourseMenu(String entityType, int directoryID, CourseJzwyInfo.MenuBean resultInfo);

}
