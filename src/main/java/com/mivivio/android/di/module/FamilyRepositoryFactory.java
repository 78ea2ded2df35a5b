/*
 * Reads the FeedbackView stored in a FamilyModule; a module built with null fails here, with
 * NullPointerException, not at construction.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.FeedbackView;

import dagger.internal.Preconditions;

public final class FamilyRepositoryFactory {
  public static FeedbackView provideRepository(FamilyModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
