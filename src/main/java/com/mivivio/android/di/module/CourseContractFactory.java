/*
 * Supplies the CompactApi binding by asking CourseModule for it, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.CompactApi;
import com.mivivio.android.mvp.model.CourseModel;

import dagger.internal.Preconditions;

public final class CourseContractFactory {
  public static CompactApi provideContract(CourseModule module, CourseModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
