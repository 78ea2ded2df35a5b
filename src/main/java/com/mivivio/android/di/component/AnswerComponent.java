/*
 * Declares one inject overload per answer screen: four activities and one list fragment.
 * DaggerAnswerComponent implements each overload by building a new AnswerPresenter and binding it
 * to the screen passed in.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.answer.AnswerAskActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerDetailActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerQuizActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerReplyActivity;
import com.mivivio.android.mvp.ui.fragment.answer.AnswerListFragment;

/**
 * 问答组件
 */
public interface AnswerComponent {

    void inject(AnswerAskActivity activity);

    void inject(AnswerDetailActivity activity);

    void inject(AnswerQuizActivity activity);

    void inject(AnswerReplyActivity activity);

    void inject(AnswerListFragment fragment);

}
