package com.mivivio.android.mvp.presenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.CommonApi;
import com.mivivio.android.mvp.contract2.AnswerView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new AnswerPresenter with its error handler already set.
 */
public final class AnswerPresenterFactory implements b_2 {
    private a_2<CommonApi> modelProvider;
    private a_2<AnswerView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until AnswerPresenterInjector is called on the result.
     */
    public static AnswerPresenter newInstance(CommonApi model, AnswerView repository) {
        return new AnswerPresenter(model, repository);
    }

    public AnswerPresenter createPresenter() {
        AnswerPresenter answerPresenter = new AnswerPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        AnswerPresenterInjector.injectErrorHandler(answerPresenter, errorHandlerProvider.b());
        return answerPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
