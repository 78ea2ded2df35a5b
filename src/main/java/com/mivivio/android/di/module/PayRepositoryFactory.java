/*
 * Reads the ProfileView stored in a PayModule, failing with NullPointerException when the module
 * was built with null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.ProfileView;

import dagger.internal.Preconditions;

public final class PayRepositoryFactory {
  public static ProfileView provideRepository(PayModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
