/*
 * Binds a FamilyPresenter to each of four family activities; no fragments are handled, so only
 * ActivityPresenterBinder is used. createPresenters builds each presenter from two parts. One is
 * the MiniApi that FamilyContractFactory derives from the FamilyModule and a new FamilyModel. The
 * other is the repository that FamilyRepositoryFactory takes from the same module. The
 * AppComponent's rxErrorHandler is injected last. familyModule and armsComponent are copied once
 * from the Builder and reused by every injection.
 */
package com.mivivio.android.di.component;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.FamilyContractFactory;
import com.mivivio.android.di.module.FamilyModule;
import com.mivivio.android.di.module.FamilyRepositoryFactory;
import com.mivivio.android.mvp.contract.MiniApi;
import com.mivivio.android.mvp.model.FamilyModel;
import com.mivivio.android.mvp.presenter.FamilyPresenter;
import com.mivivio.android.mvp.presenter.FamilyPresenterFactory;
import com.mivivio.android.mvp.presenter.FamilyPresenterInjector;
import com.mivivio.android.mvp.ui.activity.family.FaimlyChildCountActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyEducationInfoActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyInfoActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyParentsInfoActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import dagger.internal.Preconditions;

public final class DaggerFamilyComponent implements FamilyComponent {
  private FamilyModule familyModule;

  private AppComponent armsComponent;

  /**
   * The handler goes in after construction and before binding; a null rxErrorHandler() stops the
   * injection with NullPointerException.
   */
  private FamilyPresenter injectErrorHandler1(FamilyPresenter instance) {
    FamilyPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DaggerFamilyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.familyModule = builder.familyModule;
    this.armsComponent = builder.armsComponent;
  }

  /**
   * A new model per presenter, wrapping whatever repositoryManager armsComponent returns; a null
   * return throws NullPointerException.
   */
  private FamilyModel createFamilyModel() {
    return new FamilyModel(Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each of the four helpers builds its own presenter, so no two activities share one.
   */
  private FaimlyChildCountActivity injectFaimlyChildCountActivity(
      FaimlyChildCountActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private FamilyEducationInfoActivity injectFamilyEducationInfoActivity(
      FamilyEducationInfoActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private FamilyInfoActivity injectFamilyInfoActivity(FamilyInfoActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private FamilyParentsInfoActivity injectFamilyParentsInfoActivity(
      FamilyParentsInfoActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * The model is made inside this call, so every MiniApi has a model of its own.
   */
  private MiniApi familyApi() {
    return FamilyContractFactory.provideContract(familyModule, createFamilyModel()
    
        );
  }

  /**
   * Example: opening FamilyInfoActivity and then FamilyParentsInfoActivity runs this twice, giving
   * two FamilyPresenter objects and two FamilyModel objects over one familyModule.
   */
  private FamilyPresenter createPresenters() {
    return injectErrorHandler1(FamilyPresenterFactory.newInstance(familyApi()
    , FamilyRepositoryFactory.provideRepository(familyModule)
    ));
  }

  /**
   * Forwards to the helper and discards the returned instance.
   */
  @Override
  public void inject(FaimlyChildCountActivity activity) {
    injectFaimlyChildCountActivity(activity);
  }

  @Override
  public void inject(FamilyEducationInfoActivity activity) {
    injectFamilyEducationInfoActivity(activity);
  }

  @Override
  public void inject(FamilyInfoActivity activity) {
    injectFamilyInfoActivity(activity);
  }

  @Override
  public void inject(FamilyParentsInfoActivity activity) {
    injectFamilyParentsInfoActivity(activity);
  }

  public static final class Builder {
    private FamilyModule familyModule;

    private AppComponent armsComponent;

    private Builder() {
    }

    /**
     * This setter is named module rather than after the field; it throws NullPointerException on
     * null and overwrites any earlier value.
     */
    public Builder module(FamilyModule familyModule) {
      this.familyModule = Preconditions.checkNotNull(familyModule);
      return this;
    }

    public Builder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    /**
     * FamilyModule is checked before AppComponent, so that is the message when both are absent;
     * the result is typed as FamilyComponent.
     */
    public FamilyComponent build() {
      if (familyModule == null) {
        throw new IllegalStateException(FamilyModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFamilyComponent(this);
    }
  }
}
