/*
 * Supplies the ExtendedApi binding by asking AssetsModule for it, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.ExtendedApi;
import com.mivivio.android.mvp.model.AssetsModel;

import dagger.internal.Preconditions;

public final class AssetsContractFactory {
  public static ExtendedApi provideContract(AssetsModule module, AssetsModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
