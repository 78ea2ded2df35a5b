package com.mivivio.android.mvp.presenter.activityPersenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.VersionView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds the three providers and builds a fresh MainPresenter from them on every createPresenter
 * call.
 */
public final class MainPresenterFactory implements b_2 {
    private final a_2<HomeApi> modelProvider;
    private final a_2<VersionView> repositoryProvider;
    private final a_2<RxErrorHandler> errorHandlerProvider;

    public MainPresenterFactory(a_2<HomeApi> modelProvider, a_2<VersionView> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Unlike the other factories' newInstance, this returns a factory, not a presenter.
     */
    public static MainPresenterFactory newInstance(a_2<HomeApi> modelProvider, a_2<VersionView> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider) {
        return new MainPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider);
    }

    public MainPresenter createPresenter() {
        MainPresenter mainPresenter = new MainPresenter(modelProvider.b(), repositoryProvider.b());
        // Must run before checkVersion, which hands errorHandler to ErrorHandleSubscriber when it
        // subscribes.
        MainPresenterInjector.injectErrorHandler(mainPresenter, errorHandlerProvider.b());
        return mainPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
