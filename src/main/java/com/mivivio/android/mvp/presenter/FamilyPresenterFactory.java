package com.mivivio.android.mvp.presenter;

import a.a.b_2;

import com.mivivio.android.mvp.contract.MiniApi;
import com.mivivio.android.mvp.contract2.FeedbackView;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each createPresenter call returns a new FamilyPresenter with its error handler already set.
 */
public final class FamilyPresenterFactory implements b_2 {
    private a_2<MiniApi> modelProvider;
    private a_2<FeedbackView> repositoryProvider;
    private a_2<RxErrorHandler> errorHandlerProvider;

    /**
     * Leaves errorHandler unset until FamilyPresenterInjector is called on the result.
     */
    public static FamilyPresenter newInstance(MiniApi model, FeedbackView repository) {
        return new FamilyPresenter(model, repository);
    }

    public FamilyPresenter createPresenter() {
        FamilyPresenter familyPresenter = new FamilyPresenter(modelProvider.b(), repositoryProvider.b());
        // The handler is set after construction because the constructor takes only model and view.
        FamilyPresenterInjector.injectErrorHandler(familyPresenter, errorHandlerProvider.b());
        return familyPresenter;
    }

    /**
     * Same as createPresenter, returned as Object.
     */
    @Override
    public Object b() {
        return createPresenter();
    }
}
