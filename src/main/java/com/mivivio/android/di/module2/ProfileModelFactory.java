/*
 * Produces the UserApi binding from a UserModel by routing it through
 * ProfileModule.provideUserModel, which returns it unchanged. get pulls a model from the provider
 * on each call and throws NullPointerException on a null result.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileModelFactory implements Factory<UserApi> {
  private ProfileModule module;

  private Provider<UserModel> modelProvider;

  public ProfileModelFactory(ProfileModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Unlike the instance path, this static method takes a ready UserModel and returns the UserApi
   * directly instead of a factory object.
   */
  public static UserApi create(ProfileModule module, UserModel profileModel) {
    return Preconditions.checkNotNull(
        module.provideUserModel(profileModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserApi get() {
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
