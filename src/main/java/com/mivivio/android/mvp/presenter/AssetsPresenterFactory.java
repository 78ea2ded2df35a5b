/*
 * Supplies AssetsPresenter instances. Each get() call runs createPresenter(), which asks the
 * providers for an ExtendedApi and an AnswerResultView, builds a new presenter from them, and then
 * hands it an RxErrorHandler via AssetsPresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.ExtendedApi;
import com.mivivio.android.mvp.contract2.AnswerResultView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AssetsPresenterFactory implements Factory<AssetsPresenter> {
    private Provider<ExtendedApi> modelProvider;
    /**
     * Despite its name, this provider yields the view that is passed as the presenter's second
     * constructor argument.
     */
    private Provider<AnswerResultView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public AssetsPresenterFactory(Provider<ExtendedApi> modelProvider, Provider<AnswerResultView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static AssetsPresenter newInstance(ExtendedApi model, AnswerResultView view) {
        return new AssetsPresenter(model, view);
    }

    public AssetsPresenter createPresenter() {
        AssetsPresenter assetsPresenter = newInstance(modelProvider.get(), repositoryProvider.get());
        // The handler is fetched and set last, after the presenter exists. Nothing is cached
        // between calls.
        AssetsPresenterInjector.injectErrorHandler(assetsPresenter, errorHandlerProvider.get());
        return assetsPresenter;
    }

    @Override
    public AssetsPresenter get() {
        return createPresenter();
    }
}
