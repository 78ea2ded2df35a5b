/*
 * Supplies the MiniApi binding by asking FamilyModule for it, and throws NullPointerException with
 * the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.MiniApi;
import com.mivivio.android.mvp.model.FamilyModel;

import dagger.internal.Preconditions;

public final class FamilyContractFactory {
  public static MiniApi provideContract(FamilyModule module, FamilyModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
