/*
 * Builds ArticlePresenter objects for dependency injection. get() delegates to createPresenter(),
 * which takes a SimpleApi and an ArticleView from their providers, constructs the presenter, and
 * then sets its error handler through ArticlePresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.SimpleApi;
import com.mivivio.android.mvp.contract2.ArticleView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ArticlePresenterFactory implements Factory<ArticlePresenter> {
    private Provider<SimpleApi> modelProvider;
    private Provider<ArticleView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public ArticlePresenterFactory(Provider<SimpleApi> modelProvider, Provider<ArticleView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Only constructs the presenter. Setting the error handler is left to the caller, as
     * createPresenter() does.
     */
    public static ArticlePresenter newInstance(SimpleApi model, ArticleView view) {
        return new ArticlePresenter(model, view);
    }

    public ArticlePresenter createPresenter() {
        ArticlePresenter articlePresenter = newInstance(modelProvider.get(), repositoryProvider.get());
        // This runs after construction because the handler is a field, not a constructor argument.
        // Each get() builds a fresh presenter.
        ArticlePresenterInjector.injectErrorHandler(articlePresenter, errorHandlerProvider.get());
        return articlePresenter;
    }

    @Override
    public ArticlePresenter get() {
        return createPresenter();
    }
}
