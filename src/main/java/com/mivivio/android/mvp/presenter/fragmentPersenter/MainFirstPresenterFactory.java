package com.mivivio.android.mvp.presenter.fragmentPersenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.HomeView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new MainFirstPresenter with its error handler already set.
 */
public final class MainFirstPresenterFactory implements b_2 {
    private a_2<HomeApi> modelProvider;
    private a_2<HomeView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset, and loadData passes it to ErrorHandleSubscriber, so inject before
     * loading.
     */
    public static MainFirstPresenter newInstance(HomeApi model, HomeView repository) {
        return new MainFirstPresenter(model, repository);
    }

    public MainFirstPresenter createPresenter() {
        MainFirstPresenter mainFirstPresenter = new MainFirstPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        MainFirstPresenterInjector.injectErrorHandler(mainFirstPresenter, errorHandlerProvider.b());
        return mainFirstPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
