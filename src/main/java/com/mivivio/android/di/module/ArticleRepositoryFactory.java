/*
 * Reads the ArticleView stored in an ArticleModule; a module built with null fails here, with
 * NullPointerException, not at construction.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.ArticleView;

import dagger.internal.Preconditions;

public final class ArticleRepositoryFactory {
  public static ArticleView provideRepository(ArticleModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
