/*
 * Creates OtherPresenter instances for Dagger: each request takes a SplashApi and a SearchView
 * from the stored providers, builds the presenter, then sets its error handler through
 * OtherPresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.SplashApi;
import com.mivivio.android.mvp.contract2.SearchView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OtherPresenterFactory implements Factory<OtherPresenter> {
    private Provider<SplashApi> modelProvider;
    private Provider<SearchView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public OtherPresenterFactory(Provider<SplashApi> modelProvider, Provider<SearchView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must set the error handler itself with
     * OtherPresenterInjector.injectErrorHandler.
     */
    public static OtherPresenter newInstance(SplashApi model, SearchView repository) {
        return new OtherPresenter(model, repository);
    }

    public OtherPresenter createPresenter() {
        OtherPresenter otherPresenter = new OtherPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is injected after construction, since it is a field rather than a
        // constructor argument.
        OtherPresenterInjector.injectErrorHandler(otherPresenter, errorHandlerProvider.get());
        return otherPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public OtherPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
