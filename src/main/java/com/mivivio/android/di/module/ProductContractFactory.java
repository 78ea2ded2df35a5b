/*
 * Supplies the AccountApi binding by asking ProductModule for it, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.AccountApi;
import com.mivivio.android.mvp.model.ProductModel;

import dagger.internal.Preconditions;

public final class ProductContractFactory {
  public static AccountApi provideContract(ProductModule module, ProductModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
