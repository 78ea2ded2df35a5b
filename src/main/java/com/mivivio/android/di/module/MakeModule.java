/*
 * Keeps the DetailResultView given to its constructor and serves it, with a MakeModel, to the two
 * Make factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.OrderApi;
import com.mivivio.android.mvp.contract2.DetailResultView;
import com.mivivio.android.mvp.model.MakeModel;

public class MakeModule {
    private DetailResultView repository;

    public MakeModule(DetailResultView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as OrderApi.
     */
    OrderApi provideContract(MakeModel model) {
        return model;
    }

    DetailResultView getRepository() {
        return repository;
    }
}
