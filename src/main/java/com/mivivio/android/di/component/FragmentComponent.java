/*
 * Supplies InformationPresenter instances to two activities and three fragments, and implements
 * InformationComponent. Each inject overload passes its screen to a helper that binds a new
 * presenter through ActivityPresenterBinder or FragmentPresenterBinder. createPresenters builds
 * the presenter from two parts. One is the ListApi that InformationContractFactory derives from
 * the InformationModule and a fresh InformationModel. The other is the repository from
 * InformationRepositoryFactory. It then injects the rxErrorHandler. Both held references come from
 * the Builder, which must receive the module and the AppComponent before build() returns.
 */
package com.mivivio.android.di.component;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.InformationContractFactory;
import com.mivivio.android.di.module.InformationModule;
import com.mivivio.android.di.module.InformationRepositoryFactory;
import com.mivivio.android.mvp.contract.ListApi;
import com.mivivio.android.mvp.model.InformationModel;
import com.mivivio.android.mvp.presenter.InformationPresenter;
import com.mivivio.android.mvp.presenter.InformationPresenterFactory;
import com.mivivio.android.mvp.presenter.InformationPresenterInjector;
import com.mivivio.android.mvp.ui.activity.information.InforSystemActivity;
import com.mivivio.android.mvp.ui.activity.information.InformationIndexActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.information.InforReceiveFragment;
import com.mivivio.android.mvp.ui.fragment.information.InforSendFragment;
import com.mivivio.android.mvp.ui.fragment.information.NoticeListFragment;
import dagger.internal.Preconditions;

public final class FragmentComponent implements InformationComponent {
  /**
   * Passed to both the contract factory and the repository factory for every presenter; set once
   * in initialize.
   */
  private InformationModule informationModule;

  private AppComponent armsComponent;

  /**
   * Sets the handler after construction, so it is absent while the presenter's constructor runs; a
   * null handler throws NullPointerException with the given message.
   */
  private InformationPresenter injectErrorHandler1(InformationPresenter instance) {
    InformationPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.informationModule = builder.informationModule;
    this.armsComponent = builder.armsComponent;
  }

  /**
   * A new model per presenter over armsComponent's repositoryManager; a null manager throws
   * NullPointerException.
   */
  private InformationModel createInformationModel() {
    return new InformationModel(Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Activity helpers use ActivityPresenterBinder; each call builds a separate presenter.
   */
  private InforSystemActivity injectInforSystemActivity(InforSystemActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private InformationIndexActivity injectInformationIndexActivity(
      InformationIndexActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * Fragment helpers use FragmentPresenterBinder but otherwise match the activity helpers.
   */
  private InforReceiveFragment injectInforReceiveFragment(InforReceiveFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private InforSendFragment injectInforSendFragment(InforSendFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private NoticeListFragment injectNoticeListFragment(NoticeListFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * Creates the model inside the call, so every ListApi wraps its own InformationModel.
   */
  private ListApi informationApi() {
    return InformationContractFactory.provideContract(informationModule, createInformationModel()
    
        );
  }

  /**
   * Example: InformationIndexActivity with InforReceiveFragment and InforSendFragment makes three
   * calls here, giving three presenters and three models that share one informationModule and one
   * armsComponent.
   */
  private InformationPresenter createPresenters() {
    return injectErrorHandler1(InformationPresenterFactory.newInstance(informationApi()
    , InformationRepositoryFactory.provideRepository(informationModule)
    ));
  }

  /**
   * Public overloads only forward to their helpers; the overload is chosen by the argument's
   * static type.
   */
  @Override
  public void inject(InforSystemActivity activity) {
    injectInforSystemActivity(activity);
  }

  @Override
  public void inject(InformationIndexActivity activity) {
    injectInformationIndexActivity(activity);
  }

  @Override
  public void inject(InforReceiveFragment fragment) {
    injectInforReceiveFragment(fragment);
  }

  @Override
  public void inject(InforSendFragment fragment) {
    injectInforSendFragment(fragment);
  }

  @Override
  public void inject(NoticeListFragment fragment) {
    injectNoticeListFragment(fragment);
  }

  public static final class Builder {
    private InformationModule informationModule;

    private AppComponent armsComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException; a repeated call replaces the earlier
     * module.
     */
    public Builder informationModule(InformationModule informationModule) {
      this.informationModule = Preconditions.checkNotNull(informationModule);
      return this;
    }

    public Builder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    /**
     * InformationModule is checked before AppComponent, so its message appears when both are
     * missing; the component is returned as InformationComponent.
     */
    public InformationComponent build() {
      if (informationModule == null) {
        throw new IllegalStateException(InformationModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }
  }
}
