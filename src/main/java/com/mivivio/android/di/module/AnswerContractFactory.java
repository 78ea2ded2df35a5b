/*
 * Supplies the CommonApi binding by asking AnswerModule for it, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.CommonApi;
import com.mivivio.android.mvp.model.AnswerModel;

import dagger.internal.Preconditions;

public final class AnswerContractFactory {
  public static CommonApi provideContract(AnswerModule module, AnswerModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
