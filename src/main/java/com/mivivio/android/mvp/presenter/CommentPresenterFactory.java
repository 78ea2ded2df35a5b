/*
 * Creates a CommentPresenter on each get() call from a PairApi and a CommentView, then injects the
 * RxErrorHandler with CommentPresenterInjector before returning it.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.PairApi;
import com.mivivio.android.mvp.contract2.CommentView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommentPresenterFactory implements Factory<CommentPresenter> {
    private Provider<PairApi> modelProvider;
    /**
     * Supplies the CommentView given to the presenter, despite the field's name.
     */
    private Provider<CommentView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public CommentPresenterFactory(Provider<PairApi> modelProvider, Provider<CommentView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static, so code that already holds the model and view can build a presenter directly. This
     * path builds the presenter without touching its error handler.
     */
    public static CommentPresenter newInstance(PairApi model, CommentView view) {
        return new CommentPresenter(model, view);
    }

    public CommentPresenter createPresenter() {
        // Providers are read in this order: model, then view, then the error handler after the
        // constructor returns.
        CommentPresenter commentPresenter = newInstance(modelProvider.get(), repositoryProvider.get());
        CommentPresenterInjector.injectErrorHandler(commentPresenter, errorHandlerProvider.get());
        return commentPresenter;
    }

    @Override
    public CommentPresenter get() {
        return createPresenter();
    }
}
