/*
 * Reads the AnswerResultView stored in an AssetsModule; a module built with null fails here with
 * NullPointerException.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.AnswerResultView;

import dagger.internal.Preconditions;

public final class AssetsRepositoryFactory {
  public static AnswerResultView provideRepository(AssetsModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
