/*
 * Supplies a MainPagerAdapter on request by delegating to MainModule.provideAdapter and rejecting
 * a null result with a NullPointerException. Each get call asks the module again, so nothing is
 * cached here.
 */
package com.mivivio.android.di.main;

import com.mivivio.android.mvp.ui.adapter.MainPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainAdapterFactory implements Factory<MainPagerAdapter> {
  private final MainModule module;

  public MainAdapterFactory(MainModule module) {
    this.module = module;
  }

  public static MainAdapterFactory create(MainModule module) {
    return new MainAdapterFactory(module);
  }

  @Override
  public MainPagerAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
