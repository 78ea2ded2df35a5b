/*
 * Lists the asset screens that can receive a presenter: twelve activities and five fragments, each
 * with its own inject overload. Java picks the overload at compile time from the argument's static
 * type, so callers pass the concrete screen class. DaggerAssetsComponent implements every overload
 * by building a new AssetsPresenter and binding it to the screen.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.assets.GuardChildDetailActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildEditActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildStartActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardGuideActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardLearningActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardStandardActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardTrainingActivity;
import com.mivivio.android.mvp.ui.activity.assets.NiceCourseListActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentAndAngelLessonActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCoursePlayActivity;
import com.mivivio.android.mvp.ui.activity.assets.SandListActivity;
import com.mivivio.android.mvp.ui.activity.assets.UserStudyPlayActivity;
import com.mivivio.android.mvp.ui.fragment.assets.ParentYoCourseGroupFragment;
import com.mivivio.android.mvp.ui.fragment.assets.ParentYoCourseSingleFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyAnswerFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyNoteFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyTaskFragment;

/**
 * 资产组件
 */
public interface AssetsComponent {

    /**
     * In DaggerAssetsComponent, each activity overload is bound through ActivityPresenterBinder.
     */
    void inject(GuardChildDetailActivity activity);

    void inject(GuardChildEditActivity activity);

    void inject(GuardChildStartActivity activity);

    void inject(GuardGuideActivity activity);

    void inject(GuardLearningActivity activity);

    void inject(GuardStandardActivity activity);

    void inject(GuardTrainingActivity activity);

    void inject(SandListActivity activity);

    void inject(NiceCourseListActivity activity);

    void inject(UserStudyPlayActivity activity);

    void inject(ParentAndAngelLessonActivity activity);

    // 课程
    void inject(ParentYoCoursePlayActivity activity);

    /**
     * In DaggerAssetsComponent, the five fragment overloads from here on go through
     * FragmentPresenterBinder rather than the activity binder.
     */
    void inject(UserStudyTaskFragment fragment);

    void inject(UserStudyNoteFragment fragment);

    void inject(UserStudyAnswerFragment fragment);

    void inject(ParentYoCourseGroupFragment fragment);

    /**
     * A screen added here also needs a matching inject method in DaggerAssetsComponent, because
     * that class implements this interface.
     */
    void inject(ParentYoCourseSingleFragment fragment);
}
