/*
 * Creates MainFirstPresenter instances for Dagger: each request takes a HomeApi and a HomeView
 * from the stored providers, builds the presenter, then sets its error handler through
 * MainFirstPresenterInjector.
 */
package com.mivivio.android.mvp.presenter.fragmentPersenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.HomeView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainFirstPresenterFactory implements Factory<MainFirstPresenter> {
    private Provider<HomeApi> modelProvider;
    private Provider<HomeView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public MainFirstPresenterFactory(Provider<HomeApi> modelProvider, Provider<HomeView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must call
     * MainFirstPresenterInjector.injectErrorHandler before loadData.
     */
    public static MainFirstPresenter newInstance(HomeApi model, HomeView repository) {
        return new MainFirstPresenter(model, repository);
    }

    public MainFirstPresenter createPresenter() {
        MainFirstPresenter mainFirstPresenter = new MainFirstPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is set after construction because it is a field, not a constructor argument.
        MainFirstPresenterInjector.injectErrorHandler(mainFirstPresenter, errorHandlerProvider.get());
        return mainFirstPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public MainFirstPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
