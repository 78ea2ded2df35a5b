/*
 * Keeps the SearchView given to its constructor and serves it, with an OtherModel, to the two
 * Other factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.SplashApi;
import com.mivivio.android.mvp.contract2.SearchView;
import com.mivivio.android.mvp.model.OtherModel;

public class OtherModule {
    private SearchView repository;

    public OtherModule(SearchView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as SplashApi.
     */
    SplashApi provideContract(OtherModel model) {
        return model;
    }

    SearchView getRepository() {
        return repository;
    }
}
