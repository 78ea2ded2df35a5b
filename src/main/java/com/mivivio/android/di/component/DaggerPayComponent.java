/*
 * Attaches a presenter to each pay screen. Each inject overload hands the activity to a private
 * helper, which asks providePresenter for a presenter and passes both to
 * ActivityPresenterBinder.bindPresenter. A presenter is assembled from a PayApi, made by
 * PayContractFactory out of the module and a new PayModel, plus a repository from
 * PayRepositoryFactory, and then receives the app's error handler. The module and app component
 * are copied from the Builder once at construction and read again on every injection. Nothing is
 * cached here, so every inject call runs the whole chain again.
 */
package com.mivivio.android.di.component;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.PayContractFactory;
import com.mivivio.android.di.module.PayModule;
import com.mivivio.android.di.module.PayRepositoryFactory;
import com.mivivio.android.mvp.contract.PayApi;
import com.mivivio.android.mvp.model.PayModel;
import com.mivivio.android.mvp.presenter.PayPresenter;
import com.mivivio.android.mvp.presenter.PayPresenterFactory;
import com.mivivio.android.mvp.presenter.PayPresenterInjector;
import com.mivivio.android.mvp.ui.activity.pay.PayCourseActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuideActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentSingleActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayPeqsExamActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import dagger.internal.Preconditions;

/**
 * Builds presenters for the pay screens from a PayModule and an AppComponent. build() fails unless both are
 * set.
 */
public final class DaggerPayComponent implements PayComponent {
    /**
     * Assigned only in initialize; read by provideModel and providePresenter each time a presenter
     * is assembled.
     */
    private PayModule payModule;

    /**
     * Queried lazily: repositoryManager() and rxErrorHandler() are called per presenter, so a null
     * from either shows up at inject time, not at build().
     */
    private AppComponent appComponent;

    private DaggerPayComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every overload only delegates. Java picks the overload from the argument's declared type at
     * compile time.
     */
    @Override
    public void inject(PayCourseActivity payCourseActivity) {
        injectPayCourseActivity(payCourseActivity);
    }

    @Override
    public void inject(PayGuideActivity payGuideActivity) {
        injectPayGuideActivity(payGuideActivity);
    }

    @Override
    public void inject(PayGuradPlanActivity payGuradPlanActivity) {
        injectPayGuradPlanActivity(payGuradPlanActivity);
    }

    @Override
    public void inject(PayParentActivity payParentActivity) {
        injectPayParentActivity(payParentActivity);
    }

    @Override
    public void inject(PayParentSingleActivity payParentSingleActivity) {
        injectPayParentSingleActivity(payParentSingleActivity);
    }

    @Override
    public void inject(PayPeqsExamActivity payPeqsExamActivity) {
        injectPayPeqsExamActivity(payPeqsExamActivity);
    }

    /**
     * The error handler is attached only after the presenter is constructed, so the constructor
     * cannot use it. A null from appComponent.rxErrorHandler() throws NullPointerException with this message.
     */
    private PayPresenter injectPayPresenter(PayPresenter instance) {
        PayPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Copies the two references, so later setter calls on the same Builder do not change an
     * already built component.
     */
    private void initialize(final Builder builder) {

        this.payModule = builder.payModule;
        this.appComponent = builder.appComponent;
    }

    /**
     * A new PayModel is made on every call. A null from appComponent.repositoryManager() throws
     * NullPointerException here.
     */
    private PayModel providePayModel() {
        return new PayModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same shape as the other five helpers: a full presenter chain is built for this call, bound
     * to the screen, and the same screen instance is returned.
     */
    private PayCourseActivity injectPayCourseActivity(PayCourseActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private PayGuideActivity injectPayGuideActivity(PayGuideActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private PayGuradPlanActivity injectPayGuradPlanActivity(PayGuradPlanActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private PayParentActivity injectPayParentActivity(PayParentActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private PayParentSingleActivity injectPayParentSingleActivity(PayParentSingleActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private PayPeqsExamActivity injectPayPeqsExamActivity(PayPeqsExamActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Each call gets its own PayModel, because providePayModel constructs one every time.
     * PayContractFactory combines it with the module, and the result is passed on as a PayApi.
     */
    private PayApi provideModel() {
        return PayContractFactory.provideContract(payModule, providePayModel());
    }

    private PayPresenter providePresenter() {
        // Java evaluates arguments left to right, so the model chain, including its
        // repositoryManager() check, runs before PayRepositoryFactory. The error handler is
        // attached last, after PayPresenterFactory.newInstance returns.
        return injectPayPresenter(PayPresenterFactory.newInstance(provideModel(), PayRepositoryFactory.provideRepository(payModule)));
    }

    public static final class Builder {
        private PayModule payModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Despite its name, this only stores the AppComponent. A null argument throws
         * NullPointerException here, not later in build(). A second call replaces the first value.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * A null module is rejected at once with NullPointerException. Repeated calls keep the
         * last module passed.
         */
        public Builder payModule(PayModule payModule) {
            this.payModule = Preconditions.checkNotNull(payModule);
            return this;
        }

        public PayComponent build() {
            // The module is checked first, so when neither was set the exception message names
            // PayModule.
            if (payModule == null) {
                throw new IllegalStateException(PayModule.class.getCanonicalName() + " must be set");
            } else if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerPayComponent(this);
        }
    }
}
