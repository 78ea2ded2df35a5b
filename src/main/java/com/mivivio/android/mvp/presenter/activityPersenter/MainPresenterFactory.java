/*
 * Creates MainPresenter instances for Dagger from HomeApi, VersionView and RxErrorHandler
 * providers, setting the handler through MainPresenterInjector after construction so that the
 * presenter has it before checkVersion subscribes.
 */
package com.mivivio.android.mvp.presenter.activityPersenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.VersionView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final Provider<HomeApi> modelProvider;
    private final Provider<VersionView> repositoryProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public MainPresenterFactory(Provider<HomeApi> modelProvider, Provider<VersionView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * This returns a new MainPresenterFactory wrapping the given providers, not a presenter, so
     * call get() on the result to build one.
     */
    public static MainPresenterFactory newInstance(Provider<HomeApi> modelProvider, Provider<VersionView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        return new MainPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider);
    }

    public MainPresenter createPresenter() {
        MainPresenter mainPresenter = new MainPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler goes in after the constructor runs, since MainPresenter holds it as a field,
        // not a constructor argument.
        MainPresenterInjector.injectErrorHandler(mainPresenter, errorHandlerProvider.get());
        return mainPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public MainPresenter get() {
        // Each call builds a fresh presenter.
        return createPresenter();
    }
}
