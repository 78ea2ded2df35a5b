/*
 * Supplies the SplashApi binding by asking OtherModule for it, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.SplashApi;
import com.mivivio.android.mvp.model.OtherModel;

import dagger.internal.Preconditions;

public final class OtherContractFactory {
  public static SplashApi provideContract(OtherModule module, OtherModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
