/*
 * Gives the make screens their MakePresenter: each inject overload passes the activity or fragment
 * to a helper that builds a new presenter and binds it through ActivityPresenterBinder or
 * FragmentPresenterBinder. createPresenters makes the presenter from two parts. One is the
 * OrderApi that MakeContractFactory derives from the MakeModule and a new MakeModel. The other is
 * the repository that MakeRepositoryFactory takes from that module. The presenter then gets the
 * AppComponent's rxErrorHandler. The makeModule and armsComponent references come from the
 * Builder, which demands both before build() succeeds.
 */
package com.mivivio.android.di.component;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.MakeContractFactory;
import com.mivivio.android.di.module.MakeModule;
import com.mivivio.android.di.module.MakeRepositoryFactory;
import com.mivivio.android.mvp.contract.OrderApi;
import com.mivivio.android.mvp.model.MakeModel;
import com.mivivio.android.mvp.presenter.MakePresenter;
import com.mivivio.android.mvp.presenter.MakePresenterFactory;
import com.mivivio.android.mvp.presenter.MakePresenterInjector;
import com.mivivio.android.mvp.ui.activity.make.MakeAppraiseActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeDetailActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeListActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.make.MakeListFragment;
import dagger.internal.Preconditions;

public final class ActivityComponent2 implements MakeComponent {
  private MakeModule makeModule;

  private AppComponent armsComponent;

  /**
   * The handler is set after construction; a null rxErrorHandler() aborts the injection with
   * NullPointerException before anything is bound.
   */
  private MakePresenter injectErrorHandler1(MakePresenter instance) {
    MakePresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ActivityComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.makeModule = builder.makeModule;
    this.armsComponent = builder.armsComponent;
  }

  /**
   * A new MakeModel per presenter, each over the repositoryManager that armsComponent returns at
   * that moment; a null result throws NullPointerException.
   */
  private MakeModel createMakeModel() {
    return new MakeModel(Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each injection gets its own presenter, never one shared with another screen.
   */
  private MakeAppraiseActivity injectMakeAppraiseActivity(MakeAppraiseActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private MakeDetailActivity injectMakeDetailActivity(MakeDetailActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private MakeListActivity injectMakeListActivity(MakeListActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private MakeSelectTimeActivity injectMakeSelectTimeActivity(MakeSelectTimeActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * The only fragment here uses FragmentPresenterBinder; the four activity helpers above use
   * ActivityPresenterBinder.
   */
  private MakeListFragment injectMakeListFragment(MakeListFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * The model is created inside this call, so every OrderApi wraps a model of its own.
   */
  private OrderApi makeApi() {
    return MakeContractFactory.provideContract(makeModule, createMakeModel()
    
        );
  }

  /**
   * Runs once per injection, so opening MakeListActivity and its MakeListFragment yields two
   * separate presenters with two MakeModel objects, while both use the same makeModule.
   */
  private MakePresenter createPresenters() {
    return injectErrorHandler1(MakePresenterFactory.newInstance(makeApi()
    , MakeRepositoryFactory.provideRepository(makeModule)
    ));
  }

  @Override
  public void inject(MakeAppraiseActivity activity) {
    injectMakeAppraiseActivity(activity);
  }

  @Override
  public void inject(MakeDetailActivity activity) {
    injectMakeDetailActivity(activity);
  }

  @Override
  public void inject(MakeListActivity activity) {
    injectMakeListActivity(activity);
  }

  @Override
  public void inject(MakeSelectTimeActivity activity) {
    injectMakeSelectTimeActivity(activity);
  }

  @Override
  public void inject(MakeListFragment fragment) {
    injectMakeListFragment(fragment);
  }

  public static final class Builder {
    private MakeModule makeModule;

    private AppComponent armsComponent;

    private Builder() {
    }

    /**
     * Null is rejected here with NullPointerException, so a later build() failure means the setter
     * was never called.
     */
    public Builder makeModule(MakeModule makeModule) {
      this.makeModule = Preconditions.checkNotNull(makeModule);
      return this;
    }

    public Builder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    /**
     * Missing references are reported in field order, MakeModule before AppComponent; the result
     * is typed as MakeComponent.
     */
    public MakeComponent build() {
      if (makeModule == null) {
        throw new IllegalStateException(MakeModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent2(this);
    }
  }
}
