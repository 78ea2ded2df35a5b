/*
 * Declares a single inject entry point for the search activity.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.other.SearchActivity;

public interface SearchComponent {

    void inject(SearchActivity activity);
}
