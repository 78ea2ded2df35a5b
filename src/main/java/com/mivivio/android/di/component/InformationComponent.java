/*
 * Declares inject overloads for two activities and three fragments in the information package.
 * Activities and fragments share the single method name inject, and the argument's declared type
 * selects the overload at compile time.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.information.InforSystemActivity;
import com.mivivio.android.mvp.ui.activity.information.InformationIndexActivity;
import com.mivivio.android.mvp.ui.fragment.information.InforReceiveFragment;
import com.mivivio.android.mvp.ui.fragment.information.InforSendFragment;
import com.mivivio.android.mvp.ui.fragment.information.NoticeListFragment;

public interface InformationComponent {

    void inject(InformationIndexActivity activity);

    void inject(InforSystemActivity activity);

    void inject(InforReceiveFragment fragment);

    void inject(InforSendFragment fragment);

    void inject(NoticeListFragment fragment);
}
