/*
 * Keeps the AnswerResultView given to its constructor and serves it, with an AssetsModel, to the
 * two Assets factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.ExtendedApi;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.AssetsModel;

public class AssetsModule {
    private AnswerResultView repository;

    public AssetsModule(AnswerResultView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as ExtendedApi, so no new object is made.
     */
    ExtendedApi provideContract(AssetsModel model) {
        return model;
    }

    AnswerResultView getRepository() {
        return repository;
    }
}
