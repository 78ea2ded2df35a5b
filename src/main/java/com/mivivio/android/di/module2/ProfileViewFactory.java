/*
 * Hands out the PagedView kept in ProfileModule, either through get on an instance or through the
 * static create, which reads the module directly without building a factory. Both paths throw
 * NullPointerException if the stored view is null.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract2.PagedView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileViewFactory implements Factory<PagedView> {
  private ProfileModule module;

  public ProfileViewFactory(ProfileModule module) {
    this.module = module;
  }

  public static PagedView create(ProfileModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PagedView get() {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
