/*
 * Lists the six pay activities that can receive a presenter. DaggerPayComponent implements each
 * overload by assembling a PayPresenter and binding it to the activity. A screen added here needs
 * a matching override there, or that class no longer compiles.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.pay.PayCourseActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuideActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentSingleActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayPeqsExamActivity;

public interface PayComponent {

    void inject(PayParentActivity payActivity);

    void inject(PayGuideActivity payGuideActivity);

    void inject(PayPeqsExamActivity payPeqsExamActivity);

    void inject(PayCourseActivity payCourseActivity);

    void inject(PayParentSingleActivity payParentSingleActivity);

    void inject(PayGuradPlanActivity payGuradPlanActivity);
}
