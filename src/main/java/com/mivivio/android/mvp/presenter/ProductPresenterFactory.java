/*
 * Creates ProductPresenter instances for Dagger: each request takes an AccountApi and a ShareView
 * from the stored providers, builds the presenter, then sets its error handler through
 * ProductPresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.AccountApi;
import com.mivivio.android.mvp.contract2.ShareView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProductPresenterFactory implements Factory<ProductPresenter> {
    private Provider<AccountApi> modelProvider;
    private Provider<ShareView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public ProductPresenterFactory(Provider<AccountApi> modelProvider, Provider<ShareView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must set the error handler itself with
     * ProductPresenterInjector.injectErrorHandler.
     */
    public static ProductPresenter newInstance(AccountApi model, ShareView repository) {
        return new ProductPresenter(model, repository);
    }

    public ProductPresenter createPresenter() {
        ProductPresenter productPresenter = new ProductPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is set after construction because it is a field, not a constructor argument,
        // so the constructor cannot use it.
        ProductPresenterInjector.injectErrorHandler(productPresenter, errorHandlerProvider.get());
        return productPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public ProductPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
