package com.mivivio.android.mvp.presenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.OrderApi;
import com.mivivio.android.mvp.contract2.DetailResultView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new MakePresenter with its error handler already set.
 */
public final class MakePresenterFactory implements b_2 {
    private a_2<OrderApi> modelProvider;
    private a_2<DetailResultView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until MakePresenterInjector is called on the result.
     */
    public static MakePresenter newInstance(OrderApi model, DetailResultView repository) {
        return new MakePresenter(model, repository);
    }

    public MakePresenter createPresenter() {
        MakePresenter makePresenter = new MakePresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        MakePresenterInjector.injectErrorHandler(makePresenter, errorHandlerProvider.b());
        return makePresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
