/*
 * Declares inject overloads for two course activities and three course fragments, one per concrete
 * screen class. An implementing component must therefore supply a method for each, and callers
 * must pass the exact screen type.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.course.ExpCourseActivity;
import com.mivivio.android.mvp.ui.activity.course.YoYoCourseActivity;
import com.mivivio.android.mvp.ui.fragment.course.CourseIndexFragment;
import com.mivivio.android.mvp.ui.fragment.course.CourseJzwyFragment;
import com.mivivio.android.mvp.ui.fragment.course.CourseNiceFragment;

/**
 * 课程组件
 */
public interface CourseComponent {

    void inject(ExpCourseActivity activity);

    void inject(YoYoCourseActivity activity);

    void inject(CourseIndexFragment fragment);

    void inject(CourseJzwyFragment fragment);

    void inject(CourseNiceFragment fragment);

}
