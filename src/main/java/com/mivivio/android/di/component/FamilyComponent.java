/*
 * Declares one inject overload for each of four activities in the family package. The compiler
 * picks the overload from the argument's declared type, so each new screen needs its own method
 * here.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.family.FaimlyChildCountActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyEducationInfoActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyInfoActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyParentsInfoActivity;

public interface FamilyComponent {

    void inject(FaimlyChildCountActivity activity);

    void inject(FamilyEducationInfoActivity activity);

    void inject(FamilyInfoActivity activity);

    void inject(FamilyParentsInfoActivity activity);
}
