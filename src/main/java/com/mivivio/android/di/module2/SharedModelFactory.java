/*
 * Builds the HomeApi binding for DataModule. get asks the MainModel provider for a model and
 * passes it to provideSharedModel, which returns it as-is; a null result throws
 * NullPointerException. Whether the same model comes back across calls depends on the provider,
 * not on this class.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedModelFactory implements Factory<HomeApi> {
  private final DataModule module;

  private final Provider<MainModel> modelProvider;

  public SharedModelFactory(DataModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static SharedModelFactory create(DataModule module, Provider<MainModel> modelProvider) {
    return new SharedModelFactory(module, modelProvider);
  }

  @Override
  public HomeApi get() {
    return Preconditions.checkNotNull(
        module.provideSharedModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
