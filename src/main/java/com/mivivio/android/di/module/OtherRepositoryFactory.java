/*
 * Reads the SearchView stored in an OtherModule, failing with NullPointerException when the module
 * was built with null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.SearchView;

import dagger.internal.Preconditions;

public final class OtherRepositoryFactory {
  public static SearchView provideRepository(OtherModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
