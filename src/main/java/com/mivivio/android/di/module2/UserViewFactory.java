/*
 * Returns the MineView held by UserModule on each get call. The module has no way to replace it,
 * so every call yields the same object, and a null one raises NullPointerException.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract2.MineView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserViewFactory implements Factory<MineView> {
  private final UserModule module;

  public UserViewFactory(UserModule module) {
    this.module = module;
  }

  public static UserViewFactory create(UserModule module) {
    return new UserViewFactory(module);
  }

  @Override
  public MineView get() {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
