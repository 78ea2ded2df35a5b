/*
 * Supplies MainActivity with a presenter and a pager adapter, both cached for the life of this
 * component. The builder needs a MainModule and the app component. initialize links ArmsProvider
 * into the model-package MainModelFactory and feeds that to the module's HomeApi factory. It then
 * hands the HomeApi provider, the module's VersionView and the app component's error handler to
 * MainPresenterFactory. Every provider that initialize wraps in DoubleCheck creates its object on
 * the first get and returns that same object afterwards, so repeated injectActivity calls on one
 * component bind one presenter and one adapter.
 */
package com.mivivio.android.di.activity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.b.j;
import com.mivivio.android.di.main.MainAdapterFactory;
import com.mivivio.android.di.main.MainModelFactory;
import com.mivivio.android.di.main.MainModule;
import com.mivivio.android.di.main.MainViewFactory;
import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.VersionView;
import com.mivivio.android.mvp.presenter.activityPersenter.MainPresenter;
import com.mivivio.android.mvp.presenter.activityPersenter.MainPresenterFactory;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivityAccessor;
import com.mivivio.android.mvp.ui.adapter.MainPagerAdapter;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainActivityComponent implements MainActivityInjector {
  private ArmsProvider armsProvider;

  /**
   * Written fully qualified because the imported MainModelFactory is the di.main one; this one
   * wraps the repository manager provider.
   */
  private com.mivivio.android.mvp.model.MainModelFactory mainModel;

  private Provider<HomeApi> mainPresenterDeps;

  private Provider<VersionView> repositoryProvider;

  /**
   * Holds the app component itself and reads the error handler from it on each get.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Unlike in the fragment components, the presenter is memoized here, and the error handler goes
   * in through the factory rather than being set after construction.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<MainPagerAdapter> fragmentProvider;

  private MainActivityComponent(MainActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static MainActivityComponentBuilder builder() {
    return new MainActivityComponentBuilder();
  }

  /**
   * No AppComponent field is kept; the two small providers hold it instead. Providers are linked
   * in dependency order, so each one passed to a factory already exists.
   */
  private void initialize(final MainActivityComponentBuilder builder) {
    this.armsProvider = new ArmsProvider(builder.armsComponent);
    this.mainModel = com.mivivio.android.mvp.model.MainModelFactory.create(armsProvider);
    this.mainPresenterDeps =
        DoubleCheck.provider(MainModelFactory.create(builder.mainModule, mainModel));
    this.repositoryProvider =
        DoubleCheck.provider(MainViewFactory.create(builder.mainModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.armsComponent);
    this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.newInstance(mainPresenterDeps, repositoryProvider, rxErrorHandlerProvider));
    this.fragmentProvider =
        DoubleCheck.provider(MainAdapterFactory.create(builder.mainModule));
  }

  /**
   * Binds the presenter first, then sets the pager adapter through MainActivityAccessor. Both
   * values come from memoized providers, so a second activity injected by this component receives
   * the same objects.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, mainPresenterProvider.get());
    MainActivityAccessor.setPagerAdapter(instance, fragmentProvider.get());
    return instance;
  }

  @Override
  public void injectActivity(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  public static final class MainActivityComponentBuilder {
    private MainModule mainModule;

    private AppComponent armsComponent;

    private MainActivityComponentBuilder() {}

    /**
     * Named armsComponent, not appComponent as in the other builders; a null argument is rejected
     * with NullPointerException.
     */
    public MainActivityComponentBuilder armsComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    public MainActivityComponentBuilder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * MainModule is checked before the app component, so its name appears when both are missing.
     */
    public MainActivityInjector build() {
      if (mainModule == null) {
        throw new IllegalStateException(
            MainModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainActivityComponent(this);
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

  // Exposes the app component's error handler as a provider.
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent armsComponent;

    RxErrorHandlerProvider(AppComponent armsComponent) {
      this.armsComponent = armsComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
