/*
 * Keeps the HomeView passed to its constructor and hands it out unchanged; provideSharedModel
 * returns a MainModel as-is, exposing it through the HomeApi type.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.HomeView;
import com.mivivio.android.mvp.model.MainModel;

public class DataModule {
    private HomeView repository;

    public DataModule(HomeView repository) {
        this.repository = repository;
    }

    HomeApi provideSharedModel(MainModel model) {
        return model;
    }

    HomeView getRepository(){
        return repository;
    }

}
