/*
 * Keeps the AnswerView given to its constructor and serves it, with an AnswerModel, to the two
 * Answer factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.CommonApi;
import com.mivivio.android.mvp.contract2.AnswerView;
import com.mivivio.android.mvp.model.AnswerModel;

public class AnswerModule {
    private AnswerView repository;

    public AnswerModule(AnswerView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as CommonApi.
     */
    CommonApi provideContract(AnswerModel model) {
        return model;
    }

    AnswerView getRepository() {
        return repository;
    }
}
