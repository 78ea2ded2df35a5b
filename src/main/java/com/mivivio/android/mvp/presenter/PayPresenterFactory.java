/*
 * Creates PayPresenter instances for Dagger: each request takes a PayApi and a ProfileView from
 * the stored providers, builds the presenter, then sets its error handler through
 * PayPresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.PayApi;
import com.mivivio.android.mvp.contract2.ProfileView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PayPresenterFactory implements Factory<PayPresenter> {
    private Provider<PayApi> modelProvider;
    private Provider<ProfileView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public PayPresenterFactory(Provider<PayApi> modelProvider, Provider<ProfileView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must call
     * PayPresenterInjector.injectErrorHandler itself.
     */
    public static PayPresenter newInstance(PayApi model, ProfileView repository) {
        return new PayPresenter(model, repository);
    }

    public PayPresenter createPresenter() {
        PayPresenter payPresenter = new PayPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is injected after construction, since it is a field rather than a
        // constructor argument.
        PayPresenterInjector.injectErrorHandler(payPresenter, errorHandlerProvider.get());
        return payPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public PayPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
