/*
 * Supplies the SimpleApi binding by asking ArticleModule for it, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.SimpleApi;
import com.mivivio.android.mvp.model.ArticleModel;

import dagger.internal.Preconditions;

public final class ArticleContractFactory {
  public static SimpleApi provideContract(ArticleModule module, ArticleModel model) {
    return Preconditions.checkNotNull(
        module.provideContract(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
