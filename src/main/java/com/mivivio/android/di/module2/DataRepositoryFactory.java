/*
 * Serves the HomeView held by DataModule each time get is called, reading it fresh from the
 * module. A null stored view is reported as a NullPointerException with the message below instead
 * of being returned.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract2.HomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryFactory implements Factory<HomeView> {
  private final DataModule module;

  public DataRepositoryFactory(DataModule module) {
    this.module = module;
  }

  public static DataRepositoryFactory create(DataModule module) {
    return new DataRepositoryFactory(module);
  }

  @Override
  public HomeView get() {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
