/*
 * Keeps the CommentView given to its constructor and serves it, with a CommentModel, to the two
 * Comment factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.PairApi;
import com.mivivio.android.mvp.contract2.CommentView;
import com.mivivio.android.mvp.model.CommentModel;

public class CommentModule {
    private CommentView repository;

    public CommentModule(CommentView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as PairApi.
     */
    PairApi provideContract(CommentModel model) {
        return model;
    }

    CommentView getRepository() {
        return repository;
    }
}
