package com.mivivio.android.mvp.presenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.SplashApi;
import com.mivivio.android.mvp.contract2.SearchView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new OtherPresenter with its error handler already set.
 */
public final class OtherPresenterFactory implements b_2 {
    private a_2<SplashApi> modelProvider;
    private a_2<SearchView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until OtherPresenterInjector is called on the result.
     */
    public static OtherPresenter newInstance(SplashApi model, SearchView repository) {
        return new OtherPresenter(model, repository);
    }

    public OtherPresenter createPresenter() {
        OtherPresenter otherPresenter = new OtherPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        OtherPresenterInjector.injectErrorHandler(otherPresenter, errorHandlerProvider.b());
        return otherPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
