/*
 * Holds the VersionView handed in at construction and serves three things to the factories: the
 * view itself, a MainPagerAdapter built on the view's fragment manager, and a MainModel exposed as
 * HomeApi.
 */
package com.mivivio.android.di.main;

import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.VersionView;
import com.mivivio.android.mvp.model.MainModel;
import com.mivivio.android.mvp.ui.adapter.MainPagerAdapter;

public class MainModule {
    private VersionView view;

    public MainModule(VersionView view) {
        this.view = view;
    }

    HomeApi provideMainModel(MainModel model) {

        return model;
    }

        VersionView getView(){
        return view;
    }

    MainPagerAdapter provideAdapter(){
        // A new adapter is made on every call, using whatever fragment manager the view returns at
        // that moment.
        return new MainPagerAdapter(view.getViewFragmentManager());
    }
}
