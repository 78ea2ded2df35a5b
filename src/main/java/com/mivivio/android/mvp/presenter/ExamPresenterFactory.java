package com.mivivio.android.mvp.presenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.ExamApi;
import com.mivivio.android.mvp.contract2.ExamView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new ExamPresenter with its error handler already set.
 */
public final class ExamPresenterFactory implements b_2 {
    private a_2<ExamApi> modelProvider;
    private a_2<ExamView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until ExamPresenterInjector is called on the result.
     */
    public static ExamPresenter newInstance(ExamApi model, ExamView repository) {
        return new ExamPresenter(model, repository);
    }

    public ExamPresenter createPresenter() {
        ExamPresenter examPresenter = new ExamPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        ExamPresenterInjector.injectErrorHandler(examPresenter, errorHandlerProvider.b());
        return examPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
