/*
 * Keeps the ArticleView given to its constructor and serves it, with an ArticleModel, to the two
 * Article factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.SimpleApi;
import com.mivivio.android.mvp.contract2.ArticleView;
import com.mivivio.android.mvp.model.ArticleModel;

public class ArticleModule {
    private ArticleView repository;

    public ArticleModule(ArticleView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as SimpleApi.
     */
    SimpleApi provideContract(ArticleModel model) {
        return model;
    }

    ArticleView getRepository() {
        return repository;
    }
}
