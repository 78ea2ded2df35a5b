/*
 * Lists the screens served by ProductPresenter: two main fragments and eight activities from the
 * product package. DaggerProductComponent implements every overload, assembling a new presenter
 * chain per call. A method added here must also be implemented there for that class to compile.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.product.GuardPlanGuideActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStandardActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStudyActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingDetailActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionAngledActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionEducationActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionSandDetailActivity;
import com.mivivio.android.mvp.ui.fragment.main.MainOneToOneFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainPlanFragment;

public interface ProductComponent {

    /**
     * DaggerProductComponent binds these two fragment overloads through FragmentPresenterBinder,
     * while the eight activity overloads below go through ActivityPresenterBinder.
     */
    void inject(MainOneToOneFragment mainOneToOneFragment);

    void inject(MainPlanFragment mainFragment);

    void inject(GuardPlanGuideActivity mainPlanGuideActivity);

    void inject(GuardPlanTrainingActivity mainPlanTrainingActivity);

    void inject(GuardPlanTrainingDetailActivity mainPlanTrainingDetailActivity);

    void inject(GuardPlanStudyActivity mainPlanGuideActivity);

    void inject(GuardPlanStandardActivity mainPlanStandardActivity);

    void inject(ProfessionAngledActivity professionAngledActivity);

    void inject(ProfessionEducationActivity professionEducationActivity);

    void inject(ProfessionSandDetailActivity professionSandDetailActivity);
}
