/*
 * Reads the CommentView stored in a CommentModule; a module built with null fails here, with
 * NullPointerException, not at construction.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.CommentView;

import dagger.internal.Preconditions;

public final class CommentRepositoryFactory {
  public static CommentView provideRepository(CommentModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
