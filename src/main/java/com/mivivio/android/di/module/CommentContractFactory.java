/*
 * Supplies the PairApi binding by asking CommentModule for it, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.PairApi;
import com.mivivio.android.mvp.model.CommentModel;

import dagger.internal.Preconditions;

public final class CommentContractFactory {
  public static PairApi provideContract(CommentModule module, CommentModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
