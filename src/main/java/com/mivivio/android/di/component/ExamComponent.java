/*
 * Declares the injection entry points for the exam screens: eleven activities and three fragments,
 * each with its own inject overload. All overloads share one name and return nothing, so callers
 * depend only on what the call does to the passed screen. The compiler chooses the overload from
 * the argument's declared type.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.exam.ExamBirthdayActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamCompareActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamIndexActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamPeqsActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamPeqsByDimensionActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamReportActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultByStandActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultDetailByFunActivity;
import com.mivivio.android.mvp.ui.fragment.exam.ExamIndexFragment;
import com.mivivio.android.mvp.ui.fragment.exam.ExamListFragment;
import com.mivivio.android.mvp.ui.fragment.exam.ExamRepordListFragment;

/**
 * Only inject methods make up this contract, with no builder or accessor methods. A new exam
 * screen needs a matching overload added here before it can be passed in.
 */
public interface ExamComponent {

    void inject(ExamIndexFragment fragment);

    void inject(ExamListFragment fragment);

    void inject(ExamRepordListFragment fragment);

    void inject(ExamPeqsActivity activity);

    void inject(ExamResultActivity activity);

    void inject(ExamReportActivity activity);

    void inject(ExamResultByStandActivity activity);

    void inject(ExamResultDetailActivity activity);

    void inject(ExamBirthdayActivity activity);

    void inject(ExamDetailActivity activity);

    void inject(ExamIndexActivity activity);

    void inject(ExamCompareActivity activity);

    void inject(ExamResultDetailByFunActivity activity);

    void inject(ExamPeqsByDimensionActivity activity);
}
