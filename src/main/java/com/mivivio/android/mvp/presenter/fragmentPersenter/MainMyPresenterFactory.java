/*
 * Creates MainMyPresenter instances for Dagger: each request takes a UserApi and a MineView from
 * the stored providers, builds the presenter, then sets its error handler through
 * MainMyPresenterInjector.
 */
package com.mivivio.android.mvp.presenter.fragmentPersenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.MineView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainMyPresenterFactory implements Factory<MainMyPresenter> {
    private Provider<UserApi> modelProvider;
    private Provider<MineView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public MainMyPresenterFactory(Provider<UserApi> modelProvider, Provider<MineView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must call
     * MainMyPresenterInjector.injectErrorHandler before loadData or loadUserInfo.
     */
    public static MainMyPresenter newInstance(UserApi model, MineView repository) {
        return new MainMyPresenter(model, repository);
    }

    public MainMyPresenter createPresenter() {
        MainMyPresenter mainFirstPresenter = new MainMyPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is set after construction because it is a field, not a constructor argument.
        MainMyPresenterInjector.injectErrorHandler(mainFirstPresenter, errorHandlerProvider.get());
        return mainFirstPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public MainMyPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
