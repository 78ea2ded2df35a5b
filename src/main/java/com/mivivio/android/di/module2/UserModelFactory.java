/*
 * Turns a UserModel from the injected provider into the UserApi binding via
 * UserModule.provideUserModel, which passes it through unchanged. Each get call asks the provider
 * again and rejects a null result with NullPointerException; create is only a shorthand for the
 * constructor.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserApi> {
  private final UserModule module;

  private final Provider<UserModel> modelProvider;

  public UserModelFactory(UserModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static UserModelFactory create(UserModule module, Provider<UserModel> modelProvider) {
    return new UserModelFactory(module, modelProvider);
  }

  @Override
  public UserApi get() {
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
