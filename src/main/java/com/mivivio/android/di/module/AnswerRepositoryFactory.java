/*
 * Reads the AnswerView stored in an AnswerModule, failing with NullPointerException when the
 * module was built with null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.AnswerView;

import dagger.internal.Preconditions;

public final class AnswerRepositoryFactory {
  public static AnswerView provideRepository(AnswerModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
