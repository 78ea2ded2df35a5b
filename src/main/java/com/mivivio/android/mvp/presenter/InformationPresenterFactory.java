/*
 * Creates InformationPresenter instances for Dagger: each request takes a ListApi and a
 * SettingsView from the stored providers, builds the presenter, then sets its error handler
 * through InformationPresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.ListApi;
import com.mivivio.android.mvp.contract2.SettingsView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InformationPresenterFactory implements Factory<InformationPresenter> {
    private Provider<ListApi> modelProvider;
    /**
     * Supplies the SettingsView passed as the presenter's second constructor argument.
     */
    private Provider<SettingsView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public InformationPresenterFactory(Provider<ListApi> modelProvider, Provider<SettingsView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must call
     * InformationPresenterInjector.injectErrorHandler itself.
     */
    public static InformationPresenter newInstance(ListApi model, SettingsView repository) {
        return new InformationPresenter(model, repository);
    }

    public InformationPresenter createPresenter() {
        InformationPresenter informationPresenter = new InformationPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is injected after construction, since it is a field rather than a
        // constructor argument.
        InformationPresenterInjector.injectErrorHandler(informationPresenter, errorHandlerProvider.get());
        return informationPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public InformationPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
