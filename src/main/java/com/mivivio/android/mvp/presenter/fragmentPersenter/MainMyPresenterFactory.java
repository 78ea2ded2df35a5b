package com.mivivio.android.mvp.presenter.fragmentPersenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.MineView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new MainMyPresenter with its error handler already set.
 */
public final class MainMyPresenterFactory implements b_2 {
    private a_2<UserApi> modelProvider;
    private a_2<MineView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset, and both load methods pass it to ErrorHandleSubscriber, so inject
     * first.
     */
    public static MainMyPresenter newInstance(UserApi model, MineView repository) {
        return new MainMyPresenter(model, repository);
    }

    public MainMyPresenter createPresenter() {
        MainMyPresenter mainFirstPresenter = new MainMyPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        MainMyPresenterInjector.injectErrorHandler(mainFirstPresenter, errorHandlerProvider.b());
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
