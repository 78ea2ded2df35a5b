/*
 * Creates ExamPresenter instances for Dagger: each request takes an ExamApi and an ExamView from
 * the stored providers, builds the presenter, then sets its error handler through
 * ExamPresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.ExamApi;
import com.mivivio.android.mvp.contract2.ExamView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ExamPresenterFactory implements Factory<ExamPresenter> {
    private Provider<ExamApi> modelProvider;
    private Provider<ExamView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public ExamPresenterFactory(Provider<ExamApi> modelProvider, Provider<ExamView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must call
     * ExamPresenterInjector.injectErrorHandler itself.
     */
    public static ExamPresenter newInstance(ExamApi model, ExamView repository) {
        return new ExamPresenter(model, repository);
    }

    public ExamPresenter createPresenter() {
        ExamPresenter examPresenter = new ExamPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is injected after the constructor runs, since it is a field rather than a
        // constructor argument.
        ExamPresenterInjector.injectErrorHandler(examPresenter, errorHandlerProvider.get());
        return examPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public ExamPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
