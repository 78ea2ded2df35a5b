/*
 * Yields a new CoursePresenter on every get(). createPresenter() reads a CompactApi and a
 * CourseView from the providers, builds the presenter, and sets its error handler through
 * CoursePresenterInjector.
 */
package com.mivivio.android.mvp.presenter;

import dagger.internal.Factory;

import com.mivivio.android.mvp.contract.CompactApi;
import com.mivivio.android.mvp.contract2.CourseView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CoursePresenterFactory implements Factory<CoursePresenter> {
    private Provider<CompactApi> modelProvider;
    /**
     * Provides the CourseView, not a repository; it fills the presenter's view slot.
     */
    private Provider<CourseView> repositoryProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;

    public CoursePresenterFactory(Provider<CompactApi> modelProvider, Provider<CourseView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static CoursePresenter newInstance(CompactApi model, CourseView view) {
        return new CoursePresenter(model, view);
    }

    public CoursePresenter createPresenter() {
        CoursePresenter coursePresenter = newInstance(modelProvider.get(), repositoryProvider.get());
        // Injection follows construction, so the presenter holds its handler before it is
        // returned. An exception from any provider stops creation at that point.
        CoursePresenterInjector.injectErrorHandler(coursePresenter, errorHandlerProvider.get());
        return coursePresenter;
    }

    @Override
    public CoursePresenter get() {
        return createPresenter();
    }
}
