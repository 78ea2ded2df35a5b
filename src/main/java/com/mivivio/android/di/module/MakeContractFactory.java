/*
 * Supplies the OrderApi binding by asking MakeModule for it, and throws NullPointerException with
 * the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.OrderApi;
import com.mivivio.android.mvp.model.MakeModel;

import dagger.internal.Preconditions;

public final class MakeContractFactory {
  public static OrderApi provideContract(MakeModule module, MakeModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
