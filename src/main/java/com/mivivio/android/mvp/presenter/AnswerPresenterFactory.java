/*
 * Creates AnswerPresenter instances for Dagger: each request takes a CommonApi and an AnswerView
 * from the stored providers, builds the presenter with them, then sets its error handler through
 * AnswerPresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.CommonApi;
import com.mivivio.android.mvp.contract2.AnswerView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AnswerPresenterFactory implements Factory<AnswerPresenter> {
    private Provider<CommonApi> modelProvider;
    private Provider<AnswerView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public AnswerPresenterFactory(Provider<CommonApi> modelProvider, Provider<AnswerView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must set the error handler itself with
     * AnswerPresenterInjector.injectErrorHandler.
     */
    public static AnswerPresenter newInstance(CommonApi model, AnswerView repository) {
        return new AnswerPresenter(model, repository);
    }

    public AnswerPresenter createPresenter() {
        AnswerPresenter answerPresenter = new AnswerPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is set after construction because it is a field, not a constructor argument,
        // so the constructor cannot use it.
        AnswerPresenterInjector.injectErrorHandler(answerPresenter, errorHandlerProvider.get());
        return answerPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public AnswerPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
