/*
 * Keeps the ExamView given to its constructor and serves it, with an ExamModel, to the two Exam
 * factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.ExamApi;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.ExamModel;

public class ExamModule {
    private ExamView repository;

    public ExamModule(ExamView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as ExamApi.
     */
    ExamApi provideContract(ExamModel model) {
        return model;
    }

    ExamView getRepository() {
        return repository;
    }
}
