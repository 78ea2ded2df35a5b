package com.mivivio.android.mvp.presenter.fragmentPersenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.PagedView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new UserPresenter with its error handler already set.
 */
public final class UserPresenterFactory implements b_2 {
    private a_2<UserApi> modelProvider;
    private a_2<PagedView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until UserPresenterInjector is called on the result.
     */
    public static UserPresenter newInstance(UserApi model, PagedView repository) {
        return new UserPresenter(model, repository);
    }

    public UserPresenter createPresenter() {
        UserPresenter userPresenter = new UserPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        UserPresenterInjector.injectErrorHandler(userPresenter, errorHandlerProvider.b());
        return userPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
