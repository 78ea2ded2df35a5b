/*
 * Keeps the FeedbackView given to its constructor and serves it, with a FamilyModel, to the two
 * Family factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.MiniApi;
import com.mivivio.android.mvp.contract2.FeedbackView;
import com.mivivio.android.mvp.model.FamilyModel;

public class FamilyModule {
    private FeedbackView repository;

    public FamilyModule(FeedbackView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as MiniApi.
     */
    MiniApi provideContract(FamilyModel model) {
        return model;
    }

    FeedbackView getRepository() {
        return repository;
    }
}
