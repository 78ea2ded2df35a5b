package com.mivivio.android.mvp.presenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.PayApi;
import com.mivivio.android.mvp.contract2.ProfileView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new PayPresenter with its error handler already set.
 */
public final class PayPresenterFactory implements b_2 {
    private a_2<PayApi> modelProvider;
    private a_2<ProfileView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until PayPresenterInjector is called on the result.
     */
    public static PayPresenter newInstance(PayApi model, ProfileView repository) {
        return new PayPresenter(model, repository);
    }

    public PayPresenter createPresenter() {
        PayPresenter payPresenter = new PayPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        PayPresenterInjector.injectErrorHandler(payPresenter, errorHandlerProvider.b());
        return payPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
