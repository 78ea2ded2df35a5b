/*
 * Returns the VersionView stored in MainModule whenever asked. The module never replaces that
 * view, so each call yields the same instance, and a null view given to the module surfaces here
 * as a NullPointerException.
 */
package com.mivivio.android.di.main;

import com.mivivio.android.mvp.contract2.VersionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewFactory implements Factory<VersionView> {
  private final MainModule module;

  public MainViewFactory(MainModule module) {
    this.module = module;
  }

  public static MainViewFactory create(MainModule module) {
    return new MainViewFactory(module);
  }

  @Override
  public VersionView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
