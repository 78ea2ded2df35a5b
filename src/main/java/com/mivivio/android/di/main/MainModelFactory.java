/*
 * Supplies the HomeApi binding. Each get first pulls a MainModel from the injected provider, then
 * passes it through MainModule.provideMainModel, which returns it unchanged. A null result from
 * the module ends in a NullPointerException carrying the message below.
 */
package com.mivivio.android.di.main;

import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModelFactory implements Factory<HomeApi> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModelFactory(MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Static shorthand for the constructor; neither argument is checked for null here.
   */
  public static MainModelFactory create(MainModule module, Provider<MainModel> modelProvider) {
    return new MainModelFactory(module, modelProvider);
  }

  @Override
  public HomeApi get() {
    return Preconditions.checkNotNull(
        module.provideMainModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
