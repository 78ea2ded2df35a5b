/*
 * Builds an AssetsPresenter for each asset screen passed to inject: twelve activities and five
 * fragments. Builder needs an AssetsModule and an AppComponent before build will create the
 * component. All seventeen public inject methods route to a private overload of the same type,
 * which calls getPresenter and hands the result to ActivityPresenterBinder or
 * FragmentPresenterBinder. getPresenter creates a fresh AssetsModel over the app's repository
 * manager and lets the module wrap it as the ExtendedApi contract. It then takes a repository from
 * the same module, combines them through the factory and sets the app's RxErrorHandler. No
 * presenter is kept in a field, so every call repeats the whole chain.
 */
package com.mivivio.android.di.component;

import dagger.internal.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.AssetsContractFactory;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.di.module.AssetsRepositoryFactory;
import com.mivivio.android.mvp.contract.ExtendedApi;
import com.mivivio.android.mvp.model.AssetsModel;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.presenter.AssetsPresenterFactory;
import com.mivivio.android.mvp.presenter.AssetsPresenterInjector;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildDetailActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildEditActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildStartActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardGuideActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardLearningActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardStandardActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardTrainingActivity;
import com.mivivio.android.mvp.ui.activity.assets.NiceCourseListActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentAndAngelLessonActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCoursePlayActivity;
import com.mivivio.android.mvp.ui.activity.assets.SandListActivity;
import com.mivivio.android.mvp.ui.activity.assets.UserStudyPlayActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.assets.ParentYoCourseGroupFragment;
import com.mivivio.android.mvp.ui.fragment.assets.ParentYoCourseSingleFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyAnswerFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyNoteFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyTaskFragment;

public final class DaggerAssetsComponent implements AssetsComponent {
    /**
     * Held for the component's lifetime and read on every presenter build; init sets it once.
     */
    private AppComponent appComponent;
    /**
     * On each getPresenter call, the same module instance feeds both the contract factory and the
     * repository factory.
     */
    private AssetsModule module;

    /**
     * Private: Builder.build is the only way in, and it has already checked both dependencies.
     */
    private DaggerAssetsComponent(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The handler is written after AssetsPresenterFactory returns, so the presenter's constructor
     * runs without it. checkNotNull turns a null from rxErrorHandler into a NullPointerException
     * carrying this message rather than leaving the field null.
     */
    private AssetsPresenter injectPresenter(AssetsPresenter instance) {
        AssetsPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * A plain field copy with no validation, because build has already done it.
     */
    private void init(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    /**
     * Not memoized: each presenter gets its own AssetsModel wrapping whatever repositoryManager
     * returns, and a null there throws NullPointerException.
     */
    private AssetsModel provideAssetsModel() {
        return new AssetsModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each activity overload below forwards to its private counterpart. Overload choice depends on
     * the static type, so a private method must exist for every concrete class.
     */
    @Override
    public void inject(GuardChildDetailActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(GuardChildEditActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(GuardChildStartActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(GuardGuideActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(GuardLearningActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(GuardStandardActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(GuardTrainingActivity activity) {
        injectActivity(activity);
    }

    /**
     * SandListActivity and NiceCourseListActivity are handled exactly like the guard screens: one
     * fresh presenter per call.
     */
    @Override
    public void inject(SandListActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(NiceCourseListActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(UserStudyPlayActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(ParentAndAngelLessonActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(ParentYoCoursePlayActivity activity) {
        injectActivity(activity);
    }

    /**
     * The fragment overloads use the same presenter chain as the activities, but attach the
     * presenter through FragmentPresenterBinder.
     */
    @Override
    public void inject(UserStudyTaskFragment fragment) {
        injectFragment(fragment);
    }

    @Override
    public void inject(UserStudyNoteFragment fragment) {
        injectFragment(fragment);
    }

    @Override
    public void inject(UserStudyAnswerFragment fragment) {
        injectFragment(fragment);
    }

    @Override
    public void inject(ParentYoCourseGroupFragment fragment) {
        injectFragment(fragment);
    }

    @Override
    public void inject(ParentYoCourseSingleFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Each fragment helper builds a presenter and binds it; the returned instance is the same
     * object passed in, and callers ignore it.
     */
    private UserStudyTaskFragment injectFragment(UserStudyTaskFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private UserStudyNoteFragment injectFragment(UserStudyNoteFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private UserStudyAnswerFragment injectFragment(UserStudyAnswerFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private ParentYoCourseGroupFragment injectFragment(ParentYoCourseGroupFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private ParentYoCourseSingleFragment injectFragment(ParentYoCourseSingleFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    /**
     * The activity helpers mirror the fragment ones but use ActivityPresenterBinder; injecting the
     * same activity twice builds and binds a second presenter.
     */
    private GuardChildDetailActivity injectActivity(GuardChildDetailActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private GuardChildEditActivity injectActivity(GuardChildEditActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private GuardChildStartActivity injectActivity(GuardChildStartActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private GuardGuideActivity injectActivity(GuardGuideActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private GuardLearningActivity injectActivity(GuardLearningActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private GuardStandardActivity injectActivity(GuardStandardActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private GuardTrainingActivity injectActivity(GuardTrainingActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private SandListActivity injectActivity(SandListActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private NiceCourseListActivity injectActivity(NiceCourseListActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private UserStudyPlayActivity injectActivity(UserStudyPlayActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private ParentAndAngelLessonActivity injectActivity(ParentAndAngelLessonActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    /**
     * As in every helper here, the presenter is fully built, including its error handler, before
     * the binder sees it.
     */
    private ParentYoCoursePlayActivity injectActivity(ParentYoCoursePlayActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    /**
     * Order of work: the contract argument is evaluated first (model, then module contract), then
     * the repository, then newInstance, then error-handler injection.
     */
    private AssetsPresenter getPresenter() {
        return injectPresenter(AssetsPresenterFactory.newInstance(provideAssetsView(), AssetsRepositoryFactory.provideRepository(module)));
    }

    /**
     * The module decides how the model becomes the ExtendedApi contract via AssetsContractFactory;
     * this method only adds a fresh model.
     */
    private ExtendedApi provideAssetsView() {
        return AssetsContractFactory.provideContract(module, provideAssetsModel());
    }

    /**
     * Call init and assetsModule in any order before build; each setter returns the builder for
     * chaining.
     */
    public static final class Builder {
        private AssetsModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument fails here with NullPointerException rather than later at inject time.
         */
        public Builder init(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Rejects null in the same way as init; a second call replaces the earlier module.
         */
        public Builder assetsModule(AssetsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The module is checked before the app component, so when both are missing the error names
         * AssetsModule.
         */
        public AssetsComponent build() {
            if (module == null) {
                throw new IllegalStateException(AssetsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAssetsComponent(this);
        }
    }
}
