/*
 * Supplies the PayApi binding by asking PayModule for it, and throws NullPointerException with the
 * given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.PayApi;
import com.mivivio.android.mvp.model.PayModel;

import dagger.internal.Preconditions;

public final class PayContractFactory {
  public static PayApi provideContract(PayModule module, PayModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
