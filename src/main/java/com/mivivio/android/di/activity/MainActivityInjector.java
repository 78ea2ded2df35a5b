/*
 * Declares the single entry point that fills in a MainActivity's presenter and pager adapter.
 */
package com.mivivio.android.di.activity;

import com.mivivio.android.mvp.ui.activity.main.MainActivity;

public interface MainActivityInjector {
    void injectActivity(MainActivity mainActivity);
}
