/*
 * Supplies the ListApi binding by asking InformationModule for it, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.ListApi;
import com.mivivio.android.mvp.model.InformationModel;

import dagger.internal.Preconditions;

public final class InformationContractFactory {
  public static ListApi provideContract(InformationModule module, InformationModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
