/*
 * Supplies MainMyFragment with a MainMyPresenter built from a shared UserApi and MineView. Once
 * the builder has a UserModule and the app component, initialize passes the repository manager
 * through ArmsProvider into a model factory. It then wraps the module's UserApi and MineView
 * factories in DoubleCheck, so each object is created once per component. Every injectFragment
 * call makes a new presenter over those cached objects, sets the app component's error handler on
 * it and binds it through FragmentPresenterBinder.
 */
package com.mivivio.android.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.b.j;
import com.mivivio.android.di.module2.UserModule;
import com.mivivio.android.di.module2.UserViewFactory;
import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.MineView;
import com.mivivio.android.mvp.model.UserModelFactory;
import com.mivivio.android.mvp.presenter.fragmentPersenter.MainMyPresenter;
import com.mivivio.android.mvp.presenter.fragmentPersenter.MainMyPresenterFactory;
import com.mivivio.android.mvp.presenter.fragmentPersenter.MainMyPresenterInjector;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainMyFragmentComponent implements MainMyFragmentInjector {
  private AppComponent armsComponent;

  private ArmsProvider armsProvider;

  /**
   * Two classes share the simple name UserModelFactory. This field is the imported model-package
   * one, and initialize passes it into the module2 one, which is written fully qualified.
   */
  private UserModelFactory userModel;

  private Provider<UserApi> userApiProvider;

  private Provider<MineView> mineViewProvider;

  private MainMyFragmentComponent(MainMyFragmentComponentBuilder builder) {
    initialize(builder);
  }

  public static MainMyFragmentComponentBuilder builder() {
    return new MainMyFragmentComponentBuilder();
  }
    /**
     * The error handler is set after construction; a null handler throws NullPointerException with
     * this message.
     */
    private MainMyPresenter injectPresenter(MainMyPresenter presenter){
      MainMyPresenterInjector.injectErrorHandler(presenter, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

  /**
   * The model factory must exist before the UserApi provider that wraps it. Both DoubleCheck
   * providers create their objects on the first get, not here.
   */
  private void initialize(final MainMyFragmentComponentBuilder builder) {
    this.armsProvider = new ArmsProvider(builder.armsComponent);
    this.userModel = UserModelFactory.create(armsProvider);
    this.userApiProvider =
        DoubleCheck.provider(com.mivivio.android.di.module2.UserModelFactory.create(builder.userModule, userModel));
    this.mineViewProvider =
        DoubleCheck.provider(UserViewFactory.create(builder.userModule));
    this.armsComponent = builder.armsComponent;
  }

  /**
   * Each call creates a new presenter, but the UserApi and MineView passed in are the same for
   * every call on this component.
   */
  private MainMyPresenter createPresenter(){
    return injectPresenter(MainMyPresenterFactory.newInstance(userApiProvider.get(), mineViewProvider.get()));
  }

  private MainMyFragment injectMainMyFragment(MainMyFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectFragment(MainMyFragment instance) {
    injectMainMyFragment(instance);
  }

  public static final class MainMyFragmentComponentBuilder {
    private UserModule userModule;

    private AppComponent armsComponent;

    private MainMyFragmentComponentBuilder() {}

    public MainMyFragmentComponentBuilder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    public MainMyFragmentComponentBuilder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * UserModule is checked before the app component, so its name appears when both are missing.
     */
    public MainMyFragmentInjector build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainMyFragmentComponent(this);
    }
  }

  // Exposes the app component's j instance as a provider.
  private static class ArmsProvider implements Provider<j> {
    private final AppComponent armsComponent;

    ArmsProvider(AppComponent armsComponent) {
      this.armsComponent = armsComponent;
    }

    @Override
    public j get() {
      return Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
