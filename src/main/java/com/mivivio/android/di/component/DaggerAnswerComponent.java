/*
 * Builds an AnswerPresenter for each answer screen passed to inject and hands it to that screen.
 * Builder collects an AnswerModule and an AppComponent, and build refuses to continue until both
 * are set. Each inject call runs getPresenter afresh: a new AnswerModel over the app's repository
 * manager becomes the CommonApi contract through the module, and the module also gives a
 * repository. The factory joins the two, the RxErrorHandler is set on the result, and a binder
 * attaches it. Nothing is cached here.
 */
package com.mivivio.android.di.component;

import dagger.internal.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.AnswerContractFactory;
import com.mivivio.android.di.module.AnswerModule;
import com.mivivio.android.di.module.AnswerRepositoryFactory;
import com.mivivio.android.mvp.contract.CommonApi;
import com.mivivio.android.mvp.model.AnswerModel;
import com.mivivio.android.mvp.presenter.AnswerPresenter;
import com.mivivio.android.mvp.presenter.AnswerPresenterFactory;
import com.mivivio.android.mvp.presenter.AnswerPresenterInjector;
import com.mivivio.android.mvp.ui.activity.answer.AnswerAskActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerDetailActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerQuizActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerReplyActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.answer.AnswerListFragment;

public final class DaggerAnswerComponent implements AnswerComponent {
    /**
     * Both fields are assigned only in init and are non-null there, because build checks them and
     * the builder setters reject null.
     */
    private AppComponent appComponent;
    private AnswerModule module;

    private DaggerAnswerComponent(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The handler is set only after the factory has returned the presenter, so the presenter
     * cannot rely on it inside its constructor. A null from rxErrorHandler throws
     * NullPointerException with this message.
     */
    private AnswerPresenter injectPresenter(AnswerPresenter instance) {
        AnswerPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private void init(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    /**
     * Makes a new model on each call around the app's repository manager; a null manager fails
     * with NullPointerException instead of producing a model.
     */
    private AnswerModel provideAnswerModel() {
        return new AnswerModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each public overload forwards to the private overload with the same parameter type and drops
     * its return value.
     */
    @Override
    public void inject(AnswerAskActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(AnswerDetailActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(AnswerQuizActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(AnswerReplyActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(AnswerListFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * The fragment is the only screen here bound through FragmentPresenterBinder; the activities
     * use ActivityPresenterBinder.
     */
    private AnswerListFragment injectFragment(AnswerListFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private AnswerAskActivity injectActivity(AnswerAskActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private AnswerReplyActivity injectActivity(AnswerReplyActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private AnswerQuizActivity injectActivity(AnswerQuizActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private AnswerDetailActivity injectActivity(AnswerDetailActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    /**
     * Java evaluates arguments left to right, so the contract and its model are built before the
     * repository; both read the same module field.
     */
    private AnswerPresenter getPresenter() {
        return injectPresenter(AnswerPresenterFactory.newInstance(provideAnswerView(), AnswerRepositoryFactory.provideRepository(module)));
    }

    private CommonApi provideAnswerView() {
        return AnswerContractFactory.provideContract(module, provideAnswerModel());
    }

    /**
     * The setters reject null at once, so the checks in build only catch a setter that was never
     * called; calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private AnswerModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder init(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder answerModule(AnswerModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AnswerComponent build() {
            if (module == null) {
                throw new IllegalStateException(AnswerModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAnswerComponent(this);
        }
    }
}
