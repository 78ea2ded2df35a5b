/*
 * Writes directly to the presenter's package-level errorHandler field. CommentPresenterFactory
 * calls it after construction.
 */
package com.mivivio.android.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommentPresenterInjector {
    public static void injectErrorHandler(CommentPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
