/*
 * Reads the SettingsView stored in an InformationModule; a module built with null fails here with
 * NullPointerException.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract2.SettingsView;

import dagger.internal.Preconditions;

public final class InformationRepositoryFactory {
  public static SettingsView provideRepository(InformationModule module) {
    return Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
