package com.mivivio.android.mvp.ui.activity.main;

import com.mivivio.android.mvp.ui.adapter.MainPagerAdapter;

/**
 * Sets MainActivity's pager adapter; called by MainActivityComponent's inject method.
 */
public final class MainActivityAccessor {

    private MainActivityAccessor() {
    }

    public static void setPagerAdapter(MainActivity activity, MainPagerAdapter pagerAdapter) {
        activity.pagerAdapter = pagerAdapter;
    }
}
