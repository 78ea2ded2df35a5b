/*
 * Reads the DetailResultView stored in a MakeModule; a module built with null fails here, with
 * NullPointerException, not at construction.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.DetailResultView;

import dagger.internal.Preconditions;

public final class MakeRepositoryFactory {
  public static DetailResultView provideRepository(MakeModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
