/*
 * Builds the object chain for the search screen. A builder collects a module and an arms
 * AppComponent, and build() checks that both are set. On each injection a model is made from the
 * arms repository manager and wrapped in a contract from the module. That contract, paired with
 * the module's repository, constructs a presenter, which gets the arms error handler and is then
 * bound to the activity. Only the two builder inputs live in fields, so injected activities never
 * share a presenter or model through this class.
 */
package com.mivivio.android.di.component;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.OtherContractFactory;
import com.mivivio.android.di.module.OtherModule;
import com.mivivio.android.di.module.OtherRepositoryFactory;
import com.mivivio.android.mvp.contract.SplashApi;
import com.mivivio.android.mvp.model.OtherModel;
import com.mivivio.android.mvp.presenter.OtherPresenter;
import com.mivivio.android.mvp.presenter.OtherPresenterFactory;
import com.mivivio.android.mvp.presenter.OtherPresenterInjector;
import com.mivivio.android.mvp.ui.activity.other.SearchActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import dagger.internal.Preconditions;

/**
 * Wires SearchActivity to an OtherPresenter built from OtherModule. Each inject call creates a new
 * presenter.
 */
public final class DaggerOtherComponent implements SearchComponent {
  /**
   * Assigned only in initialize, and never null, because build() refuses a missing module.
   */
  private OtherModule otherModule;

  /**
   * Queried again on every injection for both the repository manager and the error handler, never
   * cached.
   */
  private AppComponent armsComponent;

  /**
   * Set after construction, so the presenter's constructor runs without the handler. A null from
   * c() throws NullPointerException during injection.
   */
  private OtherPresenter injectErrorHandler1(OtherPresenter instance) {
    OtherPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DaggerOtherComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies references only, so setter calls made on the builder afterwards are not seen here.
   */
  private void initialize(final Builder builder) {
    this.otherModule = builder.otherModule;
    this.armsComponent = builder.armsComponent;
  }

  /**
   * A new model per call. A null from b() throws NullPointerException.
   */
  private OtherModel createOtherModel() {
    return new OtherModel(Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    // The presenter already has its error handler when the binder receives it.
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private SplashApi otherApi() {
    return OtherContractFactory.provideContract(otherModule, createOtherModel());
  }

  /**
   * The contract and model are built before the repository is requested.
   */
  private OtherPresenter createPresenters() {
    return injectErrorHandler1(OtherPresenterFactory.newInstance(otherApi(), OtherRepositoryFactory.provideRepository(otherModule)));
  }

  public static final class Builder {
    private OtherModule otherModule;

    private AppComponent armsComponent;

    private Builder() {
    }

    public Builder otherModule(OtherModule otherModule) {
      // Null throws NullPointerException here, and a second call replaces the module set earlier.
      this.otherModule = Preconditions.checkNotNull(otherModule);
      return this;
    }

    public Builder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException if either input is unset.
     */
    public SearchComponent build() {
      // The module is checked first, so when both inputs are missing the message names
      // OtherModule.
      if (otherModule == null) {
        throw new IllegalStateException(OtherModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOtherComponent(this);
    }
  }
}
