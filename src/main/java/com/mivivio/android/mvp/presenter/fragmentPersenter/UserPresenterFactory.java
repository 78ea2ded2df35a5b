/*
 * Creates UserPresenter instances for Dagger: each request takes a UserApi and a PagedView from
 * the stored providers, builds the presenter, then sets its error handler through
 * UserPresenterInjector.
 */
package com.mivivio.android.mvp.presenter.fragmentPersenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.PagedView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterFactory implements Factory<UserPresenter> {
    private Provider<UserApi> modelProvider;
    private Provider<PagedView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public UserPresenterFactory(Provider<UserApi> modelProvider, Provider<PagedView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must set the error handler itself with
     * UserPresenterInjector.injectErrorHandler.
     */
    public static UserPresenter newInstance(UserApi model, PagedView repository) {
        return new UserPresenter(model, repository);
    }

    public UserPresenter createPresenter() {
        UserPresenter userPresenter = new UserPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is injected after construction, since it is a field rather than a
        // constructor argument.
        UserPresenterInjector.injectErrorHandler(userPresenter, errorHandlerProvider.get());
        return userPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public UserPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
