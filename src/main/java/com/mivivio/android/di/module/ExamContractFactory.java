/*
 * Supplies the ExamApi binding by asking ExamModule for it, and throws NullPointerException with
 * the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.ExamApi;
import com.mivivio.android.mvp.model.ExamModel;

import dagger.internal.Preconditions;

public final class ExamContractFactory {
  public static ExamApi provideContract(ExamModule module, ExamModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
