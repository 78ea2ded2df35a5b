/*
 * Declares inject overloads for four activities and one fragment in the make package. Every method
 * returns void, so a caller gets nothing back and relies only on the effect on the passed screen.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.make.MakeAppraiseActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeDetailActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeListActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.fragment.make.MakeListFragment;

public interface MakeComponent {

    void inject(MakeListActivity activity);

    void inject(MakeDetailActivity activity);

    void inject(MakeSelectTimeActivity activity);

    void inject(MakeAppraiseActivity activity);

    void inject(MakeListFragment fragment);
}
