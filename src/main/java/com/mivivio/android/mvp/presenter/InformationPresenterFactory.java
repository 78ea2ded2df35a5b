package com.mivivio.android.mvp.presenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.ListApi;
import com.mivivio.android.mvp.contract2.SettingsView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new InformationPresenter with its error handler already set.
 */
public final class InformationPresenterFactory implements b_2 {
    private a_2<ListApi> modelProvider;
    private a_2<SettingsView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until InformationPresenterInjector is called on the result.
     */
    public static InformationPresenter newInstance(ListApi model, SettingsView repository) {
        return new InformationPresenter(model, repository);
    }

    public InformationPresenter createPresenter() {
        InformationPresenter informationPresenter = new InformationPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        InformationPresenterInjector.injectErrorHandler(informationPresenter, errorHandlerProvider.b());
        return informationPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
