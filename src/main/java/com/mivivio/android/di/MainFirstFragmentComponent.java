/*
 * Supplies MainFirstFragment with a MainFirstPresenter built from a shared HomeApi and HomeView.
 * The builder needs a DataModule and the app component. initialize chains the app component's
 * repository manager through ArmsProvider into the model factory, then wraps the
 * SharedModelFactory and DataRepositoryFactory results in DoubleCheck so each is created once per
 * component. Each injectFragment call builds a new presenter over those two cached objects, adds
 * the app component's error handler and binds the presenter through FragmentPresenterBinder.
 */
package com.mivivio.android.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.b.j;
import com.mivivio.android.di.module2.DataModule;
import com.mivivio.android.di.module2.DataRepositoryFactory;
import com.mivivio.android.di.module2.SharedModelFactory;
import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.HomeView;
import com.mivivio.android.mvp.model.MainModelFactory;
import com.mivivio.android.mvp.presenter.fragmentPersenter.MainFirstPresenter;
import com.mivivio.android.mvp.presenter.fragmentPersenter.MainFirstPresenterFactory;
import com.mivivio.android.mvp.presenter.fragmentPersenter.MainFirstPresenterInjector;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.main.MainFirstFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainFirstFragmentComponent implements MainFirstFragmentInjector {
  private AppComponent armsComponent;

  private ArmsProvider armsProvider;

  private MainModelFactory mainModel;

  /**
   * Memoized by DoubleCheck, so every presenter from this component receives the same HomeApi.
   */
  private Provider<HomeApi> homeApiProvider;

  /**
   * Also memoized, so all presenters from this component share one HomeView.
   */
  private Provider<HomeView> homeViewProvider;

  private MainFirstFragmentComponent(MainFirstFragmentComponentBuilder builder) {
    initialize(builder);
  }

  public static MainFirstFragmentComponentBuilder builder() {
    return new MainFirstFragmentComponentBuilder();
  }
  private MainFirstPresenter injectPresenter(MainFirstPresenter presenter){
    MainFirstPresenterInjector.injectErrorHandler(presenter, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return presenter;
  }
  /**
   * Order matters here: the model factory needs armsProvider, and the HomeApi provider needs the
   * model factory. armsComponent is stored last, but only injectPresenter reads it, and that runs
   * after construction.
   */
  private void initialize(final MainFirstFragmentComponentBuilder builder) {
    this.armsProvider = new ArmsProvider(builder.armsComponent);
    this.mainModel = MainModelFactory.create(armsProvider);
    this.homeApiProvider =
        DoubleCheck.provider(SharedModelFactory.create(builder.dataModule, mainModel));
    this.homeViewProvider =
        DoubleCheck.provider(DataRepositoryFactory.create(builder.dataModule));
    this.armsComponent = builder.armsComponent;
  }

  /**
   * Unlike the API and the view, the presenter itself is not cached, so each injection gets a new
   * one.
   */
  private MainFirstPresenter createPresenter(){
    return injectPresenter(MainFirstPresenterFactory.newInstance(homeApiProvider.get(), homeViewProvider.get()));
  }

  private MainFirstFragment injectMainFirstFragment(MainFirstFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectFragment(MainFirstFragment instance) {
    injectMainFirstFragment(instance);
  }

  public static final class MainFirstFragmentComponentBuilder {
    private DataModule dataModule;

    private AppComponent armsComponent;

    private MainFirstFragmentComponentBuilder() {}

    public MainFirstFragmentComponentBuilder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    public MainFirstFragmentComponentBuilder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * When both inputs are missing, the IllegalStateException names DataModule, because it is
     * checked first.
     */
    public MainFirstFragmentInjector build() {
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainFirstFragmentComponent(this);
    }
  }

  // Exposes the app component's j instance as a provider.
  private static class ArmsProvider implements Provider<j> {
    private final AppComponent armsComponent;

    ArmsProvider(AppComponent armsComponent) {
      this.armsComponent = armsComponent;
    }

    /**
     * Each get asks the app component again; a null repository manager throws NullPointerException
     * with this message.
     */
    @Override
    public j get() {
      return Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
