// Stand-in for MVPArms' ConfigModule (obfuscated name com.jess.arms.b.g), written from this app's
// GlobalConfiguration: the class named in the manifest meta-data (value "ConfigModule") that BaseApplication
// loads to configure the framework.
package com.jess.arms.b;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.m;

import java.util.List;

public interface g {

    /** applyOptions: fills the global configuration. */
    void a(@NonNull Context context, @NonNull m.a_2 builder);

    /** injectAppLifecycle. */
    void a(@NonNull Context context, @NonNull List<com.jess.arms.base.a.e> lifecycles);

    /** injectActivityLifecycle. */
    void b(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /** injectFragmentLifecycle (support-library fragments of every FragmentActivity). */
    void c(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
