/*
 * Creates FamilyPresenter instances for Dagger: each request takes a MiniApi and a FeedbackView
 * from the stored providers, builds the presenter, then sets its error handler through
 * FamilyPresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.MiniApi;
import com.mivivio.android.mvp.contract2.FeedbackView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FamilyPresenterFactory implements Factory<FamilyPresenter> {
    private Provider<MiniApi> modelProvider;
    private Provider<FeedbackView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public FamilyPresenterFactory(Provider<MiniApi> modelProvider, Provider<FeedbackView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Skips the injector, so a caller using this path must set the error handler itself with
     * FamilyPresenterInjector.injectErrorHandler.
     */
    public static FamilyPresenter newInstance(MiniApi model, FeedbackView repository) {
        return new FamilyPresenter(model, repository);
    }

    public FamilyPresenter createPresenter() {
        FamilyPresenter familyPresenter = new FamilyPresenter(modelProvider.get(), repositoryProvider.get());
        // The handler is set after construction because it is a field, not a constructor argument,
        // so the constructor cannot use it.
        FamilyPresenterInjector.injectErrorHandler(familyPresenter, errorHandlerProvider.get());
        return familyPresenter;
    }

    /**
     * Same as createPresenter.
     */
    @Override
    public FamilyPresenter get() {
        // Delegating on every call means each get() builds a new presenter.
        return createPresenter();
    }
}
