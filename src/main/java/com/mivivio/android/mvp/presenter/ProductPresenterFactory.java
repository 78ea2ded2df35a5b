package com.mivivio.android.mvp.presenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.AccountApi;
import com.mivivio.android.mvp.contract2.ShareView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new ProductPresenter with its error handler already set.
 */
public final class ProductPresenterFactory implements b_2 {
    private a_2<AccountApi> modelProvider;
    private a_2<ShareView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until ProductPresenterInjector is called on the result.
     */
    public static ProductPresenter newInstance(AccountApi model, ShareView repository) {
        return new ProductPresenter(model, repository);
    }

    public ProductPresenter createPresenter() {
        ProductPresenter productPresenter = new ProductPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        ProductPresenterInjector.injectErrorHandler(productPresenter, errorHandlerProvider.b());
        return productPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
