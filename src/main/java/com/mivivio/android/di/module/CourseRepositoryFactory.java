/*
 * Reads the CourseView stored in a CourseModule, failing with NullPointerException when the module
 * was built with null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.CourseView;

import dagger.internal.Preconditions;

public final class CourseRepositoryFactory {
  public static CourseView provideRepository(CourseModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
