/*
 * Writes the error handler straight into an already built ExamPresenter's field, and
 * ExamPresenterFactory calls it right after construction.
 */
package com.mivivio.android.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ExamPresenterInjector {

    /**
     * errorHandler是错误处理对象注入进Presenter当中
     *
     * @param instance      Presenter实例
     * @param errorHandler  错误处理对象
     */
    public static void injectErrorHandler(ExamPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
