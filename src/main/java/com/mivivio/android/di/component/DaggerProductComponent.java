/*
 * Gives the guard-plan and profession activities and two main fragments a ProductPresenter each.
 * An inject overload forwards the screen to a private helper. The helper calls providePresenter
 * and hands the result to ActivityPresenterBinder or, for the two fragments,
 * FragmentPresenterBinder. providePresenter combines an AccountApi, built by
 * ProductContractFactory from the module and a new ProductModel, with a repository from
 * ProductRepositoryFactory, then attaches the app's error handler. The Builder's two references
 * are copied once at construction, and nothing is cached, so every injection assembles the chain
 * again.
 */
package com.mivivio.android.di.component;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.ProductContractFactory;
import com.mivivio.android.di.module.ProductModule;
import com.mivivio.android.di.module.ProductRepositoryFactory;
import com.mivivio.android.mvp.contract.AccountApi;
import com.mivivio.android.mvp.model.ProductModel;
import com.mivivio.android.mvp.presenter.ProductPresenter;
import com.mivivio.android.mvp.presenter.ProductPresenterFactory;
import com.mivivio.android.mvp.presenter.ProductPresenterInjector;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanGuideActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStandardActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStudyActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingDetailActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionAngledActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionEducationActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionSandDetailActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.main.MainOneToOneFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainPlanFragment;
import dagger.internal.Preconditions;

/**
 * Builds presenters for the guard-plan and profession screens and two main fragments from a
 * ProductModule and an AppComponent. Both must be set before build() succeeds.
 */
public final class DaggerProductComponent implements ProductComponent {
    /**
     * Assigned only in initialize. Each presenter build reads it twice: once in provideModel and
     * once for ProductRepositoryFactory.
     */
    private ProductModule productModule;

    /**
     * Not asked for anything at build(). repositoryManager() and rxErrorHandler() are called for
     * each presenter, so a null from either fails the inject call that needed it.
     */
    private AppComponent appComponent;

    private DaggerProductComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The only entry point for creating the component, because the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The eight activity overloads and two fragment overloads all just forward. Java resolves the
     * overload from the argument's declared type at compile time.
     */
    @Override
    public void inject(GuardPlanGuideActivity mainPlanGuideActivity) {
        injectMainPlanGuideActivity(mainPlanGuideActivity);
    }

    @Override
    public void inject(GuardPlanStandardActivity mainPlanStandardActivity) {
        injectMainPlanStandardActivity(mainPlanStandardActivity);
    }

    @Override
    public void inject(GuardPlanStudyActivity mainPlanStudyActivity) {
        injectMainPlanStudyActivity(mainPlanStudyActivity);
    }

    @Override
    public void inject(GuardPlanTrainingActivity mainPlanTrainingActivity) {
        injectMainPlanTrainingActivity(mainPlanTrainingActivity);
    }

    @Override
    public void inject(GuardPlanTrainingDetailActivity mainPlanTrainingDetailActivity) {
        injectMainPlanTrainingDetailActivity(mainPlanTrainingDetailActivity);
    }

    @Override
    public void inject(ProfessionAngledActivity professionAngledActivity) {
        injectProfessionAngledActivity(professionAngledActivity);
    }

    @Override
    public void inject(ProfessionEducationActivity professionEducationActivity) {
        injectProfessionEducationActivity(professionEducationActivity);
    }

    @Override
    public void inject(ProfessionSandDetailActivity professionSandDetailActivity) {
        injectProfessionSandDetailActivity(professionSandDetailActivity);
    }

    /**
     * The two fragment overloads end in FragmentPresenterBinder instead of
     * ActivityPresenterBinder. Otherwise the path is the same as for the activities.
     */
    @Override
    public void inject(MainOneToOneFragment mainOneToOneFragment) {
        injectMainOneToOneFragment(mainOneToOneFragment);
    }

    @Override
    public void inject(MainPlanFragment mainPlanFragment) {
        injectMainPlanFragment(mainPlanFragment);
    }

    /**
     * The error handler is attached only after construction, so the presenter's constructor cannot
     * rely on it. A null from appComponent.rxErrorHandler() throws NullPointerException.
     */
    private ProductPresenter injectProductPresenter(ProductPresenter instance) {
        ProductPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Copies references rather than keeping the Builder. Changing the Builder after build() has no
     * effect on this instance.
     */
    private void initialize(final Builder builder) {

        this.productModule = builder.productModule;
        this.appComponent = builder.appComponent;
    }

    /**
     * A new ProductModel is made on every call. A null from appComponent.repositoryManager() throws
     * NullPointerException with this message.
     */
    private ProductModel provideProductModel() {
        return new ProductModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * All eight activity helpers follow this pattern: a freshly assembled presenter is bound to
     * the given activity, and the activity itself is returned.
     */
    private GuardPlanGuideActivity injectMainPlanGuideActivity(GuardPlanGuideActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private GuardPlanStandardActivity injectMainPlanStandardActivity(GuardPlanStandardActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private GuardPlanStudyActivity injectMainPlanStudyActivity(GuardPlanStudyActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private GuardPlanTrainingActivity injectMainPlanTrainingActivity(GuardPlanTrainingActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private GuardPlanTrainingDetailActivity injectMainPlanTrainingDetailActivity(GuardPlanTrainingDetailActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private ProfessionAngledActivity injectProfessionAngledActivity(ProfessionAngledActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private ProfessionEducationActivity injectProfessionEducationActivity(ProfessionEducationActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private ProfessionSandDetailActivity injectProfessionSandDetailActivity(ProfessionSandDetailActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Uses the same providePresenter chain as the activity helpers, so a fragment and an activity
     * never share a presenter or model through this class.
     */
    private MainOneToOneFragment injectMainOneToOneFragment(MainOneToOneFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    private MainPlanFragment injectMainPlanFragment(MainPlanFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Builds a new ProductModel on every call and passes it with the module to
     * ProductContractFactory. The AccountApi it returns becomes the first argument of
     * ProductPresenterFactory.newInstance.
     */
    private AccountApi provideModel() {
        return ProductContractFactory.provideContract(productModule, provideProductModel());
    }

    private ProductPresenter providePresenter() {
        // Arguments run left to right, so provideModel and its repositoryManager() check come
        // before the repository factory. The error handler is injected only after newInstance has
        // produced the presenter.
        return injectProductPresenter(ProductPresenterFactory.newInstance(provideModel(), ProductRepositoryFactory.provideRepository(productModule)));
    }

    public static final class Builder {
        private ProductModule productModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Stores the AppComponent only, whatever the method name suggests. A null argument throws
         * NullPointerException immediately. Calling it twice keeps the second value.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Rejects null at once with NullPointerException. The last module passed is the one
         * build() uses.
         */
        public Builder productModule(ProductModule productModule) {
            this.productModule = Preconditions.checkNotNull(productModule);
            return this;
        }

        public ProductComponent build() {
            // ProductModule is tested before AppComponent, so with both missing the message names
            // ProductModule. With the module set but no AppComponent, the second branch fires.
            if (productModule == null) {
                throw new IllegalStateException(ProductModule.class.getCanonicalName() + " must be set");
            } else if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerProductComponent(this);
        }
    }
}
