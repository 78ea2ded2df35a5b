package com.mivivio.android.armConfig;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity 生命周期回调, registered by GlobalConfiguration for every activity of the app.
 * Like the other callbacks there, it only traces: each event is logged with the activity.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        b.a.a_2.a("%s - onActivityCreated", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        b.a.a_2.a("%s - onActivityStarted", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        b.a.a_2.a("%s - onActivityResumed", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        b.a.a_2.a("%s - onActivityPaused", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        b.a.a_2.a("%s - onActivityStopped", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        b.a.a_2.a("%s - onActivitySaveInstanceState", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        b.a.a_2.a("%s - onActivityDestroyed", activity);
    }
}
