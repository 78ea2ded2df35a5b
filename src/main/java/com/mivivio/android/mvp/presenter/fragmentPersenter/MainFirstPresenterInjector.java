/*
 * Writes the error handler straight into an already built MainFirstPresenter's package-private
 * field, and MainFirstPresenterFactory calls it right after construction.
 */
package com.mivivio.android.mvp.presenter.fragmentPersenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainFirstPresenterInjector {

    /**
     * errorHandler是错误处理对象注入进Presenter当中
     *
     * @param instance      Presenter实例
     * @param errorHandler  错误处理对象
     */
    public static void injectErrorHandler(MainFirstPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
