/*
 * Reads the ShareView stored in a ProductModule, failing with NullPointerException when the module
 * was built with null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.ShareView;

import dagger.internal.Preconditions;

public final class ProductRepositoryFactory {
  public static ShareView provideRepository(ProductModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
