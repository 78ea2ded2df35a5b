/*
 * Reads the ExamView stored in an ExamModule, failing with NullPointerException when the module
 * was built with null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.ExamView;

import dagger.internal.Preconditions;

public final class ExamRepositoryFactory {
  public static ExamView provideRepository(ExamModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
