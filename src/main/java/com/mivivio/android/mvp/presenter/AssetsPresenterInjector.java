/*
 * Writes the handler into the presenter's field, so instance must be non-null.
 */
package com.mivivio.android.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AssetsPresenterInjector {
    public static void injectErrorHandler(AssetsPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
