/*
 * Creates MakePresenter instances for Dagger: each request takes an OrderApi and a
 * DetailResultView from the stored providers, builds the presenter, then sets its error handler
 * through MakePresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.OrderApi;
import com.mivivio.android.mvp.contract2.DetailResultView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MakePresenterFactory implements Factory<MakePresenter> {
    private Provider<OrderApi> modelProvider;
    private Provider<DetailResultView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public MakePresenterFactory(Provider<OrderApi> modelProvider, Provider<DetailResultView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must set the error handler itself with
     * MakePresenterInjector.injectErrorHandler.
     */
    public static MakePresenter newInstance(OrderApi model, DetailResultView repository) {
        return new MakePresenter(model, repository);
    }

    public MakePresenter createPresenter() {
        MakePresenter makePresenter = new MakePresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is injected after construction, since it is a field rather than a
        // constructor argument.
        MakePresenterInjector.injectErrorHandler(makePresenter, errorHandlerProvider.get());
        return makePresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public MakePresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
